/*
 * A deploy panel that routes the army-select and battle-end guide events to the target's action.
 * It also links an intro banner's sprites to its own visibility: entering shows the sprites and
 * restarts the banner, and exiting hides them.
 */
package com.zenvonia.clashofclans.attack.deploy;

import com.zenvonia.clashofclans.guide.step.GuideEvent;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.IntroBanner;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.world.unit.UnitData;

public class GiantArmyPanel extends DeployBase {

	public GiantArmyPanel(ClashGame game, AssetCache assets, UnitData unit) {
		super(game, assets, unit);
		// mode is set after the base constructor, so it replaces any value the base assigned.
		mode = Overlay.GIANT_ARMY_PLACE;
	}
	
	// Handle Input
	@Override
	public boolean handleTouch(GuideEvent event) {
		// The three army-select events and BATTLE_END dispatch; any other event the base does not
		// take still returns true.
		if (super.handleTouch(event)) {
			return false;
		}
		switch (event) {
		case GIANT_ARMY_SELECT:
		case DRAGON_ARMY_SELECT:
		case GISPY_ARMY_SELECT:
		case BATTLE_END:
			dispatchAction(event);
			break;
		}
		return true;
	}
	
	public void dispatchAction(GuideEvent event) {
		// There is no active check here, so an action is routed whenever findTarget returns a
		// target.
		DeployBase target = findTarget(event);
		if (target != null) {
			stage.handleAction(target.getAction());
		}
	}


	// On Screen
	@Override
	public void onEnter() {
		super.onEnter();
		activateArmy();
	}
	

	@Override
	public void onExit() {
		super.onExit();
		deactivateArmy();
	}

	// Real Methods
	public void activateArmy() {
		ActorSkin skin = game.getScreenManager().getActorSkin();
		// A missing skin or banner is skipped quietly; deactivateArmy hides the sprites but does
		// not restart the banner.
		if (skin != null) {
			IntroBanner giantSkin = skin.getIntroBanner();
			if (giantSkin != null) {
				giantSkin.setSpritesVisible(true);
				giantSkin.restart();
			}
		}
	}
	
	public void deactivateArmy() {
		ActorSkin skin = game.getScreenManager().getActorSkin();
		if (skin != null) {
			IntroBanner giantSkin = skin.getIntroBanner();
			if (giantSkin != null) {
				giantSkin.setSpritesVisible(false);
			}
		}
	}

}
