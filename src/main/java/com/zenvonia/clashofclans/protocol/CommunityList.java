/*
 * Holds a list of ClanEntry messages under repeated field 1. The parsing constructor appends each
 * field-1 entry in wire order. a(g) writes the entries back in list order after i() has sized
 * them, and the nested Builder collects entries before handing the message over.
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
 * Clan chat messages pushed by the server (field 1).
 */
public final class CommunityList extends j {
  /**
   * Each call runs the private parsing constructor on the input and returns a new CommunityList.
   */
  public static final t<CommunityList> PARSER = new c<CommunityList>() {
    @Override
    public CommunityList b(f input, i extensionRegistry) throws l {
      return new CommunityList(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  /**
   * No presence bit: an empty list means no field-1 entries, and nothing is written for it.
   */
  List<ClanEntry> clans = new ArrayList<ClanEntry>();

  CommunityList() {
  }

  private CommunityList(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 as length-delimited (1*8 + 2). Each occurrence parses one nested
          // ClanEntry with ClanEntry.PARSER and appends it, so duplicates are kept.
          case 10:
            clans.add(input.a(ClanEntry.PARSER, extensionRegistry));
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
   * Returns the backing list itself, so changes through it change this message.
   */
  public List<ClanEntry> getClans() {
    return clans;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    for (ClanEntry value : clans) {
      output.a(1, value);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    // Sum of each entry's field-1 size; an empty list gives 0, which is cached like any other
    // size.
    for (ClanEntry value : clans) {
      size += g.c(1, value);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private CommunityList message = new CommunityList();

    /**
     * Appends to the message still being built; the order of these calls is the order the entries
     * are written.
     */
    public Builder addClans(ClanEntry value) {
      message.clans.add(value);
      return this;
    }

    public CommunityList build() {
      CommunityList result = message;
      message = new CommunityList();
      return result;
    }
  }
}
