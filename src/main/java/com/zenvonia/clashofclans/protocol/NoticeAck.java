/*
 * A message with no fields of its own. The private constructor, reached through PARSER, loops over
 * tags until it sees tag 0 or until a returns false for a tag it is handed. a(g) writes nothing
 * beyond filling the size cache, and i() always yields 0. The nested Builder only hands out a new
 * instance on each build() call.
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
 * Acknowledgement of a notice; it carries no fields, and any fields sent are skipped.
 */
public final class NoticeAck extends j {
  public static final t<NoticeAck> PARSER = new c<NoticeAck>() {
    @Override
    public NoticeAck b(f input, i extensionRegistry) throws l {
      return new NoticeAck(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;

  NoticeAck() {
  }

  private NoticeAck(f input, i extensionRegistry) throws l {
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

  /**
   * With nothing to add, the first call stores 0 in place of -1, and later calls return that 0
   * directly.
   */
  @Override
  public int i() {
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
    private NoticeAck message = new NoticeAck();

    public NoticeAck build() {
      NoticeAck result = message;
      message = new NoticeAck();
      return result;
    }
  }
}
