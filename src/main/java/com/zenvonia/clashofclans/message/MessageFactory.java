/*
 * Encodes a flat list of values as one protobuf message through a CodedOutputStream over a byte
 * array, and the build methods fix each request's field order. A value of a type not handled below
 * is left out, but its field number is still used up.
 */
package com.zenvonia.clashofclans.message;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Builds request bodies in protobuf wire form; value i goes in field i + 1. */
public class MessageFactory {

  /** Longs and ints are varints, strings and byte arrays length-delimited, booleans 0/1; null skips a field. */
  public static byte[] encode(Object... values) {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      CodedOutputStream out = CodedOutputStream.newInstance(bytes);
      for (int i = 0; i < values.length; i++) {
        Object v = values[i];
        // Any Number, floating ones too, is cut to a long and written as int64, so a negative int
        // takes ten bytes; encode(42L, "ab") gives 08 2A 12 02 61 62.
        if (v instanceof Number) out.writeInt64(i + 1, ((Number) v).longValue());
        else if (v instanceof Boolean) out.writeBool(i + 1, (Boolean) v);
        else if (v instanceof String) out.writeString(i + 1, (String) v);
        else if (v instanceof byte[]) out.writeByteArray(i + 1, (byte[]) v);
      }
      // The written bytes stay in the writer's buffer until this flush, so without it toByteArray
      // could come back short or empty.
      out.flush();
      return bytes.toByteArray();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  public static byte[] buildLoginRequest(long userId, String token) {
    return encode(userId, token);
  }

  public static byte[] buildBattleLogRequest() {
    return encode();
  }

  public static byte[] buildPagedBattleLogRequest(int entries, int steps) {
    return encode(entries, steps);
  }

  public static byte[] buildClanRequest() {
    return encode();
  }

  public static byte[] buildRankRequest() {
    return encode();
  }

  public static byte[] buildLowQualityReport() {
    return encode(1);
  }
}
