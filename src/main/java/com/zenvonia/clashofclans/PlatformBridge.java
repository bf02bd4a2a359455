/*
 * Connects the game to its Android host: it extends ClashGame and turns the game's platform calls
 * into actions on a ClashOfClansActivity. Most requests become numbered messages posted to the
 * activity's messageHandler, and that handler does the real work. Six boolean flags kept on the
 * activity record which toggles are on, and they decide which on/off messages are re-sent on
 * suspend and restore. Persistent state goes to several private SharedPreferences files (user,
 * shop, heroType, battleCompleted, setting, battle), and login data is also copied through
 * SavedLogin. setActivity must run first, and initPageLoader and initAudioController must run
 * before the methods that use those fields.
 */
package com.zenvonia.clashofclans;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Message;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.analytics.AnalyticsTracker;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.config.GemProducts;
import com.zenvonia.clashofclans.config.SavedLogin;
import com.zenvonia.clashofclans.dialog.ConnectionError;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.login.LoginPrefs;
import com.zenvonia.clashofclans.notification.NotificationScheduler;
import com.zenvonia.clashofclans.settings.Language;
import com.zenvonia.clashofclans.settings.Settings;
import com.doodlemobile.gamecenter.GameCenter;

/**
 * Fields used here but not declared here, such as quality, currentVillage, villageLoaded,
 * networkHelper and screenManager, come from ClashGame.
 */
public class PlatformBridge extends ClashGame {
	/**
	 * Index i of these keys pairs with values[i] in saveShopState and with settings.flags[i] in
	 * loadShopState, so neither array may be longer than these four keys.
	 */
	private static final String[] VISIT_FLAG_KEYS = { "hasVisit1",//
			"hasVisit2",//
			"hasVisit3",//
			"hasVisit4"//
	};

	/**
	 * Created by initAudioController; every audio, hero and purchase callback below forwards to
	 * it, so it must be set before any of them runs.
	 */
	protected AnalyticsTracker audioController;
	/**
	 * Created by initPageLoader; flushCache and resetUi call through it.
	 */
	protected NotificationScheduler pageLoader;
	/**
	 * Set by setActivity; most methods read its flags, fields or messageHandler without a null
	 * check, and only the three OnUiThread methods do nothing when it is null.
	 */
	ClashOfClansActivity activity;

	public void setActivity(ClashOfClansActivity activity) {
		this.activity = activity;
	}
	
	public void initPageLoader() {
		pageLoader = new NotificationScheduler(this);
	}

	/**
	 * Passes the current activity, so setActivity must run first.
	 */
	public void initAudioController() {
		audioController = new AnalyticsTracker(activity, this);
	}

	@Override
	public Language getDefaultLanguage() {
		return activity.systemLanguage;
	}

	/**
	 * Initialize game settings on Android platforms
	 */
	@Override
	public void initGameSettings() {
		// determine quality
		Graphics graphics = Gdx.graphics;
		int width = graphics.getWidth();
		int height = graphics.getHeight();
		long totalMemory = activity.totalMemory;
		// High quality needs at least 400 by 600 pixels in either orientation plus enough memory;
		// for example 480x800 with totalMemory 512 gives HIGH_QUALITY, while 320x480 gives
		// LOW_QUALITY whatever the memory.
		boolean screenSizeCompatiable = (width >= 400 && height >= 600)
				|| (width >= 600 && height >= 400);
		// A negative totalMemory counts as compatible, so only a non-negative value below 300
		// forces low quality on memory grounds.
		boolean memorySizeCompatiable = (totalMemory < 0 || totalMemory >= 300);
		if (screenSizeCompatiable && memorySizeCompatiable) {
			quality = GraphicsQuality.HIGH_QUALITY;
		} else {
			quality = GraphicsQuality.LOW_QUALITY;
		}
	}

	/**
	 * Also reached through resetUi; pageLoader must already exist.
	 */
	public void flushCache() {
		pageLoader.scheduleNotifications();
	}

	@Override
	public void resetUi() {
		flushCache();
	}

	@Override
	public void openRating() {
		activity.openMarketPage();
	}

	public void saveUserInfoOnUiThread(long userId, String userToken) {
		if (activity != null) {
			// The task runs later on the UI thread, so this method returns before the user info is
			// handled.
			activity.runOnUiThread(new SendLongStringTask(this, userId,
					userToken));
		}
	}

