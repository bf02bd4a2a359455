package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

public class AnimatedSprite extends PooledSprite {
  public void init(p[] a0, float a1, EffectParams a2) {
    play(a0, a1, null);
  }
}
