/*
 * Keeps building views in insertion order and calls drawOverlay on each with 1.0 when drawn.
 * Unlike ObjectList, clear only drops the references and frees nothing.
 */
package com.zenvonia.clashofclans.layers;

import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.defense.BuildingView;

import java.util.ArrayList;

public class OverlayList extends ViewBase {
    
    private ArrayList<BuildingView> items;

    public OverlayList(LayerPool pool, ClashGame world, ActorSkin viewport) {
        super(pool, world, viewport);
        items = new ArrayList<BuildingView>();
    }

    public void addItem(BuildingView item) {
        items.add(item);
    }

    public void removeItem(BuildingView item) {
        // ArrayList.remove uses equals and removes only the first match; a missing view is
        // ignored.
        items.remove(item);
    }

    public void clear() {
        items.clear();
    }

    public void draw(h batch) {
        for(int i = 0, size = items.size(); i < size; ++i) {
            items.get(i).drawOverlay(batch, 1.0f);
        }
    }

    public void dispose() {
    }

}
