package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

public class FlowEffect extends PooledSprite {
  public void init(p[] a0, float a1, float a2, float a3, float a4, float a5, EffectParams a6, EffectListener a7) {
    play(a0, a1, a7);
  }
}
