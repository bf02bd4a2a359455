package com.zenvonia.clashofclans.protocol;

/**
 * Builds a HeroManagerSave; build() hands the message over and starts a new one.
 */
public final class HeroManagerSaveBuilder {
  private HeroManagerSave message = new HeroManagerSave();

  public HeroManagerSaveBuilder setSelectedId(int value) {
    message.selected = value;
    message.bitField0 |= 0x1;
    return this;
  }

  public HeroManagerSaveBuilder addHero(HeroSave value) {
    message.heroes.add(value);
    return this;
  }

  public HeroManagerSave build() {
    HeroManagerSave result = message;
    message = new HeroManagerSave();
    return result;
  }
}
