package com.zenvonia.clashofclans.game.event;

/** What changed in a village; each one fired moves the village's revision on. */
public enum GameEvent {
    ResourceAmountChanged, ResourceCollected, ObstacleRemoved, BuildingAdded, BuildingRemoved, BuildingMoved,
    BuildingLevelChanged, HeroUnlocked, HeroLevelChanged, SpellLevelChanged, SkillLevelChanged
}
