package com.zenvonia.clashofclans.protocol;

import com.google.b.k;

/**
 * Collects millis with its presence bit and hands it to a new Timestamp.
 */
public final class TimestampBuilder extends k {
  private int bitField0;
  private long millis;

  static TimestampBuilder create() {
    return new TimestampBuilder();
  }

  public TimestampBuilder setMillis(long value) {
    millis = value;
    bitField0 |= 0x1;
    return this;
  }

  public Timestamp build() {
    Timestamp result = new Timestamp(this);
    result.bitField0 = bitField0;
    result.millis = millis;
    return result;
  }
}
