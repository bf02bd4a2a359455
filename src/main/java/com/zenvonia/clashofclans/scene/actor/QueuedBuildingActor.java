package com.zenvonia.clashofclans.scene.actor;

/** A view of what is added piece after piece (walls and traps): one that cannot be paid for is taken off the map. */
public abstract class QueuedBuildingActor extends com.zenvonia.clashofclans.defense.BuildingView {
}
