/*
 * Adds an entry id, a player id and a tap target to VisitCard, plus aliases that route to the
 * card's title and stamp.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.p;

public class VisitButton extends VisitCard {
  
  private long entryId, playerId;
  private b_2 tapTarget;

  public VisitButton() {
    super();
  }

  public VisitButton(p region, int x, int y, int width, int height) {
    super(region, x, y, width, height);
  }

  public void setEntryId(long entryId) {
    this.entryId = entryId;
  }

  public long getEntryId() {
    return entryId;
  }

  public void setTapTarget(b_2 target) {
    tapTarget = target;
  }

  public b_2 getTapTarget() {
    return tapTarget;
  }

  /**
   * Here the card's stamp always follows the player id, while setStamp on its own leaves playerId
   * unchanged.
   */
  public void setPlayerId(long id) { playerId = id; setStamp(id); }

  public long getPlayerId() { return playerId; }

  public void setPlayerName(String name) { setTitle(name); }

  /**
   * Same effect as setPlayerName.
   */
  public void b(String name) { setTitle(name); }

  public void setOwner(b_2 owner) { setTapTarget(owner); }

  /** Puts the card into the group; the group gets its taps. */
  public void addTo(com.badlogic.gdx.scenes.scene2d.Group parent) { parent.b(this); setTapTarget(parent); }

}
