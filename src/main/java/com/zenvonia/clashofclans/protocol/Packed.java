/*
 * A message with an int flags field (field 1), two repeated int lists (fields 2 and 3) and a long
 * timestamp (field 4), read from and written in a tagged wire format where tag = field number × 8
 * + wire type. The constructor that takes f loops over the tags, fills the fields, records the
 * optional scalars in bitField0 and makes the lists unmodifiable when parsing ends. i() computes
 * and caches the total size along with the payload length of each list, and a(g) calls i() first
 * because it writes those lengths. h() passes only when flags was present.
 */
package com.zenvonia.clashofclans.protocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.b.f;
import com.google.b.g;
import com.google.b.i;
import com.google.b.j;
import com.google.b.k;
import com.google.b.l;
import com.google.b.t;

public final class Packed extends j
    implements PackedOrBuilder {

  public static t<Packed> PARSER   = new PackedParser();
  private static final Packed DEFAULT_INSTANCE = new Packed(true);
  /**
   * Byte length of the values payload without its tag and length prefix; it is -1 until i() runs,
   * and a(g) writes it as the prefix.
   */
  private int memoizedValuesSerializedSize = -1;
  /**
   * The same length for the extraValues payload.
   */
  private int memoizedExtraValuesSerializedSize = -1;
  /**
   * Cached result of h(): -1 not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cached result of i(); -1 means it has not been computed yet.
   */
  private int memoizedSerializedSize = -1;

  static {
    // Runs after DEFAULT_INSTANCE is built so that its lists are empty lists rather than null;
    // without it, getValuesCount on the default instance would throw NullPointerException.
    DEFAULT_INSTANCE.initFields();
  }
  public static Packed getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  private Packed(boolean unused) {
}

  Packed(k unknownFields) {
      super(unknownFields);
    }
  /**
   * Bit 0x1 is set when flags was read and 0x2 when timestamp was read; the lists have no bit and
   * are judged by their size.
   */
  int bitField0;
  int flags;
  List<Integer> values;
  List<Integer> extraValues;
  long timestamp;

  Packed(f input,
      i extensionRegistry)
  {
    initFields();
    // 0x2 marks that values has been replaced by a new ArrayList, and 0x4 the same for
    // extraValues; until then each list is the immutable empty list, and calling add on it would
    // throw.
    int mutable_bitField0_ = 0;
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        // default is written before the numbered cases, but Java still matches the listed cases
        // first, so only unlisted tags reach it; a tag of 0 ends the loop.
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
          case 8: {
            bitField0 |= 0x00000001;
            flags = input.e();
            break;
          }
          // Tag 16 is field 2 with one unpacked value (2×8+0); each occurrence appends, so the
          // list keeps the order in which values arrive.
          case 16: {
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              values = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000002;
            }
            values.add(input.e());
            break;
          }
          // Tag 18 is field 2 as a length-prefixed run (2×8+2); the list is created only if the
          // run has data, so an empty run leaves the empty list, and packed and unpacked entries
          // both append to the same list.
          case 18: {
            int length = input.d(input.j());
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002) && input.n() > 0) {
              values = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000002;
            }
            while (input.n() > 0) {
              values.add(input.e());
            }
            input.e(length);
            break;
          }
          // Tags 24 and 26 handle field 3 the same way as 16 and 18 do for field 2, but fill
          // extraValues.
          case 24: {
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              extraValues = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000004;
            }
            extraValues.add(input.e());
            break;
          }
          case 26: {
            int length = input.d(input.j());
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004) && input.n() > 0) {
              extraValues = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000004;
            }
            while (input.n() > 0) {
              extraValues.add(input.e());
            }
            input.e(length);
            break;
          }
          // Tag 32 is field 4 with wire type 0 (4×8+0); a repeated tag overwrites the value, so
          // the last one wins.
          case 32: {
            bitField0 |= 0x00000002;
            timestamp = input.d();
            break;
          }        }
      }
    } catch (l e) {
      // Both failure paths rethrow an l without declaring it; an IOException is first wrapped in a
      // new l that carries its message.
      throw sneakyThrow(e.a(this));
    } catch (IOException e) {
      throw sneakyThrow(new l(
          e.getMessage()).a(this));
    } finally {
      // Inside finally, so the lists become read-only whether parsing finished or threw.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        values = Collections.unmodifiableList(values);
      }
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        extraValues = Collections.unmodifiableList(extraValues);
      }
      P();
    }
  }

  public boolean hasFlags() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }

  public int getFlags() {
    return flags;
  }


  public List<Integer>
      getValuesList() {
    return values;
  }
  public int getValuesCount() {
    return values.size();
  }

  public int getValues(int index) {
    return values.get(index);
  }

  public List<Integer>
      getExtraValuesList() {
    return extraValues;
  }
  public int getExtraValuesCount() {
    return extraValues.size();
  }

  public int getExtraValues(int index) {
    return extraValues.get(index);
  }

  public boolean hasTimestamp() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  public long getTimestamp() {
    return timestamp;
  }

  private void initFields() {
    flags = 0;
    values = Collections.<Integer>emptyList();
    extraValues = Collections.<Integer>emptyList();
    timestamp = 0L;
  }
  /**
   * Only flags is required. Example: input holding just a timestamp leaves bitField0 at 0x2, so
   * this returns false and caches 0.
   */
  public final boolean h() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasFlags()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void a(g output)
      throws IOException {
    // Must run first: it fills memoizedValuesSerializedSize and memoizedExtraValuesSerializedSize,
    // which are still -1 before the first call and would otherwise be written as the prefixes.
    i();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.a(1, flags);
    }
    // Values are always written packed under tag 18, even if they were read as tag 16, and an
    // empty list writes neither a tag nor a prefix.
    if (getValuesList().size() > 0) {
      output.h(18);
      output.h(memoizedValuesSerializedSize);
    }
    for (int i = 0; i < values.size(); i++) {
      output.b(values
        .get(i));
    }
    if (getExtraValuesList().size() > 0) {
      output.h(26);
      output.h(memoizedExtraValuesSerializedSize);
    }
    for (int i = 0; i < extraValues.size(); i++) {
      output.b(extraValues
        .get(i));
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.b(4, timestamp);
    }
  }

  @Override
  public int i() {
    // Once computed, the size is returned unchanged; nothing in this class resets the cache.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += g
        .c(1, flags);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < values.size(); i++) {
        dataSize += g
          .d(values.get(i));
      }
      size += dataSize;
      if (!getValuesList().isEmpty()) {
        // Adds one byte for tag 18 plus the varint size of the payload length, only when the list
        // is non-empty, which matches what a(g) writes; a 3-byte payload, for example, adds 1 +
        // g.d(3) + 3.
        size += 1;
        size += g
            .d(dataSize);
      }
      // Stored even when the value is 0, so that a(g) always finds a computed prefix.
      memoizedValuesSerializedSize = dataSize;
    }
    {
      int dataSize = 0;
      for (int i = 0; i < extraValues.size(); i++) {
        dataSize += g
          .d(extraValues.get(i));
      }
      size += dataSize;
      if (!getExtraValuesList().isEmpty()) {
        size += 1;
        size += g
            .d(dataSize);
      }
      memoizedExtraValuesSerializedSize = dataSize;
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += g
        .e(4, timestamp);
    }
    memoizedSerializedSize = size;
    return size;
  }

  
  public static PackedBuilder newBuilder() { return PackedBuilder.create(); }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
