package com.zenvonia.clashofclans.army.layout;

/** Nine-patch splits (left, right, top, bottom) of the list frames and row cards. */
public class FrameInsets {
  public static final int[] listFrame = { 20, 20, 20, 20 };
  public static final int[] rowCard = { 12, 12, 12, 12 };
}
