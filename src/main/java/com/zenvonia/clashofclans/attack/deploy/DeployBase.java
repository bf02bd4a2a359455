package com.zenvonia.clashofclans.attack.deploy;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.d;
import com.badlogic.gdx.f.a.a.g;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.attack.control.DeployController;
import com.zenvonia.clashofclans.guide.step.GuideEvent;
import com.zenvonia.clashofclans.world.unit.UnitData;
import com.zenvonia.ui.actors.GroupActor;

/**
 * A guide panel shown over the guided battle: it is active between onEnter and onExit, swallows
 * presses, and a tap on it sends the guide event it answers on to its controller.
 */
public class DeployBase extends GroupActor {
	protected ClashGame game;
	protected AssetCache assets;
	protected DeployController stage;
	protected UnitData unit;
	protected Overlay mode;
	protected GuideEvent action;
	protected boolean active;
	protected final ap titleText = new ap();
	/** Left, right, bottom and top insets of the panel frame's nine-patch. */
	protected final int[] insets = { 12, 12, 12, 12 };
	protected com.badlogic.gdx.graphics.b_2 tint = new com.badlogic.gdx.graphics.b_2(1f, 1f, 1f, 1f);
	protected com.badlogic.gdx.graphics.b_2 fadeColor = new com.badlogic.gdx.graphics.b_2(1f, 1f, 1f, 0.5f);

	public DeployBase() {
	}

	public DeployBase(ClashGame game, AssetCache assets, UnitData unit) {
		this.game = game;
		this.assets = assets;
		this.unit = unit;
	}

	public void setStage(DeployController stage) {
		this.stage = stage;
	}

	public GuideEvent getAction() {
		return action;
	}

	public void setAction(GuideEvent action) {
		this.action = action;
	}

	public void onEnter() {
		active = true;
	}

	public void onExit() {
		active = false;
	}

	/** True when the base took the event: it swallows presses; the panels act on the release. */
	public boolean handleTouch(GuideEvent event) {
		return event == GuideEvent.TOUCH_DOWN;
	}

	/** The panel that answers the event, if the controller has one. */
	public DeployBase findTarget(GuideEvent event) {
		return stage == null ? null : stage.findPanel(event);
	}

	/** Whether the panel's parts are still animating. */
	public boolean hasActiveActors() {
		return getActions().b > 0;
	}

	public d createDelay(float duration) {
		return a_2.d(duration);
	}

	public g createMoveAction(float x, float y, float duration) {
		return a_2.a(x, y, duration);
	}

	/** The fade the panel leaves with once it is back on the overlay. */
	public com.badlogic.gdx.scenes.scene2d.Action createEntryAction() {
		return a_2.b(0.3f);
	}

	/** Shows a part at once. */
	public com.badlogic.gdx.scenes.scene2d.Action hideAction() {
		return a_2.a(1f);
	}
}
