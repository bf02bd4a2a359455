/*
 * Carries a player's id, name and level in one message. The private constructor parses tags into
 * the fields and sets a presence bit for each, a(g) writes back only fields whose bit is set, and
 * i() computes the size once and caches it. The nested Builder fills one message in place and
 * hands it over on build(), replacing it with a fresh one. Only the level has a presence check;
 * the other fields read as their defaults when absent.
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
 * A player's id (1), name (2) and level (3).
 */
public final class PlayerInfo extends j {
  public static final t<PlayerInfo> PARSER = new c<PlayerInfo>() {
    @Override
    public PlayerInfo b(f input, i extensionRegistry) throws l {
      return new PlayerInfo(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  int bitField0;
  long userId;
  String name = "";
  int level;

  PlayerInfo() {
  }

  private PlayerInfo(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        // Tags 8, 18 and 24 are fields 1, 2 and 3 (field*8 plus wire type 0, 2 and 0), the same
        // numbers a(g) uses.
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8:
            bitField0 |= 0x1;
            userId = input.d();
            break;
          case 18:
            bitField0 |= 0x2;
            name = input.k();
            break;
          case 24:
            bitField0 |= 0x4;
            level = input.e();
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

  public long getUserId() {
    return userId;
  }

  public String getName() {
    return name;
  }

  public int getLevel() {
    return level;
  }

  public boolean hasLevel() {
    return (bitField0 & 0x4) != 0;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.b(1, userId);
    }
    if ((bitField0 & 0x2) != 0) {
      output.a(2, name);
    }
    if ((bitField0 & 0x4) != 0) {
      output.a(3, level);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    // A cached value other than -1 is returned at once; the sum below runs only on the first call,
    // so fields must stay unchanged after that.
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      size += g.e(1, userId);
    }
    if ((bitField0 & 0x2) != 0) {
      size += g.b(2, name);
    }
    if ((bitField0 & 0x4) != 0) {
      size += g.c(3, level);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private PlayerInfo message = new PlayerInfo();

    public Builder setUserId(long value) {
      message.userId = value;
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

    /**
     * Returns the filled message and starts a new one, so setters called after build() never alter
     * a PlayerInfo that was already built.
     */
    public PlayerInfo build() {
      PlayerInfo result = message;
      message = new PlayerInfo();
      return result;
    }
  }
}
