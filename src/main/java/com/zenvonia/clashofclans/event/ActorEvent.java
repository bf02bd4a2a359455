/*
 * Holds an actor and a ClickState; setType/setState, getType/getState, setTarget/setActor and
 * getTarget/getActor are pairs that read and write the same two fields.
 */
package com.zenvonia.clashofclans.event;

import com.badlogic.gdx.f.a.b_2;

/** A pooled event of a stage: which actor and what happened to it (clicked). */
public class ActorEvent {
  private b_2 actor;
  private ClickState state;

  public void setActor(b_2 actor) { this.actor = actor; }
  public b_2 getActor() { return actor; }
  public void setState(ClickState state) { this.state = state; }
  public ClickState getState() { return state; }
  public void setType(ClickState state) { setState(state); }
  public ClickState getType() { return state; }

  /**
   * f_ and update both route here, setting both fields back to null.
   */
  public void reset() {
    actor = null;
    state = null;
  }

  public void f_() {
    reset();
  }

  public void update() { reset(); }
  public void setTarget(b_2 actor) { setActor(actor); }
  public b_2 getTarget() { return getActor(); }
}
