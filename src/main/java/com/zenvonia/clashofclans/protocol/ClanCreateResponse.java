/*
 * Reports the outcome of creating a clan: a result code, then the new clan's id, name and level.
 * Four bits in bitField0, 0x1 to 0x8 in field order, record which values are present; parsing and
 * the Builder setters both set them, and sizing and writing consider only fields whose bit is set.
 * The id is a long and the name a string, so they use different read and write calls from the two
 * int fields.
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
 * Answer to creating a clan. Field 1 is the result code; fields 2 to 4 are the new clan's id,
 * name and level.
 */
public final class ClanCreateResponse extends j {
  public static final t<ClanCreateResponse> PARSER = new c<ClanCreateResponse>() {
    @Override
    public ClanCreateResponse b(f input, i extensionRegistry) throws l {
      return new ClanCreateResponse(input, extensionRegistry);
    }
  };
  /**
   * -1 until i() first runs; the result is then kept for every later call.
   */
  private int memoizedSerializedSize = -1;
  int bitField0;
  int code;
  long clanId;
  String clanName = "";
  int clanLevel;

  ClanCreateResponse() {
  }

  private ClanCreateResponse(f input, i extensionRegistry) throws l {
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
          // Tag 16 is field 2 with wire type 0 (2 << 3 | 0), read as a long.
          case 16:
            bitField0 |= 0x2;
            clanId = input.d();
            break;
          // Tag 26 is field 3 with wire type 2 (3 << 3 | 2), the length-delimited name.
          case 26:
            bitField0 |= 0x4;
            clanName = input.k();
            break;
          case 32:
            bitField0 |= 0x8;
            clanLevel = input.e();
            break;
          // Other tags go to the inherited a method, and reading stops when it returns false.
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

  public long getClanId() {
    return clanId;
  }

  public String getClanName() {
    return clanName;
  }

  public int getClanLevel() {
    return clanLevel;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, code);
    }
    if ((bitField0 & 0x2) != 0) {
      // Fields are written in number order, matching the sizes summed in i().
      output.b(2, clanId);
    }
    if ((bitField0 & 0x4) != 0) {
      output.a(3, clanName);
    }
    if ((bitField0 & 0x8) != 0) {
      output.a(4, clanLevel);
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
    if ((bitField0 & 0x2) != 0) {
      size += g.e(2, clanId);
    }
    if ((bitField0 & 0x4) != 0) {
      size += g.b(3, clanName);
    }
    if ((bitField0 & 0x8) != 0) {
      size += g.c(4, clanLevel);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private ClanCreateResponse message = new ClanCreateResponse();

    public Builder setCode(int value) {
      message.code = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder setClanId(long value) {
      message.clanId = value;
      message.bitField0 |= 0x2;
      return this;
    }

    /**
     * Stores the given reference as is and marks field 3 present.
     */
    public Builder setClanName(String value) {
      message.clanName = value;
      message.bitField0 |= 0x4;
      return this;
    }

    public Builder setClanLevel(int value) {
      message.clanLevel = value;
      message.bitField0 |= 0x8;
      return this;
    }

    public ClanCreateResponse build() {
      // Replacing the instance leaves the returned message untouched by later setter calls.
      ClanCreateResponse result = message;
      message = new ClanCreateResponse();
      return result;
    }
  }
}
