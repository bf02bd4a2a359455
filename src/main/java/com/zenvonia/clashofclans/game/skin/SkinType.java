package com.zenvonia.clashofclans.game.skin;

/** The kinds of unit skins (sprite sets); X is a unit with no skin of its own. */
public enum SkinType {
  Villager, Builder, Barbarian, Archer, Goblin, Giant, WallBreaker, Balloon, Wizard, Healer, Dragon, PEKKA,
  Gipsy, Fishman, Bear, Hero, X
}
