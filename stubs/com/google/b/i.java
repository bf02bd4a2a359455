// Stand-in for the protobuf runtime's extension registry; the project's messages have no extensions.
package com.google.b;

public final class i {
  private static final i EMPTY = new i();

  public static i a() {
    return EMPTY;
  }
}
