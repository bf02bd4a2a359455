// Stand-in for the protobuf runtime's ByteString, on com.google.protobuf.ByteString.
package com.google.b;

import com.google.protobuf.ByteString;

/**
 * Holds a com.google.protobuf.ByteString rather than a byte array of its own.
 */
public final class d {
  public static final d a = new d(ByteString.EMPTY);
  final ByteString bytes;

  d(ByteString bytes) {
    this.bytes = bytes;
  }

  public static d a(byte[] data) {
    return new d(ByteString.copyFrom(data));
  }

  public byte[] b() {
    return bytes.toByteArray();
  }
}
