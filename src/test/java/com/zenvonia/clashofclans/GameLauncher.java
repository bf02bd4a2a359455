package com.zenvonia.clashofclans;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of a run: launches ClashOfClansActivity on Robolectric (an 800x480 landscape
 * screen), runs frames, and passes what a phone's user does, typed on standard input, to the
 * activity as Android would; after each command it prints what the screen holds, then Android's
 * shown dialogs, new toasts and shown input fields. Commands (screen coordinates, origin top left):
 * tap X Y, drag X1 Y1 X2 Y2, back, type TEXT, button positive|negative|neutral (a shown dialog's
 * button), pause, resume, sleep S (seconds of real time), alarms, restart, wait N (frames), quit.
 * The server's address comes from the system property woem.server (the run script starts the
 * server stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameLauncher {

	public static void main(String[] args) {
		org.junit.runner.Result result = JUnitCore.runClasses(GameLauncher.class);
		for (org.junit.runner.notification.Failure failure : result.getFailures()) System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private ActivityController<ClashOfClansActivity> controller;
	private boolean away; // paused and stopped (the player left the game)
	private int toastsSeen;

	@Test
	public void run() throws Exception {
		// Started as a player who has played the guide's battle (saved as the game saves it); WOEM_GUIDE=1 starts a new player, in the guide.
		if (System.getenv("WOEM_GUIDE") == null) org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("battleCompleted", android.app.Activity.MODE_PRIVATE).edit().putBoolean("battleCompleted", true).commit();
		controller = Robolectric.buildActivity(ClashOfClansActivity.class).setup();
		frames(120);
		System.out.print(describe(controller.get()) + android());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			if (w[0].equals("quit")) break;
			command(w, line.trim());
			System.out.print(describe(controller.get()) + android());
		}
		controller.pause().stop().destroy();
	}

	private void command(String[] w, String line) throws Exception {
		ClashOfClansActivity activity = controller.get();
		int frames = 30;
		switch (w[0] + " " + w.length) {
			case "tap 3": tap(activity, Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "drag 5": drag(activity, Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4])); break;
			case "wait 2": frames = Integer.parseInt(w[1]); break;
			case "back 1":
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				break;
			case "pause 1": controller.pause().stop(); away = true; break;
			case "resume 1": controller.restart().resume().topActivityResumed(true); away = false; break;
			case "sleep 2":
				for (long end = System.currentTimeMillis() + (long) (Double.parseDouble(w[1]) * 1000); System.currentTimeMillis() < end;) {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
					Thread.sleep(16);
				}
				break;
			case "alarms 1": alarms(activity); break;
			case "restart 1":
				if (!away) controller.pause().stop(); // a game left already is not stopped again
				away = false;
				endProcess(controller);
				frames(30);
				controller = Robolectric.buildActivity(ClashOfClansActivity.class).setup();
				frames = 120;
				break;
			case "button 2": button(w[1]); break;
			default:
				if (w[0].equals("type") && w.length > 1) type(activity, line.substring(4).trim());
				else System.out.println("commands: tap X Y, drag X1 Y1 X2 Y2, back, type TEXT, button positive|negative|neutral, pause, resume, sleep S, alarms, restart, wait N, quit");
		}
		frames(frames);
	}

	/**
	 * The game's process ends: its activity is destroyed, and the System.exit its onDestroy calls
	 * ends only that activity's run here, so a new one can start in this JVM with the app's data kept.
	 */
	@SuppressWarnings("removal")
	private static void endProcess(ActivityController<ClashOfClansActivity> controller) {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("process ended");
			}
		});
		try {
			controller.destroy();
		} catch (SecurityException e) {
			// the process's end, as onDestroy asks for it
		} finally {
			System.setSecurityManager(null);
		}
	}

	/** Text typed by a keyboard into the focused shown field (else the first shown), ended with its done action. */
	private static void type(ClashOfClansActivity activity, String text) {
		EditText field = null;
		for (EditText f : fields(activity.getWindow().getDecorView(), new ArrayList<>()))
			if (field == null || f.isFocused()) field = f;
		if (field == null) {
			System.out.println("no input field is shown");
			return;
		}
		field.requestFocus();
		InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
		field.getText().clear(); // the field's text is replaced, as a user clears it first
		keyboard.commitText(text, 1);
		keyboard.performEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	/** Presses a shown dialog's button: positive, negative, neutral or Android's number for it (-1, -2, -3). */
	private static void button(String which) {
		int id = which.equals("positive") ? DialogInterface.BUTTON_POSITIVE : which.equals("negative") ? DialogInterface.BUTTON_NEGATIVE
			: which.equals("neutral") ? DialogInterface.BUTTON_NEUTRAL : Integer.parseInt(which);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Button button = dialog == null || !dialog.isShowing() ? null : dialog.getButton(id);
		if (button == null || !button.isShown()) System.out.println("no dialog shows that button");
		else button.performClick();
	}

	/** The alarms the game has set; the due ones delivered to their receiver; the notifications posted. */
	private static void alarms(Context context) {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			long in = alarm.getTriggerAtMs() - SystemClock.elapsedRealtime();
			System.out.println("alarm " + shadowOf(alarm.operation).getSavedIntent().getExtras() + (in > 0 ? " in " + in / 1000 + " s" : " due: delivered"));
			if (in <= 0) alarms.fireAlarm(alarm);
		}
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(manager).getAllNotifications())
			System.out.println("notification \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \"" + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
	}

	/** Android's part of the screen: the shown dialogs, the toasts since the last command, the shown input fields. */
	private String android() {
		StringBuilder out = new StringBuilder();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (!d.isShowing()) continue;
			out.append("dialog \"").append(shadowOf(d).getTitle()).append('"');
			if (d instanceof AlertDialog) {
				out.append(" \"").append(shadowOf((AlertDialog) d).getMessage()).append('"');
				for (int id : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL }) {
					Button b = ((AlertDialog) d).getButton(id);
					if (b != null && b.getVisibility() == View.VISIBLE)
						out.append(id == -1 ? " positive" : id == -2 ? " negative" : " neutral").append(" \"").append(b.getText()).append('"');
				}
			}
			out.append('\n');
		}
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++) out.append("toast \"").append((Object) org.robolectric.util.ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text")).append("\"\n");
		for (EditText f : fields(controller.get().getWindow().getDecorView(), new ArrayList<>())) {
			int[] at = new int[2];
			f.getLocationInWindow(at);
			out.append("field ").append(f.getResources().getResourceEntryName(f.getId()))
				.append(String.format(" at %d,%d size %dx%d", at[0], at[1], f.getWidth(), f.getHeight()))
				.append(" \"").append(f.getText()).append('"').append(f.isFocused() ? " focused" : "").append('\n');
		}
		// The game center's pictures over the game (its full-screen game, the feature games) and an activity it started.
		for (android.widget.ImageView v : images(controller.get().getWindow().getDecorView(), new ArrayList<>())) {
			android.graphics.drawable.Drawable d = v.getDrawable() != null ? v.getDrawable() : v.getBackground();
			if (d instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) d).getBitmap() != null)
				out.append("image ").append(v.getClass().getSimpleName()).append(String.format(" %dx%d", ((android.graphics.drawable.BitmapDrawable) d).getBitmap().getWidth(), ((android.graphics.drawable.BitmapDrawable) d).getBitmap().getHeight())).append('\n');
		}
		android.content.Intent started = shadowOf(controller.get()).getNextStartedActivity();
		if (started != null && (started.getComponent() != null || started.getData() != null)) out.append("started ").append(started.getComponent() != null ? started.getComponent().getShortClassName() : started.getData()).append('\n');
		return out.length() == 0 ? "" : out.append("--\n").toString();
	}

	private static List<android.widget.ImageView> images(View view, List<android.widget.ImageView> found) {
		if (view instanceof android.widget.ImageView && view.isShown()) found.add((android.widget.ImageView) view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) images(((ViewGroup) view).getChildAt(i), found);
		return found;
	}

	private static List<EditText> fields(View view, List<EditText> found) {
		if (view instanceof EditText && view.isShown()) found.add((EditText) view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) fields(((ViewGroup) view).getChildAt(i), found);
		return found;
	}

	/** Runs n frames of the engine on the main looper, giving the network threads real time too. */
	public static void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			Thread.sleep(2);
		}
	}

	/** A touch as Android delivers it: through the activity's window, its views first, then the game. */
	public static void tap(ClashOfClansActivity activity, float x, float y) throws InterruptedException {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		frames(2);
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A finger pressed, moved in ten steps with a frame between each, and lifted. */
	public static void drag(ClashOfClansActivity activity, float x0, float y0, float x1, float y1) throws InterruptedException {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		frames(2);
		for (int i = 1; i <= 10; i++) {
			activity.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
			frames(1);
		}
		activity.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
	}

	/** The current screen and the visible actors of the stages it holds, with positions and texts. */
	public static String describe(ClashOfClansActivity activity) throws Exception {
		StringBuilder out = new StringBuilder();
		Object screen = activity.gameScreen == null ? null : activity.gameScreen.f();
		out.append("screen: ").append(screen == null ? "none" : screen.getClass().getSimpleName()).append('\n');
		for (Stage stage : stagesOf(screen)) {
			out.append("stage ").append(stage.getClass().getSimpleName()).append('\n');
			describe(stage.getRoot(), 0, 0, 1, out);
			// the guide's popups and panels the overlay acts and draws over its root (its addPopup, addEffect)
			if (stage instanceof com.zenvonia.clashofclans.battle.OverlayStage)
				for (String list : new String[] { "popups", "effects" }) {
					Field f = com.zenvonia.clashofclans.battle.OverlayStage.class.getDeclaredField(list);
					f.setAccessible(true);
					com.badlogic.gdx.utils.a_2<?> items = (com.badlogic.gdx.utils.a_2<?>) f.get(stage);
					for (int i = 0; i < items.b; i++) describe((Actor) items.a(i), 0, 0, 2, out);
				}
		}
		return out.append("--\n").toString();
	}

	private static void describe(Actor actor, float x, float y, int depth, StringBuilder out) throws Exception {
		String text = text(actor);
		if (!actor.isVisible() || text != null && actor.getColor().s == 0f) return; // hidden, or a text drawn fully transparent
		x += actor.getX();
		y += actor.getY();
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
