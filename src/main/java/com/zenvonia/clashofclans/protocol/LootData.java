/*
 * Holds a repeated list of ints in field 1, with no presence bits. The private constructor, via
 * PARSER, appends one entry per tag-8 record until tag 0, so order and duplicates are kept. a(g)
 * writes each entry as its own field-1 record, and i() adds up their sizes once and caches the
 * sum. The nested Builder appends single values or many at once, and build() swaps in an empty
 * message.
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
 * The loot entries of a village (field 1).
 */
public final class LootData extends j {
  public static final t<LootData> PARSER = new c<LootData>() {
    @Override
    public LootData b(f input, i extensionRegistry) throws l {
      return new LootData(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  List<Integer> entries = new ArrayList<Integer>();

  LootData() {
  }

  private LootData(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8:
            entries.add(input.e());
            break;
          default:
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

  /**
   * Returns the live list, not a copy. Changes made after i() has run are missing from the cached
   * size.
   */
  public List<Integer> getEntriesList() {
    return entries;
  }

  public int getEntriesCount() {
    return entries.size();
  }

  @Override
  public void a(g output) throws IOException {
    i();
    for (int value : entries) {
      output.a(1, value);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    for (int value : entries) {
      size += g.c(1, value);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private LootData message = new LootData();

    public Builder addEntries(int value) {
      message.entries.add(value);
      return this;
    }

    /**
     * Appends values in iteration order. A null element is stored, and a(g) or i() throws
     * NullPointerException when it unboxes that element.
     */
    public Builder addAllEntries(Iterable<? extends Integer> values) {
      for (Integer value : values) {
        message.entries.add(value);
      }
      return this;
    }

    public LootData build() {
      LootData result = message;
      message = new LootData();
      return result;
    }
  }
}
