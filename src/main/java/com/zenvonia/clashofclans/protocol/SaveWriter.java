/*
 * Fills one held VillageData in place and hands it over on build(), replacing it with an empty
 * one. Each of the eight single-value setters stores its value and ORs in its own bit, from 0x1
 * for resources up to 0x80 for the next id. The six list adders only append, keeping call order
 * and duplicates.
 */
package com.zenvonia.clashofclans.protocol;

/**
 * Builds a VillageData; build() hands the message over and starts a new one.
 */
public final class SaveWriter {
  private VillageData message = new VillageData();

  public SaveWriter setResources(ResourceSaveData value) {
    message.resources = value;
    message.bitField0 |= 0x1;
    return this;
  }

  public SaveWriter setObstacles(ObstacleSaveData value) {
    message.obstacles = value;
    message.bitField0 |= 0x2;
    return this;
  }

  /**
   * Stores the HeroManagerSave in heroes and sets bit 0x4, like the other single-value setters; it
   * does no output of its own.
   */
  public SaveWriter write(HeroManagerSave value) {
    message.heroes = value;
    message.bitField0 |= 0x4;
    return this;
  }

  public SaveWriter setLoot(LootData value) {
    message.loot = value;
    message.bitField0 |= 0x8;
    return this;
  }

  public SaveWriter setPlayer(PlayerInfo value) {
    message.player = value;
    message.bitField0 |= 0x10;
    return this;
  }

  public SaveWriter setClan(ClanPlayerData value) {
    message.clan = value;
    message.bitField0 |= 0x20;
    return this;
  }

  public SaveWriter addBuildings(BuildingEntry value) {
    message.buildings.add(value);
    return this;
  }

  public SaveWriter addCastleTroops(FriendEntry value) {
    message.castleTroops.add(value);
    return this;
  }

  public SaveWriter addShields(long value) {
    message.shields.add(value);
    return this;
  }

  public SaveWriter addTasks(int value) {
    message.tasks.add(value);
    return this;
  }

  public SaveWriter addTroopLevels(FriendEntry value) {
    message.troopLevels.add(value);
    return this;
  }

  public SaveWriter addArmy(FriendEntry value) {
    message.army.add(value);
    return this;
  }

  public SaveWriter setResearch(ObstacleEntry value) {
    message.research = value;
    // Calling setResearch and setPlayer together gives bitField0 0x50 (0x40 | 0x10).
    message.bitField0 |= 0x40;
    return this;
  }

  public SaveWriter setNextId(int value) {
    message.nextId = value;
    message.bitField0 |= 0x80;
    return this;
  }

  public VillageData build() {
    VillageData result = message;
    message = new VillageData();
    return result;
  }
}
