// Stand-in for the protobuf runtime's output stream, on com.google.protobuf.CodedOutputStream.
package com.google.b;

import com.google.protobuf.CodedOutputStream;
import java.io.IOException;

/**
 * Forwards each write and size computation to a com.google.protobuf.CodedOutputStream over one
 * array the caller gives; a() throws unless that array was filled exactly.
 */
public final class g {
  private final CodedOutputStream out;

  private g(CodedOutputStream out) {
    this.out = out;
  }

  public static g a(byte[] buffer) {
    return new g(CodedOutputStream.newInstance(buffer));
  }

  public void a() {
    out.checkNoSpaceLeft();
  }

  public void a(int field, int value) throws IOException {
    out.writeInt32(field, value);
  }

  public void b(int field, int value) throws IOException {
    out.writeUInt32(field, value);
  }

  public void b(int field, long value) throws IOException {
    out.writeInt64(field, value);
  }

  public void a(int field, boolean value) throws IOException {
    out.writeBool(field, value);
  }

  public void a(int field, String value) throws IOException {
    out.writeString(field, value);
  }

  public void a(int field, d value) throws IOException {
    out.writeBytes(field, value.bytes);
  }

  public void a(int field, j value) throws IOException {
    out.writeTag(field, 2);
    out.writeUInt32NoTag(value.i());
    value.a(this);
  }

  public void b(int value) throws IOException {
    out.writeInt32NoTag(value);
  }

  public void h(int value) throws IOException {
    out.writeUInt32NoTag(value);
  }

  public static int c(int field, int value) {
    return CodedOutputStream.computeInt32Size(field, value);
  }

  public static int d(int field, int value) {
    return CodedOutputStream.computeUInt32Size(field, value);
  }

  public static int e(int field, long value) {
    return CodedOutputStream.computeInt64Size(field, value);
  }

  public static int b(int field, boolean value) {
    return CodedOutputStream.computeBoolSize(field, value);
  }

  public static int b(int field, String value) {
    return CodedOutputStream.computeStringSize(field, value);
  }

  public static int b(int field, d value) {
    return CodedOutputStream.computeBytesSize(field, value.bytes);
  }

  public static int c(int field, j value) {
    int size = value.i();
    return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
  }

  public static int d(int value) {
    return CodedOutputStream.computeInt32SizeNoTag(value);
  }
}
