package com.zenvonia.clashofclans.protocol;

import com.google.b.c;
import com.google.b.f;
import com.google.b.i;

/**
 * b builds a Packed from the stream. Parse failures come out of the Packed constructor as unchecked
 * throws.
 */
final class PackedParser extends c<Packed> {
  @Override
  public Packed b(f input, i extensionRegistry) {
    return new Packed(input, extensionRegistry);
  }
}
