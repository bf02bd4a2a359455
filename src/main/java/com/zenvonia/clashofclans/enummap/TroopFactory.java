/*
 * Builds the on-screen unit for a village worker, or for a fighting troop or hero. Both overloads
 * pull art from the game's AssetCache by the unit type's name and take the village from the home
 * village's current one. Each collects a figure and one frame row per Direction, then hands
 * everything to the matching EntityFactory method. The fighting overload also gathers idle, attack
 * and shadow art, and wraps the unit in a TroopState or HeroState first.
 */
package com.zenvonia.clashofclans.enummap;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.ag;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.entity.ai.BuilderAi;
import com.zenvonia.clashofclans.game.entity.ai.VillagerAi;
import com.zenvonia.clashofclans.battle.animation.Direction;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.unit.army.TeamBuilding;
import com.zenvonia.clashofclans.troop.TroopBase2;
import com.zenvonia.clashofclans.world.entity.hero.HeroState;
import com.zenvonia.clashofclans.world.entity.troop.TroopState;
import com.zenvonia.clashofclans.game.troop.Troop;
import com.zenvonia.clashofclans.game.model.hero.HeroInstance;

/**
 * Makes the view of a worker walking in the shown village, a builder or a villager, with its
 * figure and its walking frames (one row per facing of its animations) from the asset cache.
 */
public class TroopFactory {
    /**
     * The worker's type name keys every asset; a builder goes to the builder factory and any other
     * worker to the villager one.
     */
    public static TroopBase2 create(ClashGame game, ag camera, StorageDefinition worker) {
        AssetCache assets = game.getAssets();
        Village village = game.getHomeVillage().getCurrentVillage();
        String name = worker.getType().name();
        p figure = assets.region(name);
        // Rows follow Direction.values() order, and row i comes from the asset named by the type
        // name, an underscore and the i-th direction's name.
        p[][] frames = new p[Direction.values().length][];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = assets.frames(name + "_" + Direction.values()[i].name());
        }
        if (worker instanceof BuilderAi) {
            return EntityFactory.createBuilderTroop(game, village, (BuilderAi) worker, figure, frames);
        }
        // Any worker that is not a BuilderAi is cast to VillagerAi; one that is neither throws
        // ClassCastException.
        return EntityFactory.createVillagerUnit(game, village, (VillagerAi) worker, figure, frames);
    }

    /**
     * The view of a troop or hero fighting for a side, with its art from the asset cache: its
     * figure, frames, idle, attack, cast and shadow pictures.
     */
    public static TroopBase2 create(ClashGame game, ag camera, TeamBuilding unit) {
        AssetCache assets = game.getAssets();
        Village village = game.getHomeVillage().getCurrentVillage();
        // The unit must also be a StorageDefinition, or this cast throws ClassCastException.
        BuildingType type = ((StorageDefinition) unit).getType();
        String name = type.name();
        // Asset keys are the bare name, then the name plus _idle, _attack and _shadow; _cast is
        // fetched only in the Healer case.
        p figure = assets.region(name);
        p idle = assets.region(name + "_idle");
        p attack = assets.region(name + "_attack");
        p shadow = assets.region(name + "_shadow");
        p[][] frames = new p[Direction.values().length][];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = assets.frames(name + "_" + Direction.values()[i].name());
        }
        // Each of these is null unless the unit is of that class; the Hero_ cases pass hero, and
        // every other case passes troop.
        TroopState troop = unit instanceof Troop ? new TroopState((Troop) unit) : null;
        HeroState hero = unit instanceof HeroInstance ? new HeroState((HeroInstance) unit) : null;
        // Argument order differs between cases (frames before figure, or figure before frames).
        // Only Balloon, Dragon, Healer and the four heroes take the shadow, so match each
        // EntityFactory signature when adding a case.
        switch (type) {
            case Archer: return EntityFactory.createArcherUnit(game, village, troop, frames, figure, idle, attack);
            case Balloon: return EntityFactory.createBalloonTroop(game, village, troop, figure, frames, idle, attack, shadow);
            case Dragon: return EntityFactory.createDragonTroop(game, village, troop, figure, frames, idle, attack, shadow);
            case Barbarian: return EntityFactory.createBarbarian(game, village, troop, frames, figure, idle, attack);
            case WallBreaker: return EntityFactory.createWallBreakerTroop(game, village, troop, frames, figure, idle, attack);
            case Wizard: return EntityFactory.createWizardTroop(game, village, troop, frames, figure, idle, attack);
            case Fishman: return EntityFactory.createFishmanTroop(game, village, troop, frames, figure, idle, attack);
            case Goblin: return EntityFactory.createGoblinTroop(game, village, troop, frames, figure, idle, attack);
            case Healer: return EntityFactory.createHealerUnit(game, village, troop, figure, frames, idle, attack,
                    assets.region(name + "_cast"), shadow);
            case Giant: return EntityFactory.createGiantTroop(game, village, troop, frames, figure, idle, attack);
            case Gipsy: return EntityFactory.createGipsyTroop(game, village, troop, frames, figure, idle, attack);
            case PEKKA: return EntityFactory.createPekkaUnit(game, village, troop, frames, figure, idle, attack);
            case Hero_Pirate: return EntityFactory.createPirateHero(game, village, hero, figure, frames, idle, attack, shadow);
            case Hero_Witch: return EntityFactory.createWitchHero(game, village, hero, figure, frames, idle, attack, shadow);
            case Hero_Axeman: return EntityFactory.createAxemanUnit(game, village, hero, figure, frames, idle, attack, shadow);
            case Hero_Archer: return EntityFactory.createArcherUnit2(game, village, hero, figure, frames, idle, attack, shadow);
            // Any type without a case, such as a building type, throws IllegalArgumentException
            // naming it.
            default: throw new IllegalArgumentException("not a fighting unit: " + type);
        }
    }
}
