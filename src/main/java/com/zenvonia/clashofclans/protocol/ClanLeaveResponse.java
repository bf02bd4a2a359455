/*
 * Carries one int result code, field 1, between a tagged byte stream and an object. PARSER decodes
 * by reading tags until tag 0 arrives or the inherited a(...) refuses one. i() totals and caches
 * the encoded size, and a(g) writes the code only when bit 0x1 is set. Builder fills an instance
 * that build then hands over.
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
 * Answer to leaving a clan. Field 1 is the result code, 0 for success.
 */
public final class ClanLeaveResponse extends j {
  public static final t<ClanLeaveResponse> PARSER = new c<ClanLeaveResponse>() {
    @Override
    public ClanLeaveResponse b(f input, i extensionRegistry) throws l {
      return new ClanLeaveResponse(input, extensionRegistry);
    }
  };
  /**
   * -1 means not yet computed; the first i() call stores the total here, and every later call
   * returns that stored total.
   */
  private int memoizedSerializedSize = -1;
  int bitField0;
  int code;

  ClanLeaveResponse() {
  }

  private ClanLeaveResponse(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8:
            // Tag 8 is field 1 times eight plus 0. Bit 0x1 records that the code arrived, so a
            // code of 0 read from the stream is still written back by a(g).
            bitField0 |= 0x1;
            code = input.e();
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

  public int getCode() {
    return code;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, code);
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
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private ClanLeaveResponse message = new ClanLeaveResponse();

    public Builder setCode(int value) {
      message.code = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public ClanLeaveResponse build() {
      ClanLeaveResponse result = message;
      message = new ClanLeaveResponse();
      return result;
    }
  }
}
