/*
 * The air defense model, with the accessors its view uses. getModel gives the building's attack,
 * getTurretState its upgrade task and getPower its hit point storage, and bindView attaches the
 * view. Its position is reported as a sized footprint, not a single tile.
 */
package com.zenvonia.clashofclans.model.definition.entity;

import com.zenvonia.clashofclans.game.upgrade.UpgradeTask;
import com.zenvonia.clashofclans.model.building.BuildingSize;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.world.attack.AttackEvent;

/** An air defense as its view reads it: where it stands, its attack, its upgrade and its hit points. */
public class DefenseBuilding extends com.zenvonia.clashofclans.model.building.defense.DefenseBuilding {
    public DefenseBuilding() {
        super(BuildingType.AirDefense);
    }

    public void bindView(Object view) {
        setView(view);
    }

    public AttackEvent getModel() {
        return getAttack();
    }

    public UpgradeTask getTurretState() {
        return getUpgradeTask();
    }

    public ResourceStorage getPower() {
        return getHealth();
    }

    @Override
    public BuildingSize getPosition() {
        // A new view of the footprint is made on each call and read live, so it follows moves;
        // height 0 keeps it on the ground.
        return new BuildingSize() {
            @Override public int getTileX() { return getFootprint().getX(); }
            @Override public int getTileY() { return getFootprint().getY(); }
            @Override public int getHeight() { return 0; }
            @Override public int getSize() { return getFootprint().getSize(); }
        };
    }
}
