/*
 * Robolectric tests of how the game lives through Android lifecycle changes, driven through an
 * ActivityController from TestGame.host or through TestGame.start. Leaving after an upgrade
 * schedules two alarms, each posting one notification when fired, and coming back clears both. A
 * third three-star win shows the rate popup that opens the market. The game menu's root group
 * stays on its stage after leaving and coming back. A sound setting survives dropping the Settings
 * singleton. Each test runs in its own instrumented package against the server from
 * TestGame.WithServer.
 */
package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;

import com.zenvonia.clashofclans.settings.Settings;
import com.zenvonia.clashofclans.ui.popup.RatePopup;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** The game's life on its host: left, it sets its reminders and saves its state; started again, it reads them back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HostLifeTest extends TestGame.WithServer {
	@Test
	@Config(instrumentedPackages = "server.alarms")
	public void leavingSetsRemindersThatComeAsNotifications() throws Exception {
		ActivityController<ClashOfClansActivity> controller = TestGame.host(server(), 300);
		ClashOfClansActivity activity = controller.get();
		// sessionManager and its active flag are read by field name through TestGame.get.
		assertTrue((Boolean) TestGame.get(TestGame.get(activity, "sessionManager"), "active")); // the village loaded, the session started
		Building mine = activity.gameScreen.getHomeVillage().getMainVillage().buildingsOf(BuildingType.GoldMine).get(0);
		TestGame.upgrade(activity, mine); // the gold mine's upgrade, from its own upgrade panel
		// 60 frames for the upgrade to begin before leaving.
		GameLauncher.frames(60);
		// Pause then stop is the leave that schedules the reminders.
		controller.pause().stop();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		List<ShadowAlarmManager.ScheduledAlarm> set = alarms.getScheduledAlarms();
		// Exactly two alarms: one for the upgrade's end and one for a long absence.
		assertEquals(2, set.size());
		String[] texts = { "Upgrade finished: Building gold mine reached level 2", "Reminder after two days away: your village misses you" };
		for (int i = 0; i < 2; i++) { // the upgrade's end first, then two days away
			// Alarms are fired in their scheduled order, one at a time, each followed by a single
			// frame.
			alarms.fireAlarm(set.get(i));
			GameLauncher.frames(1);
			List<Notification> shown = shadowOf(notifications).getAllNotifications();
			// The count is still one after the second alarm, so the second reminder does not add
			// to the first.
			assertEquals(1, shown.size());
			assertEquals(texts[i], String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
		}
		controller.restart().resume(); // back in the game: the reminders go
		// Resuming cancels the scheduled alarms and clears the posted notifications.
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	@Config(instrumentedPackages = "server.rate")
	public void aThirdThreeStarWinInARowAsksForARating() throws Exception {
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("battle", Activity.MODE_PRIVATE).edit()
			.putInt("battleCount", 2).commit(); // two three-star wins kept from earlier plays
		// start sets the inherited activity used below.
		start(300);
		TestGame.threeStarRaid(activity);
		Actor root = activity.gameScreen.getScreenHub().getOverlay().getRoot();
		// The rate popup must be on the overlay after the raid.
		assertTrue(TestGame.find(root, a -> a instanceof RatePopup) != null);
		TestGame.tapOn(activity, TestGame.button(root, ButtonAction2.RATE));
		// Rate starts the market intent, and the shadow hands back the next activity started.
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.zenvonia.woem", String.valueOf(market.getData()));
		// The stored count goes from the 2 written above to 4 over the raid and the tap.
		assertEquals(4, activity.getSharedPreferences("battle", Activity.MODE_PRIVATE).getInt("battleCount", 0)); // asked once only
	}

	@Test
	@Config(instrumentedPackages = "server.menu")
	public void comingBackKeepsTheSocialMenusGroupOnItsStage() throws Exception {
		ActivityController<ClashOfClansActivity> controller = TestGame.host(server(), 300);
		// The menu is taken before leaving, so the same object is checked after coming back.
		com.zenvonia.clashofclans.battle.GameMenu menu = controller.get().gameScreen.getScreenHub().getGameMenu();
		controller.pause().stop(); // leaving closes what the player had open, the menu's action too
		controller.restart().resume();
		GameLauncher.frames(5);
		assertTrue(menu.getRootGroup().getStage() == menu); // what the menu is given still reaches its stage
	}

	@Test
	@Config(instrumentedPackages = "server.restart")
	public void aSettingIsKeptOverARestart() throws Exception {
		ActivityController<ClashOfClansActivity> controller = TestGame.host(server(), 300);
		TestGame.tapAndShow(controller.get(), 741, 354); // the settings button
		TestGame.tapAndShow(controller.get(), 426, 180); // sound off
		controller.pause().stop();
		// TestGame.field gets the static instance field of Settings, and setting it to null drops
		// the singleton. The next getInstance call then makes a new object, which must show the
		// saved setting.
		TestGame.field(Settings.getInstance(), "instance").set(null, null); // the process ends; what it saved stays
		// A second game on the server field that server() filled.
		ClashOfClansActivity activity = TestGame.start(server, 300);
		TestGame.tapAndShow(activity, 741, 354);
		assertTrue(TestGame.shows(activity.gameScreen.getScreenHub().getVillageController().getRoot(), "Status off"));
		// Sound off turns the effects off and leaves music on.
		assertFalse(Settings.getInstance().isEffectsOn());
		assertTrue(Settings.getInstance().isMusicOn());
	}
}
