package com.zenvonia.clashofclans;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.woem.R;

import server.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The player's clan over a restart: the game signs in again with its saved login and knows its clan. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ClanLoginTest {
	private GameServer server;

	@After
	public void reset() throws Exception {
		System.clearProperty(DialogManager.SERVER_PROPERTY);
		if (server != null) server.close();
	}

	@Test
	@Config(instrumentedPackages = "server.clanlogin")
	public void theClanIsKnownAfterARestart() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		TestGame.growForClan(server, TestGame.newAccount(server, "Chief"));
		ClashOfClansActivity activity = TestGame.start(server, 500);
		TestGame.tapAndShow(activity, 759, 194); // the chat button
		TestGame.tapAndShow(activity, 764, 76); // its clan button
		TestGame.tapAndShow(activity, 276, 50); // the create tab
		ClanTypingTest.type(activity, R.id.clan_name_input, "Wolves");
		TestGame.tapAndShow(activity, 352, 394); // create
		GameLauncher.frames(60);
		activity.finish(); // the game ends; its saved login stays
		activity = Robolectric.buildActivity(ClashOfClansActivity.class).setup().get();
		GameLauncher.frames(300);
		TestGame.tapAndShow(activity, 759, 194);
		String shown = TestGame.tapAndShow(activity, 764, 76);
		assertTrue(shown, shown.contains("\"Wolves\"") && shown.contains("My clan tab"));
		assertFalse(shown, shown.contains("\"No clan\""));
	}
}
