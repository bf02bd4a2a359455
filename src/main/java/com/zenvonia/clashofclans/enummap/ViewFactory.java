/*
 * Turns a Building into its BuildingView. make picks an EntityFactory method by the building's
 * type, passing the game, its AssetCache, the add action, the building and its village, and create
 * then positions the result. Types with no explicit case fall back by kind, decorations first and
 * obstacles second; any other type is rejected.
 */
package com.zenvonia.clashofclans.enummap;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;

/** Makes the view of a building by its type, through EntityFactory's pooled views. */
public class ViewFactory {

    /** The view, placed at its building's tile. */
    public static BuildingView create(Building building, ActorSkin viewport, AddAction action, ClashGame game) {
        // updatePosition runs once here, after make returns, whichever case built the view.
        BuildingView view = make(building, action, game);
        view.updatePosition();
        return view;
    }

    private static BuildingView make(Building building, AddAction action, ClashGame game) {
        AssetCache assets = game.getAssets();
        Village village = building.getVillage();
        BuildingType type = building.getType();
        // Each case ties one type to one EntityFactory method, and this switch is the only place
        // that tie is made. The method names do not follow the type names, so check the called
        // method rather than its name when changing a case.
        switch (type) {
            case TownHall: return EntityFactory.createCommonActor(game, assets, action, building, village);
            case GoldMine: return EntityFactory.createGoldMineActor(game, assets, action, building, village);
            case ElixirCollector: return EntityFactory.createElixirCollectorActor(game, assets, action, building, village);
            case GoldStorage: return EntityFactory.createGateActor(game, assets, action, building, village);
            case ElixirStorage: return EntityFactory.createCannonActor(game, assets, action, building, village);
            // The three barracks types share one method, which also receives the type.
            case Barracks_A: case Barracks_B: case Barracks_C:
                return EntityFactory.createBarracksActor(game, assets, action, building, village, type);
            case ArmyCamp: return EntityFactory.createShopActor(game, assets, action, building, village);
            case ClanCastle: return EntityFactory.createSignActor(game, assets, action, building, village);
            case BuilderHut: return EntityFactory.createMineActor(game, assets, action, building, village);
            case Cannon: return EntityFactory.createWallActor(game, assets, action, building, village);
            case ArcherTower: return EntityFactory.createStorageActor(game, assets, action, building, village);
            case Mortar: return EntityFactory.createBridgeActor(game, assets, action, building, village);
            case WizardTower: return EntityFactory.createCampActor(game, assets, action, building, village);
            case AirDefense: return EntityFactory.createDefenseActor(game, assets, action, building, village);
            case HiddenTesla: return EntityFactory.createLabActor(game, assets, action, building, village);
            case XBow: return EntityFactory.createFactoryActor(game, assets, action, building, village);
            case FogGenerator: return EntityFactory.createTowerActor(game, assets, action, building, village);
            case Wall: return EntityFactory.createSmallActor(game, assets, action, building, village);
            case Bomb: return EntityFactory.createResourceActor(game, assets, action, building, village);
            case AirBomb: return EntityFactory.createCollectorActor(game, assets, action, building, village);
            case GiantBomb: return EntityFactory.createDecoActor(game, assets, action, building, village);
            case Thorn: return EntityFactory.createObstacleActor(game, assets, action, building, village);
            // Types listed above never reach here. A type that is both a decoration and an
            // obstacle takes the decoration path, because that test runs first; both fallbacks
            // receive the type.
            default:
                if (type.isDecoration()) return EntityFactory.createFlagActor(game, assets, action, building, village, type);
                if (type.isObstacle()) return EntityFactory.createGroundActor(game, assets, action, building, village, type);
                // For example, a type with no case that is neither a decoration nor an obstacle
                // fails with "no view for" followed by its name.
                throw new IllegalArgumentException("no view for " + type);
        }
    }
}
