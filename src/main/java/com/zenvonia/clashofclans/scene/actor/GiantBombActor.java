package com.zenvonia.clashofclans.scene.actor;

/** A giant bomb's view. */
public abstract class GiantBombActor extends QueuedBuildingActor {
}
