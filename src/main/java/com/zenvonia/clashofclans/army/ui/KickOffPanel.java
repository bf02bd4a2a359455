package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.engine.ui.UiFont;

public class KickOffPanel extends MemberActionMenu {

	private TimedResourceItem kickOffButton;

	/**
	 * Initializes the assets and the layout
	 */
	public KickOffPanel(AssetCache assets) {
		// super(assets) must come first because createKickOffButton reads the inherited assets
		// field.
		super(assets);
		createKickOffButton();
		b(kickOffButton);
	}

	/**
	 * Creates the kick off button
	 */
	public void createKickOffButton() {
		p region = assets.kickOffRegion;
		UiFont font = AssetCache.primaryFont;
		kickOffButton = new TimedResourceItem(region, LocalizedStrings.kickOffText, font, 0, 19, 0.44444445f,
				0.44444445f, 1);
		kickOffButton.h(8, 15);
		kickOffButton.setMemberAction(MemberButtonAction.KICK_OFF);
		kickOffButton.d(Touchable.disabled);
		kickOffButton.e(region);
	}

	public void setButtonPosition(float x, float y) {
		kickOffButton.a(x, y);
	}

	/**
	 * Sets the new loadouts(includes kick off button drawable)
	 */
	public void setLoadouts(ap a, ap b, ap c, ap d) {
		// The first three loadouts go to the parent menu and the fourth goes only to the kick off
		// button.
		super.setLoadouts(a, b, c);
		kickOffButton.setLoadout(d);
	}

	/**
	 * Sets the action for the kick off button
	 */
	public void setKickOffAction(MemberButtonAction bA) {
		kickOffButton.setMemberAction(bA);
	}

	@Override
	public void setStartTime(long value) {
		// Start time, end time and icon are each applied to both the parent and the kick off
		// button, so they stay in step.
		super.setStartTime(value);
		kickOffButton.setStartTime(value);
	}

	@Override
	public void setEndTime(long value) {
		super.setEndTime(value);
		kickOffButton.setEndTime(value);
	}

	@Override
	public void setIcon(ap drawable) {
		super.setIcon(drawable);
		kickOffButton.setIcon(drawable);
	}


	public void setFourthAction(ButtonAction2 action) { kickOffButton.setAction(action); }

	public void setButtonTexts(ap a, ap b, ap c, ap d) { setLoadouts(a, b, c, d); }

	/** The fourth (kick off) button's place, as j/l/k place the other three. */
	@Override
	public void g(float x, float y) { setButtonPosition(x, y); }
}
