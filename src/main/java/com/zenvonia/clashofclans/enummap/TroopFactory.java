package com.zenvonia.clashofclans.enummap;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.ag;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.entity.ai.BuilderAi;
import com.zenvonia.clashofclans.game.entity.ai.VillagerAi;
import com.zenvonia.clashofclans.battle.animation.Direction;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.troop.TroopBase2;

/**
 * Makes the view of a worker walking in the shown village, a builder or a villager, with its
 * figure and its walking frames (one row per facing of its animations) from the asset cache.
 */
public class TroopFactory {
    public static TroopBase2 create(ClashGame game, ag camera, StorageDefinition worker) {
        AssetCache assets = game.getAssets();
        Village village = game.getHomeVillage().getCurrentVillage();
        String name = worker.getType().name();
        p figure = assets.region(name);
        p[][] frames = new p[Direction.values().length][];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = assets.frames(name + "_" + Direction.values()[i].name());
        }
        if (worker instanceof BuilderAi) {
            return EntityFactory.createBuilderTroop(game, village, (BuilderAi) worker, figure, frames);
        }
        return EntityFactory.createVillagerUnit(game, village, (VillagerAi) worker, figure, frames);
    }
}
