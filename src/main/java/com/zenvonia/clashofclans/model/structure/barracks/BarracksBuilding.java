/*
 * Barracks under this package's name; it adds nothing and passes the building type straight to
 * Barracks.
 */
package com.zenvonia.clashofclans.model.structure.barracks;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.objects.buildings.Barracks;

public class BarracksBuilding extends Barracks {
    public BarracksBuilding(BuildingType type) {
        super(type);
    }
}
