/*
 * Reads and writes the village resource message. The private constructor, reached through PARSER,
 * turns each stream tag into a field: three integers that set presence bits and four lists of
 * BuildingSaveEntry that simply grow. a(g) writes the present integers and every list entry in
 * field order 1 to 7, and i() adds up the same fields once and caches the total.
 * ResourceSaveBuilder, obtained from newBuilder(), is how a new message is made.
 */
package com.zenvonia.clashofclans.protocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.b.c;
import com.google.b.f;
import com.google.b.g;
import com.google.b.i;
import com.google.b.j;
import com.google.b.l;
import com.google.b.t;

/**
 * The resources of a village: gems (1), the gold (2) and elixir (3) storages, the gold mines (4) and
 * elixir collectors (5), and the gold (6) and elixir (7) collected.
 */
public final class ResourceSaveData extends j {
  public static final t<ResourceSaveData> PARSER = new c<ResourceSaveData>() {
    @Override
    public ResourceSaveData b(f input, i extensionRegistry) throws l {
      return new ResourceSaveData(input, extensionRegistry);
    }
  };
  /**
   * -1 marks the size as not yet computed; after the first i() call the stored total is returned
   * even if a field or list changes later.
   */
  private int memoizedSerializedSize = -1;
  int bitField0;
  int gems;
  List<BuildingSaveEntry> goldStorages = new ArrayList<BuildingSaveEntry>();
  List<BuildingSaveEntry> elixirStorages = new ArrayList<BuildingSaveEntry>();
  List<BuildingSaveEntry> goldCollectors = new ArrayList<BuildingSaveEntry>();
  List<BuildingSaveEntry> elixirCollectors = new ArrayList<BuildingSaveEntry>();
  int goldCollected;
  int elixirCollected;

  ResourceSaveData() {
  }

  private ResourceSaveData(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        // Case values are field*8 plus a wire type. 8, 48 and 56 are the integers in fields 1, 6
        // and 7 (type 0), and 18, 26, 34 and 42 are the lists in fields 2 to 5 (type 2, e.g. 2*8+2
        // = 18).
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8:
            bitField0 |= 0x1;
            gems = input.e();
            break;
          case 18:
            // Each such tag adds one entry, so a list gets one entry per tag of that number, in
            // stream order.
            goldStorages.add(input.a(BuildingSaveEntry.PARSER, extensionRegistry));
            break;
          case 26:
            elixirStorages.add(input.a(BuildingSaveEntry.PARSER, extensionRegistry));
            break;
          case 34:
            goldCollectors.add(input.a(BuildingSaveEntry.PARSER, extensionRegistry));
            break;
          case 42:
            elixirCollectors.add(input.a(BuildingSaveEntry.PARSER, extensionRegistry));
            break;
          case 48:
            bitField0 |= 0x2;
            goldCollected = input.e();
            break;
          case 56:
            bitField0 |= 0x4;
            elixirCollected = input.e();
            break;
          default:
            // Any other tag goes to a(input, extensionRegistry, tag); a false result ends the
            // loop, as tag 0 does.
            if (!a(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (l e) {
      throw e.a(this);
    } catch (IOException e) {
      throw new l(e.getMessage()).a(this);
    } finally {
      P();
    }
  }

  public int getGems() {
    return gems;
  }

  public List<BuildingSaveEntry> getGoldStoragesList() {
    // Returns the list object itself, so additions by the caller change what a(g) writes.
    return goldStorages;
  }

  public List<BuildingSaveEntry> getElixirStoragesList() {
    return elixirStorages;
  }

  public List<BuildingSaveEntry> getGoldCollectorsList() {
    return goldCollectors;
  }

  public List<BuildingSaveEntry> getElixirCollectorsList() {
    return elixirCollectors;
  }

  public int getGoldCollected() {
    return goldCollected;
  }

  public int getElixirCollected() {
    return elixirCollected;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, gems);
    }
    for (BuildingSaveEntry value : goldStorages) {
      output.a(2, value);
    }
    for (BuildingSaveEntry value : elixirStorages) {
      output.a(3, value);
    }
    for (BuildingSaveEntry value : goldCollectors) {
      output.a(4, value);
    }
    for (BuildingSaveEntry value : elixirCollectors) {
      output.a(5, value);
    }
    if ((bitField0 & 0x2) != 0) {
      output.a(6, goldCollected);
    }
    if ((bitField0 & 0x4) != 0) {
      output.a(7, elixirCollected);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      size += g.c(1, gems);
    }
    // Lists have no presence bit: an empty list adds nothing, and each entry adds its own tagged
    // size.
    for (BuildingSaveEntry value : goldStorages) {
      size += g.c(2, value);
    }
    for (BuildingSaveEntry value : elixirStorages) {
      size += g.c(3, value);
    }
    for (BuildingSaveEntry value : goldCollectors) {
      size += g.c(4, value);
    }
    for (BuildingSaveEntry value : elixirCollectors) {
      size += g.c(5, value);
    }
    if ((bitField0 & 0x2) != 0) {
      size += g.c(6, goldCollected);
    }
    if ((bitField0 & 0x4) != 0) {
      size += g.c(7, elixirCollected);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static ResourceSaveBuilder newBuilder() {
    return new ResourceSaveBuilder();
  }
}
