/*
 * Holds five Stats field values in its own fields, each with a presence bit from 0x1 to 0x10.
 * build() creates a Stats, passing this builder, and copies the bit mask and every value into it.
 * The values are primitives copied at build time, so later setter calls don't affect a Stats
 * already built. build() can be called again, and each call returns a new Stats.
 */
package com.zenvonia.clashofclans.protocol;

import com.google.b.k;

/**
 * Collects the five Stats fields with their presence bits and hands them to a new Stats.
 */
public final class StatsBuilder extends k {
  /**
   * Bits: 0x1 startTime, 0x2 level, 0x4 count, 0x8 score, 0x10 rank. The mask is copied unchanged
   * into each built Stats.
   */
  private int bitField0;
  private long startTime;
  private int level;
  private int count;
  private int score;
  private int rank;

  static StatsBuilder create() {
    return new StatsBuilder();
  }

  public StatsBuilder setStartTime(long value) {
    startTime = value;
    bitField0 |= 0x1;
    return this;
  }

  public StatsBuilder setLevel(int value) {
    level = value;
    bitField0 |= 0x2;
    return this;
  }

  public StatsBuilder setCount(int value) {
    count = value;
    bitField0 |= 0x4;
    return this;
  }

  public StatsBuilder setScore(int value) {
    score = value;
    bitField0 |= 0x8;
    return this;
  }

  public StatsBuilder setRank(int value) {
    rank = value;
    bitField0 |= 0x10;
    return this;
  }

  public Stats build() {
    Stats result = new Stats(this);
    result.bitField0 = bitField0;
    result.startTime = startTime;
    result.level = level;
    result.count = count;
    result.score = score;
    result.rank = rank;
    return result;
  }
}
