/*
 * Turns the server's full screen game record into a FullScreenGame and keeps one copy in the
 * preferences store under fullscreen. A subclass's requestGame combines the steps. fetchGame posts
 * the device profile and returns game JSON, and getCachedGame reads the stored copy. parseGame
 * builds the object, and saveGame writes it back with the same keys parseGame reads.
 * FullScreenLoadTask calls clearGame when no usable game came back.
 */
package com.doodlemobile.gamecenter.fullscreen;

import android.app.Activity;
import android.util.Log;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.doodlemobile.gamecenter.GameStats;
import com.doodlemobile.gamecenter.cache.PrefsStore;
import com.doodlemobile.gamecenter.net.NetUtils;

/**
 * Base source of the full screen game: parses, fetches and caches the game
 * information.
 */

public abstract class FullScreenGameSource {

	/**
	 * Handed to PrefsStore.get by every method except parseGame.
	 */
	protected Activity activity = null;

	public FullScreenGameSource(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Null input gives null. Missing optional keys get defaults: index 0, times 1, entiretimes 0
	 * and lastmodified the current time. Package and image have no default, so their absence
	 * raises a JSONException that is logged.
	 */
	protected FullScreenGame parseGame(String gameJsonStr) {
		FullScreenGame game = null;
		if (gameJsonStr != null) {
			Log.i("getFullScreenGame", gameJsonStr);
			try {
				JSONObject jo = new JSONObject(gameJsonStr);
				game = new FullScreenGame();
				game.packageName = jo.getString("package");
				game.image = jo.getString("image");
				game.index = jo.has("index") ? jo.getInt("index") : 0;
				game.times = jo.has("times") ? jo.getInt("times") : 1;
				game.entireTimes = jo.has("entiretimes") ? jo.getInt("entiretimes") : 0;
				game.lastModified = jo.has("lastmodified") ? jo.getLong("lastmodified")
						: System.currentTimeMillis();
			} catch (JSONException e) {
				Log.e("getFullScreenGame", e.getMessage());
				e.printStackTrace();
			}
		}
		return game;
	}

	/**
	 * Sends the hasclicked flag as 1 or 0, with device, locale and installed game data; a market
	 * tap in either view sets that flag. A null response, malformed JSON or a negative retcode
	 * yields null. Otherwise a message equal to the fixed sentence below comes back as that
	 * sentence, and any other message returns the nested game object re-serialized.
	 */
	protected String fetchGame() {
		PrefsStore store = PrefsStore.get(activity);

		boolean clicked = store.contains("hasclicked") ? store
				.getBoolean("hasclicked") : false;

		String url = "https://f2.games.example/feature_server/fullScreen/get.php";
		String info = NetUtils.post(url,
				new BasicNameValuePair("clicked", clicked ? "1" : "0"),
				new BasicNameValuePair("deviceId", GameStats.getDeviceId()),
				new BasicNameValuePair("language", GameStats.getLanguage()),
				new BasicNameValuePair("locale", GameStats.getLocale()),
				new BasicNameValuePair("sysversion", GameStats.getSysVersion()),
				new BasicNameValuePair("installedGames",
						GameStats.getInstalledGames()));

		Log.i("FullScreen", "game json str: " + info);

		if (info != null) {
			try {
				JSONObject root = new JSONObject(info);
				if (root.getInt("retcode") < 0) {
					String msg = root.getString("message");
					Log.e("FullScreen", msg);
				} else {
					String game_str = root.getString("message");
					if(game_str.equals("you have installed all fs games.")){
						return "you have installed all fs games.";
					}else{
						JSONObject gameJson = root.getJSONObject("game");
						return gameJson.toString();
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	protected String getCachedGame() {
		String gameJsonStr = null;
		PrefsStore store = PrefsStore.get(activity);
		if (store.contains("fullscreen")) {
			gameJsonStr = store.getString("fullscreen");
			Log.i("getFullScreenGame", "from SharedPreferences");
		}
		return gameJsonStr;
	}

	/**
	 * A JSONException leaves info null, so nothing is written rather than a partial record.
	 */
	protected void saveGame(FullScreenGame game) {
		String info = null;
		JSONObject object = new JSONObject();
		try {
			object.put("package", game.packageName);
			object.put("image", game.image);
			object.put("index", game.index);
			object.put("entiretimes", game.entireTimes);
			object.put("times", game.times);
			object.put("lastmodified", game.lastModified);
			info = object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("Platform", "JSONException when saving full screen game:"
					+ e.getMessage());
		}
		if (info != null) {
			PrefsStore store = PrefsStore.get(activity);
			store.putString("fullscreen", info);
		}
	}

	public void clearGame() {
		PrefsStore store = PrefsStore.get(activity);
		store.remove("fullscreen");
	}

	// abstract api
	public abstract FullScreenGame requestGame();
}
