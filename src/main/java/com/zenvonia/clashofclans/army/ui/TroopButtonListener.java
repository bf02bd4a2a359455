/*
 * Forwards touch down and touch up on a TroopButton to its pressDown and pressUp; touchDown
 * returns true so that the matching touchUp is delivered to this listener.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class TroopButtonListener extends InputListener {
	
	final TroopButton owner;
	
	TroopButtonListener(TroopButton owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		event.a(false);
		owner.pressDown();
		return true;
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		owner.pressUp();
	}

}
