/*
 * Holds BuildingView entries and draws them in insertion order, but stops at the first view whose
 * isReady returns false. Views after that point are skipped for the frame even if they are ready
 * themselves. add, remove and clear change only the list.
 */
package com.zenvonia.clashofclans.layers;

import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.battle.ActorSkin;

import java.util.ArrayList;

public class SpriteLayer extends ViewBase {

	// ------------------------------------------------------------------------ 
	private ArrayList<BuildingView> entries;

    // ------------------------------------------------------------------------
    public SpriteLayer(ObjectPool pool, ClashGame world, ActorSkin sd) {
        super(pool, world, sd);
        entries = new ArrayList<BuildingView>();
    }

    // ------------------------------------------------------------------------
    public void add(BuildingView actor) {
        // Insertion order decides draw order and also which views a not-ready entry blocks.
        entries.add(actor);
    }

    // ------------------------------------------------------------------------
    public void remove(BuildingView actor) {
        entries.remove(actor);
    }

    // ------------------------------------------------------------------------
    public void clear() {
    	entries.clear();
    }

    // ------------------------------------------------------------------------
    public void draw(h g) {
    	int length = entries.size();
        for (int i = 0; i < length; i++) {
        	BuildingView actorView = entries.get(i);
        	// break rather than skip: for [ready A, not-ready B, ready C], only A is drawn this
        	// frame.
        	if(!actorView.isReady()) break;
			actorView.render(g, 1.0f);
        }		
    }

    // ------------------------------------------------------------------------
    public void release() {
	
	}
}
