package com.zenvonia.clashofclans.protocol;

import com.google.b.c;
import com.google.b.f;
import com.google.b.i;

/**
 * b builds a Point from the stream. Parse failures come out of the Point constructor as unchecked
 * throws.
 */
final class PointParser extends c<Point> {
  @Override
  public Point b(f input, i extensionRegistry) {
    return new Point(input, extensionRegistry);
  }
}
