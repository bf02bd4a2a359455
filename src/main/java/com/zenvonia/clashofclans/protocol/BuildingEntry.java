/*
 * Describes one building or obstacle entry, parsed from input field by field or assembled through
 * Builder, and written back in field order 1 to 9. Fields 1 to 5 and field 7 each set a bit in
 * bitField0 that gates their output. Fields 6 and 9 set no bit, so their output rests on other
 * state: 6 goes out only with 7, and 9 only when the queue has entries. Each queue element is a
 * nested FriendEntry read with that type's PARSER, and the size from i() is cached on the
 * instance.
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
 * One building or obstacle of a synced village: field 1 id, field 2 type id, field 3 level and
 * fields 4 and 5 the tile position; from the server, the start (6) and end (7) of its build or upgrade
 * under way, and at a barracks its queue, each kind with its count in order (8), and the time its first
 * troop has trained (9).
 */
public final class BuildingEntry extends j {
  public static final t<BuildingEntry> PARSER = new c<BuildingEntry>() {
    @Override
    public BuildingEntry b(f input, i extensionRegistry) throws l {
      return new BuildingEntry(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  int bitField0;
  int id;
  int type;
  int level;
  int x;
  int y;
  long upgradeStart;
  long upgradeEnd;
  /**
   * Filled one element per field-8 record, keeping the order in which entries arrived or were
   * added.
   */
  java.util.List<FriendEntry> queue = new java.util.ArrayList<FriendEntry>();
  long trained;

  BuildingEntry() {
  }

  private BuildingEntry(f input, i extensionRegistry) throws l {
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
          case 16:
            bitField0 |= 0x2;
            type = input.e();
            break;
          case 24:
            bitField0 |= 0x4;
            level = input.e();
            break;
          case 32:
            bitField0 |= 0x8;
            x = input.e();
            break;
          case 40:
            bitField0 |= 0x10;
            y = input.e();
            break;
          // Field 6 (6 << 3 = 48) stores the start but sets no bit; it is written back only if
          // field 7 also arrived and set 0x20.
          case 48:
            upgradeStart = input.d();
            break;
          case 56:
            bitField0 |= 0x20;
            upgradeEnd = input.d();
            break;
          // Tag 66 is field 8 with wire type 2 (8 << 3 | 2), a length-delimited nested entry;
          // repeated tags append rather than replace.
          case 66:
            queue.add(input.a(FriendEntry.PARSER, extensionRegistry));
            break;
          case 72:
            trained = input.d();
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

  public int getId() {
    return id;
  }

  public int getType() {
    return type;
  }

  public int getLevel() {
    return level;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  /**
   * True once field 7 was read or setUpgrade was called; getUpgradeEnd returns 0 otherwise.
   */
  public boolean hasUpgradeEnd() {
    return (bitField0 & 0x20) != 0;
  }

  public long getUpgradeStart() {
    return upgradeStart;
  }

  public long getUpgradeEnd() {
    return upgradeEnd;
  }

  /**
   * Returns the list the entry holds, not a copy, so changes made through it change this entry.
   */
  public java.util.List<FriendEntry> getQueueList() {
    return queue;
  }

  public long getTrained() {
    return trained;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, id);
    }
    if ((bitField0 & 0x2) != 0) {
      output.a(2, type);
    }
    if ((bitField0 & 0x4) != 0) {
      output.a(3, level);
    }
    if ((bitField0 & 0x8) != 0) {
      output.a(4, x);
    }
    if ((bitField0 & 0x10) != 0) {
      output.a(5, y);
    }
    // Start and end share bit 0x20, so both are written or neither; for example an entry built
    // with setUpgrade(100, 160) writes 6 = 100 and 7 = 160.
    if ((bitField0 & 0x20) != 0) {
      output.b(6, upgradeStart);
      output.b(7, upgradeEnd);
    }
    for (FriendEntry value : queue) {
      output.a(8, value);
    }
    // Example: two queue entries lead to two field-8 records followed by one field-9 value; an
    // empty queue writes neither, whatever trained holds.
    if (!queue.isEmpty()) {
      output.b(9, trained);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    // Must mirror a(g) condition by condition, including the pairing of fields 6 and 7 and the
    // queue test for field 9; the total is cached and never reset.
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      size += g.c(1, id);
    }
    if ((bitField0 & 0x2) != 0) {
      size += g.c(2, type);
    }
    if ((bitField0 & 0x4) != 0) {
      size += g.c(3, level);
    }
    if ((bitField0 & 0x8) != 0) {
      size += g.c(4, x);
    }
    if ((bitField0 & 0x10) != 0) {
      size += g.c(5, y);
    }
    if ((bitField0 & 0x20) != 0) {
      size += g.e(6, upgradeStart) + g.e(7, upgradeEnd);
    }
    for (FriendEntry value : queue) {
      size += g.c(8, value);
    }
    if (!queue.isEmpty()) {
      size += g.e(9, trained);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private BuildingEntry message = new BuildingEntry();

    public Builder setId(int value) {
      message.id = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder setType(int value) {
      message.type = value;
      message.bitField0 |= 0x2;
      return this;
    }

    public Builder setLevel(int value) {
      message.level = value;
      message.bitField0 |= 0x4;
      return this;
    }

    public Builder setX(int value) {
      message.x = value;
      message.bitField0 |= 0x8;
      return this;
    }

    public Builder setY(int value) {
      message.y = value;
      message.bitField0 |= 0x10;
      return this;
    }

    /**
     * The only setter for fields 6 and 7, and the only way to set bit 0x20 outside parsing.
     */
    public Builder setUpgrade(long start, long end) {
      message.upgradeStart = start;
      message.upgradeEnd = end;
      message.bitField0 |= 0x20;
      return this;
    }

    public Builder addQueue(FriendEntry value) {
      message.queue.add(value);
      return this;
    }

    /**
     * Takes effect on output only if addQueue has added at least one entry.
     */
    public Builder setTrained(long value) {
      message.trained = value;
      return this;
    }

    public BuildingEntry build() {
      BuildingEntry result = message;
      message = new BuildingEntry();
      return result;
    }
  }
}
