package com.zenvonia.clashofclans.scene.actor;

import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.model.entity.Building;

/**
 * A building view the player can move: while being added or edited it follows the finger, and
 * it may be put down only where its footprint is free.
 */
public class BuildingActor extends BuildingView {
  protected ActorStatus actorStatus = ActorStatus.EDIT_STATUS;
  protected boolean placeable = true;
  protected float placedX, placedY;

  public Building getEntity() {
    return getBuilding();
  }

  public ActorStatus getStatus() {
    return actorStatus;
  }

  /** Whether the building may be put down where it stands. */
  public boolean aL() {
    return placeable && building != null;
  }

  /** Puts the building down: its place is kept and editing ends. */
  public void aN() {
    placedX = getX();
    placedY = getY();
    actorStatus = ActorStatus.NORMAL_STATUS;
  }

  /** Whether the building stands where it was last put down. */
  public boolean aO() {
    return getX() == placedX && getY() == placedY;
  }
}
