/*
 * Holds the short form of a clan shown in a list: a long id, a name and five int values for badge,
 * level, member count, trophies and type. PARSER fills fields as their tags arrive and sets bits
 * 0x1 through 0x40 in bitField0; Builder setters set the same bits. i() sums and caches the size
 * of present fields, and a(g) writes them in number order after that sizing.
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
 * One clan in a search list: id (1), name (2), badge (3), level (4), member count (5), trophies (6)
 * and join type (7).
 */
public final class ClanEntryInfo extends j {
  public static final t<ClanEntryInfo> PARSER = new c<ClanEntryInfo>() {
    @Override
    public ClanEntryInfo b(f input, i extensionRegistry) throws l {
      return new ClanEntryInfo(input, extensionRegistry);
    }
  };
  /**
   * -1 marks a size not yet computed; any other value is returned by i() as is.
   */
  private int memoizedSerializedSize = -1;
  int bitField0;
  long id;
  String name = "";
  int badge;
  int level;
  int memberCount;
  int trophies;
  int type;

  ClanEntryInfo() {
  }

  private ClanEntryInfo(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), read as a long.
          case 8:
            bitField0 |= 0x1;
            id = input.d();
            break;
          // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), the name string.
          case 18:
            bitField0 |= 0x2;
            name = input.k();
            break;
          case 24:
            bitField0 |= 0x4;
            badge = input.e();
            break;
          case 32:
            bitField0 |= 0x8;
            level = input.e();
            break;
          case 40:
            bitField0 |= 0x10;
            memberCount = input.e();
            break;
          case 48:
            bitField0 |= 0x20;
            trophies = input.e();
            break;
          // Tag 56 is field 7 (7 << 3 | 0), the last listed field; its bit 0x40 is the highest in
          // use.
          case 56:
            bitField0 |= 0x40;
            type = input.e();
            break;
          // Unlisted tags are offered to the inherited a method; if it returns false, reading
          // ends.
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

  public String getName() {
    return name;
  }

  public int getBadge() {
    return badge;
  }

  public int getLevel() {
    return level;
  }

  public int getMemberCount() {
    return memberCount;
  }

  public int getTrophies() {
    return trophies;
  }

  public int getType() {
    return type;
  }

  @Override
  public void a(g output) throws IOException {
    // Ensures the size is computed and cached before any field is written.
    i();
    if ((bitField0 & 0x1) != 0) {
      output.b(1, id);
    }
    if ((bitField0 & 0x2) != 0) {
      output.a(2, name);
    }
    if ((bitField0 & 0x4) != 0) {
      output.a(3, badge);
    }
    if ((bitField0 & 0x8) != 0) {
      output.a(4, level);
    }
    if ((bitField0 & 0x10) != 0) {
      output.a(5, memberCount);
    }
    if ((bitField0 & 0x20) != 0) {
      output.a(6, trophies);
    }
    // Example: a message built with only setId(7) and setType(2) writes field 1 then field 7,
    // skipping the five clear bits between them.
    if ((bitField0 & 0x40) != 0) {
      output.a(7, type);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      size += g.e(1, id);
    }
    // The name string is sized through a different call from the int fields, matching the string
    // write in a(g).
    if ((bitField0 & 0x2) != 0) {
      size += g.b(2, name);
    }
    if ((bitField0 & 0x4) != 0) {
      size += g.c(3, badge);
    }
    if ((bitField0 & 0x8) != 0) {
      size += g.c(4, level);
    }
    if ((bitField0 & 0x10) != 0) {
      size += g.c(5, memberCount);
    }
    if ((bitField0 & 0x20) != 0) {
      size += g.c(6, trophies);
    }
    if ((bitField0 & 0x40) != 0) {
      size += g.c(7, type);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private ClanEntryInfo message = new ClanEntryInfo();

    public Builder setId(long value) {
      message.id = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder setName(String value) {
      message.name = value;
      message.bitField0 |= 0x2;
      return this;
    }

    public Builder setBadge(int value) {
      message.badge = value;
      message.bitField0 |= 0x4;
      return this;
    }

    public Builder setLevel(int value) {
      message.level = value;
      message.bitField0 |= 0x8;
      return this;
    }

    public Builder setMemberCount(int value) {
      message.memberCount = value;
      message.bitField0 |= 0x10;
      return this;
    }

    public Builder setTrophies(int value) {
      message.trophies = value;
      message.bitField0 |= 0x20;
      return this;
    }

    public Builder setType(int value) {
      message.type = value;
      message.bitField0 |= 0x40;
      return this;
    }

    public ClanEntryInfo build() {
      ClanEntryInfo result = message;
      // Swapping in a new instance keeps the message just returned free of later setter calls.
      message = new ClanEntryInfo();
      return result;
    }
  }
}
