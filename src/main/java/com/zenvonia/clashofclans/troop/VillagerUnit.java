/*
 * Places a villager sprite that is driven by a `VillagerAi` rather than an attack target.
 * `initialize` attaches the AI, runs the base initialization, draws the shadow in a 30 × 21 box
 * offset by (-15, -10.5), then resets the sprite offset. `placeOnGrid` converts the villager's
 * tile position to isometric screen space and shifts the sprite's X offset by facing.
 */
package com.zenvonia.clashofclans.troop;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.animation.Direction;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.world.unit.Placeable;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.entity.ai.VillagerAi;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.util.IsoMath;

public class VillagerUnit extends SpriteTroop {

	public VillagerUnit() {
		troopType = BuildingType.Villager;
		unitId = com.badlogic.gdx.f.a.d.Villager;
		unitFrames = AssetCache.getUnitFrames(unitId);
	}

	public void initialize(ClashGame game, Village village, VillagerAi ai,
			p shadow,
			p[][] unitFrames) {
		this.attach(ai);
		super.initialize(game, village, unitFrames);
		super.drawSprite(shadow, -15, -10.5f, 30, 21);
		resetSprite(unitFrames);
	}

	/**
	 * Passes a null level to `onLevelChanged`, then sets the default offset (-17, -5), which
	 * matches the left-facing placement.
	 */
	public void resetSprite(p[][] unitFrames) {
		this.onLevelChanged((BuildingLevel) null);
		this.sprite.setOffset(-17, -5);
	}

	/**
	 * Left-facing directions use X offset -17 and all others -20. The Y offset is always -5.
	 */
	@Override
	public void placeOnGrid(Placeable villager) {
		float fx = villager.getX();
		float fy = villager.getY();
		float screenX = IsoMath.tileToScreenX(fx, fy);
		float screenY = IsoMath.tileToScreenY(fx, fy);
		if (this.facing == Direction.LEFT_TOP || facing == Direction.LEFT_SIDE
				|| facing == Direction.LEFT_BOTTOM) {
			this.sprite.setOffset(-17, -5);
		} else {
			this.sprite.setOffset(-20, -5);
		}

		this.setPosition(screenX, screenY);
	}

}
