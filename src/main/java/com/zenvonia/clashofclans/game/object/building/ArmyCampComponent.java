package com.zenvonia.clashofclans.game.object.building;

import com.zenvonia.clashofclans.game.army.TroopBuilder;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;

/** An army camp: it houses trained troops up to its level's capacity from the data table. */
public class ArmyCampComponent extends Building {
    private final TroopBuilder troops = new TroopBuilder();

    public ArmyCampComponent() {
        super(BuildingType.ArmyCamp);
        onLevelChanged();
    }

    public TroopBuilder getTroopBuilder() {
        return troops;
    }

    @Override
    protected void onLevelChanged() {
        if (troops != null) {
            troops.setCapacity(getLevel() > 0 ? getRegistry().getCapacity(getLevel()) : 0);
        }
    }
}
