package com.zenvonia.clashofclans.model.building;

import com.zenvonia.clashofclans.model.core.GridPosition;

/** Where a building stands, as the air defense's view names it: corner tile and footprint size. */
public interface BuildingSize extends GridPosition {
}
