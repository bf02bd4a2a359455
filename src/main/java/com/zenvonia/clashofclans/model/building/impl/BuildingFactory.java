/*
 * Maps each BuildingType to the model class that plays it. Named types get their own classes. Any
 * other type falls to the default branch, which tries, in order, an obstacle, then an upgradable
 * building, then a plain building or decoration. A type that fits none of these is refused. The
 * static helpers return shop preview models as their concrete classes, so callers need no cast.
 */
package com.zenvonia.clashofclans.model.building.impl;

import com.zenvonia.clashofclans.game.entity.building.Base;
import com.zenvonia.clashofclans.game.building.model.BuilderHutModel;
import com.zenvonia.clashofclans.game.building.model.CannonModel;
import com.zenvonia.clashofclans.game.entity.obstacle.ObstacleFactory;
import com.zenvonia.clashofclans.game.wall.Wall;
import com.zenvonia.clashofclans.game.object.building.ArmyCampComponent;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.building.trap.Trap;
import com.zenvonia.clashofclans.model.structure.barracks.BarracksBuilding;
import com.zenvonia.clashofclans.world.data.building.UpgradableBuilding;

/** Makes the model object of each kind of village object. */
public class BuildingFactory {
    public static Building create(BuildingType type) {
        switch (type) {
            case TownHall: return new Base();
            case BuilderHut: return new BuilderHutModel();
            case Cannon: return new CannonModel();
            case Wall: return new Wall();
            // Gold and elixir storage share one class, and the type passed in picks its resource.
            case GoldStorage:
            case ElixirStorage: return new StorageBuilding(type);
            case ArmyCamp: return new ArmyCampComponent();
            case Barracks_A:
            case Barracks_B:
            case Barracks_C: return new BarracksBuilding(type);
            case Bomb:
            case GiantBomb:
            case AirBomb:
            // All four trap kinds become TrapData, the trap together with the target and flight
            // time its view reads.
            case Thorn: return new com.zenvonia.clashofclans.model.building.trap.TrapData(type);
            case ArcherTower: return new com.zenvonia.clashofclans.game.data.building.TowerData();
            case WizardTower: return new com.zenvonia.clashofclans.model.entity.tower.WizardTowerData();
            case HiddenTesla: return new com.zenvonia.clashofclans.model.building.defense.HiddenTeslaModel();
            case AirDefense: return new com.zenvonia.clashofclans.model.definition.entity.DefenseBuilding();
            case FogGenerator: return new FogGeneratorBuilding();
            case GoldMine:
            case ElixirCollector: return new CollectorBuilding(type);
            // The order matters. Obstacles are checked first, so an obstacle never falls through
            // to the building branches, and an upgradable building gets the per-level class before
            // the plain Building catch-all.
            default:
                if (type.isObstacle()) {
                    return ObstacleFactory.create(type);
                }
                if (type.isBuilding() && type.isUpgradable()) {
                    return new UpgradableBuilding(type);
                }
                if (type.isBuilding() || type.isDecoration()) {
                    return new Building(type);
                }
                // For example, a type that is not an obstacle, building or decoration throws here
                // instead of returning null.
                throw new IllegalArgumentException("not a village object: " + type);
        }
    }

    public static CannonModel createCannon() {
        return new CannonModel();
    }

    public static BuilderHutModel createBuilderHut() {
        return new BuilderHutModel();
    }

    public static StorageBuilding createElixirStorage() {
        return new StorageBuilding(BuildingType.ElixirStorage);
    }

    public static FogGeneratorBuilding createFogGenerator() {
        return new FogGeneratorBuilding();
    }
}
