/*
 * Decodes and encodes a message of three integers, fields 1 to 3, and marks in bitField0 each one
 * that is read or set. The constructor reads tags until 0, i() sums the sizes of the marked fields
 * once and caches them, and a(g) writes only the marked fields after calling i(). Builder setters
 * store a value and set its bit together.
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
 * Answer to a troop check. Field 1 is the result code; fields 2 and 3 are the troop type and
 * amount.
 */
public final class VerifyAccountResponse extends j {
  public static final t<VerifyAccountResponse> PARSER = new c<VerifyAccountResponse>() {
    @Override
    public VerifyAccountResponse b(f input, i extensionRegistry) throws l {
      return new VerifyAccountResponse(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  /**
   * Bits 0x1, 0x2 and 0x4 mark fields 1, 2 and 3 as present; a field whose bit is clear is neither
   * sized nor written, even though its getter still returns 0.
   */
  int bitField0;
  int code;
  int troopType;
  int amount;

  VerifyAccountResponse() {
  }

  private VerifyAccountResponse(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tags follow (field << 3) | wire type with wire type 0 (varint), so 8, 16 and 24 are
          // fields 1, 2 and 3; a repeated tag keeps the last value.
          case 8:
            bitField0 |= 0x1;
            code = input.e();
            break;
          case 16:
            bitField0 |= 0x2;
            troopType = input.e();
            break;
          case 24:
            bitField0 |= 0x4;
            amount = input.e();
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

  public int getTroopType() {
    return troopType;
  }

  public int getAmount() {
    return amount;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    // With only setCode and setAmount called, bitField0 is 0x5, so fields 1 and 3 are written and
    // field 2 is skipped.
    if ((bitField0 & 0x1) != 0) {
      output.a(1, code);
    }
    if ((bitField0 & 0x2) != 0) {
      output.a(2, troopType);
    }
    if ((bitField0 & 0x4) != 0) {
      output.a(3, amount);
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
      size += g.c(2, troopType);
    }
    if ((bitField0 & 0x4) != 0) {
      size += g.c(3, amount);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private VerifyAccountResponse message = new VerifyAccountResponse();

    public Builder setCode(int value) {
      message.code = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder setTroopType(int value) {
      message.troopType = value;
      message.bitField0 |= 0x2;
      return this;
    }

    public Builder setAmount(int value) {
      message.amount = value;
      message.bitField0 |= 0x4;
      return this;
    }

    public VerifyAccountResponse build() {
      VerifyAccountResponse result = message;
      // The builder starts over with an empty message, so further setters cannot change the one
      // already returned.
      message = new VerifyAccountResponse();
      return result;
    }
  }
}
