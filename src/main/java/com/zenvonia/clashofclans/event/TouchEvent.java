package com.zenvonia.clashofclans.event;

import com.badlogic.gdx.f.a.b_2;

/** A pooled touch of the home HUD: the actor touched and the kind of touch. */
public class TouchEvent {
  private b_2 target;
  private TouchEventType type;

  public void a(b_2 target) { this.target = target; }
  public b_2 b() { return target; }
  public void setType(TouchEventType type) { this.type = type; }
  public TouchEventType getType() { return type; }

  public void f_() {
    target = null;
    type = null;
  }
}
