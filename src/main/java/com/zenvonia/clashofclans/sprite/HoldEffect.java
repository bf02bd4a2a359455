package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

public class HoldEffect extends PooledSprite {
  public void init(p a0, EffectParams a1) {
    play(new p[] { a0 }, 0f, null);
  }
}
