package com.zenvonia.clashofclans.model.building;

import com.zenvonia.clashofclans.model.building.trap.Trap;

/** A trap's change between armed and spent: the trap it happened to. */
public class MapState {
    private final Trap trap;

    public MapState(Trap trap) {
        this.trap = trap;
    }

    public Trap getTrap() {
        return trap;
    }
}
