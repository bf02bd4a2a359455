// Stand-in for the protobuf runtime's MessageLiteOrBuilder.
package com.google.b;

public interface s {
  boolean h();
}
