/*
 * Holds two int coordinates, pointX (field 1, required) and pointY (field 2, optional), read from
 * tagged input and written back. Parsing sets one presence bit per field in bitField0. h() checks
 * only pointX, and a(g) calls i() to cache the size before writing the present fields in field
 * order.
 */
package com.zenvonia.clashofclans.protocol;

import com.google.b.f;
import com.google.b.g;
import com.google.b.i;
import com.google.b.j;
import com.google.b.k;
import com.google.b.l;
import com.google.b.t;

public final class Point extends j implements PointOrBuilder {
  public static t<Point> PARSER         = new PointParser();
  private static final Point DEFAULT_INSTANCE = new Point(true);
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * Bit 0x1 marks pointX as present and 0x2 marks pointY; a clear bit means the field is absent
   * even though its value reads as 0.
   */
  int bitField0;
  int pointX;
  int pointY;
  /**
   * Used only to build DEFAULT_INSTANCE; the static block then zeroes both coordinates.
   */
  private Point(boolean unused) {
  }  Point(k unknownFields) {
    super(unknownFields);
  }

  static {
    DEFAULT_INSTANCE.initFields();
  }
  public static Point getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The presence bits are the only way to tell a missing coordinate from an explicit 0, since the
   * getters return 0 in both cases.
   */
  public boolean hasPointX() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public int getPointX() {
    return pointX;
  }
  public boolean hasPointY() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  public int getPointY() {
    return pointY;
  }
  
  Point(f input, i extensionRegistry)
      {
    // Resets both coordinates so that fields missing from the input read as 0.
    initFields();
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        // The numbered cases are matched before default, whatever their order in the source; a tag
        // of 0 stops the loop.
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
          // Tag 8 is field 1 with wire type 0 and tag 16 is field 2; if a tag repeats, the last
          // value overwrites the earlier ones.
          case 8: {
            bitField0 |= 0x00000001;
            pointX = input.e();
            break;
          }
          case 16: {
            bitField0 |= 0x00000002;
            pointY = input.e();
            break;
          }
       
        }
      }
    } catch (l e) {
      throw sneakyThrow(e.a(this));
    } catch (java.io.IOException e) {
      throw sneakyThrow(new l(
          e.getMessage()).a(this));
    } finally {
      // Inside finally, so P() runs whether parsing ended normally or threw.
      P();
    }
  }

  
  private void initFields() {
    pointX = 0;
    pointY = 0;
  }
  /**
   * Example: input that carries only field 2 leaves bitField0 at 0x2, so this returns false and
   * caches 0.
   */
  public final boolean h() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasPointX()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void a(g output)
                      throws java.io.IOException {
    i();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.a(1, pointX);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.a(2, pointY);
    }
  }

  public int i() {
    // The cached size is returned as is once set; nothing in this class clears it.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += g
        .c(1, pointX);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += g
        .c(2, pointY);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static PointBuilder newBuilder() { return PointBuilder.create(); }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
