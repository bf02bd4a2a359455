package com.zenvonia.clashofclans;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The host's part of a run: launches ClashOfClansActivity on Robolectric, runs frames, passes taps
 * typed on standard input ("tap X Y", screen coordinates; "wait N" runs N frames; "quit") to the
 * engine's input through the activity (an 800x480 landscape screen), and after each prints what the screen holds. The server's
 * address comes from the system property woem.server (the run script starts the server stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameLauncher {

	public static void main(String[] args) {
		org.junit.runner.Result result = JUnitCore.runClasses(GameLauncher.class);
		for (org.junit.runner.notification.Failure failure : result.getFailures()) System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		// Started as a player who has played the guide's battle (saved as the game saves it); WOEM_GUIDE=1 starts a new player, in the guide.
		if (System.getenv("WOEM_GUIDE") == null) org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("battleCompleted", android.app.Activity.MODE_PRIVATE).edit().putBoolean("battleCompleted", true).commit();
		ActivityController<ClashOfClansActivity> controller = Robolectric.buildActivity(ClashOfClansActivity.class).setup();
		ClashOfClansActivity activity = controller.get();
		frames(120);
		System.out.print(describe(activity));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			if (w[0].equals("quit")) break;
			if (w[0].equals("tap") && w.length == 3) tap(activity, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			frames(w[0].equals("wait") && w.length == 2 ? Integer.parseInt(w[1]) : 30);
			System.out.print(describe(activity));
		}
		controller.pause().stop().destroy();
	}

	/** Runs n frames of the engine on the main looper, giving the network threads real time too. */
	public static void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			Thread.sleep(2);
		}
	}

	public static void tap(ClashOfClansActivity activity, float x, float y) throws InterruptedException {
		long t = SystemClock.uptimeMillis();
		activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		frames(2);
		activity.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The current screen and the visible actors of the stages it holds, with positions and texts. */
	public static String describe(ClashOfClansActivity activity) throws Exception {
		StringBuilder out = new StringBuilder();
		Object screen = activity.gameScreen == null ? null : activity.gameScreen.f();
		out.append("screen: ").append(screen == null ? "none" : screen.getClass().getSimpleName()).append('\n');
		for (Stage stage : stagesOf(screen)) {
			out.append("stage ").append(stage.getClass().getSimpleName()).append('\n');
			describe(stage.getRoot(), 0, 0, 1, out);
		}
		return out.append("--\n").toString();
	}

	private static void describe(Actor actor, float x, float y, int depth, StringBuilder out) throws Exception {
		if (!actor.isVisible()) return;
		x += actor.getX();
		y += actor.getY();
		String text = text(actor);
		if (!(actor instanceof Group) || text != null || actor.getClass().getName().startsWith("com.zenvonia.clashofclans."))
			out.append("  ".repeat(depth)).append(actor.getClass().getSimpleName())
				.append(String.format(" at %.0f,%.0f size %.0fx%.0f", x, y, actor.getWidth(), actor.getHeight()))
				.append(text == null ? "" : " \"" + text + "\"").append('\n');
		if (actor instanceof Group) {
			for (Object child : ((Group) actor).getChildren().d())
				if (child != null) describe((Actor) child, x, y, depth + 1, out);
			((Group) actor).getChildren().e();
		}
	}

	private static String text(Actor actor) throws Exception {
		for (Class<?> c = actor.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.getName().equals("getText") && m.getParameterCount() == 0) {
					m.setAccessible(true);
					Object t = m.invoke(actor);
					return t == null ? null : t.toString();
				}
		return null;
	}

	/** Stages reachable from the screen through its own fields (and the screen itself). */
	public static List<Stage> stagesOf(Object screen) throws IllegalAccessException {
		Map<Object, Boolean> seen = new IdentityHashMap<>();
		List<Stage> stages = new ArrayList<>();
		if (screen instanceof Stage) stages.add((Stage) screen);
		for (Class<?> c = screen == null ? null : screen.getClass(); c != null && c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields()) {
				boolean many = Stage[].class.isAssignableFrom(f.getType());
				if (!many && !Stage.class.isAssignableFrom(f.getType()) || java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
				f.setAccessible(true);
				for (Object v : many ? (Object[]) f.get(screen) : new Object[] { f.get(screen) })
					if (v != null && seen.put(v, true) == null) stages.add((Stage) v);
			}
		return stages;
	}
}
