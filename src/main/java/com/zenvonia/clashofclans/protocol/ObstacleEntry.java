/*
 * Holds an int building id (field 1) and two longs, start (field 2) and end (field 3), each
 * optional and flagged in bitField0 as 0x1, 0x2 and 0x4. The private constructor, reached through
 * PARSER, reads tags until tag 0. a(g) writes and i() sizes only the flagged fields in field
 * order, and i() caches its total. newBuilder returns a separate ObstacleEntryBuilder.
 */
package com.zenvonia.clashofclans.protocol;

import java.io.IOException;

import com.google.b.c;
import com.google.b.f;
import com.google.b.g;
import com.google.b.i;
import com.google.b.j;
import com.google.b.l;
import com.google.b.t;

/**
 * One obstacle being removed: building id (1) and the removal's start (2) and end (3).
 */
public final class ObstacleEntry extends j {
  public static final t<ObstacleEntry> PARSER = new c<ObstacleEntry>() {
    @Override
    public ObstacleEntry b(f input, i extensionRegistry) throws l {
      return new ObstacleEntry(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  int bitField0;
  int id;
  long start;
  long end;

  ObstacleEntry() {
  }

  private ObstacleEntry(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8:
            bitField0 |= 0x1;
            id = input.e();
            break;
          // Tag 16 is field 2 and tag 24 is field 3, both with wire type 0 (2<<3 and 3<<3). Their
          // values are read with input.d() into longs.
          case 16:
            bitField0 |= 0x2;
            start = input.d();
            break;
          case 24:
            bitField0 |= 0x4;
            end = input.d();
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
   * The getters return 0 for an unset field and offer no has method, so bitField0 is the only
   * record of which fields are present.
   */
  public int getBuildingId() {
    return id;
  }

  public long getStart() {
    return start;
  }

  public long getEnd() {
    return end;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, id);
    }
    if ((bitField0 & 0x2) != 0) {
      output.b(2, start);
    }
    if ((bitField0 & 0x4) != 0) {
      output.b(3, end);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      size += g.c(1, id);
    }
    if ((bitField0 & 0x2) != 0) {
      size += g.e(2, start);
    }
    if ((bitField0 & 0x4) != 0) {
      size += g.e(3, end);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static ObstacleEntryBuilder newBuilder() {
    return new ObstacleEntryBuilder();
  }
}
