/*
 * Scales its HeroButton through pressDown on touch down and pressUp on touch up; returning true
 * from touchDown claims the touch, which scene2d requires before it sends the matching touchUp
 * here.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class HeroButtonListener extends InputListener {

	final HeroButton owner;

	HeroButtonListener(HeroButton owner) {
		this.owner = owner;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		owner.pressDown();
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		owner.pressUp();
	}

}
