// Stand-in for the protobuf runtime's InvalidProtocolBufferException.
package com.google.b;

import java.io.IOException;

public class l extends IOException {
  private s unfinished;

  public l(String message) {
    super(message);
  }

  public l a(s message) {
    unfinished = message;
    return this;
  }
}
