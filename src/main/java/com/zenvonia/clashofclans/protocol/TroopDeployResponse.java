/*
 * Holds a result code (int field 1) and a byte payload (field 2) that the class comment describes
 * as village data. Reading through PARSER flags each field found in bitField0. i() sums the
 * flagged fields once and caches the sum, and a(g) writes them in field order after filling that
 * cache. Builder sets value and flag together, and build() hands over its message and starts a
 * fresh one.
 */
package com.zenvonia.clashofclans.protocol;

import java.io.IOException;

import com.google.b.c;
import com.google.b.d;
import com.google.b.f;
import com.google.b.g;
import com.google.b.i;
import com.google.b.j;
import com.google.b.l;
import com.google.b.t;

/**
 * Answer to an attack request. Field 1 is the result code; field 2 is the target village as
 * VillageData bytes.
 */
public final class TroopDeployResponse extends j {
  public static final t<TroopDeployResponse> PARSER = new c<TroopDeployResponse>() {
    @Override
    public TroopDeployResponse b(f input, i extensionRegistry) throws l {
      return new TroopDeployResponse(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  /**
   * Bit 0x1 marks code and 0x2 marks village as present.
   */
  int bitField0;
  int code;
  /**
   * Starts at d.a until field 2 is read or set, and getVillage() returns that default when the
   * field is absent.
   */
  d village = d.a;

  TroopDeployResponse() {
  }

  private TroopDeployResponse(f input, i extensionRegistry) throws l {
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
          // Tag 18 is field 2 times eight plus wire type 2, the length-delimited type used for
          // bytes.
          case 18:
            bitField0 |= 0x2;
            village = input.h();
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

  public d getVillage() {
    return village;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, code);
    }
    // The village is written only when bit 0x2 is set. A payload set explicitly through setVillage
    // is written even if it equals the default.
    if ((bitField0 & 0x2) != 0) {
      output.a(2, village);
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
      size += g.b(2, village);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private TroopDeployResponse message = new TroopDeployResponse();

    public Builder setCode(int value) {
      message.code = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder setVillage(d value) {
      message.village = value;
      message.bitField0 |= 0x2;
      return this;
    }

    public TroopDeployResponse build() {
      TroopDeployResponse result = message;
      // The builder keeps no reference to the result, so setVillage called afterwards only affects
      // the next build.
      message = new TroopDeployResponse();
      return result;
    }
  }
}
