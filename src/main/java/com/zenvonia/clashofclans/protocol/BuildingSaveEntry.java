/*
 * Pairs a building id with an amount, each a plain int field read by PARSER through the private
 * constructor or set through Builder. Bits 0x1 and 0x2 of bitField0 record which of the two
 * arrived or was set, and only those are sized and written.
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
 * The resource amount (2) held by one building (1).
 */
public final class BuildingSaveEntry extends j {
  public static final t<BuildingSaveEntry> PARSER = new c<BuildingSaveEntry>() {
    @Override
    public BuildingSaveEntry b(f input, i extensionRegistry) throws l {
      return new BuildingSaveEntry(input, extensionRegistry);
    }
  };
  /**
   * Stays -1 until i() runs once, after which the total is reused and never recomputed.
   */
  private int memoizedSerializedSize = -1;
  int bitField0;
  int buildingId;
  int amount;

  BuildingSaveEntry() {
  }

  private BuildingSaveEntry(f input, i extensionRegistry) throws l {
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
            buildingId = input.e();
            break;
          // Tag 16 is field 2 with wire type 0 (2 << 3 | 0).
          case 16:
            bitField0 |= 0x2;
            amount = input.e();
            break;
          default:
            // Unrecognised tags are handed to the inherited a method; a false return stops
            // reading.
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

  public int getBuildingId() {
    return buildingId;
  }

  public int getAmount() {
    return amount;
  }

  @Override
  public void a(g output) throws IOException {
    // Computes and caches the size before any field is written.
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, buildingId);
    }
    if ((bitField0 & 0x2) != 0) {
      output.a(2, amount);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      size += g.c(1, buildingId);
    }
    // Example: with only setAmount called, bit 0x1 is clear, so only field 2 counts here and field
    // 1 is left out of the output as well.
    if ((bitField0 & 0x2) != 0) {
      size += g.c(2, amount);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private BuildingSaveEntry message = new BuildingSaveEntry();

    public Builder setBuildingId(int value) {
      message.buildingId = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder setAmount(int value) {
      message.amount = value;
      message.bitField0 |= 0x2;
      return this;
    }

    public BuildingSaveEntry build() {
      // Starting a new instance keeps further setter calls off the returned message.
      BuildingSaveEntry result = message;
      message = new BuildingSaveEntry();
      return result;
    }
  }
}
