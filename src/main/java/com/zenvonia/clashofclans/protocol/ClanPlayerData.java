/*
 * Converts seven scalar fields between a tagged byte stream and an object: a long clan id, a
 * string name and five ints, numbered 1 to 7. Each field read or set through Builder flips its own
 * bit in bitField0. i() and a(g) include exactly the fields whose bits are set, visiting them in
 * number order. The computed size is kept in memoizedSerializedSize after the first call, and a(g)
 * triggers that call before writing. Builder edits a private instance and replaces it on build.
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
 * One clan row of the leaderboard: clan id (1), name (2), level (3), score (4), flag (5), tier (6) and
 * levels to the next tier (7).
 */
public final class ClanPlayerData extends j {
  public static final t<ClanPlayerData> PARSER = new c<ClanPlayerData>() {
    @Override
    public ClanPlayerData b(f input, i extensionRegistry) throws l {
      return new ClanPlayerData(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  /**
   * Bits run 0x1, 0x2, 0x4 and onward up to 0x40 for fields 1 to 7. A clear bit keeps that field
   * out of the size and the output even if it holds a value.
   */
  int bitField0;
  long clanId;
  String name = "";
  int level;
  int score;
  int flagId;
  int tier;
  int remainingLevel;

  ClanPlayerData() {
  }

  private ClanPlayerData(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        // Tags encode the field number times eight plus a wire code. For example, 8 is field 1
        // with 0, read as a long, 18 is field 2 with 2, read as text, and 56 is field 7 with 0. A
        // repeated field keeps its later value.
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8:
            bitField0 |= 0x1;
            clanId = input.d();
            break;
          case 18:
            bitField0 |= 0x2;
            name = input.k();
            break;
          case 24:
            bitField0 |= 0x4;
            level = input.e();
            break;
          case 32:
            bitField0 |= 0x8;
            score = input.e();
            break;
          case 40:
            bitField0 |= 0x10;
            flagId = input.e();
            break;
          case 48:
            bitField0 |= 0x20;
            tier = input.e();
            break;
          case 56:
            bitField0 |= 0x40;
            remainingLevel = input.e();
            break;
          // Other tags are offered to the inherited a(...), and a false return stops the loop.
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

  public int getLevel() {
    return level;
  }

  public int getScore() {
    return score;
  }

  public int getFlagId() {
    return flagId;
  }

  public int getTier() {
    return tier;
  }

  public int getRemainingLevel() {
    return remainingLevel;
  }

  @Override
  public void a(g output) throws IOException {
    // Filling the size cache comes before any write. Fields then follow in order 1 to 7.
    i();
    if ((bitField0 & 0x1) != 0) {
      output.b(1, clanId);
    }
    if ((bitField0 & 0x2) != 0) {
      output.a(2, name);
    }
    if ((bitField0 & 0x4) != 0) {
      output.a(3, level);
    }
    if ((bitField0 & 0x8) != 0) {
      output.a(4, score);
    }
    if ((bitField0 & 0x10) != 0) {
      output.a(5, flagId);
    }
    if ((bitField0 & 0x20) != 0) {
      output.a(6, tier);
    }
    if ((bitField0 & 0x40) != 0) {
      output.a(7, remainingLevel);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      // Only field 1 is sized as a long with g.e. Field 2 uses g.b, and fields 3 to 7 use g.c.
      size += g.e(1, clanId);
    }
    if ((bitField0 & 0x2) != 0) {
      size += g.b(2, name);
    }
    if ((bitField0 & 0x4) != 0) {
      size += g.c(3, level);
    }
    if ((bitField0 & 0x8) != 0) {
      size += g.c(4, score);
    }
    if ((bitField0 & 0x10) != 0) {
      size += g.c(5, flagId);
    }
    if ((bitField0 & 0x20) != 0) {
      size += g.c(6, tier);
    }
    if ((bitField0 & 0x40) != 0) {
      size += g.c(7, remainingLevel);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * build hands this instance out and creates a new one, so a Builder can be reused without
     * changing earlier results.
     */
    private ClanPlayerData message = new ClanPlayerData();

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

    public Builder setLevel(int value) {
      message.level = value;
      message.bitField0 |= 0x4;
      return this;
    }

    public Builder setScore(int value) {
      message.score = value;
      message.bitField0 |= 0x8;
      return this;
    }

    public Builder setFlagId(int value) {
      message.flagId = value;
      message.bitField0 |= 0x10;
      return this;
    }

    public Builder setTier(int value) {
      message.tier = value;
      message.bitField0 |= 0x20;
      return this;
    }

    public Builder setRemainingLevel(int value) {
      message.remainingLevel = value;
      message.bitField0 |= 0x40;
      return this;
    }

    public ClanPlayerData build() {
      ClanPlayerData result = message;
      message = new ClanPlayerData();
      return result;
    }
  }
}
