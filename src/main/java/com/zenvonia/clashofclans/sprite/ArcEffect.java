package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

public class ArcEffect extends PooledSprite {
  public void init(p a0, float a1, float a2, EffectParams a3, EffectListener a4) {
    play(new p[] { a0 }, a1, a4);
  }
}
