/*
 * Holds a list of FriendEntry messages under repeated field 1. The parsing constructor appends one
 * entry per field-1 occurrence, in wire order. a(g) writes them back in list order after i() has
 * summed their sizes, and the nested Builder collects entries before handing the message over.
 */
package com.zenvonia.clashofclans.protocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.b.c;
import com.google.b.f;
import com.google.b.g;
import com.google.b.i;
import com.google.b.j;
import com.google.b.l;
import com.google.b.t;

/**
 * Troop donations pushed by the server (field 1).
 */
public final class FriendListResponse extends j {
  /**
   * Each call runs the private parsing constructor on the input and returns a new
   * FriendListResponse.
   */
  public static final t<FriendListResponse> PARSER = new c<FriendListResponse>() {
    @Override
    public FriendListResponse b(f input, i extensionRegistry) throws l {
      return new FriendListResponse(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  /**
   * No presence bit: an empty list writes nothing and sizes to 0.
   */
  List<FriendEntry> friends = new ArrayList<FriendEntry>();

  FriendListResponse() {
  }

  private FriendListResponse(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 as length-delimited (1*8 + 2). Each occurrence is parsed with
          // FriendEntry.PARSER and appended, so repeated entries are all kept.
          case 10:
            friends.add(input.a(FriendEntry.PARSER, extensionRegistry));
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

  /**
   * Returns the live backing list, not a copy of it.
   */
  public List<FriendEntry> getFriends() {
    return friends;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    for (FriendEntry value : friends) {
      output.a(1, value);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    // Adds each entry's field-1 size; the result is cached after the first call.
    for (FriendEntry value : friends) {
      size += g.c(1, value);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private FriendListResponse message = new FriendListResponse();

    /**
     * Appends in call order, which becomes the order on the wire.
     */
    public Builder addFriends(FriendEntry value) {
      message.friends.add(value);
      return this;
    }

    public FriendListResponse build() {
      FriendListResponse result = message;
      message = new FriendListResponse();
      return result;
    }
  }
}
