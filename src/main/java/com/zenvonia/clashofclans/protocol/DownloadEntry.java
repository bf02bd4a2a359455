/*
 * Carries two optional strings, name (1) and url (2), each marked in bitField0 when it is parsed
 * or set through the nested Builder. The private constructor behind PARSER reads them. a(g) writes
 * only the marked strings, in field order, after i() has computed and cached their size.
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
 * One file the client must download: name (1) and address (2).
 */
public final class DownloadEntry extends j {
  public static final t<DownloadEntry> PARSER = new c<DownloadEntry>() {
    @Override
    public DownloadEntry b(f input, i extensionRegistry) throws l {
      return new DownloadEntry(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  int bitField0;
  /**
   * Both strings start empty, so the getters return "" for a field never read or set.
   */
  String name = "";
  String url = "";

  DownloadEntry() {
  }

  private DownloadEntry(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tags 10 and 18 are fields 1 and 2 as length-delimited (1*8 + 2 and 2*8 + 2); a
          // repeated tag keeps the last string read.
          case 10:
            bitField0 |= 0x1;
            name = input.k();
            break;
          case 18:
            bitField0 |= 0x2;
            url = input.k();
            break;
          default:
            // Other tags go to a(input, extensionRegistry, tag); a false result stops reading.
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

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    // Only the bit decides, so an empty name set through the Builder is still written.
    if ((bitField0 & 0x1) != 0) {
      output.a(1, name);
    }
    if ((bitField0 & 0x2) != 0) {
      output.a(2, url);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      // Both strings are sized with g.b; the total is stored so later calls skip this work.
      size += g.b(1, name);
    }
    if ((bitField0 & 0x2) != 0) {
      size += g.b(2, url);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private DownloadEntry message = new DownloadEntry();

    public Builder setName(String value) {
      message.name = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder setUrl(String value) {
      message.url = value;
      message.bitField0 |= 0x2;
      return this;
    }

    /**
     * The returned entry is no longer held by this builder; a new empty one takes its place.
     */
    public DownloadEntry build() {
      DownloadEntry result = message;
      message = new DownloadEntry();
      return result;
    }
  }
}
