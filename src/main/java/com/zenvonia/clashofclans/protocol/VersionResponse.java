/*
 * Decodes and encodes a message of one integer, field 1, followed by a repeated DownloadEntry
 * list, field 2. The constructor reads tags until 0. i() adds the code's size when bit 0x1 is set
 * plus every entry's size, and caches the sum. a(g) calls i(), then writes the code before the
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
 * Answer to a version check. Field 1 is the result code; field 2 lists the files to download.
 */
public final class VersionResponse extends j {
  public static final t<VersionResponse> PARSER = new c<VersionResponse>() {
    @Override
    public VersionResponse b(f input, i extensionRegistry) throws l {
      return new VersionResponse(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  int bitField0;
  int code;
  List<DownloadEntry> files = new ArrayList<DownloadEntry>();

  VersionResponse() {
  }

  private VersionResponse(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 as a varint, and tag 18 is (2 << 3) | 2, field 2 length-delimited.
          // Only the code has a presence bit; the list counts as present when it is non-empty.
          case 8:
            bitField0 |= 0x1;
            code = input.e();
            break;
          case 18:
            files.add(input.a(DownloadEntry.PARSER, extensionRegistry));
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

  public List<DownloadEntry> getFiles() {
    return files;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    // A message with no code set and two files writes just two field-2 entries, while an empty one
    // writes nothing and sizes to 0.
    if ((bitField0 & 0x1) != 0) {
      output.a(1, code);
    }
    for (DownloadEntry value : files) {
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
    for (DownloadEntry value : files) {
      size += g.c(2, value);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private VersionResponse message = new VersionResponse();

    public Builder setCode(int value) {
      message.code = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder addFiles(DownloadEntry value) {
      message.files.add(value);
      return this;
    }

    public VersionResponse build() {
      VersionResponse result = message;
      // Replacing the message keeps later addFiles calls off the list of the one returned.
      message = new VersionResponse();
      return result;
    }
  }
}
