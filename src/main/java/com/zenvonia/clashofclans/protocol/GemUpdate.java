/*
 * Carries an optional int result code in field 1 and a repeated list of ClanMemberEntry rows in
 * field 2. The private constructor behind PARSER fills both from the wire. a(g) writes the code
 * only when it is marked, then every row in list order, after i() has cached the size. The nested
 * Builder sets the code and appends rows before build() hands the message over.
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
 * The top players (leaderboard). Field 1 is the result code; field 2 the rows.
 */
public final class GemUpdate extends j {
  public static final t<GemUpdate> PARSER = new c<GemUpdate>() {
    @Override
    public GemUpdate b(f input, i extensionRegistry) throws l {
      return new GemUpdate(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  /**
   * Only the code has a presence bit, 0x1; the gems list is present exactly when it is non-empty.
   */
  int bitField0;
  int code;
  java.util.List<ClanMemberEntry> gems = new java.util.ArrayList<ClanMemberEntry>();

  GemUpdate() {
  }

  private GemUpdate(f input, i extensionRegistry) throws l {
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
            code = input.e();
            break;
          // Tag 18 is field 2 as length-delimited (2*8 + 2); each occurrence parses one
          // ClanMemberEntry and appends it, so rows keep their wire order.
          case 18:
            gems.add(input.a(ClanMemberEntry.PARSER, extensionRegistry));
            break;
          // Other tags go to a(input, extensionRegistry, tag); a false result ends parsing.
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

  public int getCode() {
    return code;
  }

  /**
   * Returns the backing list itself, so changes through it change this message.
   */
  public java.util.List<ClanMemberEntry> getGems() {
    return gems;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, code);
    }
    // Rows follow the code, so field 1 always comes before field 2 on the wire.
    for (ClanMemberEntry value : gems) {
      output.a(2, value);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      size += g.c(1, code);
    }
    // With no code and no rows the size is 0, which is still cached.
    for (ClanMemberEntry value : gems) {
      size += g.c(2, value);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private GemUpdate message = new GemUpdate();

    public Builder setCode(int value) {
      message.code = value;
      message.bitField0 |= 0x1;
      return this;
    }

    /**
     * Appends one row to the message being built; duplicates are kept.
     */
    public Builder addGems(ClanMemberEntry value) {
      message.gems.add(value);
      return this;
    }

    public GemUpdate build() {
      GemUpdate result = message;
      message = new GemUpdate();
      return result;
    }
  }
}
