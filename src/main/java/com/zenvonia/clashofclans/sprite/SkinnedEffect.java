package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.ActorSkin;

public class SkinnedEffect extends PooledSprite {
  public void init(int a0, ClashGame a1, ActorSkin a2, p a3, p a4, EffectParams a5) {
    play(new p[] { a3 }, 0f, null);
  }
}
