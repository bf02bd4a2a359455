package com.zenvonia.clashofclans.model.unit.army;

import com.zenvonia.clashofclans.model.team.Side;
import com.zenvonia.clashofclans.world.unit.Placeable;

/** A unit on the map with the side it is on. */
public interface TeamBuilding extends Placeable {
    Side getSide();
}
