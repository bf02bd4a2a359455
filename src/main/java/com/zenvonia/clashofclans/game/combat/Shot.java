package com.zenvonia.clashofclans.game.combat;

import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.building.BuildingType;

/** A shot (world.attack.AttackHit), as the archer tower names it. */
public interface Shot {
    StorageDefinition getDestination();

    int getDuration();

    BuildingType getKind();
}
