// Stand-in for the protobuf runtime's lite message base class.
package com.google.b;

import java.io.IOException;

public abstract class j implements s {
  protected j() {
  }

  protected j(k builder) {
  }

  public abstract void a(g output) throws IOException;

  public abstract int i();

  public boolean h() {
    return true;
  }

  /** Skips a field this message does not know; false at an end-group tag. */
  protected boolean a(f input, i extensionRegistry, int tag) throws IOException {
    return input.b(tag);
  }

  protected void P() {
  }

  public byte[] toByteArray() {
    byte[] result = new byte[i()];
    g output = g.a(result);
    try {
      a(output);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    output.a();
    return result;
  }

  public d toByteString() {
    return d.a(toByteArray());
  }
}
