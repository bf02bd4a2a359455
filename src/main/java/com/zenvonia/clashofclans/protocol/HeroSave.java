/*
 * Carries one hero's saved state as ten optional fields: three ints, three longs and four nested
 * messages. The private constructor is reached only through PARSER. It reads tags until tag 0 and
 * sets bit 1<<(n-1) in bitField0 for each field n it meets. a(g) and i() walk the same ten bits in
 * field order and handle only flagged fields, and i() stores its total in memoizedSerializedSize.
 * HeroSaveBuilder makes these messages by writing the fields and bits directly.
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
 * One hero's saved state: hero type (1), level (2), regeneration amount (3) and elapsed time (4), HP
 * (5) and energy (6) restore ends, spell (7) and skill (8) levels, and the running spell (9) and
 * skill (10) upgrades.
 */
public final class HeroSave extends j {
  public static final t<HeroSave> PARSER = new c<HeroSave>() {
    @Override
    public HeroSave b(f input, i extensionRegistry) throws l {
      return new HeroSave(input, extensionRegistry);
    }
  };
  /**
   * -1 marks the size as not yet computed. It is never reset, so fields must not change after i()
   * or a(g) has run.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Presence bits 0x1 to 0x20 cover fields 1 to 6, and 0x40 to 0x200 cover the nested messages in
   * fields 7 to 10. For example, field 9 uses 1<<8 = 0x100.
   */
  int bitField0;
  int heroType;
  int level;
  int regenAmount;
  long regenElapsed;
  long hpRestoreEnd;
  long energyRestoreEnd;
  /**
   * The four nested messages stay null until they are read or set, so check the matching has
   * method before using a getter.
   */
  HeroLevelMessage heroLevel;
  SkillLevelMessage skillLevel;
  SpellMessage spellProgress;
  SkillMessage skillProgress;

  HeroSave() {
  }

  private HeroSave(f input, i extensionRegistry) throws l {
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
          case 24:
            bitField0 |= 0x4;
            regenAmount = input.e();
            break;
          // Tag 32 is field 4 with wire type 0 (4<<3 | 0). The long fields 4 to 6 are read with
          // input.d(), while the int fields 1 to 3 use input.e().
          case 32:
            bitField0 |= 0x8;
            regenElapsed = input.d();
            break;
          case 40:
            bitField0 |= 0x10;
            hpRestoreEnd = input.d();
            break;
          case 48:
            bitField0 |= 0x20;
            energyRestoreEnd = input.d();
            break;
          // Tag 58 is field 7, length-delimited (7<<3 | 2). A repeated occurrence replaces the
          // earlier message rather than merging into it.
          case 58:
            bitField0 |= 0x40;
            heroLevel = input.a(HeroLevelMessage.PARSER, extensionRegistry);
            break;
          case 66:
            bitField0 |= 0x80;
            skillLevel = input.a(SkillLevelMessage.PARSER, extensionRegistry);
            break;
          case 74:
            bitField0 |= 0x100;
            spellProgress = input.a(SpellMessage.PARSER, extensionRegistry);
            break;
          case 82:
            bitField0 |= 0x200;
            skillProgress = input.a(SkillMessage.PARSER, extensionRegistry);
            break;
          // Any other tag goes to a, and parsing stops when it returns false, keeping the fields
          // read so far.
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
   * The scalar getters have no has method and return 0 when the field was never set.
   */
  public int heroId() {
    return heroType;
  }

  public int getLevel() {
    return level;
  }

  public int getRegenAmount() {
    return regenAmount;
  }

  public long getRegenElapsed() {
    return regenElapsed;
  }

  public long getHpRestoreEnd() {
    return hpRestoreEnd;
  }

  public long getEnergyRestoreEnd() {
    return energyRestoreEnd;
  }

  public boolean hasHeroLevel() {
    return (bitField0 & 0x40) != 0;
  }

  public HeroLevelMessage getHeroLevel() {
    return heroLevel;
  }

  public boolean hasSkillLevel() {
    return (bitField0 & 0x80) != 0;
  }

  public SkillLevelMessage getSkillLevel() {
    return skillLevel;
  }

  public boolean hasSpellProgress() {
    return (bitField0 & 0x100) != 0;
  }

  public SpellMessage getSpellProgress() {
    return spellProgress;
  }

  public boolean hasSkillProgress() {
    return (bitField0 & 0x200) != 0;
  }

  public SkillMessage getSkillProgress() {
    return skillProgress;
  }

  @Override
  public void a(g output) throws IOException {
    // Fills the size cache before writing; the returned value is not used here.
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, heroType);
    }
    if ((bitField0 & 0x2) != 0) {
      output.a(2, level);
    }
    if ((bitField0 & 0x4) != 0) {
      output.a(3, regenAmount);
    }
    if ((bitField0 & 0x8) != 0) {
      output.b(4, regenElapsed);
    }
    if ((bitField0 & 0x10) != 0) {
      output.b(5, hpRestoreEnd);
    }
    if ((bitField0 & 0x20) != 0) {
      output.b(6, energyRestoreEnd);
    }
    if ((bitField0 & 0x40) != 0) {
      output.a(7, heroLevel);
    }
    if ((bitField0 & 0x80) != 0) {
      output.a(8, skillLevel);
    }
    if ((bitField0 & 0x100) != 0) {
      output.a(9, spellProgress);
    }
    if ((bitField0 & 0x200) != 0) {
      output.a(10, skillProgress);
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
      size += g.c(3, regenAmount);
    }
    if ((bitField0 & 0x8) != 0) {
      size += g.e(4, regenElapsed);
    }
    if ((bitField0 & 0x10) != 0) {
      size += g.e(5, hpRestoreEnd);
    }
    if ((bitField0 & 0x20) != 0) {
      size += g.e(6, energyRestoreEnd);
    }
    if ((bitField0 & 0x40) != 0) {
      size += g.c(7, heroLevel);
    }
    if ((bitField0 & 0x80) != 0) {
      size += g.c(8, skillLevel);
    }
    if ((bitField0 & 0x100) != 0) {
      size += g.c(9, spellProgress);
    }
    if ((bitField0 & 0x200) != 0) {
      size += g.c(10, skillProgress);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static HeroSaveBuilder builder() {
    return new HeroSaveBuilder();
  }
}
