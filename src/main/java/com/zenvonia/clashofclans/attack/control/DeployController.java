package com.zenvonia.clashofclans.attack.control;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.attack.deploy.DeployBase;
import com.zenvonia.clashofclans.guide.step.GuideEvent;
import com.zenvonia.clashofclans.world.unit.UnitData;

import java.util.EnumMap;
import java.util.Map;

/**
 * Runs the guide's panels during the guided battle: each panel answers one guide event, and the
 * event a panel's tap leads to goes on to the guide. While blocked, the battle map takes no input.
 */
public class DeployController {
	private final ClashGame game;
	private final Map<GuideEvent, DeployBase> panels = new EnumMap<GuideEvent, DeployBase>(GuideEvent.class);
	private UnitData unit;
	private boolean blocked;

	public DeployController(ClashGame game) {
		this.game = game;
	}

	/** The panel answers the event: a tap on it sends the event on. */
	public void register(GuideEvent event, DeployBase panel) {
		panels.put(event, panel);
		panel.setAction(event);
		panel.setStage(this);
	}

	public DeployBase findPanel(GuideEvent event) {
		return panels.get(event);
	}

	public void handleAction(GuideEvent action) {
		if (action != null) {
			game.onGuideEvent(action);
		}
	}

	public UnitData getUnit() {
		return unit;
	}

	public void setUnit(UnitData unit) {
		this.unit = unit;
	}

	public boolean isBlocked() {
		return blocked;
	}

	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}
}
