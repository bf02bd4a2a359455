package com.zenvonia.clashofclans.model.building;

import com.zenvonia.clashofclans.model.building.trap.Trap;
import com.zenvonia.clashofclans.model.building.trap.TrapData;
import com.zenvonia.clashofclans.model.building.trap.TrapListener;
import com.zenvonia.clashofclans.model.building.StorageDefinition;

import java.util.List;

/** Hears a trap as the air bomb's view names it: it is set off, and it blows up on what it hit. */
public interface BuildingEventListener extends TrapListener {
    void onHit(TrapData trap);

    void onFlightUpdate(TrapData trap, List<StorageDefinition> hit);

    @Override
    default void onTrapTriggered(Trap trap) {
        onHit((TrapData) trap);
    }

    @Override
    default void onExploded(Trap trap, List<StorageDefinition> hit) {
        onFlightUpdate((TrapData) trap, hit);
    }
}
