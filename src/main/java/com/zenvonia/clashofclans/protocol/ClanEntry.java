/*
 * Represents one clan chat message with a long id, type and state ints, long sender and receiver
 * ids, two strings and a given count. Each of the eight fields has its own bit in bitField0, 0x1
 * for field 1 through 0x80 for field 8, set whenever PARSER reads the field or a Builder setter
 * stores it. Sizing in i() and writing in a(g) walk the same eight fields in number order and skip
 * any whose bit is clear; the total is cached after the first sizing.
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
 * One clan chat message: id (1), type (2), state (3), sender (4), receiver (5), text (6), the sender's name (7) and, for a troop
 * request, the housing space given to it so far (8).
 */
public final class ClanEntry extends j {
  public static final t<ClanEntry> PARSER = new c<ClanEntry>() {
    @Override
    public ClanEntry b(f input, i extensionRegistry) throws l {
      return new ClanEntry(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  int bitField0;
  long id;
  int type;
  int state;
  long senderId;
  long receiverId;
  /**
   * Two string fields declared together; text is field 6 and senderName field 7.
   */
  String text = "", senderName = "";
  /**
   * Carries field 8; nothing here limits it to troop-request messages, so any entry can set it.
   */
  int given;

  ClanEntry() {
  }

  private ClanEntry(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tags 8, 32 and 40 are fields 1, 4 and 5 with wire type 0 (for example 4 << 3 | 0 =
          // 32), each read as a long.
          case 8:
            bitField0 |= 0x1;
            id = input.d();
            break;
          case 16:
            bitField0 |= 0x2;
            type = input.e();
            break;
          case 24:
            bitField0 |= 0x4;
            state = input.e();
            break;
          case 32:
            bitField0 |= 0x8;
            senderId = input.d();
            break;
          case 40:
            bitField0 |= 0x10;
            receiverId = input.d();
            break;
          // Tags 50 and 58 are fields 6 and 7 with wire type 2 (6 << 3 | 2 and 7 << 3 | 2).
          case 50:
            bitField0 |= 0x20;
            text = input.k();
            break;
          case 58:
            bitField0 |= 0x40;
            senderName = input.k();
            break;
          case 64:
            bitField0 |= 0x80;
            given = input.e();
            break;
          // Other tags reach the inherited a method; a false return ends the loop just as tag 0
          // does.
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

  public long getId() {
    return id;
  }

  public int getType() {
    return type;
  }

  public int getState() {
    return state;
  }

  public long getSenderId() {
    return senderId;
  }

  public long getReceiverId() {
    return receiverId;
  }

  public String getText() {
    return text;
  }

  public String getSenderName() {
    return senderName;
  }

  /**
   * Returns 0 when field 8 never arrived and setGiven was not called.
   */
  public int getGiven() {
    return given;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.b(1, id);
    }
    if ((bitField0 & 0x2) != 0) {
      output.a(2, type);
    }
    if ((bitField0 & 0x4) != 0) {
      output.a(3, state);
    }
    if ((bitField0 & 0x8) != 0) {
      output.b(4, senderId);
    }
    if ((bitField0 & 0x10) != 0) {
      output.b(5, receiverId);
    }
    if ((bitField0 & 0x20) != 0) {
      output.a(6, text);
    }
    if ((bitField0 & 0x40) != 0) {
      output.a(7, senderName);
    }
    // Example: setGiven(0) still sets bit 0x80, so field 8 is written with value 0; leaving it
    // unset writes nothing.
    if ((bitField0 & 0x80) != 0) {
      output.a(8, given);
    }
  }

  @Override
  public int i() {
    // A cached value other than -1 is returned at once, so fields changed after the first sizing
    // are not reflected.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      size += g.e(1, id);
    }
    if ((bitField0 & 0x2) != 0) {
      size += g.c(2, type);
    }
    if ((bitField0 & 0x4) != 0) {
      size += g.c(3, state);
    }
    if ((bitField0 & 0x8) != 0) {
      size += g.e(4, senderId);
    }
    if ((bitField0 & 0x10) != 0) {
      size += g.e(5, receiverId);
    }
    if ((bitField0 & 0x20) != 0) {
      size += g.b(6, text);
    }
    if ((bitField0 & 0x40) != 0) {
      size += g.b(7, senderName);
    }
    if ((bitField0 & 0x80) != 0) {
      size += g.c(8, given);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private ClanEntry message = new ClanEntry();

    public Builder setId(long value) {
      message.id = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder setType(int value) {
      message.type = value;
      message.bitField0 |= 0x2;
      return this;
    }

    public Builder setState(int value) {
      message.state = value;
      message.bitField0 |= 0x4;
      return this;
    }

    public Builder setSenderId(long value) {
      message.senderId = value;
      message.bitField0 |= 0x8;
      return this;
    }

    public Builder setReceiverId(long value) {
      message.receiverId = value;
      message.bitField0 |= 0x10;
      return this;
    }

    /**
     * Stores the reference as given and marks field 6 present.
     */
    public Builder setText(String value) {
      message.text = value;
      message.bitField0 |= 0x20;
      return this;
    }

    public Builder setSenderName(String value) {
      message.senderName = value;
      message.bitField0 |= 0x40;
      return this;
    }

    public Builder setGiven(int value) {
      message.given = value;
      message.bitField0 |= 0x80;
      return this;
    }

    public ClanEntry build() {
      // The builder moves to a fresh instance so the returned message is not changed by later
      // calls.
      ClanEntry result = message;
      message = new ClanEntry();
      return result;
    }
  }
}
