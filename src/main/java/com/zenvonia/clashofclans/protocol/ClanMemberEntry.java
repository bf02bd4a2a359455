/*
 * Converts seven scalar fields between a tagged byte stream and an object: a long, a string, three
 * ints, a long and a string, numbered 1 to 7. Decoding sets one bit of bitField0 per field read,
 * and i() and a(g) consult those bits, so absent fields stay off the wire. The size is computed
 * once and kept in memoizedSerializedSize, and a(g) asks for it before writing. Builder sets
 * values and bits on a private instance, swapping in a fresh one on build.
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
 * One player row of the leaderboard: player id (1) and name (2), level (3), score (4), flag (5), clan
 * tag (6) and clan name (7).
 */
public final class ClanMemberEntry extends j {
  public static final t<ClanMemberEntry> PARSER = new c<ClanMemberEntry>() {
    @Override
    public ClanMemberEntry b(f input, i extensionRegistry) throws l {
      return new ClanMemberEntry(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  /**
   * Bits 0x1 through 0x40 stand for fields 1 through 7 in order. A field set to 0 through Builder
   * still has its bit and is still written.
   */
  int bitField0;
  long playerId;
  String playerName = "";
  int level;
  int score;
  int flagId;
  long clanTag;
  String clanName = "";

  ClanMemberEntry() {
  }

  private ClanMemberEntry(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        // Tag 18 is field 2 times eight plus 2, a text field. Tag 48 is field 6 times eight plus
        // 0, read as a long. If a field repeats in the stream, the last value wins.
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8:
            bitField0 |= 0x1;
            playerId = input.d();
            break;
          case 18:
            bitField0 |= 0x2;
            playerName = input.k();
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
            clanTag = input.d();
            break;
          case 58:
            bitField0 |= 0x40;
            clanName = input.k();
            break;
          // Unrecognised tags are passed to the inherited a(...). Reading stops when it returns
          // false.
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

  public long getPlayerId() {
    return playerId;
  }

  public String getPlayerName() {
    return playerName;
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

  public long getClanTag() {
    return clanTag;
  }

  public String getClanName() {
    return clanName;
  }

  @Override
  public void a(g output) throws IOException {
    // i() runs first so the cached size exists before writing. Fields then go out in number order.
    i();
    if ((bitField0 & 0x1) != 0) {
      output.b(1, playerId);
    }
    if ((bitField0 & 0x2) != 0) {
      output.a(2, playerName);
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
      output.b(6, clanTag);
    }
    if ((bitField0 & 0x40) != 0) {
      output.a(7, clanName);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    // Long fields 1 and 6 are sized with g.e, the strings with g.b and the ints with g.c, each
    // only when its bit is set.
    if ((bitField0 & 0x1) != 0) {
      size += g.e(1, playerId);
    }
    if ((bitField0 & 0x2) != 0) {
      size += g.b(2, playerName);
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
      size += g.e(6, clanTag);
    }
    if ((bitField0 & 0x40) != 0) {
      size += g.b(7, clanName);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * build returns this object and starts a new one, so setters called after build affect only
     * the next message.
     */
    private ClanMemberEntry message = new ClanMemberEntry();

    public Builder setPlayerId(long value) {
      message.playerId = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder setPlayerName(String value) {
      message.playerName = value;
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

    public Builder setClanTag(long value) {
      message.clanTag = value;
      message.bitField0 |= 0x20;
      return this;
    }

    public Builder setClanName(String value) {
      message.clanName = value;
      message.bitField0 |= 0x40;
      return this;
    }

    public ClanMemberEntry build() {
      ClanMemberEntry result = message;
      message = new ClanMemberEntry();
      return result;
    }
  }
}
