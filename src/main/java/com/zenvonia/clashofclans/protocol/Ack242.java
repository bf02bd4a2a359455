/*
 * Reads and writes a message with no fields. Parsing skips every field until the input ends, and
 * the serialized size is always zero.
 */
package com.zenvonia.clashofclans.protocol;

import java.io.IOException;

import com.google.b.c;
import com.google.b.f;
import com.google.b.g;
import com.google.b.i;
import com.google.b.j;
import com.google.b.l;
import com.google.b.t;

/**
 * Acknowledgement 242; it carries no fields, and any fields sent are skipped.
 */
public final class Ack242 extends j {
  public static final t<Ack242> PARSER = new c<Ack242>() {
    @Override
    public Ack242 b(f input, i extensionRegistry) throws l {
      return new Ack242(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;

  Ack242() {
  }

  /**
   * Reads tags until tag 0, which marks the end of input. Any other tag is passed to a, and a
   * false result from it also stops the loop.
   */
  private Ack242(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          default:
            if (!a(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (l e) {
      // A parse error is rethrown with this partly read message attached, and an I/O error is
      // turned into the same error type.
      throw e.a(this);
    } catch (IOException e) {
      throw new l(e.getMessage()).a(this);
    } finally {
      P();
    }
  }

  @Override
  public void a(g output) throws IOException {
    i();
  }

  @Override
  public int i() {
    // -1 means the size is not computed yet; after the first call the cached 0 is returned.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private Ack242 message = new Ack242();

    public Ack242 build() {
      Ack242 result = message;
      // Each build starts a new instance, so a message already returned is never the one being
      // built.
      message = new Ack242();
      return result;
    }
  }
}
