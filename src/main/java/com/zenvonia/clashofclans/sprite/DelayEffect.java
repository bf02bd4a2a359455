package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

public class DelayEffect extends PooledSprite {
  public void init(p a0, EffectParams a1, float a2) {
    play(new p[] { a0 }, a2, null);
  }
}
