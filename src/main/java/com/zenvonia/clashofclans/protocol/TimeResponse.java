/*
 * Carries a server time in milliseconds as a long in field 1. The stream constructor behind PARSER
 * reads it and sets bit 0x1. i() counts the field only when that bit is set and caches the total,
 * and a(g) fills that cache before writing. Builder sets the time and the bit together, and
 * build() hands out its message and replaces it.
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
 * The server time in milliseconds (field 1).
 */
public final class TimeResponse extends j {
  public static final t<TimeResponse> PARSER = new c<TimeResponse>() {
    @Override
    public TimeResponse b(f input, i extensionRegistry) throws l {
      return new TimeResponse(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  int bitField0;
  long time;

  TimeResponse() {
  }

  private TimeResponse(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 times eight with wire type 0; the value is read as a long.
          case 8:
            bitField0 |= 0x1;
            time = input.d();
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

  public long getTime() {
    return time;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    // The field is written only when its bit is set. A message never given a time emits nothing,
    // yet getTime() returns 0, the same as an explicit time of 0.
    if ((bitField0 & 0x1) != 0) {
      output.b(1, time);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      // With the bit clear, the size stays 0 and is cached as 0.
      size += g.e(1, time);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private TimeResponse message = new TimeResponse();

    public Builder setTime(long value) {
      message.time = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public TimeResponse build() {
      TimeResponse result = message;
      // The returned message is detached from the builder, which starts over with no time set.
      message = new TimeResponse();
      return result;
    }
  }
}
