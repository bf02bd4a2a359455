package com.zenvonia.clashofclans.protocol;

import com.google.b.c;
import com.google.b.f;
import com.google.b.i;

/**
 * b builds a Stats from the stream. Parse failures come out of the Stats constructor as unchecked
 * throws.
 */
final class StatsParser extends c<Stats> {
  @Override
  public Stats b(f input, i extensionRegistry) {
    return new Stats(input, extensionRegistry);
  }
}
