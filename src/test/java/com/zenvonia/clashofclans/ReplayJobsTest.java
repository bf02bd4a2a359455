package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.clashofclans.army.ui.ReplayButton;
import com.zenvonia.clashofclans.army.ui.RevengeButton;
import com.zenvonia.clashofclans.common.StatsParams;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.message.MessageFactory;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.protocol.PlayerInfo;
import com.zenvonia.clashofclans.screen.BattleScreen;
import com.zenvonia.clashofclans.screen.ClanScreen;
import com.zenvonia.clashofclans.screen.ShopScreen;
import com.zenvonia.clashofclans.util.GameClock;

import server.GameServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The battle log, replays and revenge as a player reaches them: attack, return home, open the log, replay; defenses by a second player, revenge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ReplayJobsTest {
	private GameServer server;

	@After
	public void reset() throws Exception {
		System.clearProperty(DialogManager.SERVER_PROPERTY);
		if (server != null) server.close();
	}

	private ClashOfClansActivity start() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		return TestGame.start(server, 300);
	}

	/** Barbarians trained in the barracks and the training popup closed. */
	private static void trainBarbarians(ClashOfClansActivity activity, int count) throws Exception {
		GameLauncher.tap(activity, 416, 124);
		GameLauncher.frames(10);
		GameLauncher.tap(activity, 461, 454);
		GameLauncher.frames(30);
		for (int i = 0; i < count; i++) {
			GameLauncher.tap(activity, 150, 390);
			GameLauncher.frames(3);
		}
		for (int i = 0; i < count; i++) {
			GameClock.setTime(GameClock.now() + 21000);
			GameLauncher.frames(2);
		}
		GameLauncher.tap(activity, 681, 79);
		GameLauncher.frames(10);
	}

	/** The battle's clock runs on a second at a frame. */
	private static void fight(int seconds) throws Exception {
		for (int i = 0; i < seconds; i++) {
			GameClock.setTime(GameClock.now() + 1000);
			GameLauncher.frames(1);
		}
		GameLauncher.frames(5);
	}

	/** End battle, OK, and the result read. */
	private static void endBattle(ClashOfClansActivity activity) throws Exception {
		GameLauncher.tap(activity, 36, 26);
		GameLauncher.frames(30);
		GameLauncher.tap(activity, 410, 334);
		TestGame.waitUntil(() -> TestGame.popupShown(activity));
	}

	private static Actor popups(ClashOfClansActivity activity) {
		return activity.gameScreen.getScreenHub().getVillageController().getRoot();
	}

	/** The log's first card's button of that kind tapped. */
	private static void tapCard(ClashOfClansActivity activity, Class<?> kind) throws Exception {
		TestGame.tapOn(activity, TestGame.find(popups(activity), kind::isInstance));
	}

	/**
	 * A second player's raid on the first, as its client sends it: login, attack, and the result with
	 * one star and its replay (a Barbarian at a tile after a second, the end after four).
	 */
	private long raid(long target, String name) throws Exception {
		Object raider = TestGame.call(TestGame.get(server, "world"), "newPlayer", name, 0);
		try (Socket s = new Socket("127.0.0.1", server.getPort())) {
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			byte[][] bodies = { MessageFactory.buildLoginRequest((Long) TestGame.get(raider, "id"), (String) TestGame.get(raider, "token")),
				PlayerInfo.newBuilder().setUserId(target).build().toByteArray(),
				StatsParams.forBattleResult(0, 0, 10, 60, 1, 4000, "0 0 1 3 -2 1000\n3 0 0 0 0 4000\n") };
			int[] commands = { 101, 115, 125 };
			for (int i = 0; i < 3; i++) {
				out.writeInt(bodies[i].length + 8);
				out.writeInt(1);
				out.writeInt(commands[i]);
				out.write(bodies[i]);
			}
			DataInputStream in = new DataInputStream(s.getInputStream());
			for (int got = 0; got != 126;) {
				byte[] body = new byte[in.readInt() - 8];
				in.readInt();
				got = in.readInt();
				in.readFully(body);
			}
		}
		return (Long) TestGame.get(raider, "id");
	}

	@Test
	@Config(instrumentedPackages = "server.replay")
	public void attackReachesTheLogAndIsReplayed() throws Exception {
		ClashOfClansActivity activity = start();
		trainBarbarians(activity, 2);
		TestGame.attack(activity);
		GameLauncher.tap(activity, 416, 324); // two Barbarians, five seconds apart
		fight(5);
		GameLauncher.tap(activity, 300, 300);
		fight(10);
		endBattle(activity);
		GameLauncher.tap(activity, 356, 419); // Return home
		TestGame.waitUntil(() -> activity.gameScreen.f() instanceof ClanScreen && !TestGame.popupShown(activity));
		String log = TestGame.tapAndShow(activity, 16, 284); // the battle log button, shown now
		assertTrue(log, log.contains("\"Attack log\"") && log.contains("ReplayButton"));
		tapCard(activity, ReplayButton.class);
		TestGame.waitUntil(() -> activity.gameScreen.f() instanceof BattleScreen && !TestGame.popupShown(activity));
		Village replayed = activity.gameScreen.getHomeVillage().getScene().getVillage();
		fight(3);
		assertEquals(1, replayed.getFriendlyTroops(null).size()); // the first Barbarian is down, as it was
		fight(4);
		assertEquals(2, replayed.getFriendlyTroops(null).size()); // and the second, five seconds later
		fight(10); // till the battle's end as it was
		TestGame.waitUntil(() -> TestGame.popupShown(activity));
		String result = GameLauncher.describe(activity);
		assertTrue(result, result.contains("BattleResultPopup") && result.indexOf("Barbarian at") != result.lastIndexOf("Barbarian at"));
		GameLauncher.tap(activity, 283, 434); // Return home
		TestGame.waitUntil(() -> activity.gameScreen.f() instanceof ClanScreen && !TestGame.popupShown(activity));
		assertTrue(activity.gameScreen.f() instanceof ClanScreen);
		assertEquals(1, activity.gameScreen.getHomeVillage().getHistory().getAttacks().size()); // a replay is no new battle
	}

	@Test
	@Config(instrumentedPackages = "server.replayhero")
	public void replayBringsTheHeroAndItsSpell() throws Exception {
		ClashOfClansActivity activity = start();
		activity.gameScreen.getHomeVillage().chooseHero(HeroType.Hero_Axeman); // as the hero dialog chooses and unlocks it
		activity.gameScreen.getHomeVillage().getMainVillage().addHero(HeroType.Hero_Axeman);
		TestGame.attack(activity);
		GameLauncher.tap(activity, 50, 425); // the hero's portrait
		GameLauncher.frames(3);
		GameLauncher.tap(activity, 416, 324); // the hero set down
		fight(2);
		GameLauncher.tap(activity, 11, 360); // its spell's button
		GameLauncher.frames(3);
		GameLauncher.tap(activity, 416, 324); // cast there
		fight(2);
		endBattle(activity);
		GameLauncher.tap(activity, 356, 419); // Return home
		TestGame.waitUntil(() -> activity.gameScreen.f() instanceof ClanScreen && !TestGame.popupShown(activity));
		TestGame.tapAndShow(activity, 16, 284);
		tapCard(activity, ReplayButton.class);
		TestGame.waitUntil(() -> activity.gameScreen.f() instanceof BattleScreen && !TestGame.popupShown(activity));
		Village replayed = activity.gameScreen.getHomeVillage().getScene().getVillage();
		fight(1);
		assertEquals(1, replayed.getHeroInstances().size());
		assertEquals(0, replayed.getSpells().size()); // the spell comes two seconds later, as it was cast
		fight(2);
		assertEquals(1, replayed.getSpells().size());
		assertTrue(GameLauncher.describe(activity).contains("AxemanUnit at"));
	}

	@Test
	@Config(instrumentedPackages = "server.defense")
	public void defensesWhileOnlineReachTheLogAndReplay() throws Exception {
		ClashOfClansActivity activity = start();
		long me = activity.gameScreen.getPlayerId();
		raid(me, "Raider");
		raid(me, "Brute");
		TestGame.waitUntil(() -> activity.gameScreen.getScreenHub().getHomeHud().battleLogButton.isVisible());
		String log = TestGame.tapAndShow(activity, 16, 284);
		assertTrue(log, log.contains("\"Defense log\"") && log.contains("\"Raider\"") && log.contains("\"Brute\""));
		tapCard(activity, ReplayButton.class); // the newest: Brute's
		TestGame.waitUntil(() -> activity.gameScreen.f() instanceof BattleScreen && !TestGame.popupShown(activity));
		Village replayed = activity.gameScreen.getHomeVillage().getScene().getVillage();
		assertEquals(activity.gameScreen.getHomeVillage().getMainVillage().getBuildings().size(), replayed.getBuildings().size()); // the player's village
		fight(2);
		assertEquals(3, replayed.getFriendlyTroops(null).get(0).getX()); // Brute's Barbarian where it was set down
		fight(3);
		TestGame.waitUntil(() -> TestGame.popupShown(activity));
		assertTrue(GameLauncher.describe(activity).contains("BattleResultPopup"));
	}

	@Test
	@Config(instrumentedPackages = "server.revenge")
	public void revengeAttacksTheAttacker() throws Exception {
		ClashOfClansActivity activity = start();
		trainBarbarians(activity, 1);
		long raider = raid(activity.gameScreen.getPlayerId(), "Raider");
		TestGame.waitUntil(() -> activity.gameScreen.getScreenHub().getHomeHud().battleLogButton.isVisible());
		TestGame.tapAndShow(activity, 16, 284);
		tapCard(activity, RevengeButton.class);
		TestGame.waitUntil(() -> activity.gameScreen.f() instanceof ShopScreen && !TestGame.popupShown(activity));
		Object world = TestGame.get(server, "world");
		Object me = ((java.util.Map<?, ?>) TestGame.get(world, "players")).get(activity.gameScreen.getPlayerId());
		assertEquals(raider, TestGame.get(me, "target")); // the server sent the raider's village
		GameLauncher.tap(activity, 416, 324);
		fight(3);
		endBattle(activity);
		Object them = ((java.util.Map<?, ?>) TestGame.get(world, "players")).get(raider);
		TestGame.waitUntil(() -> {
			try {
				return !((List<?>) TestGame.get(them, "inbox")).isEmpty();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		assertEquals(1, ((List<?>) TestGame.get(them, "inbox")).size()); // the raider's log has the revenge
	}
}
