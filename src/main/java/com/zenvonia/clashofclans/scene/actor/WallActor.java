package com.zenvonia.clashofclans.scene.actor;

/** A wall piece's view; the actor layer keeps the walls in a set of their own. */
public abstract class WallActor extends QueuedBuildingActor {
}
