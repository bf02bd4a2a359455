/*
 * Hears a trap go off, then explode with the targets its blast hit.
 */
package com.zenvonia.clashofclans.model.building.trap;

import com.zenvonia.clashofclans.model.building.StorageDefinition;

import java.util.List;

public interface TrapListener {
    void onTrapTriggered(Trap trap);

    void onExploded(Trap trap, List<StorageDefinition> hit);
}
