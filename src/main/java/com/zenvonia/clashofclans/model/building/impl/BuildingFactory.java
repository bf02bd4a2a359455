package com.zenvonia.clashofclans.model.building.impl;

import com.zenvonia.clashofclans.game.entity.building.Base;
import com.zenvonia.clashofclans.game.entity.building.BuilderHut;
import com.zenvonia.clashofclans.game.entity.obstacle.ObstacleFactory;
import com.zenvonia.clashofclans.game.object.building.ArmyCampComponent;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding;
import com.zenvonia.clashofclans.model.entity.Building;

/** Makes the model object of each kind of village object. */
public class BuildingFactory {
    public static Building create(BuildingType type) {
        switch (type) {
            case TownHall: return new Base();
            case BuilderHut: return new BuilderHut();
            case GoldStorage:
            case ElixirStorage: return new StorageBuilding(type);
            case ArmyCamp: return new ArmyCampComponent();
            case GoldMine:
            case ElixirCollector: return new CollectorBuilding(type);
            default:
                if (type.isObstacle()) {
                    return ObstacleFactory.create(type);
                }
                if (type.isBuilding() || type.isDecoration()) {
                    return new Building(type);
                }
                throw new IllegalArgumentException("not a village object: " + type);
        }
    }

    public static StorageBuilding createElixirStorage() {
        return new StorageBuilding(BuildingType.ElixirStorage);
    }
}
