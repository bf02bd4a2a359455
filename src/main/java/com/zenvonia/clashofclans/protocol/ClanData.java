/*
 * Carries a clan's full details: a long id, two strings, six int values and a repeated list of
 * nested TroopEntry members. PARSER reads each field into place and marks a bit in bitField0, from
 * 0x1 for field 1 up to 0x100 for field 9; members have no bit and are appended one per record.
 * Builder fills the same fields through setters, and a(g) writes fields 1 to 9 where their bit is
 * set, then every member. The size summed by i() is cached on the instance and never reset.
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
 * A clan's details: id (1), name (2), description (3), badge (4), level (5), rank (6), trophies (7),
 * member count (8), member limit (9) and the members (10).
 */
public final class ClanData extends j {
  public static final t<ClanData> PARSER = new c<ClanData>() {
    @Override
    public ClanData b(f input, i extensionRegistry) throws l {
      return new ClanData(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  /**
   * Uses nine bits, 0x1 through 0x100, one per field 1 to 9.
   */
  int bitField0;
  long clanId;
  String name = "";
  String description = "";
  int badgeId;
  int level;
  int rank;
  int trophies;
  /**
   * Within this class nothing ties memberCount to the size of members; each is set on its own, so
   * the two can differ.
   */
  int memberCount;
  int maxMembers;
  /**
   * Has no presence bit; its size alone decides how many field-10 records are written.
   */
  List<TroopEntry> members = new ArrayList<TroopEntry>();

  ClanData() {
  }

  private ClanData(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), read as a long id.
          case 8:
            bitField0 |= 0x1;
            clanId = input.d();
            break;
          // Tags 18 and 26 are fields 2 and 3 with wire type 2, the name and description strings.
          case 18:
            bitField0 |= 0x2;
            name = input.k();
            break;
          case 26:
            bitField0 |= 0x4;
            description = input.k();
            break;
          case 32:
            bitField0 |= 0x8;
            badgeId = input.e();
            break;
          case 40:
            bitField0 |= 0x10;
            level = input.e();
            break;
          case 48:
            bitField0 |= 0x20;
            rank = input.e();
            break;
          case 56:
            bitField0 |= 0x40;
            trophies = input.e();
            break;
          case 64:
            bitField0 |= 0x80;
            memberCount = input.e();
            break;
          // Tag 72 is field 9 (9 << 3 | 0), whose bit 0x100 is the highest in use.
          case 72:
            bitField0 |= 0x100;
            maxMembers = input.e();
            break;
          // Tag 82 is field 10 with wire type 2 (10 << 3 | 2); each occurrence appends one member,
          // so order follows the input.
          case 82:
            members.add(input.a(TroopEntry.PARSER, extensionRegistry));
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

  public long getClanId() {
    return clanId;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public int getBadgeId() {
    return badgeId;
  }

  public int getLevel() {
    return level;
  }

  public int getRank() {
    return rank;
  }

  public int getTrophies() {
    return trophies;
  }

  public int getMemberCount() {
    return memberCount;
  }

  public int getMaxMembers() {
    return maxMembers;
  }

  /**
   * Returns the held list itself, so changes made through it change this message.
   */
  public List<TroopEntry> getMembers() {
    return members;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.b(1, clanId);
    }
    if ((bitField0 & 0x2) != 0) {
      output.a(2, name);
    }
    if ((bitField0 & 0x4) != 0) {
      output.a(3, description);
    }
    if ((bitField0 & 0x8) != 0) {
      output.a(4, badgeId);
    }
    if ((bitField0 & 0x10) != 0) {
      output.a(5, level);
    }
    if ((bitField0 & 0x20) != 0) {
      output.a(6, rank);
    }
    if ((bitField0 & 0x40) != 0) {
      output.a(7, trophies);
    }
    if ((bitField0 & 0x80) != 0) {
      output.a(8, memberCount);
    }
    // Example: setMaxMembers(50) sets bit 0x100, so field 9 is written with 50; without that call
    // nothing is written here.
    if ((bitField0 & 0x100) != 0) {
      output.a(9, maxMembers);
    }
    // Members are written after all scalar fields, regardless of where field 10 appeared in the
    // input.
    for (TroopEntry value : members) {
      output.a(10, value);
    }
  }

  @Override
  public int i() {
    // The sum must follow the same conditions as a(g), since the cached total is returned from
    // then on.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      size += g.e(1, clanId);
    }
    if ((bitField0 & 0x2) != 0) {
      size += g.b(2, name);
    }
    if ((bitField0 & 0x4) != 0) {
      size += g.b(3, description);
    }
    if ((bitField0 & 0x8) != 0) {
      size += g.c(4, badgeId);
    }
    if ((bitField0 & 0x10) != 0) {
      size += g.c(5, level);
    }
    if ((bitField0 & 0x20) != 0) {
      size += g.c(6, rank);
    }
    if ((bitField0 & 0x40) != 0) {
      size += g.c(7, trophies);
    }
    if ((bitField0 & 0x80) != 0) {
      size += g.c(8, memberCount);
    }
    if ((bitField0 & 0x100) != 0) {
      size += g.c(9, maxMembers);
    }
    for (TroopEntry value : members) {
      size += g.c(10, value);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private ClanData message = new ClanData();

    public Builder setClanId(long value) {
      message.clanId = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder setName(String value) {
      message.name = value;
      message.bitField0 |= 0x2;
      return this;
    }

    public Builder setDescription(String value) {
      message.description = value;
      message.bitField0 |= 0x4;
      return this;
    }

    public Builder setBadgeId(int value) {
      message.badgeId = value;
      message.bitField0 |= 0x8;
      return this;
    }

    public Builder setLevel(int value) {
      message.level = value;
      message.bitField0 |= 0x10;
      return this;
    }

    public Builder setRank(int value) {
      message.rank = value;
      message.bitField0 |= 0x20;
      return this;
    }

    public Builder setTrophies(int value) {
      message.trophies = value;
      message.bitField0 |= 0x40;
      return this;
    }

    public Builder setMemberCount(int value) {
      message.memberCount = value;
      message.bitField0 |= 0x80;
      return this;
    }

    public Builder setMaxMembers(int value) {
      message.maxMembers = value;
      message.bitField0 |= 0x100;
      return this;
    }

    /**
     * Appends without checks; memberCount is left as it was.
     */
    public Builder addMembers(TroopEntry value) {
      message.members.add(value);
      return this;
    }

    public ClanData build() {
      ClanData result = message;
      // A new instance keeps later setters from reaching the returned message.
      message = new ClanData();
      return result;
    }
  }
}
