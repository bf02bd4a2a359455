package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.zenvonia.clashofclans.network.DialogManager;

import server.GameServer;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** The game's life on its host: left, it sets its reminders and saves its state; started again, it reads them back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HostLifeTest {
	private GameServer server;

	@After
	public void reset() throws Exception {
		System.clearProperty(DialogManager.SERVER_PROPERTY);
		if (server != null) server.close();
	}

	/** The game started as the launcher starts it, its controller kept for leaving and coming back. */
	private ActivityController<ClashOfClansActivity> start() throws Exception {
		if (server == null) server = GameServer.create(0, "src/main/assets/csv").start();
		System.setProperty(DialogManager.SERVER_PROPERTY, "127.0.0.1:" + server.getPort());
		ActivityController<ClashOfClansActivity> controller = Robolectric.buildActivity(ClashOfClansActivity.class).setup();
		GameLauncher.frames(300);
		return controller;
	}

	@Test
	@Config(instrumentedPackages = "server.alarms")
	public void leavingSetsRemindersThatComeAsNotifications() throws Exception {
		ActivityController<ClashOfClansActivity> controller = start();
		ClashOfClansActivity activity = controller.get();
		controller.pause().stop();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		List<ShadowAlarmManager.ScheduledAlarm> set = alarms.getScheduledAlarms();
		assertFalse(set.isEmpty());
		for (ShadowAlarmManager.ScheduledAlarm alarm : set) alarms.fireAlarm(alarm);
		GameLauncher.frames(2);
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(notifications).getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("Reminder after two days away: your village misses you",
			String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
		controller.restart().resume(); // back in the game: the reminders go
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}
}
