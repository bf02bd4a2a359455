package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.k;

public class DualFlowEffect extends PooledSprite {
  public void init(k[] a0, k[] a1, float a2, float a3, float a4, float a5, float a6, EffectParams a7, EffectListener a8) {
    play(a0, a2, a8);
  }
}
