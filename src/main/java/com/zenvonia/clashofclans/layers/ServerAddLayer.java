/*
 * Responds to onAdd for a StorageDefinition. Only when its type reports isServer does it build a
 * BuildingView through ViewFactory.create with AddAction.ADD_SERVER, record that view in entries
 * and add it to the viewport as an actor. draw renders the recorded views in insertion order.
 * remove and clear touch only the list, so a view taken out here stays on the viewport.
 */
package com.zenvonia.clashofclans.layers;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.enummap.ViewFactory;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.building.BuildingType;

import java.util.ArrayList;

public class ServerAddLayer extends ViewBase {

	// ------------------------------------------------------------------------ 
	private ArrayList<BuildingView> entries;

    // ------------------------------------------------------------------------
    public ServerAddLayer(ObjectPool pool,ClashGame world,ActorSkin sd) {
        super(pool, world, sd);
        entries = new ArrayList<BuildingView>();
    }

    // ------------------------------------------------------------------------
    public void onAdd(StorageDefinition sg) {
    	// Definitions whose type is not a server type are ignored entirely.
    	BuildingType type = sg.getType();
    	if (type.isServer()) {
    		// sg is cast to Building, so any server-type definition must be a Building instance,
    		// or the cast throws ClassCastException. The view is built with this layer's viewport
    		// and world.
    		BuildingView spriteView	= ViewFactory.create((Building)sg, viewport, AddAction.ADD_SERVER, world);
            // The view is registered twice: in entries, which draw walks, and on the viewport,
            // which needs the view to be a b_2 for the cast.
            add(spriteView);
        viewport.addActor((b_2) spriteView);
    	}
    }
    
    // ------------------------------------------------------------------------
    public void add(BuildingView actor) {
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
    	// The length is cached, so entries must not change while draw runs.
    	int length = entries.size();
        for (int i = 0; i < length; i++) {
			entries.get(i).render(g, 1.0f);
        }		
    }

    // ------------------------------------------------------------------------
    public void release() {

	}
}
