package com.zenvonia.clashofclans.game.event;

/** What changed in a village or its player, as told to the village's listeners. */
public enum GameEvent {
    HeroUnlocked, HeroLevelChanged, SpellLevelChanged, SkillLevelChanged, ObstacleRemoved, ResourceAmountChanged,
    ResourceCollected
}
