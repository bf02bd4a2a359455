package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

public class SpiralEffect extends PooledSprite {
  public void init(p[] a0, float a1, float a2, EffectParams a3, EffectListener a4) {
    play(a0, a1, a4);
  }
}
