/*
 * Holds one long, millis (field 1, required), read from tagged input, checked by h() and written
 * by a(g) after i() caches the encoded size.
 */
package com.zenvonia.clashofclans.protocol;

import java.io.IOException;

import com.google.b.f;
import com.google.b.g;
import com.google.b.i;
import com.google.b.j;
import com.google.b.k;
import com.google.b.l;
import com.google.b.t;

public final class Timestamp extends j
    implements TimestampOrBuilder {
  public static t<Timestamp> PARSER        = new TimestampParser();
  private static final Timestamp DEFAULT_INSTANCE = new Timestamp(true);
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  private Timestamp(boolean unused) {
  }
  Timestamp(k unknownFields) {
      super(unknownFields);
    }

  static {
    DEFAULT_INSTANCE.initFields();
  }
  public static Timestamp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Bit 0x1 means millis was present in the input.
   */
  int bitField0;
  long millis;

  Timestamp(f input,
      i extensionRegistry)
      {
    // Sets millis to 0 so that a missing field reads as 0.
    initFields();
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        // The listed case is matched before default; a tag of 0 ends the loop.
        switch (tag) {
          case 0: {
            done = true;
            break;
          }
          default: {
            if (!a(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 with wire type 0, read as a long; if the tag repeats, the last value
          // wins.
          case 8: {
            bitField0 |= 0x00000001;
            millis = input.d();
            break;
          }       }
      }
    } catch (l e) {
      throw sneakyThrow(e.a(this));
    } catch (IOException e) {
      throw sneakyThrow(new l(
          e.getMessage()).a(this));
    } finally {
      // Inside finally, so it runs on both success and failure.
      P();
    }
  }

  /**
   * Tells a missing millis from an explicit 0, which getMillis returns in both cases.
   */
  public boolean hasMillis() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }

  public long getMillis() {
    return millis;
  }

  private void initFields() {
    millis = 0L;
  }
  /**
   * Example: input whose first tag is 0 ends the loop with bitField0 = 0, so this returns false
   * and caches 0.
   */
  public final boolean h() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasMillis()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void a(g output)
                      throws IOException {
    // Fills the size cache before writing.
    i();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.b(1, millis);
    }
  }

  public int i() {
    // -1 means not computed; after the first call the stored size is returned unchanged.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += g
        .e(1, millis);
    }
    memoizedSerializedSize = size;
    return size;
  }

  
  public static TimestampBuilder newBuilder() { return TimestampBuilder.create(); }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
