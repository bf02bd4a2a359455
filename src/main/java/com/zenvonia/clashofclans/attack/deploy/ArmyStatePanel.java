/*
 * A deploy panel that keeps the base entry behavior; on exit it calls pulseHero on the home HUD
 * and sets the HUD's hero portrait to the home village's current hero type.
 */
package com.zenvonia.clashofclans.attack.deploy;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.battle.HomeHud;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.world.unit.UnitData;

public class ArmyStatePanel extends DeployBase {

	public ArmyStatePanel(ClashGame game, AssetCache assets, UnitData unit) {
		super(game, assets, unit);
	}
	
	
	// On Screen
	@Override
	public void onEnter() {
		super.onEnter();
	}

	@Override
	public void onExit() {
		HomeHud hud = game.getScreenManager().getHomeHud();
		hud.pulseHero();
		Village village = game.getHomeVillage().getVillage();
		hud.setHeroPortrait(village.getHeroType());
	}


}
