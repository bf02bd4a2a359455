package com.zenvonia.clashofclans.protocol;

import com.google.b.k;

/**
 * Collects pointX and pointY with their presence bits and hands them to a new Point.
 */
public final class PointBuilder extends k {
  private int bitField0;
  private int pointX;
  private int pointY;

  static PointBuilder create() {
    return new PointBuilder();
  }

  public PointBuilder setPointX(int value) {
    pointX = value;
    bitField0 |= 0x1;
    return this;
  }

  public PointBuilder setPointY(int value) {
    pointY = value;
    bitField0 |= 0x2;
    return this;
  }

  public Point build() {
    Point result = new Point(this);
    result.bitField0 = bitField0;
    result.pointX = pointX;
    result.pointY = pointY;
    return result;
  }
}
