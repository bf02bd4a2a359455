package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zenvonia.engine.ui.UiGroup;
import com.zenvonia.engine.ui.UiImage;

/**
 * Image button that tracks a ButtonAction and an optional linked group, and reacts to touch
 * through HeroButtonListener.
 */
public class HeroButton extends UiImage {

	private ButtonAction buttonAction;
	private boolean pressed = false;
	private UiGroup linkedGroup = null;

	/**
	 * Initializes the button
	 */
	public HeroButton(TextureRegion region) {
		// The action defaults to NONE until a caller sets one. The origin is centred only when the
		// region is non-null.
		super(region);
		setButtonAction(ButtonAction.NONE);
		addListener();
		setSpriteOrigin(region);
	}

	/**
	 * Adds click listener to this button
	 */
	public void addListener() {
		a(new HeroButtonListener(this));
	}

	/**
	 * Presses the button
	 */
	public void pressDown() {
		// Press and release share the same 0.05 s duration, with targets 0.9 and 1. A release
		// therefore always returns to 1 whether or not the press step finished.
		d();
		com.badlogic.gdx.f.a.a.n s = Actions.c(0.9f, 0.9f, 0.05f);
		s.a();
		a(s);
	}

	/**
	 * Releases the button
	 */
	public void pressUp() {
		d();
		com.badlogic.gdx.f.a.a.n s = Actions.c(1f, 1f, 0.05f);
		s.a();
		a(s);
	}

	public void setPressed(boolean value) {
		pressed = value;
	}

	/**
	 * Sets the action type of this button
	 *
	 * @param atype the type
	 */
	public void setButtonAction(ButtonAction atype) {
		buttonAction = atype;
	}

	/**
	 * Gets the current button action
	 */
	public ButtonAction getButtonAction() {
		return buttonAction;
	}

	/**
	 * Sets the linked group for this button
	 */
	public void setLinkedGroup(UiGroup linkedGroup) {
		this.linkedGroup = linkedGroup;
	}

	/**
	 * Gets the linked group of this button
	 */
	public UiGroup getLinkedGroup() {
		return linkedGroup;
	}

	/**
	 * Sets the origin of the button with respect to its sprite, sets the
	 * origin to the center of the button
	 *
	 * @param region the button's sprite region
	 */
	public void setSpriteOrigin(TextureRegion region) {
		if (region != null) {
			float regionWidth = region.r();
			float regionHeight = region.s();
			// With a 60x40 region, the origin is (30, 20).
			e(regionWidth * 0.5f, regionHeight * 0.5f);
		}
	}

	/**
	 * Sets the size of the button to the size of its sprite region plus the
	 * given additions
	 *
	 * @param region the button's sprite region
	 * @param width  addition to box width
	 * @param height addition to box height
	 */
	public void setSpriteOffset(TextureRegion region, float width, float height) {
		if (region != null) {
			float regionWidth = region.r();
			float regionHeight = region.s();
			// With a 40x40 region and additions of 20 each, the size is 60x60.
			c(regionWidth + width, regionHeight + height);
		}
	}


	public void a(ButtonAction action) {
		setButtonAction(action);
	}

	public void setAction(ButtonAction atype) {
		setButtonAction(atype);
	}

	/** Back to the released state. */
	public void D() {
		setPressed(false);
		pressUp();
	}

	// The HUD's forms: sprite and its padding, the action, the linked group it acts on.
	public void a(TextureRegion region, float width, float height) { setSpriteOffset(region, width, height); }
	public ButtonAction getAction() { return getButtonAction(); }
	public com.zenvonia.engine.scene.ActorGroup getTarget() {
		return linkedGroup instanceof com.zenvonia.engine.scene.ActorGroup ? (com.zenvonia.engine.scene.ActorGroup) linkedGroup : null;
	}
	public void release() { D(); }
}
