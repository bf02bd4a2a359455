package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

public class FadeEffect extends PooledSprite {
  public void init(p a0, float a1, EffectParams a2) {
    play(new p[] { a0 }, a1, null);
  }
}
