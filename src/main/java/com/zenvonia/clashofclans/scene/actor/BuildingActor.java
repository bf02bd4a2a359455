package com.zenvonia.clashofclans.scene.actor;

import com.zenvonia.clashofclans.defense.BuildingStatus;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.engine.scene.ActorGroup;

/**
 * The building view as the home HUD handles it while a building is added from the shop: the
 * names it calls, each standing for one of BuildingView's.
 */
public abstract class BuildingActor extends ActorGroup {
    public abstract Building getBuilding();

    public abstract BuildingStatus getStatus();

    /** Whether the building may be put down where the view stands now. */
    public abstract boolean aL();

    /** Put down: the add ends and the building shows its normal state. */
    public abstract void aN();

    /** Whether another piece of the same kind is added after this one (walls and traps). */
    public boolean aO() { return false; }

    public abstract void d(boolean dragging);

    public abstract void c(boolean active);

    public abstract void b(int level);

    public Building getEntity() { return getBuilding(); }
}
