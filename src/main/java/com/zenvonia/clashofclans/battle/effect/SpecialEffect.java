/*
 * Base for the effects tied to a spell: subclasses set finished when their entity ends, and update
 * clears the flag, then calls updateEffect to detach.
 */
package com.zenvonia.clashofclans.battle.effect;

import com.zenvonia.engine.scene.SceneObject;
import com.zenvonia.clashofclans.troop.Updatable;

public abstract class SpecialEffect extends SceneObject implements Updatable {

	protected boolean finished = false;
	
	public boolean isFinished() {
		return finished;
	}
	
	@Override
	public void update() {
		// The flag is cleared before the subclass hook runs, so a reused effect starts as not
		// finished.
		finished = false;
		updateEffect();
	}
	
	public abstract void updateEffect();
}
