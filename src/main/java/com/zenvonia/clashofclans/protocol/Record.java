/*
 * Holds an int recordId (field 1, required) and a d value, data (field 2), built by the
 * constructor that RecordParser calls and written back by a(g). Presence of each field is kept in
 * bitField0. h() checks only recordId, and i() caches the encoded size, which a(g) computes before
 * writing.
 */
package com.zenvonia.clashofclans.protocol;

import java.io.IOException;

import com.google.b.d;
import com.google.b.f;
import com.google.b.g;
import com.google.b.i;
import com.google.b.j;
import com.google.b.l;
import com.google.b.t;

public final class Record extends j
                        implements RecordOrBuilder {

  public static t<Record> PARSER          = new RecordParser();
  private static final Record DEFAULT_INSTANCE = new Record(true);
  /**
   * Used only for DEFAULT_INSTANCE, whose fields the static block then sets.
   */
  private Record(boolean unused) {  }
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * Bit 0x1 marks recordId as present and 0x2 marks data.
   */
  private int bitField0;
  private int recordId;
  private d data;
  
  static{
      // Sets the default instance's data to d.a, so getData on it does not return null.
      DEFAULT_INSTANCE.initFields();
  }
  public boolean hasRecordId() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public int getRecordId() {
    return recordId;
  }
  /**
   * This class has no presence check for field 2, so a missing data field and one equal to d.a
   * look the same here.
   */
  public d getData() {
    return data;
  }

  Record(
      f input,
      i extensionRegistry)
      {
    initFields();
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0: {
            done = true;
            break;
          }
          case 8: {
            // Tag 8 is field 1 with wire type 0; a repeated tag overwrites, so the last value
            // wins.
            bitField0 |= 0x00000001;
            recordId = input.e();
            break;
          }
          // Tag 18 is field 2 with wire type 2, a length-delimited value read by input.h.
          case 18: {
            bitField0 |= 0x00000002;
            data = input.h();
            break;
          }
          default: {
            if (!a(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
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
 
  private void initFields() {
    recordId = 0;
    data = d.a;
  }
  /**
   * Example: input holding only data leaves bitField0 at 0x2, so this returns false and caches 0.
   */
  public final boolean h() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasRecordId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void a(g output)
                      throws IOException {
    // Fills the size cache before writing the fields.
    i();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.a(1, recordId);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.a(2, data);
    }
  }
  
  public int i() {
    // -1 means not yet computed; after that the stored value is returned unchanged.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += g
        .c(1, recordId);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += g
        .b(2, data);
    }
    memoizedSerializedSize = size;
    return size;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
