package com.zenvonia.clashofclans.battle;

import com.badlogic.gdx.f.a.a.h;
import com.zenvonia.clashofclans.anim.CounterActions;

/** A shown amount rolling from its last value to the new one. */
public class RollingNumber {
  public static h e(int last, int now) {
    return CounterActions.countUp(last, now);
  }
}
