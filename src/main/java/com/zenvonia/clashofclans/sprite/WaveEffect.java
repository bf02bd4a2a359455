package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.battle.ActorSkin;

public class WaveEffect extends PooledSprite {
  public void init(ActorSkin a0, float a1, float a2, p[] a3, EffectParams a4) {
    play(a3, a1, null);
  }
}