	public void showPanelOnUiThread(long userId, String userToken,
			ap targetPanel, int level) {
		if (activity != null) {
			activity.runOnUiThread(new SendLongStringApIntTask(this, userId,
					userToken, targetPanel, level));
		}
	}

	public void showDefaultPanelOnUiThread(long userId, String userToken,
			ap targetPanel) {
		if (activity != null) {
			activity.runOnUiThread(new SendLongStringApTask(this, userId,
					userToken, targetPanel));
		}
	}

	@Override
	public void clearFirstToggle() {
		// Unlike disableFirstToggle, the off message is sent even when the flag was already false.
		activity.gameActive = false;
		sendFirstToggleMessage(false);
	}

	@Override
	public boolean isSandbox() {
		// Any totalMemory up to 800, including a negative one, counts as sandbox.
		return activity.totalMemory <= 800;
	}

	@Override
	public void restoreToggles() {
		// Re-sends the on message for each flag still set and leaves the flags unchanged, so this
		// undoes suspendToggles.
		if (activity.gameActive)
			sendFirstToggleMessage(true);
		if (activity.tapjoyConnected)
			sendSecondToggleMessage(true);
		if (activity.sponsorPayStarted)
			sendThirdToggleMessage(true);
		if (activity.adsLoaded)
			sendFourthToggleMessage(true);
		if (activity.networkWarningShown)
			sendFifthToggleMessage(true);
		if (activity.resourcesReady)
			sendSixthToggleMessage(true);
	}

	@Override
	public void suspendToggles() {
		// Sends the off message for each set flag but keeps the flags true, so restoreToggles can
		// turn the same ones back on.
		if (activity.gameActive)
			sendFirstToggleMessage(false);
		if (activity.tapjoyConnected)
			sendSecondToggleMessage(false);
		if (activity.sponsorPayStarted)
			sendThirdToggleMessage(false);
		if (activity.adsLoaded)
			sendFourthToggleMessage(false);
		if (activity.networkWarningShown)
			sendFifthToggleMessage(false);
		if (activity.resourcesReady)
			sendSixthToggleMessage(false);
	}

	@Override
	public void resetAll() {
		// Flags are cleared first, so later suspend and restore calls send nothing. Then all six
		// off messages go out whatever the earlier state, and the six text channels (codes 12 to
		// 17) receive empty strings.
		activity.gameActive = false;
		activity.tapjoyConnected = false;
		activity.sponsorPayStarted = false;
		activity.adsLoaded = false;
		activity.networkWarningShown = false;
		activity.resourcesReady = false;
		sendFirstToggleMessage(false);
		sendSecondToggleMessage(false);
		sendThirdToggleMessage(false);
		sendFourthToggleMessage(false);
		sendFifthToggleMessage(false);
		sendSixthToggleMessage(false);
		onCharSequenceInput("");
		onStringInput("");
		onStringUpdate("");
		onStringChange("");
		onStringClear("");
		onCharSequenceUpdate("");
	}

	@Override
	public void sendSlotMessage(int which) {
		// Slots 0 to 5 map to codes 1000 to 1005; for example which 3 sends 1003, and any other
		// value sends nothing.
		if (which == 0) {
			activity.messageHandler.sendEmptyMessage(1000);
		} else if (which == 1) {
			activity.messageHandler.sendEmptyMessage(1001);
		} else if (which == 2) {
			activity.messageHandler.sendEmptyMessage(1002);
		} else if (which == 3) {
			activity.messageHandler.sendEmptyMessage(1003);
		} else if (which == 4) {
			activity.messageHandler.sendEmptyMessage(1004);
		} else if (which == 5) {
			activity.messageHandler.sendEmptyMessage(1005);
		}
	}

	@Override
	public void requestHeroName() {
		// Like the other request methods, this posts an empty message with a fixed code, and the
		// activity's handler decides what the code does.
		activity.messageHandler.sendEmptyMessage(24);
	}

	@Override
	public void requestRandomName() {
		activity.messageHandler.sendEmptyMessage(25);
	}

