/*
 * Holds the language, sound, vibration and notification switches, several timestamps, a counter
 * and a flag array, each behind plain setters and getters. getInstance creates one instance on its
 * first call and returns that same instance afterwards. SoundPlayer reads isEffectsOn from that
 * instance, so a Settings made with the public constructor does not change playback.
 */
package com.zenvonia.clashofclans.settings;

public class Settings {
	/**
	 * Null until the first getInstance call creates it.
	 */
	private static Settings instance = null;

	private Language language;

	private boolean musicOn;
	private boolean effectsOn;
	private boolean vibrationOn;
	private boolean notificationsOn;

	/**
	 * Backs getLastSyncTime and setLastSyncTime.
	 */
	private long syncDate;
	private long lastSaveTime;
	private long lastLoginTime;
	private long lastPurchaseTime;

	private int sessionCount;

	private long lastBackupTime;

	/**
	 * Public with no accessor; SoundPlayer scales playback by its own static volume, not by this
	 * field.
	 */
	public int volumeLevel;

	public boolean[] flags;

	public Settings() {
		// Every switch starts false, so SoundPlayer's methods that check isEffectsOn stay silent
		// until setEffectsOn(true) or toggleEffects; times and counts start at 0, and the four
		// flags start false.
		language = Language.English;

		flags = new boolean[4];
	}

	public static Settings getInstance() {
		if (instance == null) {
			instance = new Settings();
		}
		return instance;
	}

	public void toggleMusic() {
		// From the default false, the first call turns music on.
		musicOn = !musicOn;
	}

	public void toggleEffects() {
		effectsOn = !effectsOn;
	}

	public void setMusicOn(boolean value) {
		musicOn = value;
	}

	public void setEffectsOn(boolean value) {
		effectsOn = value;
	}

	public void setLanguage(Language value) {
		language = value;
	}

	public void setVibrationOn(boolean value) {
		vibrationOn = value;
	}

	public void setNotificationsOn(boolean value) {
		notificationsOn = value;
	}

	public void setLastSyncTime(long value) {
		syncDate = value;
	}

	public void setLastSaveTime(long value) {
		lastSaveTime = value;
	}

	public void setLastLoginTime(long value) {
		lastLoginTime = value;
	}

	public void setLastPurchaseTime(long value) {
		lastPurchaseTime = value;
	}

	public void setSessionCount(int value) {
		sessionCount = value;
	}

	public void setLastBackupTime(long value) {
		lastBackupTime = value;
	}

	public boolean isMusicOn() {
		return musicOn;
	}

	public boolean isEffectsOn() {
		return effectsOn;
	}

	public Language getLanguage() {
		return language;
	}

	public boolean isVibrationOn() {
		return vibrationOn;
	}

	public long getLastSyncTime() {
		return syncDate;
	}

	public long getLastSaveTime() {
		return lastSaveTime;
	}

	public long getLastLoginTime() {
		return lastLoginTime;
	}

	public long getLastPurchaseTime() {
		return lastPurchaseTime;
	}

	public boolean isNotificationsOn() {
		return notificationsOn;
	}

	public int getSessionCount() {
		return sessionCount;
	}

	public long getLastBackupTime() {
		return lastBackupTime;
	}

	// Three-star wins in a row, as the battle's end counts them: the session count, kept as "battleCount".
	public int getStarStreak() { return getSessionCount(); }
	public void setStarStreak(int value) { setSessionCount(value); }
	/** When the player last looked at the log; later entries count as new. */
	private long lastSeenTime;

	public void setLastSeenTime(long value) {
		lastSeenTime = value;
	}

	public long getLastSeenTime() {
		return lastSeenTime;
	}
}
