/*
 * Collects building views and calls drawBase on each, in insertion order, when drawn. There is no
 * removal; clear empties the list without freeing anything, so an entry stays until the next
 * clear.
 */
package com.zenvonia.clashofclans.layers;

import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.defense.BuildingView;

import java.util.ArrayList;

public class RenderList extends ViewBase {
    
    private ArrayList<BuildingView> items;

    public RenderList(LayerPool pool, ClashGame world, ActorSkin viewport) {
        super(pool, world, viewport);
        items = new ArrayList<BuildingView>();
    }

    public void addItem(BuildingView item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    public void draw(h batch) {
        for(int i = 0, size = items.size(); i < size; ++i) {
            items.get(i).drawBase(batch, 1.0f);
        }
    }

    public void dispose() {
    }

}
