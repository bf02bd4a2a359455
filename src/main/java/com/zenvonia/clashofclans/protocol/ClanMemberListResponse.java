/*
 * Pairs an int result code, field 1, with a list of ClanEntry messages that all use field 2.
 * Decoding sets bit 0x1 when the code arrives and appends one ClanEntry per field-2 occurrence,
 * each read through ClanEntry.PARSER. i() adds the code if its bit is set plus every list element,
 * and caches the sum. a(g) writes in the same order after calling i(). Builder sets the code or
 * appends entries, and build hands its instance over.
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
 * Answer to a clan chat request. Field 1 is the result code; field 2 lists the messages.
 */
public final class ClanMemberListResponse extends j {
  public static final t<ClanMemberListResponse> PARSER = new c<ClanMemberListResponse>() {
    @Override
    public ClanMemberListResponse b(f input, i extensionRegistry) throws l {
      return new ClanMemberListResponse(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  int bitField0;
  int code;
  /**
   * Field 2 repeats, so it has no presence bit. An empty list adds nothing to i() or a(g), and
   * elements are written in list order.
   */
  List<ClanEntry> members = new ArrayList<ClanEntry>();

  ClanMemberListResponse() {
  }

  private ClanMemberListResponse(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8:
            bitField0 |= 0x1;
            code = input.e();
            break;
          case 18:
            // Tag 18 is field 2 times eight plus 2. Each occurrence is appended as it arrives, so
            // the list keeps stream order.
            members.add(input.a(ClanEntry.PARSER, extensionRegistry));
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

  public int getCode() {
    return code;
  }

  /**
   * Returns the list this message holds, not a copy.
   */
  public List<ClanEntry> getMembers() {
    return members;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, code);
    }
    for (ClanEntry value : members) {
      output.a(2, value);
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
    for (ClanEntry value : members) {
      size += g.c(2, value);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private ClanMemberListResponse message = new ClanMemberListResponse();

    public Builder setCode(int value) {
      message.code = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder addMembers(ClanEntry value) {
      message.members.add(value);
      return this;
    }

    public ClanMemberListResponse build() {
      ClanMemberListResponse result = message;
      message = new ClanMemberListResponse();
      return result;
    }
  }
}
