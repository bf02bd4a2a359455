/*
 * Carries five optional fields: a long receiver id (1), a troop type id (2), a count (3), a donor
 * name (4) and a level (5), each with its own bit in bitField0 from 0x1 to 0x10. The private
 * constructor behind PARSER reads them from the wire. a(g) writes only the marked fields, in field
 * order, after i() has cached the size. The nested Builder sets values and bits before build()
 * hands the message over.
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
 * One troop donation: receiver id (1), troop type id (2), count (3), donor name (4) and the troops' level (5).
 */
public final class FriendEntry extends j {
  public static final t<FriendEntry> PARSER = new c<FriendEntry>() {
    @Override
    public FriendEntry b(f input, i extensionRegistry) throws l {
      return new FriendEntry(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  int bitField0;
  /**
   * The only long field here; it is read with d(), written with output.b and sized with g.e, while
   * the int fields use e(), output.a and g.c.
   */
  long receiverId;
  int troopTypeId;
  int count;
  /**
   * Starts empty, so getDonorName returns "" when field 4 is absent.
   */
  String donorName = "";
  int level;

  FriendEntry() {
  }

  private FriendEntry(f input, i extensionRegistry) throws l {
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
            receiverId = input.d();
            break;
          case 16:
            bitField0 |= 0x2;
            troopTypeId = input.e();
            break;
          case 24:
            bitField0 |= 0x4;
            count = input.e();
            break;
          // Tag 34 is field 4 as length-delimited (4*8 + 2); the other four tags are varints, for
          // example 40 = 5*8 + 0 for the level.
          case 34:
            bitField0 |= 0x8;
            donorName = input.k();
            break;
          case 40:
            bitField0 |= 0x10;
            level = input.e();
            break;
          default:
            // Unlisted tags go to a(input, extensionRegistry, tag); a false result ends reading.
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

  public long getReceiverId() {
    return receiverId;
  }

  /**
   * Returns the same field-1 value as getReceiverId.
   */
  public long getLoginTime() {
    return getReceiverId();
  }

  public int getTroopTypeId() {
    return troopTypeId;
  }

  /**
   * Returns the same field-2 value as getTroopTypeId.
   */
  public int getTroopId() {
    return getTroopTypeId();
  }

  public int getCount() {
    return count;
  }

  public String getDonorName() {
    return donorName;
  }

  /** The level the donor had the troops at. */
  public int getLevel() {
    return level;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    // Each field is written only if its bit is set, so a count set to 0 is still sent.
    if ((bitField0 & 0x1) != 0) {
      output.b(1, receiverId);
    }
    if ((bitField0 & 0x2) != 0) {
      output.a(2, troopTypeId);
    }
    if ((bitField0 & 0x4) != 0) {
      output.a(3, count);
    }
    if ((bitField0 & 0x8) != 0) {
      output.a(4, donorName);
    }
    if ((bitField0 & 0x10) != 0) {
      output.a(5, level);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      // Field 1 is sized with g.e to match the long writer output.b used in a(g).
      size += g.e(1, receiverId);
    }
    if ((bitField0 & 0x2) != 0) {
      size += g.c(2, troopTypeId);
    }
    if ((bitField0 & 0x4) != 0) {
      size += g.c(3, count);
    }
    if ((bitField0 & 0x8) != 0) {
      size += g.b(4, donorName);
    }
    if ((bitField0 & 0x10) != 0) {
      size += g.c(5, level);
    }
    memoizedSerializedSize = size;
    // The cached total is never recomputed, so fields must not change after this first call.
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private FriendEntry message = new FriendEntry();

    /**
     * Sets bit 0x1 so the id is written even when it is 0.
     */
    public Builder setReceiverId(long value) {
      message.receiverId = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder setTroopTypeId(int value) {
      message.troopTypeId = value;
      message.bitField0 |= 0x2;
      return this;
    }

    public Builder setCount(int value) {
      message.count = value;
      message.bitField0 |= 0x4;
      return this;
    }

    public Builder setDonorName(String value) {
      message.donorName = value;
      message.bitField0 |= 0x8;
      return this;
    }

    public Builder setLevel(int value) {
      message.level = value;
      message.bitField0 |= 0x10;
      return this;
    }

    /**
     * Returns the filled entry and starts an empty one; later setters don't affect entries already
     * built.
     */
    public FriendEntry build() {
      FriendEntry result = message;
      message = new FriendEntry();
      return result;
    }
  }
}
