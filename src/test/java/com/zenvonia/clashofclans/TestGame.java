package com.zenvonia.clashofclans;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.zenvonia.clashofclans.message.MessageFactory;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.protocol.VillageData;
import com.zenvonia.clashofclans.protocol.VillageLoadResponse;

import server.GameServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.function.Predicate;

import org.robolectric.Robolectric;

/** What the start tests share: the game started on a server, the server asked directly, actors found, the server's state reached. */
final class TestGame {
	private TestGame() {
	}

	/** The game started as the launcher starts it, pointed at the server, after the given frames; the guide's battle saved as played, so a first start opens an account. */
	static ClashOfClansActivity start(GameServer server, int frames) throws Exception {
		System.setProperty(DialogManager.SERVER_PROPERTY, "127.0.0.1:" + server.getPort());
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("battleCompleted", android.app.Activity.MODE_PRIVATE).edit().putBoolean("battleCompleted", true).commit();
		ClashOfClansActivity activity = Robolectric.buildActivity(ClashOfClansActivity.class).setup().get();
		GameLauncher.frames(frames);
		return activity;
	}

	/** Sends one framed request to the server and returns the body of its answer under the given command. */
	static byte[] ask(int port, int command, byte[] body, int answer) throws Exception {
		try (Socket s = new Socket("127.0.0.1", port)) {
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			out.writeInt(body.length + 8);
			out.writeInt(1);
			out.writeInt(command);
			out.write(body);
			DataInputStream in = new DataInputStream(s.getInputStream());
			while (true) {
				byte[] reply = new byte[in.readInt() - 8];
				in.readInt();
				int got = in.readInt();
				in.readFully(reply);
				if (got == answer) return reply;
			}
		}
	}

	/** The village the server sends the game's saved player at login. */
	static VillageData serverVillage(ClashOfClansActivity activity, int port) throws Exception {
		android.content.SharedPreferences login = activity.getSharedPreferences("user", android.app.Activity.MODE_PRIVATE);
		byte[] reply = ask(port, 101, MessageFactory.buildLoginRequest(login.getLong("userId", 0), login.getString("userToken", "")), 102);
		return VillageData.from(VillageLoadResponse.PARSER.b(reply, 0, reply.length).getVillage());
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

	/** Attack, find a match, the move to the battle done. */
	static void attack(ClashOfClansActivity activity) throws Exception {
		GameLauncher.tap(activity, 700, 459);
		GameLauncher.frames(30);
		GameLauncher.tap(activity, 620, 385);
		waitUntil(() -> activity.gameScreen.f() instanceof com.zenvonia.clashofclans.screen.ShopScreen && !popupShown(activity));
	}

	/** The home HUD's action button of that kind for the selected building. */
	static Actor actionButton(ClashOfClansActivity activity, com.zenvonia.clashofclans.army.ui.ButtonAction2 action) {
		return find(activity.gameScreen.getScreenHub().getHomeHud().getRoot(),
			a -> a instanceof com.zenvonia.clashofclans.army.ui.ActionPanel && ((com.zenvonia.clashofclans.army.ui.ActionPanel) a).getButtonAction() == action);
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
