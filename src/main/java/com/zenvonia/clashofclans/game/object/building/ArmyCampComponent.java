package com.zenvonia.clashofclans.game.object.building;

import com.zenvonia.clashofclans.game.army.TroopBuilder;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.world.data.building.UpgradableBuilding;

/**
 * An army camp: it adds its level's capacity, from the data table, to the housing of its
 * village's army, where the troops it houses are kept.
 */
public class ArmyCampComponent extends UpgradableBuilding {
    private final TroopBuilder troops = new TroopBuilder();

    public ArmyCampComponent() {
        super(BuildingType.ArmyCamp);
        onLevelChanged();
    }

    public int getCapacity() {
        return getLevel() > 0 && getRegistry().isLoaded() ? getRegistry().getCapacity(getLevel()) : 0;
    }

    /** The village's army once the camp stands in a village; its own until then. */
    public TroopBuilder getTroopBuilder() {
        return getVillage() != null ? getVillage().getArmyCapacity() : troops;
    }

    @Override
    protected void onLevelChanged() {
        if (troops != null) {
            troops.setCapacity(getCapacity());
            if (getVillage() != null) {
                getVillage().refreshArmyCapacity();
            }
        }
    }
}
