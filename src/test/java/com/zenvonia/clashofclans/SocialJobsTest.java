package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
		if (castle) { // an account grown so far: a clan castle, a town hall holding the clan's cost
			Object world = get(server, "world");
			call(world, "add", account(), call(world, "type", "ClanCastle"), 1, 30, 18);
			for (Object b : ((java.util.Map<?, ?>) get(account(), "buildings")).values())
				if (call(world, "name", get(b, "type")).equals("TownHall")) set(b, "level", 7);
			set(account(), "gold", 45000);
		}
		return startOn(server);
	}

	private static ClashOfClansActivity startOn(GameServer server) throws Exception {
		System.setProperty(DialogManager.SERVER_PROPERTY, "127.0.0.1:" + server.getPort());
		ClashOfClansActivity activity = Robolectric.buildActivity(ClashOfClansActivity.class).setup().get();
		GameLauncher.frames(500);
		return activity;
	}

	private Object player;

	/** The player's account on the server, made before the game logs in to it. */
	private Object account() throws Exception {
		if (player == null) {
			player = call(get(server, "world"), "newPlayer", "Chief", 0);
			RuntimeEnvironment.getApplication().getSharedPreferences("user", Activity.MODE_PRIVATE).edit()
				.putLong("userId", (Long) get(player, "id")).putString("userToken", (String) get(player, "token")).commit();
		}
		return player;
	}

	private static Field field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); ; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null) throw e;
			}
	}

	private static Object get(Object o, String name) throws Exception { return field(o, name).get(o); }

	private static void set(Object o, String name, int value) throws Exception { field(o, name).setInt(o, value); }

	private static Object call(Object o, String name, Object... args) throws Exception {
		for (Method m : o.getClass().getDeclaredMethods())
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(o, args);
			}
		throw new NoSuchMethodException(name);
	}

	private static String tapAndShow(ClashOfClansActivity activity, float x, float y) throws Exception {
		GameLauncher.tap(activity, x, y);
		GameLauncher.frames(60);
		return GameLauncher.describe(activity);
	}

	@Test
	@Config(instrumentedPackages = "server.clan")
	public void createsAClanAndChatsInIt() throws Exception {
		ClashOfClansActivity activity = start(true);
		Village village = activity.gameScreen.getHomeVillage().getMainVillage();
		tapAndShow(activity, 759, 194); // the chat button
		tapAndShow(activity, 764, 76); // its clan button: the clan hub
		tapAndShow(activity, 276, 50); // the create tab
		tapAndShow(activity, 126, 322); // browse the badges
		tapAndShow(activity, 165, 154); // the second
		tapAndShow(activity, 716, 410); // chosen
		((EditText) activity.findViewById(R.id.clan_name_input)).setText("Wolves");
		((EditText) activity.findViewById(R.id.clan_description_input)).setText("We howl");
		tapAndShow(activity, 352, 394); // create, at the clan's cost
		assertEquals(5000, village.getResource(ResourceType.Gold));
		assertEquals("Wolves", activity.gameScreen.getClanName());
		Object clan = ((java.util.Map<?, ?>) get(get(server, "world"), "clans")).get(activity.gameScreen.getClanId());
		assertEquals(AssetCache.getFlagIndex(SpriteNames.clanFlagKinds[1]), get(clan, "badge"));
		assertTrue(activity.gameScreen.isClanLeader(activity.gameScreen.getClanId()));
		tapAndShow(activity, 761, 39); // the hub's close
		tapAndShow(activity, 424, 39); // the chat's close
		tapAndShow(activity, 759, 194); // the chat again, now the clan's
		((EditText) activity.findViewById(R.id.chat_input)).setText("Hello clan");
		String chat = tapAndShow(activity, 750, 29); // send: the server relays it to the clan
		assertTrue(chat, chat.contains("\"Hello clan\""));
		tapAndShow(activity, 764, 76); // the clan hub, on the player's clan
		tapAndShow(activity, 636, 396); // leave
		tapAndShow(activity, 410, 334); // ok
		assertEquals(0, activity.gameScreen.getClanId());
	}

	@Test
	@Config(instrumentedPackages = "server.ranking")
	public void leaderboardShowsTheServersRanking() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		Object pack = call(get(server, "world"), "newClan", "Wolfpack", "Howl", 0); // Rival's clan
		((java.util.List<Long>) get(pack, "members")).add(2L);
		ClashOfClansActivity activity = start(false);
		String shown = tapAndShow(activity, 616, 29); // the trophy button
		long me = activity.gameScreen.getHomeVillage().getMainVillage().getPlayerId();
		for (String name : new String[] { "Neighbour", "Rival", "Player" + me }) // every player, from the server's ranking
			assertTrue(shown, shown.contains("\"" + name + "\""));
		shown = tapAndShow(activity, 280, 50); // top clans
		assertTrue(shown, shown.contains("\"Wolfpack\""));
		shown = tapAndShow(activity, 400, 114); // the clan: its details and members
		assertTrue(shown, shown.contains("\"Howl\"") && shown.contains("\"Rival\""));
	}

	@Test
	@Config(instrumentedPackages = "server.log")
	public void battleLogShowsTheDefensesTheServerHolds() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		((java.util.List<Object>) get(account(), "inbox")).add(ClanMember2.newBuilder().setAction(2).setVisitorId(2) // Rival's raid, while away
			.setTimestamp(System.currentTimeMillis()).setTitle("Rival").setMessage("200 150").build());
		ClashOfClansActivity activity = startOn(server);
		String shown = tapAndShow(activity, 16, 284); // the battle log button, shown once the log has entries
		assertTrue(shown, shown.contains("LogDialog") && shown.contains("\"Rival\""));
	}

	@Test
	@Config(instrumentedPackages = "server.join")
	public void searchesAClanAndJoinsIt() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		Object world = get(server, "world");
		Object pack = call(world, "newClan", "Wolfpack", "", 0); // Rival's clan
		((java.util.List<Long>) get(pack, "members")).add(2L);
		ClashOfClansActivity activity = start(true);
		tapAndShow(activity, 759, 194); // the chat button
		tapAndShow(activity, 764, 76); // the clan hub
		tapAndShow(activity, 456, 50); // the search tab
		((EditText) activity.findViewById(R.id.clan_search_input)).setText("wolf");
		tapAndShow(activity, 576, 94); // search
		String found = tapAndShow(activity, 394, 174); // the clan found: its members
		assertTrue(found, found.contains("\"Wolfpack\"") && found.contains("\"Rival\""));
		tapAndShow(activity, 636, 396); // join
		assertEquals("Wolfpack", activity.gameScreen.getClanName());
		assertEquals(2, ((java.util.List<?>) get(pack, "members")).size());
	}

	@Test
	@Config(instrumentedPackages = "server.settings")
	public void settingsSwitchTheSoundAndKeepIt() throws Exception {
		ClashOfClansActivity activity = start(false);
		boolean sound = Settings.getInstance().isEffectsOn();
		tapAndShow(activity, 741, 354); // the settings button
		String shown = tapAndShow(activity, 426, 180); // sound
		assertEquals(!sound, Settings.getInstance().isEffectsOn());
		assertEquals(!sound, activity.getSharedPreferences("setting", Activity.MODE_PRIVATE).getBoolean("sound", sound));
		assertTrue(shown, shown.contains(sound ? "\"Status off\"" : "\"Status on\""));
	}
}
