/*
 * Holds AnimatedSprite entries and draws each with render(g, 1.0f) in insertion order. add, remove
 * and clear change only the list, and removed or cleared sprites are not freed to the pool by this
 * layer.
 */
package com.zenvonia.clashofclans.layers;

import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.defense.AnimatedSprite;
import com.zenvonia.clashofclans.battle.ActorSkin;

import java.util.ArrayList;

public class ParticleLayer extends ViewBase {

	// ------------------------------------------------------------------------ 
	private ArrayList<AnimatedSprite> entries;

    // ------------------------------------------------------------------------
    public ParticleLayer(ObjectPool pool,ClashGame world, ActorSkin sd) {
        super(pool, world, sd);
        entries = new ArrayList<AnimatedSprite>();
    }

    // ------------------------------------------------------------------------
    public void add(AnimatedSprite actor) {
        // Duplicates are allowed, and each copy is drawn once per frame.
        entries.add(actor);
    }

    // ------------------------------------------------------------------------
    public void remove(AnimatedSprite actor) {
        // Removal matches by equals and removes only the first match.
        entries.remove(actor);
    }

    // ------------------------------------------------------------------------
    public void clear() {
    	entries.clear();
    }

    // ------------------------------------------------------------------------
    public void draw(h g) {
    	// The length is captured before the loop, so the list must not change during draw.
    	int length = entries.size();
        for (int i = 0; i < length; i++) {
        	entries.get(i).render(g, 1.0f);
        }		
    }
}
