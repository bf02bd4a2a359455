/*
 * Holds BuildingView entries and draws them in one pass, calling render(g, 1.0f) on each in
 * insertion order. add, remove and clear change only the list, and nothing is returned to the pool
 * when an entry leaves it.
 */
package com.zenvonia.clashofclans.layers;

import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.battle.ActorSkin;

import java.util.ArrayList;

public class EffectLayer extends ViewBase {

	// ------------------------------------------------------------------------ 
	private ArrayList<BuildingView> entries;

    // ------------------------------------------------------------------------
    public EffectLayer(ObjectPool pool,ClashGame world,ActorSkin sd) {
        super(pool, world, sd);
        entries = new ArrayList<BuildingView>();
    }

    // ------------------------------------------------------------------------
    public void add(BuildingView actor) {
        // Duplicates are allowed, and each copy is rendered once per draw.
        entries.add(actor);
    }

    // ------------------------------------------------------------------------
    public void remove(BuildingView actor) {
        // Removal matches by equals and takes out only the first matching entry.
        entries.remove(actor);
    }

    // ------------------------------------------------------------------------
    public void clear() {
    	entries.clear();
    }

    // ------------------------------------------------------------------------
    public void draw(h g) {
    	// The length is cached before the loop, so entries must not change while draw is running.
    	int length = entries.size();
        for (int i = 0; i < length; i++) {
        	BuildingView actorView = entries.get(i);
			actorView.render(g, 1.0f);
        }		
    }
    
    // ------------------------------------------------------------------------
    public void release() {
	
	}
}
