/*
 * Shared base for the village view layers, holding the game, asset cache, viewport and layer pool.
 * The three-argument constructor and setWorld both derive assets from the game's village view, so
 * the two stay in step. The empty constructor leaves every field null for a subclass to fill.
 */
package com.zenvonia.clashofclans.layers;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.battle.ActorSkin;

public abstract class ViewBase {

    protected AssetCache assets;

    protected ClashGame world;
    protected ActorSkin viewport;
    protected LayerPool pool;

    public ViewBase() {
    }

    public ViewBase(LayerPool pool, ClashGame world, ActorSkin viewport) {
        this.world = world;
        this.viewport = viewport;
        this.pool = pool;
        this.assets = world.getVillageView();
    }

    public void setWorld(ClashGame world) {
        this.world = world;
        this.assets = world.getVillageView();
    }

    public void setViewport(ActorSkin viewport) {
        this.viewport = viewport;
    }

    public void setPool(LayerPool pool) {
        this.pool = pool;
    }

}
