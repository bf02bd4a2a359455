/*
 * Base for effects that keep a triggered flag, read through getTriggered and cleared by update,
 * which subclasses extend to reset their own state.
 */
package com.zenvonia.clashofclans.view.effect;

import com.zenvonia.engine.core.GameObject;
import com.zenvonia.clashofclans.troop.Updatable;

public abstract class EffectBase extends GameObject implements Updatable {

	protected boolean triggered = false;

	public boolean getTriggered() {
		return triggered;
	}
	
	@Override
	public void update() {
		triggered = false;
	}

}
