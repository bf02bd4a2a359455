/*
 * Fills one HeroSave by writing its fields and presence bits directly, with each setter returning
 * this for chaining. build() returns that message and replaces it with an empty one, so the next
 * setter starts a fresh HeroSave with no bits set.
 */
package com.zenvonia.clashofclans.protocol;

/**
 * Builds a HeroSave; build() hands the message over and starts a new one.
 */
public final class HeroSaveBuilder {
  private HeroSave message = new HeroSave();

  public HeroSaveBuilder setHeroType(int value) {
    message.heroType = value;
    message.bitField0 |= 0x1;
    return this;
  }

  public HeroSaveBuilder setLevel(int value) {
    message.level = value;
    message.bitField0 |= 0x2;
    return this;
  }

  public HeroSaveBuilder setRegenAmount(int value) {
    message.regenAmount = value;
    message.bitField0 |= 0x4;
    return this;
  }

  public HeroSaveBuilder setRegenElapsed(long value) {
    message.regenElapsed = value;
    message.bitField0 |= 0x8;
    return this;
  }

  public HeroSaveBuilder setHpRestoreEnd(long value) {
    message.hpRestoreEnd = value;
    message.bitField0 |= 0x10;
    return this;
  }

  public HeroSaveBuilder setEnergyRestoreEnd(long value) {
    message.energyRestoreEnd = value;
    message.bitField0 |= 0x20;
    return this;
  }

  /**
   * Takes a builder and keeps only the result of its build() call. setSpellProgress and
   * setSkillProgress take finished messages instead.
   */
  public HeroSaveBuilder setHeroLevel(HeroLevelMessage.Builder value) {
    message.heroLevel = value.build();
    message.bitField0 |= 0x40;
    return this;
  }

  public HeroSaveBuilder setSkillLevel(SkillLevelMessage.Builder value) {
    message.skillLevel = value.build();
    message.bitField0 |= 0x80;
    return this;
  }

  public HeroSaveBuilder setSpellProgress(SpellMessage value) {
    message.spellProgress = value;
    message.bitField0 |= 0x100;
    return this;
  }

  public HeroSaveBuilder setSkillProgress(SkillMessage value) {
    message.skillProgress = value;
    message.bitField0 |= 0x200;
    return this;
  }

  /**
   * Calling build() twice with no setter in between returns a second message with no fields set.
   */
  public HeroSave build() {
    HeroSave result = message;
    message = new HeroSave();
    return result;
  }
}
