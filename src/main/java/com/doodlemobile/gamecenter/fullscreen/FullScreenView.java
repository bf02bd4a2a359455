/*
 * Full-screen promotion view whose tap areas are fixed fractions of the display rather than tied
 * to an image. The constructor measures the window's display, picks close and market rectangles by
 * orientation and starts hidden. A close tap or back key sends message 1 to the GameCenter
 * handler. A market tap records hasclicked, opens the game URL and hides the view, then reports a
 * click and sends message 1. FullScreenLoadTask stores it in FullScreenState.largeView.
 */
package com.doodlemobile.gamecenter.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.doodlemobile.gamecenter.GameCenter;
import com.doodlemobile.gamecenter.GameStats;
import com.doodlemobile.gamecenter.cache.PrefsStore;

/**
 * This class is core view component of full screen game.
 */

public class FullScreenView extends RelativeLayout {

	private Activity activity = null;

	private FullScreenGame game = null;

	private Bitmap bitmap = null;

	private Rect closeArea = null;

	private Rect marketArea = null;

	private DisplayMetrics displayMetrics = null;

	private boolean clicked = false;

	public FullScreenView(Activity activity, FullScreenGame game, Bitmap bitmap) {
		super(activity);
		this.activity = activity;
		this.game = game;
		this.bitmap = bitmap;

		displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);

		// Landscape: close is the top fifth of the right tenth, and market is the bottom third
		// between 1/6 and 1/2 of the width. Portrait: close is the top tenth of the right fifth,
		// and market is the bottom fifth of the left half. At 1080x1920 portrait that gives
		// (864,0)-(1080,192) and (0,1536)-(540,1920).
		if (isLandscape()) {
			closeArea = new Rect(displayMetrics.widthPixels * 9 / 10, 0,
					displayMetrics.widthPixels, displayMetrics.heightPixels / 5);
			marketArea = new Rect(displayMetrics.widthPixels / 6,
					displayMetrics.heightPixels * 2 / 3,
					displayMetrics.widthPixels / 2, displayMetrics.heightPixels);
		} else {
			closeArea = new Rect(displayMetrics.widthPixels * 4 / 5, 0,
					displayMetrics.widthPixels, displayMetrics.heightPixels / 10);
			marketArea = new Rect(0, displayMetrics.heightPixels * 4 / 5,
					displayMetrics.widthPixels / 2, displayMetrics.heightPixels);
		}
		this.setFocusableInTouchMode(true);
		this.requestFocus();
		this.setVisibility(View.GONE);
	}

	/**
	 * Always returns true, so every touch is consumed; only an ACTION_UP strictly inside a
	 * rectangle acts.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (isInside(event, closeArea)) {
				if (GameCenter.getInstance() != null)
					GameCenter.getHandler(activity).sendEmptyMessage(1);
			} else if (isInside(event, marketArea)) {
				clicked = true;
				PrefsStore.get(activity).putBoolean("hasclicked", clicked);

				try {
					// No referrer is added here. A failed launch shows a toast and leaves the view
					// visible, yet the click is still reported.
					Uri uri = Uri.parse(game.getUrl());
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					activity.startActivity(i);
					this.setVisibility(View.GONE);
				} catch (Exception e) {
					Toast.makeText(activity, "Open Android Market Failed ... ",
							Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				GameStats.reportEvent(2,
						game.packageName, "Clicks", "FullScreen_"
								+ game.packageName, false);
				GameCenter.getHandler(activity).sendEmptyMessage(1);
			}

		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean done = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && GameCenter.getInstance() != null) {
			GameCenter.getHandler(activity).sendEmptyMessage(1);
		} else {
			done = super.onKeyUp(keyCode, event);
		}
		return done;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Equal sides count as portrait.
	 */
	private boolean isLandscape() {
		return displayMetrics.widthPixels > displayMetrics.heightPixels;
	}

	private boolean isInside(MotionEvent event, Rect rect) {
		return (event.getX() > rect.left && event.getX() < rect.right
				&& event.getY() > rect.top && event.getY() < rect.bottom);
	}
}
