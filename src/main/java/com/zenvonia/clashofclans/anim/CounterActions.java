package com.zenvonia.clashofclans.anim;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.h;

/** Actions that count a label's number up, as the battle result shows its loot. */
public class CounterActions {
  public static final float COUNT_SECONDS = 1f;

  public static h countUp(int from, int to) {
    return a_2.a(from, to, COUNT_SECONDS);
  }
}
