package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

public class ShiftEffect extends PooledSprite {
  public void init(p a0, float a1, EffectParams a2, EffectListener a3) {
    play(new p[] { a0 }, a1, a3);
  }
}
