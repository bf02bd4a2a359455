package com.zenvonia.clashofclans.sprite;

public class TimedEffect extends PooledSprite {
  public void init(int a0, float a1, float a2, EffectParams a3, EffectListener a4, TickListener a5) {
    play(null, a1, a4);
  }
}
