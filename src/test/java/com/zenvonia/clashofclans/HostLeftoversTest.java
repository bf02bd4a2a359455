package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.zenvonia.clashofclans.army.ui.ActionPanel;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.HeroPanel;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.ui.popup.HeroChoiceScreen;

import server.GameServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** What was left of the game's life on its host: the guide's hero on the new account, Facebook's dialogs, the prompt after loading. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HostLeftoversTest {
	private GameServer server;

	@After
	public void reset() throws Exception {
		System.clearProperty(DialogManager.SERVER_PROPERTY);
		if (server != null) server.close();
	}

	private static SharedPreferences prefs(String name) {
		return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences(name, Activity.MODE_PRIVATE);
	}

	/** The game started as the launcher starts it, on this test's server. */
	private ActivityController<ClashOfClansActivity> start() throws Exception {
		if (server == null) server = GameServer.create(0, "src/main/assets/csv").start();
		System.setProperty(DialogManager.SERVER_PROPERTY, "127.0.0.1:" + server.getPort());
		ActivityController<ClashOfClansActivity> controller = Robolectric.buildActivity(ClashOfClansActivity.class).setup();
		GameLauncher.frames(500);
		return controller;
	}

	@Test
	@Config(instrumentedPackages = "server.leftovers.hero")
	public void theGuidesHeroIsTheNewAccountsHero() throws Exception {
		GuideJobsTest guide = new GuideJobsTest();
		guide.newPlayerPlaysTheGuideThroughToNormalPlay(); // a new player: the guide played through, its hero the Archer
		server = (GameServer) TestGame.get(guide, "server");
		Object player = ((Map<?, ?>) TestGame.get(TestGame.get(server, "world"), "players")).get(prefs("user").getLong("userId", 0));
		assertEquals(HeroType.Hero_Archer.getTypeId(), TestGame.get(player, "hero")); // the new account's hero, unlocked
		assertEquals(1, ((Map<?, ?>) TestGame.get(player, "heroes")).get(HeroType.Hero_Archer.getTypeId()));
	}
}
