/*
 * Holds the six optional fields of a login answer: an int code, a long user id and timestamp, an
 * int hero type and two strings. PARSER runs the private constructor, which reads tags until tag 0
 * and records each field's arrival as a bit in bitField0, from 0x1 for field 1 up to 0x20 for
 * field 6. a(g) and i() visit those bits in field order and handle only the flagged fields, and
 * i() stores its total for every later call. The nested Builder sets fields and bits directly and
 * starts a new message on build().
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
 * Answer to a login. Field 1 is the result code, then user id (2), server time (3), hero type (4),
 * name (5) and token (6).
 */
public final class LoginResponse extends j {
  public static final t<LoginResponse> PARSER = new c<LoginResponse>() {
    @Override
    public LoginResponse b(f input, i extensionRegistry) throws l {
      return new LoginResponse(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  int bitField0;
  int code;
  long userId;
  long timestamp;
  int heroType;
  /**
   * Initialised here so that getName and getToken have a non-null default when field 5 or 6 never
   * arrives.
   */
  String name = "";
  String token = "";

  LoginResponse() {
  }

  private LoginResponse(f input, i extensionRegistry) throws l {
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
          // Tag 16 is field 2 with wire type 0 (2<<3 | 0). Fields 2 and 3 are longs read with
          // input.d(), unlike the int fields, which are read with input.e().
          case 16:
            bitField0 |= 0x2;
            userId = input.d();
            break;
          case 24:
            bitField0 |= 0x4;
            timestamp = input.d();
            break;
          case 32:
            bitField0 |= 0x8;
            heroType = input.e();
            break;
          // Tag 42 is field 5, length-delimited (5<<3 | 2). Tag 50 below is field 6 built the same
          // way (6<<3 | 2 = 50).
          case 42:
            bitField0 |= 0x10;
            name = input.k();
            break;
          case 50:
            bitField0 |= 0x20;
            token = input.k();
            break;
          // Unmatched tags go to a. A false result stops the loop and keeps the fields read so
          // far.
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

  public long getUserId() {
    return userId;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public int getHeroType() {
    return heroType;
  }

  public String getName() {
    return name;
  }

  public String getToken() {
    return token;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, code);
    }
    if ((bitField0 & 0x2) != 0) {
      // The long fields go through output.b here and g.e in i(). The int fields go through
      // output.a and g.c, and the strings through output.a and g.b. Each writer must agree with
      // its sizer.
      output.b(2, userId);
    }
    if ((bitField0 & 0x4) != 0) {
      output.b(3, timestamp);
    }
    if ((bitField0 & 0x8) != 0) {
      output.a(4, heroType);
    }
    if ((bitField0 & 0x10) != 0) {
      output.a(5, name);
    }
    if ((bitField0 & 0x20) != 0) {
      output.a(6, token);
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
      size += g.e(2, userId);
    }
    if ((bitField0 & 0x4) != 0) {
      size += g.e(3, timestamp);
    }
    if ((bitField0 & 0x8) != 0) {
      size += g.c(4, heroType);
    }
    if ((bitField0 & 0x10) != 0) {
      size += g.b(5, name);
    }
    if ((bitField0 & 0x20) != 0) {
      size += g.b(6, token);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private LoginResponse message = new LoginResponse();

    public Builder setCode(int value) {
      message.code = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder setUserId(long value) {
      message.userId = value;
      message.bitField0 |= 0x2;
      return this;
    }

    public Builder setTimestamp(long value) {
      message.timestamp = value;
      message.bitField0 |= 0x4;
      return this;
    }

    public Builder setHeroType(int value) {
      message.heroType = value;
      message.bitField0 |= 0x8;
      return this;
    }

    public Builder setName(String value) {
      message.name = value;
      message.bitField0 |= 0x10;
      return this;
    }

    public Builder setToken(String value) {
      message.token = value;
      message.bitField0 |= 0x20;
      return this;
    }

    /**
     * Hands over the filled message and replaces it, so setters called afterwards build a separate
     * response.
     */
    public LoginResponse build() {
      LoginResponse result = message;
      message = new LoginResponse();
      return result;
    }
  }
}
