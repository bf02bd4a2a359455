package com.zenvonia.clashofclans.sprite;

/** Told on each step of a timed effect. */
public interface TickListener {
  void onTick(int step);
}
