/*
 * Image button that carries a slot level and a locked flag, starting out locked; addListener
 * attaches a TroopButtonListener so that touches reach this button's press handlers.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TroopButton extends HeroButton {
	
	private boolean locked = true;
	private int level;	
	
	public TroopButton(TextureRegion region, int level) {
		super(region);
		this.level = level;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	
	public boolean isLocked() {
		return this.locked;
	}

	public int getLevel() {
		return level;
	}
	
	@Override
	public void addListener() {
		a(new TroopButtonListener(this));
	}

}
