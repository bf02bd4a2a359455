/*
 * Creates a troop view through TroopFactory for each Builder or Villager definition and adds it
 * straight to the viewport as an actor. All other types are ignored. The layer keeps no list, so
 * the viewport alone holds these views, and calling this twice for one definition adds two
 * separate actors.
 */
package com.zenvonia.clashofclans.layers;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.troop.TroopBase2;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.enummap.TroopFactory;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.building.BuildingType;

/**
 * Creates sprite views for worker buildings and puts each on the village stage.
 */
public class WorkerSpawnLayer extends ViewBase {

	// ------------------------------------------------------------------------
    public WorkerSpawnLayer(ObjectPool pool,ClashGame world,ActorSkin sd) {
    	super(pool,world,sd);
    }

    // ------------------------------------------------------------------------
    public void spawnWorkers(Village village, StorageDefinition sg) {    	
		BuildingType type = sg.getType();
		
		// Both checks test the same type, so at most one branch runs per call.
		if (type == BuildingType.Builder) {
			TroopBase2 spriteView = TroopFactory.create(world, viewport.getCamera(), sg);
			viewport.addActor(spriteView);
		}
    	
		if (type == BuildingType.Villager) {
			TroopBase2 spriteView = TroopFactory.create(world, viewport.getCamera(), sg);
			viewport.addActor(spriteView);
		}		
    }

    // ------------------------------------------------------------------------
    public void release() {

	}
}
