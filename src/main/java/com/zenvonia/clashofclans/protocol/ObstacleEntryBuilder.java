/*
 * Setters write straight into one held ObstacleEntry and set its presence bit (id 0x1, start 0x2,
 * end 0x4). build() returns that object and swaps in a fresh one, so later setter calls never
 * reach an entry that was already built.
 */
package com.zenvonia.clashofclans.protocol;

/**
 * Builds a ObstacleEntry; build() hands the message over and starts a new one.
 */
public final class ObstacleEntryBuilder {
  private ObstacleEntry message = new ObstacleEntry();

  public ObstacleEntryBuilder setId(int value) {
    message.id = value;
    message.bitField0 |= 0x1;
    return this;
  }

  public ObstacleEntryBuilder setStart(long value) {
    message.start = value;
    message.bitField0 |= 0x2;
    return this;
  }

  public ObstacleEntryBuilder setEnd(long value) {
    message.end = value;
    message.bitField0 |= 0x4;
    return this;
  }

  public ObstacleEntry build() {
    ObstacleEntry result = message;
    message = new ObstacleEntry();
    return result;
  }
}
