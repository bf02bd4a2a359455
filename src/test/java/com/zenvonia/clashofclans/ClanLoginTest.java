package com.zenvonia.clashofclans;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The player's clan over a restart: the game signs in again with its saved login and knows its clan. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ClanLoginTest extends TestGame.WithServer {
	@Test
	@Config(instrumentedPackages = "server.clanlogin")
	public void theClanIsKnownAfterARestart() throws Exception {
		TestGame.growForClan(server(), TestGame.newAccount(server, "Chief"));
		ClashOfClansActivity activity = TestGame.start(server, 500);
		TestGame.createClan(activity, "Wolves", "");
		GameLauncher.frames(60);
		activity.finish(); // the game ends; its saved login stays
		activity = TestGame.launch(server, 300).get();
		String shown = TestGame.clanHub(activity);
		assertTrue(shown, shown.contains("\"Wolves\"") && shown.contains("My clan tab"));
		assertFalse(shown, shown.contains("\"No clan\""));
	}
}
