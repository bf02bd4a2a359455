package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.zenvonia.clashofclans.army.ui.ActionPanel;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.HeroButton;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.message.MessageFactory;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.protocol.BuildingSaveEntry;
import com.zenvonia.clashofclans.protocol.VillageData;
import com.zenvonia.clashofclans.protocol.VillageLoadResponse;
import com.zenvonia.clashofclans.screen.ClanScreen;
import com.zenvonia.clashofclans.screen.ScreenHub;
import com.zenvonia.clashofclans.ui.popup.AbstractPopup;
import com.zenvonia.clashofclans.util.GameClock;
import com.zenvonia.woem.R;

import server.GameServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the start tests share: the game started on a server, the server asked directly, the jobs' common steps, actors found, the server's state reached. */
final class TestGame {
	private TestGame() {
	}

	/** A test class's game on a server of its own: the server made once a test, the game started on it, the server let go after the test. */
	public abstract static class WithServer {
		GameServer server;
		ClashOfClansActivity activity;

		@After
		public void reset() throws Exception {
			System.clearProperty(DialogManager.SERVER_PROPERTY);
			if (server != null) server.close();
		}

		/** The test's server, made on the first call. */
		GameServer server() throws Exception {
			if (server == null) server = GameServer.create(0, "src/main/assets/csv").start();
			return server;
		}

		/** The game started on the test's server after the given frames; the player's home village. */
		Village start(int frames) throws Exception {
			activity = TestGame.start(server(), frames);
			return activity.gameScreen.getHomeVillage().getMainVillage();
		}

		ScreenHub hub() {
			return activity.gameScreen.getScreenHub();
		}

		/** A shop item placed where it stands: the shop, on the tab the step opens, the item, OK. */
		void build(int tab, int item) throws Exception {
			GameLauncher.tap(activity, 10, 459);
			GameLauncher.frames(10);
			tapOn(activity, hub().getVillageController().existing(com.zenvonia.clashofclans.ui.popup.ShopScreen.class).items[tab][item]);
			tapOn(activity, heroButton(hub().getHud().getRoot(), com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_ADD_OK));
			GameLauncher.frames(30);
		}

		/** A battle's troop button of that kind (any of it with no type). */
		void troop(com.zenvonia.clashofclans.army.ui.TroopCategory category, com.zenvonia.clashofclans.game.unit.troop.TroopType type) throws Exception {
			tapOn(activity, find(hub().getPopup().getRoot(), a -> a instanceof com.zenvonia.clashofclans.army.ui.TroopButton2
					&& ((com.zenvonia.clashofclans.army.ui.TroopButton2) a).getCategory() == category
					&& (type == null || ((com.zenvonia.clashofclans.army.ui.TroopButton2) a).getTroopType() == type)));
		}
	}

	/** Out of the clan hub and chat, a troop request from the clan castle with its typed message. */
	static void requestTroops(ClashOfClansActivity activity, String message) throws Exception {
		closeClanHub(activity);
		tapAndShow(activity, 558, 425); // the clan castle: info, upgrade, clan request
		tapAndShow(activity, 461, 454); // clan request: its message dialog
		type(activity, R.id.request_input, message);
		tapAndShow(activity, 421, 334); // send
	}

	/** The game started as the launcher starts it, pointed at the server, after the given frames; the guide's battle saved as played, so a first start opens an account. */
	static ClashOfClansActivity start(GameServer server, int frames) throws Exception {
		return host(server, frames).get();
	}

	/** The same start, its controller kept for leaving and coming back. */
	static ActivityController<ClashOfClansActivity> host(GameServer server, int frames) throws Exception {
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("battleCompleted", android.app.Activity.MODE_PRIVATE).edit().putBoolean("battleCompleted", true).commit();
		return launch(server, frames);
	}

	/** The game started on the server with only what is saved already (nothing at a first start: a new player, in the guide). */
	static ActivityController<ClashOfClansActivity> launch(GameServer server, int frames) throws Exception {
		System.setProperty(DialogManager.SERVER_PROPERTY, "127.0.0.1:" + server.getPort());
		ActivityController<ClashOfClansActivity> host = Robolectric.buildActivity(ClashOfClansActivity.class).setup();
		GameLauncher.frames(frames);
		return host;
	}

