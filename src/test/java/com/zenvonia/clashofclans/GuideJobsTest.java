package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.HeroPanel;
import com.zenvonia.clashofclans.army.ui.ButtonAction;
import com.zenvonia.clashofclans.ui.popup.ShopScreen;
import com.zenvonia.clashofclans.army.ui.TroopButton2;
import com.zenvonia.clashofclans.army.ui.TroopCategory;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.guide.step.GuideStep;
import com.zenvonia.clashofclans.util.GameClock;
import com.zenvonia.clashofclans.ui.popup.HeroChoiceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A new player's guide, from its hero through its battle and village steps to normal play. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GuideJobsTest extends TestGame.WithServer {
	@Test
	public void newPlayerPlaysTheGuideThroughToNormalPlay() throws Exception {
		activity = TestGame.launch(server(), 500).get(); // a first start: no login, no guide played
		ClashGame game = activity.gameScreen;
		HeroChoiceScreen choice = game.getScreenHub().getVillageController().existing(HeroChoiceScreen.class);
		TestGame.tapOn(activity, TestGame.find(choice, a -> a instanceof HeroPanel && ((HeroPanel) a).getHeroType() == HeroType.Hero_Archer));
		TestGame.tapOn(activity, TestGame.button(choice, ButtonAction2.HERO_CHOOSE));
		GameLauncher.frames(30);
		GameLauncher.tap(activity, 700, 459); // Attack: the guide's battle
		GameLauncher.frames(200);
		assertEquals(GuideStep.HERO_SELECT, game.getGuideStep());
		troop(TroopCategory.HERO, null); // the hero picked
		GameLauncher.tap(activity, 416, 324); // and set down by the gold storage
		assertEquals(GuideStep.SPELL_SELECT, game.getGuideStep());
		TestGame.castSpell(activity); // its spell, cast there
		for (TroopType type : new TroopType[] { TroopType.Giant, TroopType.Dragon, TroopType.Gipsy }) {
			assertEquals(GuideStep.valueOf(type == TroopType.Gipsy ? "GISPY_ARMY_SELECT" : type.name().toUpperCase() + "_ARMY_SELECT"), game.getGuideStep());
			troop(TroopCategory.ARMY, type);
			GameLauncher.tap(activity, 300, 100); // one of them sent by the field's edge
			GameLauncher.frames(3);
		}
		assertEquals(GuideStep.BATTLE_END, game.getGuideStep());
		for (int i = 0; i < 240 && game.getGuideStep() == GuideStep.BATTLE_END; i++) { // the fight, to its end
			GameClock.setTime(GameClock.now() + 1000);
			GameLauncher.frames(1);
		}
		assertEquals(GuideStep.BARRACK_ADD, game.getGuideStep());
		GameLauncher.frames(200);
		GameLauncher.tap(activity, 356, 419); // Return home
		GameLauncher.frames(200);
		build(1, 1); // the barracks, from the shop's army tab
		assertEquals(GuideStep.BUILDER_ADD, game.getGuideStep());
		build(2, 4); // a builder's hut, from its resources tab
		assertEquals(GuideStep.ACHIEVEMENT_OPEN, game.getGuideStep());
		TestGame.tapOn(activity, TestGame.button(game.getScreenHub().getHomeHud().getRoot(), ButtonAction2.ACHIEVEMENTS));
		GameLauncher.frames(100);
		assertTrue(game.getGuideStep() == null && !game.isGuideMode()); // normal play, on the account the guide's end opened
		assertTrue(activity.getSharedPreferences("user", android.app.Activity.MODE_PRIVATE).getLong("userId", 0) != 0);
		assertTrue(activity.getSharedPreferences("battleCompleted", android.app.Activity.MODE_PRIVATE).getBoolean("battleCompleted", false));
	}


}
