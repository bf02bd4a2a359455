// Stand-in for the protobuf runtime's input stream, on com.google.protobuf.CodedInputStream.
package com.google.b;

import com.google.protobuf.CodedInputStream;
import java.io.IOException;

public final class f {
  private final CodedInputStream in;

  private f(CodedInputStream in) {
    this.in = in;
  }

  public static f a(byte[] data, int off, int len) {
    return new f(CodedInputStream.newInstance(data, off, len));
  }

  public int a() throws IOException {
    return in.readTag();
  }

  public void a(int tag) throws l {
    if (in.getLastTag() != tag) throw new l("Protocol message end-group tag did not match expected tag.");
  }

  public boolean b(int tag) throws IOException {
    return in.skipField(tag);
  }

  public long d() throws IOException {
    return in.readInt64();
  }

  public int e() throws IOException {
    return in.readInt32();
  }

  public boolean g() throws IOException {
    return in.readBool();
  }

  public d h() throws IOException {
    return new d(in.readBytes());
  }

  public int i() throws IOException {
    return in.readUInt32();
  }

  public int j() throws IOException {
    return in.readRawVarint32();
  }

  public String k() throws IOException {
    return in.readString();
  }

  /**
   * Unlike CodedInputStream.readMessage, this counts no nesting depth, so deeply nested messages
   * meet no recursion limit here.
   */
  public <T> T a(t<T> parser, i extensionRegistry) throws IOException {
    int limit = in.pushLimit(in.readRawVarint32());
    T message = parser.a(this, extensionRegistry);
    in.checkLastTagWas(0);
    in.popLimit(limit);
    return message;
  }

  public int d(int length) throws IOException {
    return in.pushLimit(length);
  }

  public void e(int oldLimit) {
    in.popLimit(oldLimit);
  }

  public int n() {
    return in.getBytesUntilLimit();
  }
}
