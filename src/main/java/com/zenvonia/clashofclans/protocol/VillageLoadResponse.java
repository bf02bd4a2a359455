/*
 * Decodes and encodes a load answer with an integer code, the village as an opaque byte field and
 * two long times. The constructor reads tags until 0 and records each field it meets in bitField0.
 * i() caches the summed size of the marked fields, and a(g) writes them in field order after
 * calling i(). The village stays unparsed here; VillageData.from turns getVillage()'s value into a
 * VillageData and throws ParseException on bad bytes.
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
 * Answer to a village load. Field 1 is the result code, field 2 the village as VillageData bytes,
 * field 3 the last backup time and field 4 the server sync time.
 */
public final class VillageLoadResponse extends j {
  public static final t<VillageLoadResponse> PARSER = new c<VillageLoadResponse>() {
    @Override
    public VillageLoadResponse b(f input, i extensionRegistry) throws l {
      return new VillageLoadResponse(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  int bitField0;
  int code;
  /**
   * The village keeps the d.a default until field 2 is read or set; bit 0x2 stays clear then, so
   * the field is not written.
   */
  d village = d.a;
  long backupTime;
  long syncTime;

  VillageLoadResponse() {
  }

  private VillageLoadResponse(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tags are (field << 3) | wire type: 8, 24 and 32 are fields 1, 3 and 4 as varints, and
          // 18 is field 2 length-delimited.
          case 8:
            bitField0 |= 0x1;
            code = input.e();
            break;
          case 18:
            bitField0 |= 0x2;
            village = input.h();
            break;
          case 24:
            bitField0 |= 0x4;
            // Both times are long fields, so they go through d(), b(...) and g.e(...), where the
            // int code uses e(), a(...) and g.c(...).
            backupTime = input.d();
            break;
          case 32:
            bitField0 |= 0x8;
            syncTime = input.d();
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

  public long getBackupTime() {
    return backupTime;
  }

  public long getSyncTime() {
    return syncTime;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, code);
    }
    if ((bitField0 & 0x2) != 0) {
      output.a(2, village);
    }
    // A response built with only setCode and setSyncTime has bitField0 0x9, so it writes fields 1
    // and 4 and leaves getBackupTime at 0.
    if ((bitField0 & 0x4) != 0) {
      output.b(3, backupTime);
    }
    if ((bitField0 & 0x8) != 0) {
      output.b(4, syncTime);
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
    if ((bitField0 & 0x4) != 0) {
      size += g.e(3, backupTime);
    }
    if ((bitField0 & 0x8) != 0) {
      size += g.e(4, syncTime);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private VillageLoadResponse message = new VillageLoadResponse();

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

    public Builder setBackupTime(long value) {
      message.backupTime = value;
      message.bitField0 |= 0x4;
      return this;
    }

    public Builder setSyncTime(long value) {
      message.syncTime = value;
      message.bitField0 |= 0x8;
      return this;
    }

    public VillageLoadResponse build() {
      VillageLoadResponse result = message;
      // A fresh message takes the built one's place, so later setters leave the returned response
      // untouched.
      message = new VillageLoadResponse();
      return result;
    }
  }
}
