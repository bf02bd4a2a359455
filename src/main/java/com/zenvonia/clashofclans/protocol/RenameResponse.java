/*
 * Reads and writes a four-field reply holding a code, a user id and two names. Parsing sets one
 * presence bit per field (code 0x1, id 0x2, name 0x4, new name 0x8). a(g) writes and i() counts
 * only the fields whose bit is set, and i() caches its sum for later calls. The nested Builder
 * changes one held message, and build() hands it over and starts a new one.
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
 * Answer to binding the account. Field 1 is the result code, then user id (2), name (3) and new
 * name (4).
 */
public final class RenameResponse extends j {
  public static final t<RenameResponse> PARSER = new c<RenameResponse>() {
    @Override
    public RenameResponse b(f input, i extensionRegistry) throws l {
      return new RenameResponse(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  int bitField0;
  int code;
  long userId;
  String name = "";
  String newName = "";

  RenameResponse() {
  }

  private RenameResponse(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        // Case values are field*8 plus a wire type and match a(g): 8 and 16 are fields 1 and 2
        // (type 0), and 26 and 34 are fields 3 and 4 (type 2, that is 3*8+2 and 4*8+2).
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8:
            bitField0 |= 0x1;
            code = input.e();
            break;
          case 16:
            bitField0 |= 0x2;
            userId = input.d();
            break;
          case 26:
            bitField0 |= 0x4;
            name = input.k();
            break;
          case 34:
            bitField0 |= 0x8;
            newName = input.k();
            break;
          default:
            // Unlisted tags go to a(input, extensionRegistry, tag), and the loop stops when it
            // returns false.
            if (!a(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (l e) {
      // An l is rethrown through a(this); an IOException becomes a new l with the same message and
      // is passed on the same way.
      throw e.a(this);
    } catch (IOException e) {
      throw new l(e.getMessage()).a(this);
    } finally {
      P();
    }
  }

  public int getCode() {
    return code;
  }

  public long getUserId() {
    return userId;
  }

  public String getName() {
    return name;
  }

  public String getNewName() {
    return newName;
  }

  @Override
  public void a(g output) throws IOException {
    // Computed first so the size is cached before any field is written.
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, code);
    }
    if ((bitField0 & 0x2) != 0) {
      output.b(2, userId);
    }
    if ((bitField0 & 0x4) != 0) {
      output.a(3, name);
    }
    if ((bitField0 & 0x8) != 0) {
      output.a(4, newName);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      size += g.c(1, code);
    }
    if ((bitField0 & 0x2) != 0) {
      size += g.e(2, userId);
    }
    if ((bitField0 & 0x4) != 0) {
      size += g.b(3, name);
    }
    if ((bitField0 & 0x8) != 0) {
      size += g.b(4, newName);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private RenameResponse message = new RenameResponse();

    public Builder setCode(int value) {
      message.code = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder setUserId(long value) {
      message.userId = value;
      message.bitField0 |= 0x2;
      return this;
    }

    public Builder setName(String value) {
      message.name = value;
      message.bitField0 |= 0x4;
      return this;
    }

    public Builder setNewName(String value) {
      message.newName = value;
      message.bitField0 |= 0x8;
      return this;
    }

    /**
     * Calling only setName and setNewName gives bitField0 0xC, so only fields 3 and 4 are written.
     */
    public RenameResponse build() {
      RenameResponse result = message;
      message = new RenameResponse();
      return result;
    }
  }
}
