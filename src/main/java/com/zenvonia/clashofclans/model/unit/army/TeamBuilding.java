package com.zenvonia.clashofclans.model.unit.army;

import com.zenvonia.clashofclans.model.team.Side;

/** A unit on a village map that belongs to a side. */
public interface TeamBuilding {
    Side getSide();
}
