package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

public class DriftEffect extends PooledSprite {
  public void init(p a0, float a1, float a2, EffectParams a3) {
    play(new p[] { a0 }, a1, null);
  }
}
