package com.zenvonia.clashofclans.scene.actor;

/** A view of what is added piece after piece (walls and traps): adding goes on after each is put down. */
public abstract class QueuedBuildingActor extends com.zenvonia.clashofclans.defense.BuildingView {
    @Override
    public boolean aO() { return true; }
}
