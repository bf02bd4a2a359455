/*
 * Holds pooled objects and draws them in insertion order with 1.0. Removing an item leaves it with
 * the caller, while clear frees every item to the layer pool before emptying the list.
 */
package com.zenvonia.clashofclans.layers;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.utils.Array;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.pooling.PooledObject;

public class ObjectList extends ViewBase {
    
    private Array<PooledObject> items;

    public ObjectList(LayerPool pool, ClashGame world, ActorSkin viewport) {
        super(pool, world, viewport);
        items = new Array<PooledObject>();
    }

    public void draw(h batch) {
        for(int i = 0, size = items.size; i < size; ++i) {
            items.get(i).draw(batch, 1.0f);
        }
    }

    public void addItem(PooledObject item) {
        items.add(item);
    }

    public void add(PooledObject item) {
        addItem(item);
    }

    public boolean removeItem(PooledObject item) {
        // Matches by identity, removes the first match only, and returns whether one was found.
        return items.removeValue(item, true);
    }

    public void clear() {
        for(int i = 0, size = items.size; i < size; ++i) {
            pool.free(items.get(i));
        }
        items.clear();
    }

    public void dispose() {
    }

}
