/*
 * Pairs an int result code, field 1, with a list of ClanEntryInfo messages under field 2. Each
 * field-2 occurrence in the stream is decoded through ClanEntryInfo.PARSER and appended in arrival
 * order. Only the code has a presence bit; the list is written in full, one field-2 entry per
 * element. i() caches its sum, and a(g) calls it before writing the code and then the entries.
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
 * Answer to a clan search. Field 1 is the result code; field 2 lists the clans found.
 */
public final class ClanMemberSyncResponse extends j {
  public static final t<ClanMemberSyncResponse> PARSER = new c<ClanMemberSyncResponse>() {
    @Override
    public ClanMemberSyncResponse b(f input, i extensionRegistry) throws l {
      return new ClanMemberSyncResponse(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  int bitField0;
  int code;
  /**
   * Field 2 has no presence bit, so an empty list contributes nothing to the size or the output.
   */
  List<ClanEntryInfo> entries = new ArrayList<ClanEntryInfo>();

  ClanMemberSyncResponse() {
  }

  private ClanMemberSyncResponse(f input, i extensionRegistry) throws l {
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
            // Tag 18 equals 2 times eight plus 2, which matches the field number 2 used when
            // writing. Each entry is parsed on its own and added to the end of the list.
            entries.add(input.a(ClanEntryInfo.PARSER, extensionRegistry));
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
   * Gives back the held list itself, so changes made through it show up in later writing.
   */
  public List<ClanEntryInfo> getEntries() {
    return entries;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, code);
    }
    for (ClanEntryInfo value : entries) {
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
    for (ClanEntryInfo value : entries) {
      size += g.c(2, value);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private ClanMemberSyncResponse message = new ClanMemberSyncResponse();

    public Builder setCode(int value) {
      message.code = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder addEntries(ClanEntryInfo value) {
      message.entries.add(value);
      return this;
    }

    public ClanMemberSyncResponse build() {
      ClanMemberSyncResponse result = message;
      message = new ClanMemberSyncResponse();
      return result;
    }
  }
}
