/*
 * Fills one held ObstacleSaveData in place: scalar setters store the value and OR in its bit
 * (refill 0x1, spawn 0x2, reward 0x4, removed count 0x8), while addObstacles only appends. build()
 * returns the object and starts a new empty one.
 */
package com.zenvonia.clashofclans.protocol;

/**
 * Builds a ObstacleSaveData; build() hands the message over and starts a new one.
 */
public final class ObstacleSaveBuilder {
  private ObstacleSaveData message = new ObstacleSaveData();

  public ObstacleSaveBuilder addObstacles(ObstacleEntry value) {
    // Appends in call order with no presence bit and keeps duplicates; this order is the order the
    // entries are written.
    message.obstacles.add(value);
    return this;
  }

  public ObstacleSaveBuilder setRefillTime(long value) {
    message.refillTime = value;
    message.bitField0 |= 0x1;
    return this;
  }

  public ObstacleSaveBuilder setSpawnSeed(long value) {
    message.spawnSeed = value;
    message.bitField0 |= 0x2;
    return this;
  }

  public ObstacleSaveBuilder setRewardSeed(long value) {
    message.rewardSeed = value;
    message.bitField0 |= 0x4;
    return this;
  }

  public ObstacleSaveBuilder setRemovedCount(int value) {
    message.removedCount = value;
    message.bitField0 |= 0x8;
    return this;
  }

  public ObstacleSaveData build() {
    ObstacleSaveData result = message;
    message = new ObstacleSaveData();
    return result;
  }
}