	/** Sends one framed request to the server and returns the body of its answer under the given command. */
	static byte[] ask(int port, int command, byte[] body, int answer) throws Exception {
		try (Socket s = new Socket("127.0.0.1", port)) {
			send(new DataOutputStream(s.getOutputStream()), command, body);
			return receive(new DataInputStream(s.getInputStream()), answer);
		}
	}

	/** One framed message, as the game's client writes it: its length, its version, its command, its body. */
	/** A second player's raid on a player, as its client sends it: login, attack, and the result with one star and the replay given. */
	static long raid(GameServer server, long target, String name, String replay) throws Exception {
		Object raider = TestGame.call(TestGame.get(server, "world"), "newPlayer", name, 0);
		try (java.net.Socket s = new java.net.Socket("127.0.0.1", server.getPort())) {
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			TestGame.send(out, 101, MessageFactory.buildLoginRequest((Long) TestGame.get(raider, "id"), (String) TestGame.get(raider, "token")));
			TestGame.send(out, 115, com.zenvonia.clashofclans.protocol.PlayerInfo.newBuilder().setUserId(target).build().toByteArray());
			TestGame.send(out, 125, com.zenvonia.clashofclans.common.StatsParams.forBattleResult(0, 0, 10, 60, 1, 4000, replay));
			TestGame.receive(new DataInputStream(s.getInputStream()), 126);
		}
		return (Long) TestGame.get(raider, "id");
	}

	static void send(DataOutputStream out, int command, byte[] body) throws Exception {
		out.writeInt(body.length + 8);
		out.writeInt(1);
		out.writeInt(command);
		out.write(body);
		out.flush();
	}

	/** The body of the next framed message of the command, those before it passed over. */
	static byte[] receive(DataInputStream in, int command) throws Exception {
		while (true) {
			byte[] body = new byte[in.readInt() - 8];
			in.readInt();
			int got = in.readInt();
			in.readFully(body);
			if (got == command) return body;
		}
	}

	/** The village the server sends the game's saved player at login. */
	static VillageData serverVillage(ClashOfClansActivity activity, int port) throws Exception {
		android.content.SharedPreferences login = activity.getSharedPreferences("user", android.app.Activity.MODE_PRIVATE);
		byte[] reply = ask(port, 101, MessageFactory.buildLoginRequest(login.getLong("userId", 0), login.getString("userToken", "")), 102);
		return VillageData.from(VillageLoadResponse.PARSER.b(reply, 0, reply.length).getVillage());
	}

	/** The gold and the elixir a village's storages hold. */
	static int[] stock(VillageData village) {
		int[] stock = new int[2];
		for (BuildingSaveEntry e : village.getResources().getGoldStoragesList()) stock[0] += e.getAmount();
		for (BuildingSaveEntry e : village.getResources().getElixirStoragesList()) stock[1] += e.getAmount();
		return stock;
	}

	/** A tap, a second of frames, and what the screen then shows. */
	static String tapAndShow(ClashOfClansActivity activity, float x, float y) throws Exception {
		GameLauncher.tap(activity, x, y);
		GameLauncher.frames(60);
		return GameLauncher.describe(activity);
	}

	/** A player's account made on the server before the game logs in to it, its login saved as the game saves it. */
	static Object newAccount(GameServer server, String name) throws Exception {
		Object player = call(get(server, "world"), "newPlayer", name, 0);
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("user", android.app.Activity.MODE_PRIVATE).edit()
			.putLong("userId", (Long) get(player, "id")).putString("userToken", (String) get(player, "token")).commit();
		return player;
	}

	/** The server's player of that id. */
	static Object player(GameServer server, long id) throws Exception {
		return ((Map<?, ?>) get(get(server, "world"), "players")).get(id);
	}

	/** The server's clan of that id. */
	static Object clan(GameServer server, long id) throws Exception {
		return ((Map<?, ?>) get(get(server, "world"), "clans")).get(id);
	}

	/** An account grown far enough for a clan: a clan castle, a town hall holding the clan's cost. */
	static void growForClan(GameServer server, Object account) throws Exception {
		Object world = get(server, "world");
		call(world, "add", account, call(world, "type", "ClanCastle"), 1, 30, 18);
		for (Object b : ((java.util.Map<?, ?>) get(account, "buildings")).values())
			if (call(world, "name", get(b, "type")).equals("TownHall")) set(b, "level", 7);
		set(account, "gold", 45000);
	}

