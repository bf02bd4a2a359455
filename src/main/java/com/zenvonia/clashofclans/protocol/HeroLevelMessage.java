/*
 * Carries two optional ints, heroType (1) and level (2), each marked in bitField0. The private
 * constructor behind PARSER reads them. a(g) writes only the marked fields after i() has cached
 * the size. The nested Builder, obtained through builder() rather than newBuilder(), sets values
 * and bits before build() hands the message over.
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
 * A hero's spell level (2), tagged with its spell type (1).
 */
public final class HeroLevelMessage extends j {
  public static final t<HeroLevelMessage> PARSER = new c<HeroLevelMessage>() {
    @Override
    public HeroLevelMessage b(f input, i extensionRegistry) throws l {
      return new HeroLevelMessage(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  /**
   * Bit 0x1 marks heroType and 0x2 marks level; unmarked fields read as 0.
   */
  int bitField0;
  int heroType;
  int level;

  HeroLevelMessage() {
  }

  private HeroLevelMessage(f input, i extensionRegistry) throws l {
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
          // Tag 16 is field 2 as a varint (2*8 + 0); tag 8 is field 1 in the same way.
          case 16:
            bitField0 |= 0x2;
            level = input.e();
            break;
          // Unlisted tags go to a(input, extensionRegistry, tag), and a false result ends the
          // loop.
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

  @Override
  public void a(g output) throws IOException {
    i();
    // Only marked fields are written, so a level set to 0 is still sent while an unset one is not.
    if ((bitField0 & 0x1) != 0) {
      output.a(1, heroType);
    }
    if ((bitField0 & 0x2) != 0) {
      output.a(2, level);
    }
  }

  @Override
  public int i() {
    // A cached size is returned at once; the first call sums the marked fields and stores the
    // result.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      size += g.c(1, heroType);
    }
    if ((bitField0 & 0x2) != 0) {
      size += g.c(2, level);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Named builder(), unlike the newBuilder() of the other messages here.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private HeroLevelMessage message = new HeroLevelMessage();

    public Builder setHeroType(int value) {
      message.heroType = value;
      message.bitField0 |= 0x1;
      return this;
    }

    /**
     * Sets bit 0x2 along with the value.
     */
    public Builder setLevel(int value) {
      message.level = value;
      message.bitField0 |= 0x2;
      return this;
    }

    /**
     * Hands over the filled message and starts an empty one, so later setters don't affect it.
     */
    public HeroLevelMessage build() {
      HeroLevelMessage result = message;
      message = new HeroLevelMessage();
      return result;
    }
  }
}
