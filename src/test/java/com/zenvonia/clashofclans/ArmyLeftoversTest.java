package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.ui.widget.ButtonAction;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** What the player's leaving keeps: the attacks made while away, shown at the next start; the hero's experience. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ArmyLeftoversTest extends TestGame.WithServer {
	private void raid(long target, String name) throws Exception {
		TestGame.raid(server, target, name, "");
	}

	/** The player leaves (the activity stops: the game saves its village to the server), and starts the game again later. */
	private void leaveAndComeBack(ActivityController<ClashOfClansActivity> host, Object account, Runnable whileAway) throws Exception {
		host.pause().stop();
		TestGame.waitUntil(() -> TestGame.uncheck(() -> TestGame.get(account, "saved")) != null);
		whileAway.run();
		host.get().finish(); // its saved login stays
		activity = Robolectric.buildActivity(ClashOfClansActivity.class).setup().get();
		GameLauncher.frames(300);
	}

	@Test
	@Config(instrumentedPackages = "server.recent")
	public void attacksMadeWhileAwayShowAtTheNextStart() throws Exception {
		Object account = TestGame.newAccount(server(), "Me");
		long me = (Long) TestGame.get(account, "id");
		raid(me, "Early");
		ActivityController<ClashOfClansActivity> host = TestGame.host(server, 300);
		assertFalse(TestGame.popupShown(host.get())); // the village never saved before: nothing to tell
		raid(me, "Online"); // seen at once in the log
		leaveAndComeBack(host, account, () -> TestGame.uncheck(() -> { raid(me, "Raider"); return null; }));
		String shown = GameLauncher.describe(activity);
		assertTrue(shown, shown.contains("RecentAttackListPanel") && shown.contains("\"Raider\""));
		assertFalse(shown, shown.contains("\"Online\"") || shown.contains("\"Early\""));
		TestGame.tapOn(activity, TestGame.button(hub().getVillageController().getRoot(), ButtonAction.ATTACK_OFFINE_OK_BUTTON));
		assertFalse(TestGame.popupShown(activity));
	}

	@Test
	@Config(instrumentedPackages = "server.heroxp")
	public void theHerosExperienceIsKeptOverARestart() throws Exception {
		Object account = TestGame.newAccount(server(), "Me");
		TestGame.growForClan(server, account); // a town hall that lets the hero grow
		@SuppressWarnings("unchecked")
		java.util.Map<Integer, Integer> heroes = (java.util.Map<Integer, Integer>) TestGame.get(account, "heroes");
		heroes.put(0, 1); // Hero_Axeman at level 1, chosen
		TestGame.set(account, "hero", 0);
		ActivityController<ClashOfClansActivity> host = TestGame.host(server, 300);
		host.get().gameScreen.getHomeVillage().getMainVillage().addHeroExperience(HeroType.Hero_Axeman, 50); // as the guide's battles give it
		GameLauncher.frames(5);
		leaveAndComeBack(host, account, () -> { });
		int progress = activity.gameScreen.getHomeVillage().getMainVillage().getHeroProgress(HeroType.Hero_Axeman);
		assertTrue(progress >= 50 && progress < 55); // kept, and grown at home at the hall's rate since
		assertTrue(TestGame.shows(hub().getHomeHud().getRoot(), String.valueOf(progress))); // the HUD's hero bar
	}
}
