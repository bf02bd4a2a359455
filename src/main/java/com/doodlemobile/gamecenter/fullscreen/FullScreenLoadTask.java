/*
 * Loads a full screen game and its picture off the UI thread, then builds both views.
 * doInBackground gets the game from a FullScreenGameFetcher and may rename its image. It fills
 * FullScreenState.bitmap and smallBitmap from the image cache, or from a download that it then
 * caches. onPostExecute builds the views into FullScreenState and reports to resultListener. The
 * cancelled flag that onGameReady checks is set only by cancelLoad.
 */
package com.doodlemobile.gamecenter.fullscreen;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.NameValuePair;

import com.doodlemobile.gamecenter.GameCenter;
import com.doodlemobile.gamecenter.cache.ImageCache;
import com.doodlemobile.gamecenter.net.NetUtils;
import com.doodlemobile.gamecenter.fullscreen.source.FullScreenGameFetcher;

/**
 * This FullScreen load task is responsible for loading the game information
 * and its image.
 */

public class FullScreenLoadTask extends
		AsyncTask<NameValuePair, Integer, FullScreenGame> {

	private boolean cancelled = false;

	private Activity activity = null;

	private FullScreenGameSource source = null;

	/**
	 * If GameCenter has no instance, activity stays null and loadFullScreen returns null without
	 * doing any work.
	 */
	public FullScreenLoadTask() {
		activity = GameCenter.getInstance();
		source = new FullScreenGameFetcher(activity);
	}

	@Override
	protected FullScreenGame doInBackground(NameValuePair... params) {
		return loadFullScreen(params);
	}

	protected FullScreenGame loadFullScreen(NameValuePair... params) {
		FullScreenGame result = null;
		if (activity != null) {
			try {
				Log.i("FullScreen", "get full screen game");
				FullScreenGame game = source.requestGame();
				if (game != null) {
					Log.i("FullScreen", "get full screen image " + game.image);
					useLargeImage(game);
					ImageCache cache = ImageCache.getInstance(activity);
					if (cache.contains(game.image)) {
						FullScreenState.bitmap = cache.loadImage(game.image);
						FullScreenState.smallBitmap = cache
								.loadImage(game.image);
					} else {
						Log.d("imageURI", "" + game.image);
						byte[] data = NetUtils.download(game.image);
						if (data != null) {
							cache.saveImage(game.image, data);
							FullScreenState.bitmap = BitmapFactory
									.decodeByteArray(data, 0, data.length);
							FullScreenState.smallBitmap = BitmapFactory
									.decodeByteArray(data, 0, data.length);
						}
					}
					// The game is returned only when its picture decoded; otherwise onGameReady
					// receives null.
					if (FullScreenState.bitmap == null) {
						Log.w("FullScreen", "image can not be ready");
					} else {
						result = game;
					}
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	protected void onPostExecute(FullScreenGame game) {
		onGameReady(game);
	}

	/**
	 * A cancelled load reports code -1 with a message. A null game clears the stored game and
	 * returns without notifying. Otherwise both views are built from the decoded bitmaps and
	 * FullScreenReady is reported with code 0.
	 */
	protected void onGameReady(FullScreenGame game) {
		String status = "";
		int statusCode = -1;
		if (cancelled) {
			status = "FullScreenTask has cancelled!";
		} else {
			if (game == null) {
				source.clearGame();
				return;
			}
			status = "FullScreenReady";
			statusCode = 0;
			FullScreenState.largeView = new FullScreenView(activity, game,
					FullScreenState.bitmap);
			FullScreenState.smallView = new FullScreenSmallView(activity, game,
					FullScreenState.smallBitmap);
		}
		if (FullScreenState.resultListener != null) {
			FullScreenState.resultListener.onResult(status, statusCode);
		}
	}

	@Override
	protected void onCancelled() {
		FullScreenState.largeView = null;
		if (FullScreenState.bitmap != null
				&& !FullScreenState.bitmap.isRecycled())
			FullScreenState.bitmap.recycle();
		FullScreenState.bitmap = null;
		super.onCancelled();
	}

	/**
	 * In image mode 2, a .jpg or .png name gets _l before the extension, so x/a.png becomes
	 * x/a_l.png. The cache lookup and the download then use the new name.
	 */
	private void useLargeImage(FullScreenGame game) {
		if (GameCenter.getImageMode() == 2) {
			if (game.image.endsWith(".jpg")) {
				game.image = game.image.substring(0, game.image.length() - 4) + "_l.jpg";
			}
			if (game.image.endsWith(".png")) {
				game.image = game.image.substring(0, game.image.length() - 4) + "_l.png";
			}
		}
	}

	/**
	 * cancel(false) lets a running doInBackground finish instead of interrupting it.
	 */
	public void cancelLoad() {
		cancelled = true;
		if(getStatus() != Status.FINISHED){
			cancel(false);
		}
	}
}
