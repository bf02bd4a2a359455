/*
 * Carries two optional fields, an int code (1) and a long hash (2), each marked in bitField0. The
 * private constructor behind PARSER fills them from the wire. a(g) writes only the marked fields
 * after i() has cached the size, and the nested Builder sets values and bits before build() hands
 * the message over.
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
 * Answer to a data check. Field 1 is the result code; field 2 is the server's hash of the village.
 */
public final class DataCheckResponse extends j {
  public static final t<DataCheckResponse> PARSER = new c<DataCheckResponse>() {
    @Override
    public DataCheckResponse b(f input, i extensionRegistry) throws l {
      return new DataCheckResponse(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  /**
   * Bit 0x1 marks code and 0x2 marks hash; getters return 0 for an unmarked field.
   */
  int bitField0;
  int code;
  long hash;

  DataCheckResponse() {
  }

  private DataCheckResponse(f input, i extensionRegistry) throws l {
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
          // Tag 16 is field 2 as a varint (2*8 + 0). The hash is read with d() into a long, unlike
          // the int code, which is read with e().
          case 16:
            bitField0 |= 0x2;
            hash = input.d();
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

  public long getHash() {
    return hash;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, code);
    }
    if ((bitField0 & 0x2) != 0) {
      // The long is written with output.b and sized in i() with g.e, unlike the int's output.a and
      // g.c; the writer and the sizer must stay paired.
      output.b(2, hash);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    // Returns the cached size after the first call; -1 means it hasn't been computed yet.
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      size += g.c(1, code);
    }
    if ((bitField0 & 0x2) != 0) {
      size += g.e(2, hash);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private DataCheckResponse message = new DataCheckResponse();

    public Builder setCode(int value) {
      message.code = value;
      message.bitField0 |= 0x1;
      return this;
    }

    /**
     * Marks field 2 even for 0, so a zero hash is still written.
     */
    public Builder setHash(long value) {
      message.hash = value;
      message.bitField0 |= 0x2;
      return this;
    }

    /**
     * Hands over the filled message and starts a fresh one, so later setters don't touch it.
     */
    public DataCheckResponse build() {
      DataCheckResponse result = message;
      message = new DataCheckResponse();
      return result;
    }
  }
}