	@Override
	public void sendReturnMessage() {
		// Only this request catches a failure of the send, so the error is printed instead of
		// thrown.
		try {
			activity.messageHandler.sendEmptyMessage(40);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void playEffect(int id) {
		audioController.trackLevel(id);
	}

	@Override
	public void setAudioState(boolean hasMusic, boolean hasSound,
			boolean hasVibrate) {
		audioController.trackBoost(hasMusic, hasSound, hasVibrate);
	}

	@Override
	public void stopAudio() {
		audioController.trackAttack();
	}

	@Override
	public void onHeroSelected(HeroType heroType) {
		audioController.trackHeroPurchase(heroType);
	}

	@Override
	public void playMusicTrack(int id) {
		audioController.trackMusicTrack(id);
	}

	@Override
	public void stopMusic() {
		audioController.trackHutPurchase();
	}

	/**
	 * Not an override; onBattleCompleted calls it after showing the loading screen.
	 */
	public void pauseMusic() {
		audioController.trackGemPurchase();
	}

	@Override
	public void onBattleCompleted() {
		activity.showLoadingScreen();
		pauseMusic();
		// The gem count is read once from networkHelper and stored, so the threshold check and the
		// controller update both use the same value.
		int gems = networkHelper.getGemCount();
		addGemsToStorage(gems);
		// Reaching the second GemProducts amount turns notifications on; a lower total leaves that
		// setting as it was.
		if (gems >= GemProducts.amounts[1]) {
			Settings.getInstance().setNotificationsOn(true);
		}
		VillageController controller = screenManager.getVillageController();
		// A village controller may not exist yet; then only storage and settings are updated.
		if (controller != null) {
			controller.updateGems(gems);
		}
	}

	@Override
	public void requestLogin() {
		activity.hideLoadingScreen();
	}

	@Override
	public void requestLogout() {
		activity.doNothing();
	}

	@Override
	public void requestRestart() {
		activity.messageHandler.sendEmptyMessage(18);
	}

	@Override
	public void restartApp() {
		activity.messageHandler.sendEmptyMessage(700);
	}

	@Override
	public void enableFirstToggle() {
		// Enable always sends the on message, while each disable below sends off only when its
		// flag was set, so repeated disables send a single message.
		activity.gameActive = true;
		sendFirstToggleMessage(true);
	}

	@Override
	public void disableFirstToggle() {
		if (activity.gameActive) {
			activity.gameActive = false;
			sendFirstToggleMessage(false);
		}
	}

	@Override
	public void enableSecondToggle() {
		// This pair drives sponsorPayStarted with the third message pair (codes 4 and 5), the same
		// pairing that restoreToggles and suspendToggles use for that flag.
		activity.sponsorPayStarted = true;
		sendThirdToggleMessage(true);
	}

	@Override
	public void disableSecondToggle() {
		if (activity.sponsorPayStarted) {
			activity.sponsorPayStarted = false;
			sendThirdToggleMessage(false);
		}
	}

	@Override
	public void enableThirdToggle() {
		// This pair drives tapjoyConnected with the second message pair (codes 2 and 3).
		activity.tapjoyConnected = true;
		sendSecondToggleMessage(true);
	}

	@Override
	public void disableThirdToggle() {
		if (activity.tapjoyConnected) {
			activity.tapjoyConnected = false;
			sendSecondToggleMessage(false);
		}
	}

	@Override
	public void enableFourthToggle() {
		activity.adsLoaded = true;
		sendFourthToggleMessage(true);
	}

	@Override
	public void disableFourthToggle() {
		if (activity.adsLoaded) {
			activity.adsLoaded = false;
			sendFourthToggleMessage(false);
		}
	}

	@Override
	public void enableFifthToggle() {
		activity.networkWarningShown = true;
		sendFifthToggleMessage(true);
	}

	@Override
	public void disableFifthToggle() {
		if (activity.networkWarningShown) {
			activity.networkWarningShown = false;
			sendFifthToggleMessage(false);
		}
	}

	@Override
	public void enableSixthToggle() {
		activity.resourcesReady = true;
		sendSixthToggleMessage(true);
	}

	@Override
	public void disableSixthToggle() {
		if (activity.resourcesReady) {
			activity.resourcesReady = false;
			sendSixthToggleMessage(false);
		}
	}

	@Override
	public void requestFriendList() {
		activity.messageHandler.sendEmptyMessage(19);
	}

	@Override
	public void requestClanInfo() {
		activity.messageHandler.sendEmptyMessage(21);
	}

	@Override
	public void requestWarLog() {
		activity.messageHandler.sendEmptyMessage(23);
	}

	@Override
	public void requestChatHistory() {
		activity.messageHandler.sendEmptyMessage(20);
	}

	@Override
	public void requestMailList() {
		activity.messageHandler.sendEmptyMessage(22);
	}

	@Override
	public void requestBuildingUpgrade() {
		activity.messageHandler.sendEmptyMessage(201);
	}

	@Override
	public void requestHeroUpgrade() {
		activity.messageHandler.sendEmptyMessage(202);
	}

	@Override
	public void onExit() {
		// The base class exits before the activity is told to exit.
		super.onExit();
		activity.exitGame();
	}

	/**
	 * Each toggle uses two adjacent codes, on then off: first 0/1, second 2/3, and so on up to
	 * sixth 10/11.
	 */
	public void sendFirstToggleMessage(boolean flag) {
		if (flag) {
			activity.messageHandler.sendEmptyMessage(0);
		} else {
			activity.messageHandler.sendEmptyMessage(1);
		}
	}

	public void sendSecondToggleMessage(boolean flag) {
		if (flag) {
			activity.messageHandler.sendEmptyMessage(2);
		} else {
			activity.messageHandler.sendEmptyMessage(3);
		}
	}

	public void sendThirdToggleMessage(boolean flag) {
		if (flag) {
			activity.messageHandler.sendEmptyMessage(4);
		} else {
			activity.messageHandler.sendEmptyMessage(5);
		}
	}

	public void sendFourthToggleMessage(boolean flag) {
		if (flag) {
			activity.messageHandler.sendEmptyMessage(6);
		} else {
			activity.messageHandler.sendEmptyMessage(7);
		}
	}

	public void sendFifthToggleMessage(boolean flag) {
		if (flag) {
			activity.messageHandler.sendEmptyMessage(8);
		} else {
			activity.messageHandler.sendEmptyMessage(9);
		}
	}

	public void sendSixthToggleMessage(boolean flag) {
		if (flag) {
			activity.messageHandler.sendEmptyMessage(10);
		} else {
			activity.messageHandler.sendEmptyMessage(11);
		}
	}

	@Override
	public void onCharSequenceInput(CharSequence value) {
		// Message.obtain takes a message from the pool, and the value travels in obj for the
		// handler to read under code 12. The five methods below differ only in their codes, 13 to
		// 17.
		Message msg = Message.obtain();
		msg.what = 12;
		msg.obj = value;
		activity.messageHandler.sendMessage(msg);
	}

	@Override
	public void onStringInput(String value) {
		Message msg = Message.obtain();
		msg.what = 13;
		msg.obj = value;
		activity.messageHandler.sendMessage(msg);
	}

	@Override
	public void onStringUpdate(String value) {
		Message msg = Message.obtain();
		msg.what = 14;
		msg.obj = value;
		activity.messageHandler.sendMessage(msg);
	}

	@Override
	public void onStringChange(String value) {
		Message msg = Message.obtain();
		msg.what = 15;
		msg.obj = value;
		activity.messageHandler.sendMessage(msg);
	}

	@Override
	public void onStringClear(String value) {
		Message msg = Message.obtain();
		msg.what = 16;
		msg.obj = value;
		activity.messageHandler.sendMessage(msg);
	}

	@Override
	public void onCharSequenceUpdate(CharSequence value) {
		Message msg = Message.obtain();
		msg.what = 17;
		msg.obj = value;
		activity.messageHandler.sendMessage(msg);
	}

	/**
	 * Save user information to permanent storage
	 */
	@Override
	public boolean saveUserInfo(long userId, String token) {
		boolean success = false;

		// Both stores are written before the results are combined, so a preferences success does
		// not skip the SD card copy; the result is true if either write succeeded.
		boolean programmerSucess = saveUserToPreferences(userId, token);
		boolean artistSucess = saveUserToSdcard(userId, token);

		success = programmerSucess || artistSucess;

		return success;
	}

	@Override
	public boolean saveUserToPreferences(long userId, String token) {
		boolean success = false;

		try {
			// 保存 user id(用户id) 和 session id (登陆session)
			SharedPreferences preferences = activity.getSharedPreferences(
					"user", Activity.MODE_PRIVATE);
			Editor editor = preferences.edit();

			editor.putLong("userId", userId);
			editor.putString("userToken", token);

			// commit writes synchronously and reports whether the write reached storage; a false
			// result falls through to the failure log.
			success = editor.commit();

			if (success) {
				Log.v("woem", "storage user information in shared preferences success");
				return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		Log.v("woem", "storage user information in shared preferences failed");

		return success;
	}

	@Override
	public boolean saveUserToSdcard(long userId, String token) {
		boolean success = false;

		// The result comes only from SavedLogin.saveLogin; this method just logs it.
		success = SavedLogin.saveLogin(userId, token);
		if (success) {
			Log.v("woem", "storage user information in sdcard success");
		} else {
			Log.v("woem", "storage user information in sdcard failed");
		}

		return success;
	}

	/**
	 * Save shop entry visit state to permanent storage on Android platform.
	 */
	@Override
	public void saveShopState(boolean values[], int volumeLevel) {
		try {
			SharedPreferences preferences = activity.getSharedPreferences(
					"shop", Activity.MODE_PRIVATE);
			Editor editor = preferences.edit();
			// volumeLevel is stored under the townHallLevel key, and loadShopState reads that key
			// back into settings.volumeLevel.
			editor.putInt("townHallLevel", volumeLevel);
			int length = VISIT_FLAG_KEYS.length;
			// If values has fewer than four entries the index throws, the catch prints the error,
			// and nothing is committed.
			for (int i = 0; i < length; i++) {
				editor.putBoolean(VISIT_FLAG_KEYS[i], values[i]);
			}
			editor.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void saveHeroType(int heroType) {
		try {
			SharedPreferences preferences = activity.getSharedPreferences(
					"heroType", Activity.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putInt("heroType", heroType);
			editor.commit();
		} catch (OutOfMemoryError ex) {
			handleOutOfMemory();
			ex.printStackTrace();
		} catch (Exception ex) {
			Throwable cause = ex.getCause();
			if (cause instanceof OutOfMemoryError) {
				handleOutOfMemory();
			} else if (cause != null
					&& cause.getCause() instanceof OutOfMemoryError) {
				handleOutOfMemory();
			} else {
				throw new GdxRuntimeException("runtime exception");
			}
			ex.printStackTrace();
		}
	}

	@Override
	public void saveBattleCompleted(boolean battleCompleted) {
		try {
			SharedPreferences preferences = activity.getSharedPreferences(
					"battleCompleted", Activity.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putBoolean("battleCompleted", battleCompleted);
			editor.commit();
		} catch (OutOfMemoryError ex) {
			handleOutOfMemory();
			ex.printStackTrace();
		} catch (Exception ex) {
			Throwable cause = ex.getCause();
			if (cause instanceof OutOfMemoryError) {
				handleOutOfMemory();
			} else if (cause != null
					&& cause.getCause() instanceof OutOfMemoryError) {
				handleOutOfMemory();
			} else {
				throw new GdxRuntimeException("runtime exception");
			}
			ex.printStackTrace();
		}
	}

	@Override
	public void loadHeroType() {
		try {
			SharedPreferences preferences = activity.getSharedPreferences(
					"heroType", Activity.MODE_PRIVATE);
			// -1 means no hero was saved, for example after clearHeroType; both that and a read
			// error leave currentVillage null.
			int heroType = preferences.getInt("heroType", -1);
			if (heroType == -1) {
				currentVillage = null;
			} else {
				currentVillage = HeroType.fromId(heroType);
			}
		} catch (Exception ex) {
			currentVillage = null;
			ex.printStackTrace();
		}
	}

	@Override
	public void loadBattleCompleted() {
		try {
			SharedPreferences preferences = activity.getSharedPreferences(
					"battleCompleted", Activity.MODE_PRIVATE);
			// A missing key and a read error both give false.
			villageLoaded = preferences.getBoolean("battleCompleted", false);
		} catch (Exception ex) {
			villageLoaded = false;
			ex.printStackTrace();
		}
	}

	@Override
	public void clearHeroType() {
		try {
			SharedPreferences preferences = activity.getSharedPreferences(
					"heroType", Activity.MODE_PRIVATE);
			Editor editor = preferences.edit();
			// Clears the whole heroType file, so the next loadHeroType reads -1.
			editor.clear();
			editor.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void clearBattleCompleted() {
		try {
			SharedPreferences preferences = activity.getSharedPreferences(
					"battleCompleted", Activity.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.clear();
			editor.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Load shop states from permanent storage on Android platform
	 */
	@Override
	public void loadShopState() {
		SharedPreferences preferences;
		Settings settings = Settings.getInstance();
		try {
			preferences = activity.getSharedPreferences("shop",
					Activity.MODE_PRIVATE);
			// The loop length comes from settings.flags, and a missing key reads as true, so a
			// fresh install shows every flag set. If an error stops the loop, flags read so far
			// stay loaded and volumeLevel keeps its old value.
			int length = settings.flags.length;
			for (int i = 0; i < length; i++) {
				settings.flags[i] = preferences.getBoolean(
						VISIT_FLAG_KEYS[i], true);
			}
			// Defaults to 0 when nothing was saved.
			settings.volumeLevel = preferences.getInt("townHallLevel", 0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Clear user data from permanent storage on Android platform
	 */
	@Override
	public void clearUserData() {
		// Both stores are cleared, so neither can restore the login in isAutoSaveAllowed.
		clearUserPreferences();
		clearSdcardUserInfo();
	}

	@Override
	public void clearUserPreferences() {
		try {
			SharedPreferences preferences = activity.getSharedPreferences(
					"user", Activity.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.clear();
			editor.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void clearSdcardUserInfo() {
		SavedLogin.clearLogin();
	}

	/**
	 * Load user data from permanent storage on Android platform. Returns true
	 * only when the data was found in the shared preferences.
	 */
	@Override
	public boolean isAutoSaveAllowed() {
		boolean success = false;

		// 先本地，本地没有找到，再尝试外部
		LoginPrefs result = LoginPrefs.getInstance();
		try {
			SharedPreferences preferences = activity.getSharedPreferences(
					"user", Activity.MODE_PRIVATE);

			// -999999 and null mark absent values. Both are copied into LoginPrefs before the
			// check, so a partial entry, such as an id without a token, is kept and still counts
			// as found.
			long userId = preferences.getLong("userId", -999999);
			String sessionId = preferences.getString("userToken", null);

			// 将登陆数据保存在缓存参数中
			result.setUserId(userId);
			result.setToken(sessionId);
			Log.v("woem", "read user information from shared preferences success");

			// Only when both values are absent does the method try SavedLogin. Even a successful
			// SD card read leaves the result false, and a failed one resets LoginPrefs to the
			// absent markers.
			if (userId == -999999 && sessionId == null) {
				Log.v("woem", "preferences not exist data");
				if (SavedLogin.loadLogin()) {
					Log.v("woem", "read user information from sdcard success");
				} else {
					result.setUserId(-999999);
					result.setToken(null);
					Log.v("woem", "read user information from sdcard failed");
				}

			} else {
				Log.v("woem", "preferences exist data");
				success = true;
			}

		} catch (Exception ex) {
			// A preferences error takes the same SD card fallback and also returns false.
			success = false;
			Log.v("woem", "read user information from shared preferences failed");
			if (SavedLogin.loadLogin()) {
				Log.v("woem", "read user information from sdcard success");
			} else {
				result.setUserId(-999999);
				result.setToken(null);
				Log.v("woem", "read user information from sdcard failed");
			}
			ex.printStackTrace();
		}

		return success;
	}

	// -999999 marks a missing user id
	@Override
	public boolean isCurrentUser(long userId, String sessionId) {
		// Checks only that both values are present, so (42, null) gives false; it does not compare
		// them with any stored login.
		if (userId == -999999) {
			return false;
		}
		if (sessionId == null) {
			return false;
		}
		return true;
	}

	/**
	 * for android only
	 */
	@Override
	public void saveSettings(boolean sound, boolean music, String language,
			long attackTime, long purchaseTime, long defenseTime,
			long loginTime) {
		try {
			SharedPreferences preferences = activity.getSharedPreferences(
					"setting", Activity.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putBoolean("sound", sound);
			editor.putBoolean("music", music);
			editor.putString("language", language);
			// loadSettings reads each key back: chatTime feeds setLastSyncTime, mailTime feeds
			// setLastSaveTime, defenseTime feeds setLastLoginTime, and attackTime feeds
			// setLastPurchaseTime.
			editor.putLong("chatTime", attackTime);
			editor.putLong("mailTime", purchaseTime);
			editor.putLong("defenseTime", defenseTime);
			editor.putLong("attackTime", loginTime);
			editor.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onConnectionTimeout(int value) {
		try {
			SharedPreferences preferences = activity.getSharedPreferences(
					"battle", Activity.MODE_PRIVATE);
			Editor editor = preferences.edit();
			// Stored as battleCount in the battle file, which loadBattleCount reads into the
			// session count.
			editor.putInt("battleCount", value);
			editor.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * for android
	 */
	@Override
	public void loadSettings(Language systemLanguage) {
		SharedPreferences preferences;
		Settings settings = Settings.getInstance();
		try {
			preferences = activity.getSharedPreferences("setting",
					Activity.MODE_PRIVATE);
			boolean soundOn = preferences.getBoolean("sound", true);
			boolean musicOn = preferences.getBoolean("music", true);
			// A null language means no language was ever saved.
			String language = preferences.getString("language", null);
			long attackTime = preferences.getLong("chatTime", 0);
			long purchaseTime = preferences.getLong("mailTime", 0);
			long defenseTime = preferences.getLong("defenseTime", 0);
			long loginTime = preferences.getLong("attackTime", 0);

			settings.setEffectsOn(soundOn);
			settings.setMusicOn(musicOn);
			// fromCode also runs when the language is null; that result is overwritten just below.
			settings.setLanguage(Language.fromCode(language));
			settings.setLastSyncTime(attackTime);
			settings.setLastSaveTime(purchaseTime);
			settings.setLastLoginTime(defenseTime);
			settings.setLastPurchaseTime(loginTime);

			// 第一次登陆游戏根据操作系统语言选择语言, 以后再根据用户的选择
			if (language == null) {
				if (Language.isSupported(systemLanguage)) {
					settings.setLanguage(systemLanguage);
				} else {
					settings.setLanguage(Language.English);
				}
			}
		} catch (Exception ex) {
			// On any read error every setting falls back to the same values a first run gets, with
			// all four times set to 0.
			settings.setEffectsOn(true);
			settings.setMusicOn(true);
			if (Language.isSupported(systemLanguage)) {
				settings.setLanguage(systemLanguage);
			} else {
				settings.setLanguage(Language.English);
			}
			settings.setLastSyncTime(0);
			settings.setLastSaveTime(0);
			settings.setLastLoginTime(0);
			settings.setLastPurchaseTime(0);
			ex.printStackTrace();
		}
	}

	@Override
	public void loadBattleCount() {
		SharedPreferences preferences;
		Settings settings = Settings.getInstance();
		try {
			preferences = activity.getSharedPreferences("battle",
					Activity.MODE_PRIVATE);
			int time = preferences.getInt("battleCount", 0);
			// A missing key and a read error both give 0.
			settings.setSessionCount(time);
		} catch (Exception ex) {
			settings.setSessionCount(0);
			ex.printStackTrace();
		}
	}

	@Override
	public void onConnectionServiceError() {
		showConnectionError(ConnectionError.CONNECTION_SERVICE_ERROR);
	}

	@Override
	public void requestServerTime() {
		activity.messageHandler.sendEmptyMessage(400);
	}

	@Override
	public void requestPurchaseVerify() {
		activity.messageHandler.sendEmptyMessage(500);
	}

	@Override
	public void requestPurchaseRestore() {
		activity.messageHandler.sendEmptyMessage(501);
	}

	@Override
	public void requestPurchaseCancel() {
		activity.messageHandler.sendEmptyMessage(502);
	}

	@Override
	public void requestFacebookLogin() {
		activity.messageHandler.sendEmptyMessage(600);
	}

	@Override
	public void requestFacebookShare() {
		activity.messageHandler.sendEmptyMessage(610);
	}

	@Override
	public void requestFacebookInvite() {
		activity.messageHandler.sendEmptyMessage(620);
	}

	@Override
	public boolean isReadyToRender() {
		return activity.isHostReady();
	}

	@Override
	public boolean isLoadComplete() {
		return GameCenter.isLoadComplete();
	}

	@Override
	public void showMoreGames(boolean shown) {
		// In the game center's 800x480 space: the exit dialog's middle, between its title and buttons.
		android.os.Handler promo = com.doodlemobile.gamecenter.n.b(activity);
		promo.sendMessage(shown ? promo.obtainMessage(5, new android.graphics.Rect(40, 80, 760, 400)) : promo.obtainMessage(6));
	}

	@Override
	public void openMoreGames() {
		// The activity call is posted to the UI thread, so openMoreGames returns before it runs.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.showMoreGames();
			}
		});
	}

	@Override
	public void onConnectionError() {
		showConnectionError(ConnectionError.CONNECTION_ERROR);
	}

	@Override
	public void onConnectionTimeout() {
		showConnectionError(ConnectionError.CONNECTION_TIME_OUT_ERROR);
	}

	@Override
	public void onConnectionErrorRetry() {
		// Uses the same code, 101, as onConnectionError, so the handler cannot tell the two apart.
		showConnectionError(ConnectionError.CONNECTION_ERROR);
	}

	@Override
	public void onConnectionLost() {
		showConnectionError(ConnectionError.CONNECTION_LOST);
	}

	@Override
	public void onSignInFailed() {
		showConnectionError(ConnectionError.SIGN_IN_FAILED);
	}

	@Override
	public void onSignInElsewhere() {
		showConnectionError(ConnectionError.SIGN_IN_ELSEWHERE);
	}

	@Override
	public void onVersionConflict() {
		showConnectionError(ConnectionError.VERSION_CONFICTS);
	}

	@Override
	public void onServerMaintenance() {
		showConnectionError(ConnectionError.SERVER_IS_UNDER_MAINTENANCE);
	}

	@Override
	public void onDataInconsistency() {
		showConnectionError(ConnectionError.DATA_INCONSISTENCY);
	}

	@Override
	public void onUntouchTimeout() {
		showConnectionError(ConnectionError.UNTOUCH_LONG_TIME_ERROR);
	}

	@Override
	public void onDownloadError() {
		showConnectionError(ConnectionError.DOWNLOAD_ERROR);
	}

	/**
	 * Show connection error to users
	 */
	public void showConnectionError(ConnectionError error) {
		// Each handled error maps to one code from 100 to 112, and 108 is skipped; any value
		// without a branch, including null, sends nothing.
		if (error == ConnectionError.CONNECTION_SERVICE_ERROR) {
			activity.messageHandler.sendEmptyMessage(100);
		} else if (error == ConnectionError.CONNECTION_ERROR) {
			activity.messageHandler.sendEmptyMessage(101);
		} else if (error == ConnectionError.CONNECTION_TIME_OUT_ERROR) {
			activity.messageHandler.sendEmptyMessage(102);
		} else if (error == ConnectionError.CONNECTION_UNKNOWN_ERROR) {
			activity.messageHandler.sendEmptyMessage(103);
		} else if (error == ConnectionError.CONNECTION_LOST) {
			activity.messageHandler.sendEmptyMessage(104);
		} else if (error == ConnectionError.SIGN_IN_FAILED) {
			activity.messageHandler.sendEmptyMessage(105);
		} else if (error == ConnectionError.SIGN_IN_ELSEWHERE) {
			activity.messageHandler.sendEmptyMessage(106);
		} else if (error == ConnectionError.VERSION_CONFICTS) {
			activity.messageHandler.sendEmptyMessage(107);
		} else if (error == ConnectionError.SERVER_IS_UNDER_MAINTENANCE) {
			activity.messageHandler.sendEmptyMessage(109);
		} else if (error == ConnectionError.DATA_INCONSISTENCY) {
			activity.messageHandler.sendEmptyMessage(110);
		} else if (error == ConnectionError.UNTOUCH_LONG_TIME_ERROR) {
			activity.messageHandler.sendEmptyMessage(111);
		} else if (error == ConnectionError.DOWNLOAD_ERROR) {
			activity.messageHandler.sendEmptyMessage(112);
		}
	}


	/**
	 * Created once with the bridge; the getter always returns this same instance.
	 */
	private final NativeInputs nativeInputs = new NativeInputs();

	public NativeInputs getNativeInputs() {
		return nativeInputs;
	}
}
