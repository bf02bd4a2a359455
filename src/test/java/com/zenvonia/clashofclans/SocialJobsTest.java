package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;


import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.SpriteNames;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.protocol.ClanMember2;
import com.zenvonia.clashofclans.settings.Settings;
import com.zenvonia.woem.R;

import server.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The social jobs as a player drives them from the start: clan and chat, leaderboard, battle log. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SocialJobsTest {
	private GameServer server;

	@After
	public void reset() throws Exception {
		System.clearProperty(DialogManager.SERVER_PROPERTY);
		if (server != null) server.close();
	}

	private ClashOfClansActivity start(boolean castle) throws Exception {
		if (server == null) server = GameServer.create(0, "src/main/assets/csv").start();
		if (castle) TestGame.growForClan(server, account());
		return TestGame.start(server, 500);
	}

	private Object player;

	/** The player's account on the server, made before the game logs in to it. */
	private Object account() throws Exception {
		if (player == null) player = TestGame.newAccount(server, "Chief");
		return player;
	}

	@Test
	@Config(instrumentedPackages = "server.clan")
	public void createsAClanAndChatsInIt() throws Exception {
		ClashOfClansActivity activity = start(true);
		Village village = activity.gameScreen.getHomeVillage().getMainVillage();
		TestGame.tapAndShow(activity, 759, 194); // the chat button
		TestGame.tapAndShow(activity, 764, 76); // its clan button: the clan hub
		TestGame.tapAndShow(activity, 276, 50); // the create tab
		TestGame.tapAndShow(activity, 126, 322); // browse the badges
		TestGame.tapAndShow(activity, 165, 154); // the second
		TestGame.tapAndShow(activity, 716, 410); // chosen
		((EditText) activity.findViewById(R.id.clan_name_input)).setText("Wolves");
		((EditText) activity.findViewById(R.id.clan_description_input)).setText("We howl");
		TestGame.tapAndShow(activity, 352, 394); // create, at the clan's cost
		assertEquals(5000, village.getResource(ResourceType.Gold));
		assertEquals("Wolves", activity.gameScreen.getClanName());
		Object clan = ((java.util.Map<?, ?>) TestGame.get(TestGame.get(server, "world"), "clans")).get(activity.gameScreen.getClanId());
		assertEquals(AssetCache.getFlagIndex(SpriteNames.clanFlagKinds[1]), TestGame.get(clan, "badge"));
		assertTrue(activity.gameScreen.isClanLeader(activity.gameScreen.getClanId()));
		TestGame.tapAndShow(activity, 761, 39); // the hub's close
		TestGame.tapAndShow(activity, 424, 39); // the chat's close
		TestGame.tapAndShow(activity, 759, 194); // the chat again, now the clan's
		((EditText) activity.findViewById(R.id.chat_input)).setText("Hello clan");
		String chat = TestGame.tapAndShow(activity, 750, 29); // send: the server relays it to the clan
		assertTrue(chat, chat.contains("\"Hello clan\""));
		TestGame.tapAndShow(activity, 764, 76); // the clan hub, on the player's clan
		TestGame.tapAndShow(activity, 636, 396); // leave
		TestGame.tapAndShow(activity, 410, 334); // ok
		assertEquals(0, activity.gameScreen.getClanId());
	}

	@Test
	@Config(instrumentedPackages = "server.ranking")
	public void leaderboardShowsTheServersRanking() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		Object pack = TestGame.call(TestGame.get(server, "world"), "newClan", "Wolfpack", "Howl", 0); // Rival's clan
		((java.util.List<Long>) TestGame.get(pack, "members")).add(2L);
		ClashOfClansActivity activity = start(false);
		String shown = TestGame.tapAndShow(activity, 616, 29); // the trophy button
		long me = activity.gameScreen.getHomeVillage().getMainVillage().getPlayerId();
		for (String name : new String[] { "Neighbour", "Rival", "Player" + me }) // every player, from the server's ranking
			assertTrue(shown, shown.contains("\"" + name + "\""));
		shown = TestGame.tapAndShow(activity, 280, 50); // top clans
		assertTrue(shown, shown.contains("\"Wolfpack\""));
		shown = TestGame.tapAndShow(activity, 400, 114); // the clan: its details and members
		assertTrue(shown, shown.contains("\"Howl\"") && shown.contains("\"Rival\""));
	}

	@Test
	@Config(instrumentedPackages = "server.log")
	public void battleLogShowsTheDefensesTheServerHolds() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		((java.util.List<Object>) TestGame.get(account(), "inbox")).add(ClanMember2.newBuilder().setAction(2).setVisitorId(2) // Rival's raid, while away
			.setTimestamp(System.currentTimeMillis()).setTitle("Rival").setMessage("200 150").build());
		ClashOfClansActivity activity = TestGame.start(server, 500);
		String shown = TestGame.tapAndShow(activity, 16, 284); // the battle log button, shown once the log has entries
		assertTrue(shown, shown.contains("LogDialog") && shown.contains("\"Rival\""));
	}

	@Test
	@Config(instrumentedPackages = "server.join")
	public void searchesAClanAndJoinsIt() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		Object world = TestGame.get(server, "world");
		Object pack = TestGame.call(world, "newClan", "Wolfpack", "", 0); // Rival's clan
		((java.util.List<Long>) TestGame.get(pack, "members")).add(2L);
		ClashOfClansActivity activity = start(true);
		TestGame.tapAndShow(activity, 759, 194); // the chat button
		TestGame.tapAndShow(activity, 764, 76); // the clan hub
		TestGame.tapAndShow(activity, 456, 50); // the search tab
		((EditText) activity.findViewById(R.id.clan_search_input)).setText("wolf");
		TestGame.tapAndShow(activity, 576, 94); // search
		String found = TestGame.tapAndShow(activity, 394, 174); // the clan found: its members
		assertTrue(found, found.contains("\"Wolfpack\"") && found.contains("\"Rival\""));
		TestGame.tapAndShow(activity, 636, 396); // join
		assertEquals("Wolfpack", activity.gameScreen.getClanName());
		assertEquals(2, ((java.util.List<?>) TestGame.get(pack, "members")).size());
	}

	@Test
	@Config(instrumentedPackages = "server.settings")
	public void settingsSwitchTheSoundAndKeepIt() throws Exception {
		ClashOfClansActivity activity = start(false);
		boolean sound = Settings.getInstance().isEffectsOn();
		TestGame.tapAndShow(activity, 741, 354); // the settings button
		String shown = TestGame.tapAndShow(activity, 426, 180); // sound
		assertEquals(!sound, Settings.getInstance().isEffectsOn());
		assertEquals(!sound, activity.getSharedPreferences("setting", Activity.MODE_PRIVATE).getBoolean("sound", sound));
		assertTrue(shown, shown.contains(sound ? "\"Status off\"" : "\"Status on\""));
	}
}
