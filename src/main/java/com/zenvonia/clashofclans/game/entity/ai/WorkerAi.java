package com.zenvonia.clashofclans.game.entity.ai;

import com.zenvonia.clashofclans.world.unit.Placeable;

/**
 * A village worker (builder, villager) as its view sees it: the view showing it is its owner.
 */
public interface WorkerAi extends Placeable {
    Object getOwner();

    void setOwner(Object owner);

    /** The view that shows the worker follows it. */
    default void addListener(Object view) { setOwner(view); }

    default void removeListener(Object view) { if (getOwner() == view) setOwner(null); }
}
