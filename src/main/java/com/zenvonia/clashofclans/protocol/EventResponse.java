/*
 * Carries one optional int, eventId, in field 1, marked by bit 0x1 of bitField0. The private
 * constructor behind PARSER reads it from the wire. a(g) writes it only when marked, after i() has
 * cached the size, and the nested Builder sets it before build() hands the message over.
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
 * A clan role change pushed by the server; field 1 is the new role id.
 */
public final class EventResponse extends j {
  public static final t<EventResponse> PARSER = new c<EventResponse>() {
    @Override
    public EventResponse b(f input, i extensionRegistry) throws l {
      return new EventResponse(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  int bitField0;
  /**
   * Stays 0 when field 1 is absent, so getEventId can't tell a missing id from an id of 0.
   */
  int eventId;

  EventResponse() {
  }

  private EventResponse(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 as a varint (1*8 + 0); a second occurrence overwrites the first.
          case 8:
            bitField0 |= 0x1;
            eventId = input.e();
            break;
          // Unlisted tags go to a(input, extensionRegistry, tag); a false result stops the loop.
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

  public int getEventId() {
    return eventId;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, eventId);
    }
  }

  @Override
  public int i() {
    // Cached after the first call; a message with no id caches 0.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      size += g.c(1, eventId);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private EventResponse message = new EventResponse();

    /**
     * Sets bit 0x1 even for 0, so an explicit 0 is still written.
     */
    public Builder setEventId(int value) {
      message.eventId = value;
      message.bitField0 |= 0x1;
      return this;
    }

    /**
     * After this call the builder holds a new empty message.
     */
    public EventResponse build() {
      EventResponse result = message;
      message = new EventResponse();
      return result;
    }
  }
}
