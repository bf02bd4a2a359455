/*
 * A centered pop-up promoting one game. show2 inflates the dm_fullscreen_small layout and sizes an
 * image frame and an outer frame as shares of the display, keeping the bitmap's shape. It also
 * records the close and market tap rectangles and starts a zoom-in fade. display then posts
 * FullScreenShowTask, which attaches and reveals the view. A close tap or back key sends message
 * 16 to the GameCenter handler. A market tap records hasclicked, calls
 * FullScreenState.clickListener, opens the game URL with a referrer, reports a click and sends 16
 * and 1.
 */
package com.doodlemobile.gamecenter.fullscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.doodlemobile.gamecenter.GameCenter;
import com.doodlemobile.gamecenter.GameStats;
import com.doodlemobile.gamecenter.cache.PrefsStore;

/**
 * This class is core small view component of full screen game.
 */

@SuppressLint("NewApi")
public class FullScreenSmallView extends RelativeLayout {

	/**
	 * Package-private so FullScreenShowTask can read activity, game and displayMetrics.
	 */
	Activity activity = null;

	FullScreenGame game = null;

	private Bitmap bitmap = null;

	/**
	 * Top-right fifth of the image in each direction. It is tested before marketArea, which also
	 * covers it, so taps there close.
	 */
	private Rect closeArea = null;

	private Rect marketArea = null;

	DisplayMetrics displayMetrics = null;

	private boolean clicked = false;

	/**
	 * When true, show2 hides the mask, and onTouchEvent acts on ACTION_DOWN and passes every other
	 * event on.
	 */
	private boolean maskHidden = false;

	/**
	 * API 19 and later measure the real display size. Older versions reuse GameCenter's metrics
	 * when set, else the window's default display metrics.
	 */
	public FullScreenSmallView(Activity activity, FullScreenGame game,
			Bitmap bitmap) {
		super(activity);
		this.activity = activity;
		this.game = game;
		this.bitmap = bitmap;

		if (Build.VERSION.SDK_INT >= 19) {
			Display dp = activity.getWindowManager().getDefaultDisplay();
			displayMetrics = new DisplayMetrics();
			dp.getRealMetrics(displayMetrics);
		} else if (GameCenter.getDisplayMetrics() == null) {
			displayMetrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay()
					.getMetrics(displayMetrics);
		} else {
			displayMetrics = GameCenter.getDisplayMetrics();
		}

		// Focus lets the view receive the back key events handled below.
		this.setFocusableInTouchMode(true);
		this.requestFocus();
		this.setVisibility(View.GONE);
	}

	/**
	 * percent sizes the image frame and percent2 the outer frame. The touch rectangles are
	 * assigned only here, so onTouchEvent depends on this having run.
	 */
	public FullScreenSmallView show2(int percent, int percent2, boolean hidden) {
		maskHidden = hidden;
		View v = null;
		try {
			removeAllViews();
			String packageName = activity.getPackageName();

			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(
					activity.getResources().getIdentifier(
							"dm_fullscreen_small", "layout", packageName),
					null);

			if (maskHidden) {
				ImageView mask = (ImageView) v.findViewById(activity
						.getResources().getIdentifier("dm_fullscreen_mask",
								"id", packageName));
				mask.setVisibility(View.GONE);
			}

			RelativeLayout mRelativeLayout = (RelativeLayout) v
					.findViewById(activity.getResources().getIdentifier(
							"dm_fullscreen_relativelayout", "id", packageName));

			((ImageView) v.findViewById(activity.getResources().getIdentifier(
					"dm_fullscreen_image", "id", packageName)))
					.setBackgroundDrawable(new BitmapDrawable(bitmap));

			RelativeLayout imageLayout = (RelativeLayout) v
					.findViewById(activity.getResources().getIdentifier(
							"dm_fullscreen_imagelayout", "id", packageName));
			// Each scale compares bitmap to display along one axis. With a 1080x1920 display, an
			// 800x1200 bitmap and percent 80, widthScale 0.74 beats heightScale 0.625. So width is
			// 1080*80/100 = 864 and height is 1536*0.625/0.74 = 1296, keeping the bitmap's 2:3
			// shape.
			float widthScale = (float) bitmap.getWidth()
					/ displayMetrics.widthPixels;
			float heightScale = (float) bitmap.getHeight()
					/ displayMetrics.heightPixels;
			int width, height;
			// A zero scale, from a bitmap with zero width or height, falls back to plain
			// percentages of each display side.
			if (widthScale != 0 && heightScale != 0) {
				if (widthScale < heightScale) {
					width = (int) (displayMetrics.widthPixels * percent / 100 * widthScale / heightScale);
					height = displayMetrics.heightPixels * percent / 100;
				} else {
					width = displayMetrics.widthPixels * percent / 100;
					height = (int) (displayMetrics.heightPixels * percent / 100 * heightScale / widthScale);
				}
			} else {
				width = displayMetrics.widthPixels * percent / 100;
				height = displayMetrics.heightPixels * percent / 100;
			}
			LayoutParams params = new LayoutParams(width, height);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			imageLayout.setLayoutParams(params);

			// Continuing the example, startX is 108 and startY is 312. So closeArea spans x 799 to
			// 972 and y 312 to 571, and marketArea spans x 108 to 972 and y 312 to 1608.
			int startX = (displayMetrics.widthPixels - width) / 2;
			int startY = (displayMetrics.heightPixels - height) / 2;
			closeArea = new Rect(width * 4 / 5 + startX, startY, startX + width,
					height / 5 + startY);
			marketArea = new Rect(startX, startY, width + startX, height
					+ startY);

			RelativeLayout frameLayout = (RelativeLayout) v
					.findViewById(activity.getResources().getIdentifier(
							"dm_fullscreen_framelayout", "id", packageName));
			// Same fitting, applied with percent2 to the outer frame.
			int width2, height2;
			if (widthScale != 0 && heightScale != 0) {
				if (widthScale < heightScale) {
					width2 = (int) (displayMetrics.widthPixels * percent2 / 100 * widthScale / heightScale);
					height2 = displayMetrics.heightPixels * percent2 / 100;
				} else {
					width2 = displayMetrics.widthPixels * percent2 / 100;
					height2 = (int) (displayMetrics.heightPixels * percent2 / 100 * heightScale / widthScale);
				}
			} else {
				width2 = displayMetrics.widthPixels * percent2 / 100;
				height2 = displayMetrics.heightPixels * percent2 / 100;
			}
			LayoutParams params2 = new LayoutParams(width2, height2);
			params2.addRule(RelativeLayout.CENTER_IN_PARENT);
			frameLayout.setLayoutParams(params2);

			// Pivot type 2 is Animation.RELATIVE_TO_PARENT, so the content grows from 10% to full
			// size about its parent's center while fading in over 500 ms.
			AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
			ScaleAnimation scale = new ScaleAnimation(0.1F, 1F, 0.1F, 1F, 2,
					0.5F, 2, 0.5F);
			AnimationSet set = new AnimationSet(true);
			set.addAnimation(alpha);
			set.addAnimation(scale);
			set.setDuration(500);
			mRelativeLayout.startAnimation(set);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("FullScreenSmall", "Exception status: dm_fullscreen_small view="+ v);
		} catch (java.lang.OutOfMemoryError e) {
			e.printStackTrace();
			Log.e("FullScreenSmall", "OutOfMemoryError status: dm_fullscreen_small view="+ v);
			throw e;
		}
		addView(v);
		return this;
	}

