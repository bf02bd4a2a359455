/*
 * Holds a sign-in result code and two on/off settings. Each field has a presence bit that the
 * stream constructor sets when it reads the field and that a Builder setter sets when it assigns
 * it. i() sums the sizes of the flagged fields and caches the total. a(g) fills that cache, then
 * writes the flagged fields in field order 1, 2, 3. Unflagged fields read back as 0 or false
 * through the getters.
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
 * Answer to a sign-in. Field 1 is the result code; fields 2 and 3 are the vibration and
 * notification settings.
 */
public final class SignInResponse extends j {
  public static final t<SignInResponse> PARSER = new c<SignInResponse>() {
    @Override
    public SignInResponse b(f input, i extensionRegistry) throws l {
      return new SignInResponse(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  /**
   * Bits: 0x1 code, 0x2 vibrationOn, 0x4 notificationsOn. A field counts as present only if its
   * bit is set, whatever its value.
   */
  int bitField0;
  int code;
  boolean vibrationOn;
  boolean notificationsOn;

  SignInResponse() {
  }

  private SignInResponse(f input, i extensionRegistry) throws l {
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
          // Tag 16 is field 2 times eight with wire type 0; tag 24 below is field 3 by the same
          // rule.
          case 16:
            bitField0 |= 0x2;
            vibrationOn = input.g();
            break;
          case 24:
            bitField0 |= 0x4;
            notificationsOn = input.g();
            break;
          default:
            // Tags other than 0, 8, 16 and 24 go to the inherited call, and a false result ends
            // the loop like a zero tag.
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

  public boolean isVibrationOn() {
    return vibrationOn;
  }

  public boolean isNotificationsOn() {
    return notificationsOn;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, code);
    }
    // An explicit false is still written when its bit is set. A reader can thus tell a setting
    // sent as off from one never sent, though isVibrationOn() returns false for both.
    if ((bitField0 & 0x2) != 0) {
      output.a(2, vibrationOn);
    }
    if ((bitField0 & 0x4) != 0) {
      output.a(3, notificationsOn);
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
      size += g.b(2, vibrationOn);
    }
    if ((bitField0 & 0x4) != 0) {
      size += g.b(3, notificationsOn);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private SignInResponse message = new SignInResponse();

    public Builder setCode(int value) {
      message.code = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder setVibrationOn(boolean value) {
      message.vibrationOn = value;
      message.bitField0 |= 0x2;
      return this;
    }

    public Builder setNotificationsOn(boolean value) {
      message.notificationsOn = value;
      message.bitField0 |= 0x4;
      return this;
    }

    public SignInResponse build() {
      SignInResponse result = message;
      // Swapping in a new message keeps each built SignInResponse apart from later setter calls.
      message = new SignInResponse();
      return result;
    }
  }
}
