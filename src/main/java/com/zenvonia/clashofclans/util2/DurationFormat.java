package com.zenvonia.clashofclans.util2;

import com.badlogic.gdx.utils.ap;

/** Durations as the donation rows show them. */
public class DurationFormat {
  public static ap formatDurationShort(long millis) {
    return TimeFormatter.formatDuration(millis, false);
  }
}
