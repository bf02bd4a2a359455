package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

public class SwarmEffect extends PooledSprite {
  public void init(p[] a0, EffectParams a1) {
    play(a0, 0f, null);
  }
}
