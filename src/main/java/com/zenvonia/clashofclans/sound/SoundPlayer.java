/*
 * Plays sound effects at a shared static volume, with throttling for five of them. setQuality sets
 * the minimum gap for each throttled effect and sets the volume. playShake, playTap, playCoin,
 * playGem and playBuild each play only if effects are on in Settings.getInstance() and more than
 * their gap has passed since their own last-play timestamp, then record the time. play and the
 * three methods that forward to it check effects but not timing, and playSound and stopSound for
 * the other sound type check neither. Exceptions in the throttled and a_2 methods are printed
 * rather than thrown.
 */
package com.zenvonia.clashofclans.sound;

import com.badlogic.gdx.b.a_2;
import com.badlogic.gdx.b.b_2;
import com.zenvonia.clashofclans.settings.Settings;

public class SoundPlayer {
	/**
	 * These five fields hold minimum gaps in ms; they are 0 until setQuality runs, so until then
	 * only a repeat within the same millisecond is dropped.
	 */
	public static long lastShakeTime = 0;
	public static long lastTapTime = 0;
	public static long lastCoinTime = 0;
	public static long lastGemTime = 0;
	public static long lastBuildTime = 0;

	/**
	 * These five fields hold when each throttled effect last played, in ms: ambient pairs with
	 * shake, alert with tap, warn with coin, chime with gem and click with build.
	 */
	public static long lastAmbientTime = 0;
	public static long lastAlertTime = 0;
	public static long lastWarnTime = 0;
	public static long lastChimeTime = 0;
	public static long lastClickTime = 0;

	/**
	 * Passed to every playback call; 1.0 until setQuality(true) drops it to 0.3.
	 */
	public static float volume = 1.0f;

	// sets the minimum gaps in ms between repeats of each effect, and the volume
	public synchronized static void setQuality(boolean low) {
		// Low quality lets a tap play at most once per 1200 ms and a coin once per 600 ms, against
		// 100 ms and 50 ms otherwise.
		if (low) {
			lastShakeTime = 1200;
			lastTapTime = 1200;
			lastCoinTime = 600;
			lastGemTime = 600;
			lastBuildTime = 960;

			volume = 0.3f;
		} else {
			lastShakeTime = 100;
			lastTapTime = 100;
			lastCoinTime = 50;
			lastGemTime = 50;
			lastBuildTime = 80;

			volume = 1.0f;
		}
	}

	public static void playSound(a_2 sound) {
		try {
			// Settings is not consulted here, so this runs even with effects off; it acts only
			// when sound.c() is false, the reverse of stopSound's test.
			if (sound != null && !sound.c()) {
				sound.a(volume);
				sound.a(true);
				sound.a();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void play(b_2 sound) {
		// Effects are checked but timing is not, so back-to-back calls all play.
		if (sound != null && Settings.getInstance().isEffectsOn())
			sound.a(volume);
	}

	public static void stopSound(a_2 sound) {
		try {
			if (sound != null && sound.c()) {
				sound.b();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void playShake(b_2 sound) {
		try {
			Settings settings = Settings.getInstance();

			// Example: after setQuality(true), a shake 1000 ms after the last one is skipped and
			// one at 1300 ms plays; the test is strictly greater, so exactly 1200 ms is skipped.
			if (sound != null && settings.isEffectsOn()
					&& System.currentTimeMillis() - lastAmbientTime > lastShakeTime) {
				sound.a();
				sound.a(volume);

				// The time is stamped only after both calls succeed, so a skipped or throwing call
				// leaves the old timestamp in place.
				lastAmbientTime = System.currentTimeMillis();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void playTap(b_2 sound) {
		try {
			Settings settings = Settings.getInstance();

			if (sound != null && settings.isEffectsOn()
					&& System.currentTimeMillis() - lastAlertTime > lastTapTime) {
				sound.a();
				sound.a(volume);

				lastAlertTime = System.currentTimeMillis();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void playCoin(b_2 sound) {
		try {
			Settings settings = Settings.getInstance();

			if (sound != null && settings.isEffectsOn()
					&& System.currentTimeMillis() - lastWarnTime > lastCoinTime) {
				sound.a();
				sound.a(volume);

				lastWarnTime = System.currentTimeMillis();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void playGem(b_2 sound) {
		try {
			Settings settings = Settings.getInstance();

			if (sound != null && settings.isEffectsOn()
					&& System.currentTimeMillis() - lastChimeTime > lastGemTime) {
				sound.a();
				sound.a(volume);

				lastChimeTime = System.currentTimeMillis();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void playBuild(b_2 sound) {
		try {
			Settings settings = Settings.getInstance();

			if (sound != null && settings.isEffectsOn()
					&& System.currentTimeMillis() - lastClickTime > lastBuildTime) {
				sound.a();
				sound.a(volume);

				lastClickTime = System.currentTimeMillis();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * playEffect, playSound(b_2) and playSoundOnce all forward to play, so none of them is
	 * throttled.
	 */
	public static void playEffect(b_2 sound) {
		play(sound);
	}
	public static void playSound(b_2 sound) { play(sound); }
	public static void playSoundOnce(b_2 sound) {
		play(sound);
	}
}
