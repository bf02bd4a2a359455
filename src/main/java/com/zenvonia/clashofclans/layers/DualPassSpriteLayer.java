/*
 * Keeps an ordered list of BuildingView entries and draws them in two separate passes: drawBack
 * calls renderBack on each entry and drawFront calls renderFront, so a caller can draw other
 * things between the back and front of every view. Both passes walk the list in insertion order
 * and pass 1.0f as the second argument. add, remove and clear change only the list and hand
 * nothing back to the pool.
 */
package com.zenvonia.clashofclans.layers;

import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.battle.ActorSkin;

import java.util.ArrayList;

public class DualPassSpriteLayer extends ViewBase {

	// ------------------------------------------------------------------------ 
	private ArrayList<BuildingView> entries;

    // ------------------------------------------------------------------------
    public DualPassSpriteLayer(ObjectPool pool,ClashGame world,ActorSkin sd) {
        super(pool,world,sd);
        entries = new ArrayList<BuildingView>();
    }

    // ------------------------------------------------------------------------
    public void add(BuildingView actor) {
        // Duplicates are accepted, and a view added twice is rendered twice in each pass.
        entries.add(actor);
    }

    // ------------------------------------------------------------------------
    public void remove(BuildingView actor) {
        // ArrayList.remove(Object) matches by equals and drops only the first match, so a view
        // added twice needs two removals.
        entries.remove(actor);
    }

    // ------------------------------------------------------------------------
    public void clear() {
    	entries.clear();
    }
    
    // ------------------------------------------------------------------------
    public void drawFront(h spriteBatch) {    	
    	// The size is read once before the loop, so the list must not change while a pass runs,
    	// including from inside renderFront.
    	int length = entries.size();
        for (int i = 0; i < length; i++) {
        	entries.get(i).renderFront(spriteBatch, 1.0f);
        }
    }
    
    // ------------------------------------------------------------------------
    public void drawBack(h spriteBatch) {
    	// Same precondition as drawFront: the length is captured up front, so entries must not be
    	// added or removed during the back pass.
    	int length = entries.size();
        for (int i = 0; i < length; i++) {
        	entries.get(i).renderBack(spriteBatch, 1.0f);
        }
    }

    // ------------------------------------------------------------------------
    public void release() {
	
	}
}
