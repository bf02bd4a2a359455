/*
 * Robolectric tests that run the whole game against a local GameServer, each in its own
 * instrumented package, and check what the Android host does. They cover retrying after a failed
 * connection, closing the rate popup on return, the text of a reminder notification, the village
 * left after the guide, and the guide's battle panels. server(), activity, hub(), troop and build
 * are inherited from TestGame.WithServer. guideBattle picks the Archer in the hero choice and taps
 * Attack. playGuide calls it, then deploys, waits out the battle, returns home and builds. Both
 * run right after TestGame.launch, while the new player is at the hero choice.
 */
package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.zenvonia.clashofclans.army.ui.ButtonAction;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.HeroPanel;
import com.zenvonia.clashofclans.army.ui.TroopButton2;
import com.zenvonia.clashofclans.army.ui.TroopCategory;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.guide.step.GuideStep;
import com.zenvonia.clashofclans.ui.popup.HeroChoiceScreen;
import com.zenvonia.clashofclans.ui.popup.ShopScreen;
import com.zenvonia.clashofclans.util.GameClock;
import com.zenvonia.clashofclans.battle.OverlayStage;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.screen.ClanScreen;

import server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/** The host's jobs: Reload after a connection error, the rate popup, reminders in every language, the account after the guide, the guide's battle panels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HostFixesTest extends TestGame.WithServer {
	@Test
	@Config(instrumentedPackages = "server.reload")
	public void reloadAfterAConnectionErrorConnectsOnceAServerIsThere() throws Exception {
		// The port is read before closing, so the replacement server at the Reload step can bind
		// the same address the client was told to use.
		int port = server().getPort();
		server.close(); // nothing listens there yet
		// The battleCompleted flag is written before the activity is built, so the launch reads it
		// from the start.
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("battleCompleted", Activity.MODE_PRIVATE).edit().putBoolean("battleCompleted", true).commit();
		// The client takes its server address from this system property, here the closed port, so
		// the first connection fails.
		System.setProperty(DialogManager.SERVER_PROPERTY, "127.0.0.1:" + port);
		ClashOfClansActivity activity = Robolectric.buildActivity(ClashOfClansActivity.class).setup().get();
		// 120 frames give the failed connection time to raise its alert dialog.
		GameLauncher.frames(120);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		// getLatestAlertDialog returns the last dialog created, which must be the connection
		// error.
		assertEquals("Connection error.", String.valueOf(shadowOf(error).getMessage()));
		// The new server is started on the same port before Reload is tapped, so the retry finds
		// it listening.
		server = GameServer.create(port, "src/main/assets/csv").start();
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Reload
		TestGame.awaitScreen(activity, ClanScreen.class);
		assertTrue(activity.gameScreen.f() instanceof ClanScreen); // connected, logged in and loaded
		// Reload also dismissed the error dialog.
		assertFalse(error.isShowing());
	}

	@Test
	@Config(instrumentedPackages = "server.rate")
	public void theRatePopupClosesOnComingBackFromTheMarket() throws Exception {
		// A battleCount of 2 makes the raid below the third three-star win.
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("battle", Activity.MODE_PRIVATE).edit().putInt("battleCount", 2).commit();
		// TestGame.host returns the controller and not only the activity, so the test can drive
		// pause, stop, restart and resume itself.
		ActivityController<ClashOfClansActivity> controller = TestGame.host(server(), 300);
		ClashOfClansActivity activity = controller.get();
		TestGame.threeStarRaid(activity);
		// The overlay is taken before the lifecycle steps, so the final check is on the same stage
		// object.
		OverlayStage overlay = activity.gameScreen.getScreenHub().getOverlay();
		assertTrue(overlay.isRightPanelOnStage()); // the third three-star win asks for a rating
		TestGame.tapOn(activity, TestGame.button(overlay.getRoot(), ButtonAction2.RATE));
		controller.pause().stop(); // the market page opens over the game
		controller.restart().resume(); // and the player comes back
		GameLauncher.frames(30);
		// Returning from the market page must take the rate panel off the overlay.
		assertFalse(overlay.isRightPanelOnStage());
	}

	@Test
	@Config(instrumentedPackages = "server.chinese")
	public void aReminderInChineseReadsTheEnglishText() throws Exception {
		// The language preference is written before the host starts, so the game comes up in
		// Chinese.
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("setting", Activity.MODE_PRIVATE).edit().putString("language", "chinese").commit();
		ActivityController<ClashOfClansActivity> controller = TestGame.host(server(), 300);
		ClashOfClansActivity activity = controller.get();
		// The first gold mine of the main village: its upgrade to level 2 is what the reminder
		// reports.
		Building mine = activity.gameScreen.getHomeVillage().getMainVillage().buildingsOf(BuildingType.GoldMine).get(0);
		TestGame.upgrade(activity, mine);
		GameLauncher.frames(60);
		// Leaving the game is what schedules the reminders.
		controller.pause().stop();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		alarms.fireAlarm(alarms.getScheduledAlarms().get(0)); // the upgrade's end
		// One frame is run after firing, before the notification is read.
		GameLauncher.frames(1);
		Notification shown = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		// Even with Chinese set, the notification text must be the English sentence.
		assertEquals("Upgrade finished: Building gold mine reached level 2", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
	}

	@Test
	@Config(instrumentedPackages = "server.guide")
	public void afterTheGuideTheAccountsVillageIsShownAlone() throws Exception {
		activity = TestGame.launch(server(), 500).get(); // a new player, in the guide
		playGuide();
		// 300 frames for the account's village to load after the guide.
		GameLauncher.frames(300);
		java.util.List<Building> buildings = activity.gameScreen.getHomeVillage().getMainVillage().getBuildings();
		// TestGame.find returns null when no actor matches. Here it looks for a BuildingView whose
		// building is not among the main village's buildings.
		assertTrue(TestGame.find(hub().getActorSkin().getRoot(), a -> a instanceof BuildingView && !buildings.contains(((BuildingView) a).getBuilding())) == null); // no view of the guide's village is left
		assertTrue(TestGame.shows(hub().getHomeHud().getRoot(), "Builder count 1 1")); // the account's one hut, free
	}

	@Test
	@Config(instrumentedPackages = "server.panels")
	public void theLauncherPrintsTheGuidesBattlePanelsAndATapOnOneReachesItsHandler() throws Exception {
		activity = TestGame.launch(server(), 500).get();
		guideBattle();
		troop(TroopCategory.HERO, null); // the hero picked: the hint for setting it down
		// The description must hold an indented HeroDeployPanel entry with its position.
		assertTrue(GameLauncher.describe(activity).contains("\n    HeroDeployPanel at "));
		GameLauncher.tap(activity, 360, 215); // on the hint's card: its handler opens the chosen hero's skill
		// After the tap, the description names ARCHER_SKILL, the Archer being the hero guideBattle
		// chose.
		assertTrue(GameLauncher.describe(activity).contains("\"ARCHER_SKILL\""));
	}

	/** The guide's battle opened as a new player opens it (GuideJobsTest's steps): the hero chosen, Attack. */
	private void guideBattle() throws Exception {
		// The hero choice is looked up on the village controller, not created.
		HeroChoiceScreen choice = hub().getVillageController().existing(HeroChoiceScreen.class);
		// The Archer's HeroPanel is tapped first, so that HERO_CHOOSE confirms that hero.
		TestGame.tapOn(activity, TestGame.find(choice, a -> a instanceof HeroPanel && ((HeroPanel) a).getHeroType() == HeroType.Hero_Archer));
		TestGame.tapOn(activity, TestGame.button(choice, ButtonAction2.HERO_CHOOSE));
		// 30 frames for the choice to take effect before the Attack tap.
		GameLauncher.frames(30);
		GameLauncher.tap(activity, 700, 459); // Attack: the guide's battle
		// 200 frames for the guide's battle to open.
		GameLauncher.frames(200);
	}

	/** The guide played through as a new player plays it (GuideJobsTest's steps). */
	private void playGuide() throws Exception {
		// The game is kept so the waiting loop can poll its guide step.
		ClashGame game = activity.gameScreen;
		guideBattle();
		// The hero is picked, then set down by the tap at 416, 324.
		troop(TroopCategory.HERO, null);
		GameLauncher.tap(activity, 416, 324);
		// A spell is cast after the hero is down.
		TestGame.castSpell(activity);
		// Each of the three troop types is picked from the army bar and set down at 300, 100, with
		// three frames between drops.
		for (TroopType type : new TroopType[] { TroopType.Giant, TroopType.Dragon, TroopType.Gipsy }) {
			troop(TroopCategory.ARMY, type);
			GameLauncher.tap(activity, 300, 100);
			GameLauncher.frames(3);
		}
		// The loop runs only while the guide step is BATTLE_END. Each pass moves GameClock one
		// second ahead and runs a frame, so at most 240 seconds of game time pass. It stops early
		// once the step changes.
		for (int i = 0; i < 240 && game.getGuideStep() == GuideStep.BATTLE_END; i++) {
			GameClock.setTime(GameClock.now() + 1000);
			GameLauncher.frames(1);
		}
		// 200 frames for the end-of-battle screen before Return home is tapped.
		GameLauncher.frames(200);
		GameLauncher.tap(activity, 356, 419); // Return home
		GameLauncher.frames(200);
		build(1, 1); // the barracks
		build(2, 4); // a builder's hut
		// The HUD's ACHIEVEMENTS button is tapped last, followed by 100 frames.
		TestGame.tapOn(activity, TestGame.button(hub().getHomeHud().getRoot(), ButtonAction2.ACHIEVEMENTS));
		GameLauncher.frames(100);
	}


}
