package com.zenvonia.clashofclans.battle;

import com.badlogic.gdx.f.a.a.h;
import com.zenvonia.clashofclans.anim.CounterActions;

/** A label's number counted from one value to another. */
public class ValueFormatter {
  public static h format(int from, int to) {
    return CounterActions.countUp(from, to);
  }
}
