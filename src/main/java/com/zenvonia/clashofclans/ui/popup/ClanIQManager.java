package com.zenvonia.clashofclans.ui.popup;

/** Nine-patch splits (left, right, top, bottom) of the clan panels' text input frames. */
public class ClanIQManager {
  public static final int[] inputPatchSplits = { 14, 14, 14, 14 };
}
