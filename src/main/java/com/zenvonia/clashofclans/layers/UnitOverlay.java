/*
 * Creates a troop view for a unit-type StorageDefinition through TroopFactory. It sets the view's
 * active flag from the village's command kind, whether the current village is the main one and the
 * unit's side, and pulses the view when the home battle is running or ended. handleHeroTap, when a
 * battle exists, plays a tap effect (except in guide mode or when the battle is neither running
 * nor ended) and plays the sound that matches the hero type. Neither method keeps any state of its
 * own.
 */
package com.zenvonia.clashofclans.layers;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.troop.Spell;
import com.zenvonia.clashofclans.troop.TroopBase2;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.enummap.TroopFactory;
import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.battle.Battle;
import com.zenvonia.clashofclans.model.team.Side;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.unit.army.TeamBuilding;
import com.zenvonia.clashofclans.sound.SoundPlayer;

public class UnitOverlay extends ViewBase {

	public UnitOverlay(ObjectPool pool, ClashGame world, ActorSkin sd) {
		super(pool, world, sd);
	}

	public void updateUnit(Village village, StorageDefinition sg) {

		// Definitions whose type is not a unit type are ignored.
		if (sg.getType().isUnit()) {

			TeamBuilding townUnit = (TeamBuilding) sg;
			TroopBase2 spriteView = TroopFactory.create(world, viewport.getCamera(), townUnit);

			pool.free(spriteView);

			CommandKind commandKind = village.getCommandKind();
			// Active rule: for Battle, Static or Guide, on the main village Neutral and Defender
			// units are active and units of any other side are not; on any other village this is
			// reversed. For example, a Defender unit during Battle away from the main village is
			// set inactive. Every other command kind sets the view inactive.
			if (commandKind == CommandKind.Battle || commandKind == CommandKind.Static || commandKind == CommandKind.Guide)
			{
				// on the main village neutral and defending units are active, elsewhere the others
				GameController controller = world.getHomeVillage();
				// == compares the two villages as references, so they must be the same object.
				if (controller.getCurrentVillage() == controller.getMainVillage()) {
					
					Side side = townUnit.getSide();		
					if (side == Side.Neutral || side == Side.Defender) {
						spriteView.setActive(true);
					} else {
						spriteView.setActive(false);
					}
				} else {
										
					Side side = townUnit.getSide();		
					if (side == Side.Neutral || side == Side.Defender) {
						spriteView.setActive(false);
					} else {
						spriteView.setActive(true);
					}
				}
			}
			else
			{
				spriteView.setActive(false);
			}

			Battle battle = world.getHomeVillage().getScene();
			// Nothing is pulsed when there is no battle, or when the battle is neither running nor
			// ended.
			if (battle != null && (battle.isRunning() || battle.isEnded())) {
				spriteView.pulse();
				// Spell views also get hideEffect after the pulse.
				if (spriteView instanceof Spell) {
					((Spell) spriteView).hideEffect();
				}
			}
		}
	}

	public void release() {
	}

	public void handleHeroTap(BuildingType key, float x, float y) {
		Battle battle = world.getHomeVillage().getScene();
		// Without a battle, this method does nothing: no tap effect and no sound.
		if (battle != null) {
			// Guide mode suppresses only the tap effect, and the hero sound below still plays.
			if (!world.isGuideMode()) {
				if (battle.isRunning() || battle.isEnded()) {
					EffectManager.getInstance().playTap(x, y);
				}
			}
			// Any key other than these four hero types plays no sound.
			if (key == BuildingType.Hero_Archer) {
				SoundPlayer.playGem(assets.heroArcherSound);
			} else if (key == BuildingType.Hero_Axeman) {
				SoundPlayer.playGem(assets.heroAxemanSound);
			} else if (key == BuildingType.Hero_Pirate) {
				SoundPlayer.playGem(assets.heroPirateSound);
			} else if (key == BuildingType.Hero_Witch) {
				SoundPlayer.playGem(assets.heroWitchSound);
			}
		}

	}
}
