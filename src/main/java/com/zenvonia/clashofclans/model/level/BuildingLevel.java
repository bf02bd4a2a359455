package com.zenvonia.clashofclans.model.level;

import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.cost.ResourceAmounts;
import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.decoration.DecorationKind;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.storage.ResourceStorage;

/**
 * One level of a building type: its number, its price and build time from the data tables; and,
 * for a building's current level, the building.
 */
public class BuildingLevel {
    private final BuildingType type;
    private final int level;
    private final Building building;

    public BuildingLevel(BuildingType type, int level) {
        this.type = type;
        this.level = level;
        this.building = null;
    }

    public BuildingLevel(Building building) {
        this.type = building.getType();
        this.level = building.getLevel();
        this.building = building;
    }

    /** The building at this level; null for a level looked up by type. */
    public Building getBuilding() {
        return building;
    }

    public ResourceStorage getStorage() {
        return building.getStorage();
    }

    public BuildingType getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public int getNumber() {
        return level;
    }

    public int getIndex() {
        return level;
    }

    public boolean isMaxLevel() {
        return level >= type.getMaxLevel();
    }

    public boolean isMax() {
        return isMaxLevel();
    }

    /** What reaching this level costs: building it new at 1, upgrading to it above. */
    public BattleInfo getCost() {
        if (type.isDecoration() || type.isObstacle()) {
            return DecorationKind.get(type).getCost();
        }
        if (!type.isBuilding() || level < 1 || level > type.getMaxLevel()) {
            return ResourceAmounts.none();
        }
        return BuildingRegistry.of(type).getCost(level);
    }

    /** Done at once, with no build time to wait. */
    public boolean isInstant() {
        return getCost().getDuration() <= 0L;
    }

    public BuildingLevel next() {
        return new BuildingLevel(type, level + 1);
    }

    /** The unit at this level; a building's level has none. */
    public com.zenvonia.clashofclans.world.unit.Placeable getPlaceable() {
        return null;
    }

    public int getTileSize() {
        return getType().getTileSize();
    }
    /** This level's value in its kind's stats table, the value an upgrade panel compares. */
    public int getValue() {
        return BuildingRegistry.get(getType()).getValueAtLevel(getLevel());
    }
}