	/** Whether a popup is open over the screen. */
	static boolean popupShown(ClashOfClansActivity activity) {
		return activity.gameScreen.getScreenHub().getVillageController().isTopActor();
	}

	/** Runs frames until the condition holds, or some seconds of game have gone by. */
	static void waitUntil(java.util.function.BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) GameLauncher.frames(5);
	}

	/** Runs frames until the game shows a screen of that kind with no popup over it (a move between screens done). */
	static void awaitScreen(ClashOfClansActivity activity, Class<?> screen) throws Exception {
		waitUntil(() -> screen.isInstance(activity.gameScreen.f()) && !popupShown(activity));
	}

	/** The screen once it shows the text (the server's answers may take a few rounds). */
	static String awaitShown(ClashOfClansActivity activity, String text) throws Exception {
		String shown = GameLauncher.describe(activity);
		for (int i = 0; i < 20 && !shown.contains(text); i++) {
			GameLauncher.frames(30);
			shown = GameLauncher.describe(activity);
		}
		return shown;
	}

	/** The call's value, its checked exception thrown on unchecked (for conditions). */
	static Object uncheck(Callable<Object> call) {
		try {
			return call.call();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Attack, find a match, the move to the battle done. */
	static void attack(ClashOfClansActivity activity) throws Exception {
		battle(activity, 620, 385);
	}

	/** Attack, the campaign's first level, the move to the battle done. */
	static void campaign(ClashOfClansActivity activity) throws Exception {
		battle(activity, 37, 310);
	}

	private static void battle(ClashOfClansActivity activity, float x, float y) throws Exception {
		GameLauncher.tap(activity, 700, 459);
		GameLauncher.frames(30);
		GameLauncher.tap(activity, x, y);
		awaitScreen(activity, com.zenvonia.clashofclans.screen.ShopScreen.class);
	}

	/** The battle's clock runs on a second at a frame. */
	static void fight(int seconds) throws Exception {
		for (int i = 0; i < seconds; i++) {
			GameClock.setTime(GameClock.now() + 1000);
			GameLauncher.frames(1);
		}
		GameLauncher.frames(5);
	}

	/** End battle, OK, and the result shown. */
	static void endBattle(ClashOfClansActivity activity) throws Exception {
		GameLauncher.tap(activity, 36, 26);
		GameLauncher.frames(30);
		GameLauncher.tap(activity, 410, 334);
		waitUntil(() -> popupShown(activity));
	}

	/** The result's Return home, the move home done. */
	static void returnHome(ClashOfClansActivity activity) throws Exception {
		GameLauncher.tap(activity, 356, 419);
		awaitScreen(activity, ClanScreen.class);
	}

	/** The barracks, its Train button: the training popup. */
	static void openTraining(ClashOfClansActivity activity) throws Exception {
		GameLauncher.tap(activity, 416, 124);
		GameLauncher.frames(10);
		GameLauncher.tap(activity, 461, 454);
		GameLauncher.frames(30);
	}

	/** A three-star raid: twenty Barbarians set down around the searched village, which they raze, then home. */
	static void threeStarRaid(ClashOfClansActivity activity) throws Exception {
		trainBarbarians(activity, 20);
		attack(activity);
		for (int i = 0; i < 20; i++)
			GameLauncher.tap(activity, 400 + (float) (250 * Math.cos(i * 0.314)), 240 + (float) (180 * Math.sin(i * 0.314)));
		fight(180);
		endBattle(activity);
		returnHome(activity);
		GameLauncher.frames(60);
	}

	/** Barbarians queued in the barracks and trained at once for gems, till the account's camps on the server hold them; those camps. */
	static java.util.Map<?, ?> trainForGems(ClashOfClansActivity activity, Object account, int count) throws Exception {
		openTraining(activity);
		for (int i = 0; i < count; i++) tapAndShow(activity, 150, 390);
		tapOn(activity, (Actor) get(top(activity), "costPanelButton"));
		back(activity);
		java.util.Map<?, ?> army = (java.util.Map<?, ?>) get(account, "army");
		waitUntil(() -> army.values().stream().mapToInt(n -> (Integer) n).sum() == count);
		return army;
	}

	/** Barbarians trained in the barracks, their training time gone by, and the training popup closed. */
	static void trainBarbarians(ClashOfClansActivity activity, int count) throws Exception {
		openTraining(activity);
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

	/** The hero chosen and unlocked, as the hero dialog does. */
	static void giveHero(ClashOfClansActivity activity, HeroType hero) {
		activity.gameScreen.getHomeVillage().chooseHero(hero);
		activity.gameScreen.getHomeVillage().getMainVillage().addHero(hero);
	}

	/** In battle: the hero's portrait, and the hero set down by the gold storage. */
	static void deployHero(ClashOfClansActivity activity) throws Exception {
		GameLauncher.tap(activity, 50, 425);
		GameLauncher.frames(3);
		GameLauncher.tap(activity, 416, 324);
	}

	/** In battle: the hero's spell button, and the spell cast by the gold storage. */
	static void castSpell(ClashOfClansActivity activity) throws Exception {
		GameLauncher.tap(activity, 11, 360);
		GameLauncher.frames(3);
		GameLauncher.tap(activity, 416, 324);
	}

	/** The shop, from the HUD's shop button. */
	static com.zenvonia.clashofclans.ui.popup.ShopScreen openShop(ClashOfClansActivity activity) throws Exception {
		GameLauncher.tap(activity, 10, 459);
		GameLauncher.frames(5);
		return activity.gameScreen.getScreenHub().getVillageController().existing(com.zenvonia.clashofclans.ui.popup.ShopScreen.class);
	}

	/** The building being added dragged along to free ground, and its OK tapped. */
	static void place(ClashOfClansActivity activity, float dx, float dy) throws Exception {
		float[] at = screenOf(activity.gameScreen.getScreenHub().getActorSkin().getAddingView());
		drag(activity, at[0], at[1], at[0] + dx, at[1] + dy);
		tapOn(activity, heroButton(activity.gameScreen.getScreenHub().getHud().getRoot(), com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_ADD_OK));
		GameLauncher.frames(60);
	}

	/** The back key. */
	static void back(ClashOfClansActivity activity) throws Exception {
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		GameLauncher.frames(5);
	}

	/** Types into the field as a keyboard does: it must be shown and take touches; its text, then done. */
	static void type(ClashOfClansActivity activity, int id, String text) throws Exception {
		EditText field = activity.findViewById(id);
		assertEquals(View.VISIBLE, field.getVisibility());
		long t = SystemClock.uptimeMillis();
		assertFalse(shadowOf(field).getOnTouchListener().onTouch(field, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0)));
		field.setText(text);
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		GameLauncher.frames(5);
	}

	/** The clan hub, from the chat's clan button. */
	static String clanHub(ClashOfClansActivity activity) throws Exception {
		tapAndShow(activity, 759, 194); // the chat button
		return tapAndShow(activity, 764, 76); // its clan button
	}

	/** The clan hub's close, then the chat's close: back in the village. */
	static void closeClanHub(ClashOfClansActivity activity) throws Exception {
		tapAndShow(activity, 761, 39);
		tapAndShow(activity, 424, 39);
	}

	/** The clan hub's close, and the hub again from the chat: the player's clan's page. */
	static String reopenClanHub(ClashOfClansActivity activity) throws Exception {
		tapAndShow(activity, 761, 39);
		return tapAndShow(activity, 764, 76);
	}

	/** The player's own clan, its name and description typed in the hub's create tab, then create. */
	static String createClan(ClashOfClansActivity activity, String name, String description) throws Exception {
		clanHub(activity);
		tapAndShow(activity, 276, 50); // the create tab
		type(activity, R.id.clan_name_input, name);
		type(activity, R.id.clan_description_input, description);
		return tapAndShow(activity, 352, 394); // create, at the clan's cost
	}

	/** The home HUD's action button of that kind for the selected building. */
	static Actor actionButton(ClashOfClansActivity activity, com.zenvonia.clashofclans.army.ui.ButtonAction2 action) {
		return find(activity.gameScreen.getScreenHub().getHomeHud().getRoot(),
			a -> a instanceof ActionPanel && ((ActionPanel) a).getButtonAction() == action);
	}

	/** The building selected, then its HUD action button of that kind tapped. */
	static void select(ClashOfClansActivity activity, Building building, ButtonAction2 action) throws Exception {
		tapOn(activity, (Actor) building.getView());
		tapOn(activity, actionButton(activity, action));
	}

	/** The building's upgrade panel opened and its cost tapped: the upgrade under way. */
	static void upgrade(ClashOfClansActivity activity, Building building) throws Exception {
		select(activity, building, ButtonAction2.UPGRADE);
		tapOn(activity, upgradeCost(top(activity)));
		assertTrue(building.getUpgradeTask().isActive());
	}

	/** The popup on top. */
	static AbstractPopup top(ClashOfClansActivity activity) {
		com.badlogic.gdx.utils.an<com.badlogic.gdx.f.a.b_2> open = activity.gameScreen.getScreenHub().getVillageController().getActiveList().getItems();
		assertTrue(open.b > 0);
		return (AbstractPopup) open.a(open.b - 1);
	}

	/** An upgrade panel's cost button, of either kind of action. */
	static Actor upgradeCost(Actor panel) {
		return find(panel, a -> a instanceof ActionPanel && (((ActionPanel) a).getAction() == com.zenvonia.clashofclans.ui.widget.ButtonAction.UPGRADE_COST
			|| ((ActionPanel) a).getButtonAction() == ButtonAction2.UPGRADE_COST));
	}

	/** The button of that kind under the actor. */
	static Actor button(Actor in, ButtonAction2 action) {
		return find(in, a -> a instanceof ActionPanel && ((ActionPanel) a).getButtonAction() == action);
	}

	/** The button of that kind under the actor. */
	static Actor button(Actor in, com.zenvonia.clashofclans.ui.widget.ButtonAction action) {
		return find(in, a -> a instanceof ActionPanel && ((ActionPanel) a).getAction() == action);
	}

	/** The HUD button of that kind under the actor. */
	static Actor heroButton(Actor in, com.zenvonia.clashofclans.army.ui.ButtonAction action) {
		return find(in, a -> a instanceof HeroButton && ((HeroButton) a).getAction() == action);
	}

	/** The home HUD's button of that kind. */
	static Actor hudButton(ClashOfClansActivity activity, com.zenvonia.clashofclans.army.ui.ButtonAction action) {
		return heroButton(activity.gameScreen.getScreenHub().getHomeHud().getRoot(), action);
	}

	/** Whether a visible label under the actor shows the text. */
	static boolean shows(Actor root, String text) {
		return find(root, a -> {
			try {
				Method get = a.getClass().getMethod("getText");
				return get.getParameterCount() == 0 && text.equals(String.valueOf(get.invoke(a)));
			} catch (ReflectiveOperationException e) {
				return false;
			}
		}) != null;
	}

	/** The screen point of the actor's middle. */
	static float[] screenOf(Actor actor) {
		float x = actor.getWidth() / 2, y = actor.getHeight() / 2;
		for (Actor a = actor; a != null; a = a.getParent()) {
			x += a.getX();
			y += a.getY();
		}
		return new float[] { x, 480 - y };
	}

	static void tapOn(ClashOfClansActivity activity, Actor actor) throws Exception {
		org.junit.Assert.assertNotNull(actor);
		float[] at = screenOf(actor);
		GameLauncher.tap(activity, at[0], at[1]);
		GameLauncher.frames(5);
	}

	static void drag(ClashOfClansActivity activity, float x0, float y0, float x1, float y1) throws Exception {
		long t = android.os.SystemClock.uptimeMillis();
		activity.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
		activity.onTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, x1, y1, 0));
		activity.onTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
		GameLauncher.frames(2);
	}

	/** The first visible actor under this one that is wanted, depth first. */
	static Actor find(Actor actor, Predicate<Actor> wanted) {
		if (!actor.isVisible()) return null;
		if (wanted.test(actor)) return actor;
		if (actor instanceof Group)
			for (int i = 0; i < ((Group) actor).getChildren().b; i++) {
				Actor found = find((Actor) ((Group) actor).getChildren().a(i), wanted);
				if (found != null) return found;
			}
		return null;
	}

	static Field field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); ; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null) throw e;
			}
	}

	static Object get(Object o, String name) throws Exception { return field(o, name).get(o); }

	static void set(Object o, String name, int value) throws Exception { field(o, name).setInt(o, value); }

	static Object call(Object o, String name, Object... args) throws Exception {
		for (Method m : o.getClass().getDeclaredMethods())
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(o, args);
			}
		throw new NoSuchMethodException(name);
	}
}
