/*
 * Decodes and encodes a message whose only field, number 1, repeats one ClanMember2 per entry.
 * PARSER hands the input to the private constructor, which reads tags until 0 and appends entries
 * in arrival order. i() sums and caches the encoded size, and a(g) calls i() before writing the
 * entries in list order.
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
 * Clan events pushed by the server (field 1), each handled by its action code.
 */
public final class UnitListResponse extends j {
  public static final t<UnitListResponse> PARSER = new c<UnitListResponse>() {
    @Override
    public UnitListResponse b(f input, i extensionRegistry) throws l {
      return new UnitListResponse(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  List<ClanMember2> units = new ArrayList<ClanMember2>();

  UnitListResponse() {
  }

  private UnitListResponse(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is (1 << 3) | 2, which is field 1 with the length-delimited wire type. Each
          // occurrence adds one entry, so duplicates are kept.
          case 10:
            units.add(input.a(ClanMember2.PARSER, extensionRegistry));
            break;
          default:
            // Any other tag goes to the inherited a(...), and a false result ends the loop just as
            // tag 0 does.
            if (!a(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (l e) {
      throw e.a(this);
    } catch (IOException e) {
      // An IOException is rewrapped as l with the same message, so callers only handle the one
      // declared exception type.
      throw new l(e.getMessage()).a(this);
    } finally {
      P();
    }
  }

  public List<ClanMember2> getUnits() {
    return units;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    for (ClanMember2 value : units) {
      output.a(1, value);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    // The value -1 marks the size as not yet computed; an empty list yields 0, which is cached
    // like any other size.
    if (size != -1) return size;
    size = 0;
    for (ClanMember2 value : units) {
      size += g.c(1, value);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private UnitListResponse message = new UnitListResponse();

    public Builder addUnits(ClanMember2 value) {
      message.units.add(value);
      return this;
    }

    public UnitListResponse build() {
      UnitListResponse result = message;
      message = new UnitListResponse();
      return result;
    }
  }
}
