// Stand-in for the protobuf runtime's Parser.
package com.google.b;

public interface t<T> {
  T a(f input, i extensionRegistry) throws l;

  T b(byte[] data, int off, int len) throws l;
}
