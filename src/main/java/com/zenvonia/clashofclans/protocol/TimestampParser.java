package com.zenvonia.clashofclans.protocol;

import com.google.b.c;
import com.google.b.f;
import com.google.b.i;

/**
 * b builds a Timestamp from the stream. Parse failures come out of the Timestamp constructor as unchecked
 * throws.
 */
final class TimestampParser extends c<Timestamp> {
  @Override
  public Timestamp b(f input, i extensionRegistry) {
    return new Timestamp(input, extensionRegistry);
  }
}
