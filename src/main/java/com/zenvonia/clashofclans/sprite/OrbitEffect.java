package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

public class OrbitEffect extends PooledSprite {
  public void init(p a0, EffectParams a1, EffectListener a2) {
    play(new p[] { a0 }, 0f, a2);
  }
}
