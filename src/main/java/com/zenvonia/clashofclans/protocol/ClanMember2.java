/*
 * Maps eight scalar fields, numbered 1 to 8, between a tagged byte stream and an object: one int
 * and three longs, then three strings, then one more int. The stream constructor, i() and a(g) all
 * share bitField0, so only fields that were read or set through Builder are sized and written. i()
 * caches its total in memoizedSerializedSize, and a(g) calls i() before writing anything. Builder
 * sets each field and its presence bit on a private instance, which build hands over before
 * starting a new one.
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
 * One inbox or clan event entry: action (1), visitor id (2), stamp (3), time (4), title (5), subtitle
 * (6), message (7) and icon type (8).
 */
public final class ClanMember2 extends j {
  public static final t<ClanMember2> PARSER = new c<ClanMember2>() {
    @Override
    public ClanMember2 b(f input, i extensionRegistry) throws l {
      return new ClanMember2(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  /**
   * One presence bit per field, from 0x1 for field 1 doubling up to 0x80 for field 8. A field
   * whose bit is clear is left out of both i() and a(g), whatever value it holds.
   */
  int bitField0;
  int action;
  long visitorId;
  long stamp;
  long timestamp;
  /**
   * The three text fields start as empty strings rather than null, so their getters return a
   * non-null value when the stream lacked fields 5 to 7.
   */
  String title = "";
  String subtitle = "";
  String message = "";
  int iconType;

  ClanMember2() {
  }

  private ClanMember2(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        // Each tag is the field number times eight plus a wire code: 24 is field 3 with 0, and 42
        // is field 5 with 2. A field that appears twice keeps the later value.
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8:
            bitField0 |= 0x1;
            action = input.e();
            break;
          case 16:
            bitField0 |= 0x2;
            visitorId = input.d();
            break;
          case 24:
            bitField0 |= 0x4;
            stamp = input.d();
            break;
          case 32:
            bitField0 |= 0x8;
            timestamp = input.d();
            break;
          case 42:
            bitField0 |= 0x10;
            title = input.k();
            break;
          case 50:
            bitField0 |= 0x20;
            subtitle = input.k();
            break;
          case 58:
            bitField0 |= 0x40;
            message = input.k();
            break;
          case 64:
            bitField0 |= 0x80;
            iconType = input.e();
            break;
          // Any other tag goes to the inherited a(...). A false return ends the loop, and a true
          // one keeps reading.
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

  public int getAction() {
    return action;
  }

  public long getVisitorId() {
    return visitorId;
  }

  public long getStamp() {
    return stamp;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getMessage() {
    return message;
  }

  public int getIconType() {
    return iconType;
  }

  @Override
  public void a(g output) throws IOException {
    // Sizing first leaves memoizedSerializedSize filled before output begins. Fields are then
    // written in number order, 1 to 8.
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, action);
    }
    if ((bitField0 & 0x2) != 0) {
      output.b(2, visitorId);
    }
    if ((bitField0 & 0x4) != 0) {
      output.b(3, stamp);
    }
    if ((bitField0 & 0x8) != 0) {
      output.b(4, timestamp);
    }
    if ((bitField0 & 0x10) != 0) {
      output.a(5, title);
    }
    if ((bitField0 & 0x20) != 0) {
      output.a(6, subtitle);
    }
    if ((bitField0 & 0x40) != 0) {
      output.a(7, message);
    }
    if ((bitField0 & 0x80) != 0) {
      output.a(8, iconType);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    // Each present field adds the result of a static g helper picked by its type: c for the int
    // fields, e for the longs and b for the strings. These line up with the write calls in a(g).
    if ((bitField0 & 0x1) != 0) {
      size += g.c(1, action);
    }
    if ((bitField0 & 0x2) != 0) {
      size += g.e(2, visitorId);
    }
    if ((bitField0 & 0x4) != 0) {
      size += g.e(3, stamp);
    }
    if ((bitField0 & 0x8) != 0) {
      size += g.e(4, timestamp);
    }
    if ((bitField0 & 0x10) != 0) {
      size += g.b(5, title);
    }
    if ((bitField0 & 0x20) != 0) {
      size += g.b(6, subtitle);
    }
    if ((bitField0 & 0x40) != 0) {
      size += g.b(7, message);
    }
    if ((bitField0 & 0x80) != 0) {
      size += g.c(8, iconType);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * This is the instance under construction. build returns it and replaces it, so later setter
     * calls on the same Builder never reach a message already handed out.
     */
    private ClanMember2 message = new ClanMember2();

    public Builder setAction(int value) {
      message.action = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder setVisitorId(long value) {
      message.visitorId = value;
      message.bitField0 |= 0x2;
      return this;
    }

    public Builder setStamp(long value) {
      message.stamp = value;
      message.bitField0 |= 0x4;
      return this;
    }

    public Builder setTimestamp(long value) {
      message.timestamp = value;
      message.bitField0 |= 0x8;
      return this;
    }

    public Builder setTitle(String value) {
      message.title = value;
      message.bitField0 |= 0x10;
      return this;
    }

    public Builder setSubtitle(String value) {
      message.subtitle = value;
      message.bitField0 |= 0x20;
      return this;
    }

    public Builder setMessage(String value) {
      message.message = value;
      message.bitField0 |= 0x40;
      return this;
    }

    public Builder setIconType(int value) {
      message.iconType = value;
      message.bitField0 |= 0x80;
      return this;
    }

    public ClanMember2 build() {
      ClanMember2 result = message;
      message = new ClanMember2();
      return result;
    }
  }
}
