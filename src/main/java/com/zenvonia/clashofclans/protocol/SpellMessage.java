/*
 * Describes a running spell upgrade with the same layout as SkillMessage: a type number in field
 * 1, a level in field 2 and a long progress in field 3. Fields are read through PARSER, each
 * flagged in bitField0, and only flagged fields are sized and written. Builder sets value and flag
 * together, and build() detaches its current message.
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
 * A running spell upgrade: spell type (1), level (2) and progress (3).
 */
public final class SpellMessage extends j {
  public static final t<SpellMessage> PARSER = new c<SpellMessage>() {
    @Override
    public SpellMessage b(f input, i extensionRegistry) throws l {
      return new SpellMessage(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  /**
   * Bits: 0x1 for the field 1 value held in heroType, 0x2 level, 0x4 progress.
   */
  int bitField0;
  int heroType;
  int level;
  long progress;

  SpellMessage() {
  }

  private SpellMessage(f input, i extensionRegistry) throws l {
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
            heroType = input.e();
            break;
          case 16:
            bitField0 |= 0x2;
            level = input.e();
            break;
          // Tag 24 is field 3 times eight with wire type 0; progress is stored as a long.
          case 24:
            bitField0 |= 0x4;
            progress = input.d();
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

  public int getHeroType() {
    return heroType;
  }

  public int getLevel() {
    return level;
  }

  public long getProgress() {
    return progress;
  }

  @Override
  public void a(g output) throws IOException {
    // Computing the size first leaves memoizedSerializedSize set before any field is written.
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, heroType);
    }
    if ((bitField0 & 0x2) != 0) {
      output.a(2, level);
    }
    // Progress is written only when bit 0x4 is set. A progress of 0 that was explicitly set is
    // still written, while an unset one is not.
    if ((bitField0 & 0x4) != 0) {
      output.b(3, progress);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      size += g.c(1, heroType);
    }
    if ((bitField0 & 0x2) != 0) {
      size += g.c(2, level);
    }
    if ((bitField0 & 0x4) != 0) {
      size += g.e(3, progress);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SpellMessage message = new SpellMessage();

    public Builder setHeroType(int value) {
      message.heroType = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder setLevel(int value) {
      message.level = value;
      message.bitField0 |= 0x2;
      return this;
    }

    public Builder setProgress(long value) {
      message.progress = value;
      message.bitField0 |= 0x4;
      return this;
    }

    public SpellMessage build() {
      SpellMessage result = message;
      // After this swap the builder no longer holds the returned message, so it is not changed by
      // later setter calls.
      message = new SpellMessage();
      return result;
    }
  }
}
