/*
 * Owns a list of ObstacleDecoration items that three separate update passes advance: updateFade
 * calls updateEffects, updateMove calls act and updateScale calls updateLate. Every pass removes
 * any item left with no children and frees it to the pool. draw renders the remaining items. add
 * marks the viewport dirty, appends the item, resets it, and then sets its color to 1,1,1,1 and
 * its fade color to the value from fadeColor(). clear frees every item before emptying the list,
 * so callers must not keep using items after clear.
 */
package com.zenvonia.clashofclans.layers;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.b_2;
import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.defense.ObstacleDecoration;
import com.zenvonia.clashofclans.battle.ActorSkin;

import java.util.ArrayList;

public class FloatingTextLayer extends ViewBase {

	// ------------------------------------------------------------------------ 
    private ArrayList<ObstacleDecoration> texts = new ArrayList<ObstacleDecoration>(5);

    // ------------------------------------------------------------------------ 
    public FloatingTextLayer(ObjectPool pool,ClashGame world,ActorSkin sd) {
    	super(pool,world,sd);
    }
    
    // ------------------------------------------------------------------------
    /**
     * Iterate the floating texts and remove the empty groups after they're empty.
     */
	public void updateFade(float delta) {
        // texts.size() is re-read on each iteration, and i is decremented after a removal so the
        // element that shifts into slot i is still visited. For example, with 4 items and index 2
        // removed, the old index 3 moves to 2 and the next iteration checks 2 again.
        for(int i = 0; i < texts.size(); i++) {
        	ObstacleDecoration text = texts.get(i);
        	text.updateEffects(delta);
            // remove the animation if complete
            if(!text.hasChildren()) {
                // Removal by object takes out the first equal entry. The item is then freed to the
                // pool, so nothing else should still hold it.
                texts.remove(text);
                pool.free((Object) text);
                i--;
            }
        }
    }
    
    // ------------------------------------------------------------------------
    public void updateMove(float delta) {
    	// Same removal and index rule as updateFade, applied after act.
    	for(int i = 0; i < texts.size(); i++) {
        	ObstacleDecoration text = texts.get(i);
            text.act(delta);
            // remove the animation if complete
            if(!text.hasChildren()) {
                texts.remove(text);
                pool.free((Object) text);
                i--;
            }
        }
    }
    
    // ------------------------------------------------------------------------
    public void updateScale(float delta) {
    	// Same removal and index rule, applied after updateLate.
    	for(int i = 0; i < texts.size(); i++) {
        	ObstacleDecoration text = texts.get(i);
    		text.updateLate(delta);
            // remove the animation if complete
            if(!text.hasChildren()) {
                texts.remove(text);
                pool.free((Object) text);
                i--;
            }
        }
    }
    
    // ------------------------------------------------------------------------
    public void draw(h spriteBatch) {
    	// Unlike the update passes, draw caches the size, so it must not remove entries. The
    	// second argument comes from each decoration's own s().s, not a fixed 1.0f.
    	for(int i = 0, length = texts.size(); i < length; i++) {
        	ObstacleDecoration text = texts.get(i);
        	text.updateAndRender(spriteBatch, text.s().s);
        }
    }

    // ------------------------------------------------------------------------
    public void add(ObstacleDecoration decoration) {
    	if(this.texts != null) {
			// The viewport is marked dirty before the item is appended.
			viewport.markDirty();
    		this.texts.add(decoration);
    		// reset runs before the color and the fade color are set, so those two values are
    		// applied to the freshly reset item.
    		decoration.reset();
    		decoration.setColor(1,1,1,1);
    		decoration.setFadeColor(fadeColor());
    	}
    }

    // ------------------------------------------------------------------------
	public void clear() {
    	// Every entry is handed to the pool first, and the list is emptied only afterwards.
    	for(int i = 0; i < texts.size(); i++) {
    		pool.free((Object) texts.get(i));
    	}
		texts.clear();
	}
    
    // ------------------------------------------------------------------------
    public b_2 fadeColor() {
    	return a_2.b(0.8f);
    }

    // ------------------------------------------------------------------------
    public void release() {

    }

}
