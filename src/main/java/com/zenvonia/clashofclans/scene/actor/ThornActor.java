package com.zenvonia.clashofclans.scene.actor;

/** A spring trap's view. */
public abstract class ThornActor extends QueuedBuildingActor {
}