	/**
	 * Without an activity nothing is shown.
	 */
	public void display() {
		if (activity != null)
			activity.runOnUiThread(new FullScreenShowTask(this));//提交到主线程处理
	}

	/**
	 * slide, start and isAnimating only delegate to show2, display and isShowing.
	 */
	public FullScreenSmallView slide(int percent, int percent2, boolean hidden) { return show2(percent, percent2, hidden); }
	public void start() { display(); }
	public boolean isAnimating() { return isShowing(); }

	public boolean isShowing() {
		return (this.getVisibility() == View.VISIBLE);
	}

	/**
	 * With the mask shown, every event other than ACTION_UP is consumed, and an UP outside both
	 * rectangles returns false. With the mask hidden, only ACTION_DOWN is examined and all else
	 * returns false. isInside uses strict comparisons, so rectangle edges miss.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!maskHidden) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (isInside(event, closeArea)) {
					if (GameCenter.getInstance() != null)
						GameCenter.getHandler(activity).sendEmptyMessage(16);
					return true;
				} else if (isInside(event, marketArea)) {
					clicked = true;
					PrefsStore.get(activity).putBoolean("hasclicked", clicked);

					try {
						if(FullScreenState.clickListener != null){
							FullScreenState.clickListener.onClick();
						}
						// A failed launch shows a toast; the click is reported and message 1 is
						// sent either way.
						Uri uri = Uri.parse(game.getUrl() + "&referrer=utm_source%3DFS_"+GameStats.getSourceId());
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						activity.startActivity(i);
						GameCenter.getHandler(activity).sendEmptyMessage(16);
					} catch (Exception e) {
						Toast.makeText(activity,
								"Open Android Market Failed ... ",
								Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
					GameStats.reportEvent(2, game.packageName, "Clicks", "FullScreen_Small_"+game.packageName, false);
					GameCenter.getHandler(activity).sendEmptyMessage(1);
					return true;
				}
			} else {
				return true;
			}
		} else {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (isInside(event, closeArea)) {
					GameCenter.getHandler(activity).sendEmptyMessage(16);
					return true;
				} else if (isInside(event, marketArea)) {
					clicked = true;
					PrefsStore.get(activity).putBoolean("hasclicked", clicked);
					
					try {
						if(FullScreenState.clickListener != null){
							FullScreenState.clickListener.onClick();
						}
						Uri uri = Uri.parse(game.getUrl() + "&referrer=utm_source%3DFS_"+GameStats.getSourceId());
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						activity.startActivity(i);
						GameCenter.getHandler(activity).sendEmptyMessage(16);
					} catch (Exception e) {
						Toast.makeText(activity,
								"Open Android Market Failed ... ",
								Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
					GameStats.reportEvent(2, game.packageName, "Clicks", "FullScreen_Small_"+game.packageName, false);
					GameCenter.getHandler(activity).sendEmptyMessage(1);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean done = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && GameCenter.getInstance() != null) {
			GameCenter.getHandler(activity).sendEmptyMessage(16);
		} else {
			done = super.onKeyUp(keyCode, event);
		}
		return done;
	}

	/**
	 * Consuming back on key down leaves the close action to onKeyUp.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private boolean isInside(MotionEvent event, Rect rect) {
		return (event.getX() > rect.left && event.getX() < rect.right
				&& event.getY() > rect.top && event.getY() < rect.bottom);
	}
}
