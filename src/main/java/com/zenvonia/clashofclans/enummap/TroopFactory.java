package com.zenvonia.clashofclans.enummap;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.ag;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.entity.ai.BuilderAi;
import com.zenvonia.clashofclans.game.entity.ai.VillagerAi;
import com.zenvonia.clashofclans.game.model.hero.HeroInstance;
import com.zenvonia.clashofclans.game.troop.Troop;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.unit.army.TeamBuilding;
import com.zenvonia.clashofclans.troop.TroopBase2;
import com.zenvonia.clashofclans.world.entity.hero.HeroState;
import com.zenvonia.clashofclans.world.entity.troop.TroopState;

/**
 * Makes the view of a unit on the map from its kind: a troop or hero view following the unit's
 * view model, a builder or villager view following its worker. The view joins the world layer of
 * the screens; null for a kind that has no view.
 */
public class TroopFactory {

    /** A unit seen by its side; every unit on the map is a StorageDefinition. */
    public static TroopBase2 create(ClashGame game, ag camera, TeamBuilding unit) {
        return create(game, camera, (StorageDefinition) unit);
    }

    public static TroopBase2 create(ClashGame game, ag camera, StorageDefinition unit) {
        AssetCache assets = game.getAssets();
        BuildingType type = unit.getType();
        Village village = game.getHomeVillage().getCurrentVillage();
        p[][] frames = { assets.frames("troop_" + type.name()) };
        p art = assets.getTroopRegion(type), shadow = assets.region("shadow_" + type.name());
        TroopBase2 view = null;
        if (unit instanceof BuilderAi) {
            view = EntityFactory.createBuilderTroop(game, village, (BuilderAi) unit, shadow, frames);
        } else if (unit instanceof VillagerAi) {
            view = EntityFactory.createVillagerUnit(game, village, (VillagerAi) unit, shadow, frames);
        } else if (unit instanceof HeroInstance) {
            HeroState hero = new HeroState((HeroInstance) unit);
            switch (type) {
                case Hero_Archer: view = EntityFactory.createArcherUnit2(game, village, hero, shadow, frames, art, art, art); break;
                case Hero_Axeman: view = EntityFactory.createAxemanUnit(game, village, hero, shadow, frames, art, art, art); break;
                case Hero_Pirate: view = EntityFactory.createPirateHero(game, village, hero, shadow, frames, art, art, art); break;
                case Hero_Witch: view = EntityFactory.createWitchHero(game, village, hero, shadow, frames, art, art, art); break;
                default: break;
            }
        } else if (unit instanceof Troop) {
            TroopState troop = new TroopState((Troop) unit);
            switch (type) {
                case Barbarian: view = EntityFactory.createBarbarian(game, village, troop, frames, art, art, art); break;
                case Archer: view = EntityFactory.createArcherUnit(game, village, troop, frames, art, art, art); break;
                case Giant: view = EntityFactory.createGiantTroop(game, village, troop, frames, art, art, art); break;
                case Goblin: view = EntityFactory.createGoblinTroop(game, village, troop, frames, art, art, art); break;
                case WallBreaker: view = EntityFactory.createWallBreakerTroop(game, village, troop, frames, art, art, art); break;
                case Wizard: view = EntityFactory.createWizardTroop(game, village, troop, frames, art, art, art); break;
                case Fishman: view = EntityFactory.createFishmanTroop(game, village, troop, frames, art, art, art); break;
                case Gipsy: view = EntityFactory.createGipsyTroop(game, village, troop, frames, art, art, art); break;
                case PEKKA: view = EntityFactory.createPekkaUnit(game, village, troop, frames, art, art, art); break;
                case Balloon: view = EntityFactory.createBalloonTroop(game, village, troop, shadow, frames, art, art, art); break;
                case Dragon: view = EntityFactory.createDragonTroop(game, village, troop, shadow, frames, art, art, art); break;
                case Healer: view = EntityFactory.createHealerUnit(game, village, troop, shadow, frames, art, art, art, art); break;
                default: break;
            }
        }
        if (view != null) game.getScreenManager().getWorldLayer().add(view);
        return view;
    }
}
