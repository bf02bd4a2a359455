/*
 * Runs promotion UI on its Looper's thread, dispatching Message.what codes to actions: showing or
 * releasing the full-screen promo, opening or laying out more-games views, sliding banners,
 * opening the store page, and loading or showing an interstitial. Views, bitmaps and listeners
 * live in static FullScreenState fields that the started loader tasks fill, so message order
 * matters. A show starts a load, while a release (code 1) cancels the loader and stops all later
 * full-screen loads. On-screen sizes come from scale factors computed once in the constructor
 * against an 800x480 reference layout.
 */
package com.doodlemobile.gamecenter.promo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.doodlemobile.gamecenter.GameCenter;
import com.doodlemobile.gamecenter.GameStats;
import com.doodlemobile.gamecenter.network.NetworkUtil;
import com.doodlemobile.gamecenter.featuregames.FeatureGamesLoader;
import com.doodlemobile.gamecenter.featuregames.FeatureView;
import com.doodlemobile.gamecenter.fullscreen.FullScreenLoadTask;
import com.doodlemobile.gamecenter.fullscreen.FullScreenState;
import com.doodlemobile.gamecenter.moregames.MoreGamesActivity;
import com.doodlemobile.gamecenter.moregames.MoreGamesView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;

public class PromoHandler extends Handler {

	private Activity activity = null;
	
	/**
	 * Set false by releaseFullscreen and never set back in this class, so after a release
	 * showFullscreen no longer starts a loader.
	 */
	private boolean fullscreenEnabled = true;
	
	/**
	 * Ratios of the real screen to an 800x480 layout (480x800 in portrait), used to turn reference
	 * coordinates into pixels.
	 */
	private float scaleX = 0, scaleY = 0;
	
	/**
	 * The default of 3 stays when no activity is given or the reflective read fails; values of 11
	 * and up enable executeOnExecutor and the interstitial paths.
	 */
	private int sdkVersion = 3;
	
	@SuppressLint("NewApi")
	public PromoHandler(Activity context) {
		activity = context;
		GameCenter.init(context);
		
		if (activity != null) {
			DisplayMetrics dm;
			// getRealMetrics counts the areas used by system bars; older versions reuse
			// GameCenter's cached metrics or read getMetrics from the default display.
			if(Build.VERSION.SDK_INT>=19){//4.4及以上版本
				Display display = activity.getWindowManager().getDefaultDisplay();
				dm = new DisplayMetrics();
				display.getRealMetrics(dm);
			}else if(GameCenter.getDisplayMetrics() == null){
				dm = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			}else{
				dm = GameCenter.getDisplayMetrics();
			}
		
			// The longer side maps to 800; for example, a 1920x1080 landscape screen gives scaleX
			// 2.4 and scaleY 2.25.
			if (dm.widthPixels > dm.heightPixels) {
				scaleX = dm.widthPixels / 800f;
				scaleY = dm.heightPixels / 480f;
			} else {
				scaleX = dm.widthPixels / 480f;
				scaleY = dm.heightPixels / 800f;
			}
			
			readSdkVersion();
		}
	}

	/**
	 * Reads SDK_INT by reflection, and any exception keeps the previous value.
	 */
	private void readSdkVersion() {
		try {
			Field field = android.os.Build.VERSION.class.getField("SDK_INT");
			if (null != field) {
				Object val = field.get(new android.os.Build.VERSION());
				if (val instanceof Integer) {
					sdkVersion = (Integer) val;
				}
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			showFullscreen();
			break;
			
		case 1:
			releaseFullscreen();
			break;
		
		case 2:
			openMoreGames();
			break;
			
		case 3:
			showMoreGamesView();
			break;
			
		case 4:
			loadFeatureGames();
			break;
			
		case 5:
			GameCenter.moreGamesLayoutVisible = true;
			// msg.obj carries the target Rect in reference coordinates, and arg1/arg2 carry the
			// RelativeLayout rules for the inner view; without a Rect the existing layout is only
			// shown and restarted.
			if (msg.obj != null && msg.obj instanceof Rect) {
				Rect rect = (Rect) msg.obj;
				layoutMoreGames(rect, msg.arg1, msg.arg2);
			} else {
				Log.d("DoodleMobile", "no param");
				showMoreGamesLayout();
			}
			break;
			
		case 6:
			GameCenter.moreGamesLayoutVisible = false;
			hideMoreGamesLayout();
			break;
			
		case 7:
			removeMoreGamesLayout();
			break;
		
		case 8:
			openMarket();
			break;

		case 9:
			try {
				if (sdkVersion >= 11) {
					// Trace: with count 0 and then 1, a banner is shown and the count rises to 2.
					// The next message shows the interstitial if it is loaded and skips the
					// banner, but if an ad exists and is still loading, the count rises again and
					// a banner is shown.
					if (GameCenter.bannerShowCount >= 2 && (interstitialAd == null || interstitialAd.isLoaded())) {
						if (interstitialAd != null && interstitialAd.isLoaded()) {
							interstitialAd.show();
						}
						break;
					} else {
						GameCenter.bannerShowCount++;
					}
					if (msg.obj != null && msg.obj instanceof Boolean) {
						boolean smooth = (Boolean)msg.obj;
						showLargeBanner(smooth);
					} else {
						showLargeBanner(false);
					}
				} else {
					if (msg.obj != null && msg.obj instanceof Boolean) {
						boolean smooth = (Boolean)msg.obj;
						showLargeBanner(smooth);
					} else {
						showLargeBanner(false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			
		case 17:
			if (msg.obj != null && msg.obj instanceof Boolean) {
				boolean smooth = (Boolean)msg.obj;
				showSmallBanner(smooth);
			} else {
				showSmallBanner(false);
			}
			break;
			
		case 16:
			removeBanner();
			break;
			
		case 18:
			loadInterstitialAd();
			break;
		
		default:
			
			break;
		}
	}

	private void openMarket() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Opens this app's own store page; if no activity handles the URI, startActivity
			// throws and the catch only prints it, while OutOfMemoryError is rethrown.
			intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			throw e;
		}
	}

	private static long lastMoreGamesOpen = 0;
	
	private void hideMoreGamesLayout() {
		if (FullScreenState.view != null) {			
			FullScreenState.view.setVisibility(View.GONE);
		}
	}
	
	private void showMoreGamesLayout() {
		try {
			if (FullScreenState.view != null) {			
				FullScreenState.view.setVisibility(View.VISIBLE);
				RelativeLayout root = (RelativeLayout) FullScreenState.view;
				// Expects a RelativeLayout holding a RelativeLayout whose first child may be a
				// FeatureView; any other structure throws ClassCastException, which the catch
				// absorbs.
				View child = ((RelativeLayout) root.getChildAt(0)).getChildAt(0);
				if (child != null && child instanceof FeatureView) {
					((FeatureView) child).reset();
					((FeatureView) child).start();
				}
			}
		} catch (Exception e) {			
			e.printStackTrace();
		}
	}
	
	private void layoutMoreGames(Rect rect, int horizontal, int vertical) {
		if (FullScreenState.view != null) {			
			FullScreenState.view.setVisibility(View.VISIBLE);
			
			RelativeLayout root = (RelativeLayout) FullScreenState.view;
			View child = root.getChildAt(0);
			if (child != null) {
				// Example with scaleX 2.4 and scaleY 2.25: Rect(100, 50, 300, 250) gives width
				// 480, height 450, left margin 240 and top margin 112.
				int width = (int) ((rect.right - rect.left) * scaleX);
				int height = (int) ((rect.bottom - rect.top) * scaleY);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
				lp.topMargin = (int) (rect.top * scaleY);
				lp.leftMargin = (int) (rect.left * scaleX);
				child.setLayoutParams(lp);
				
				View child1 = ((RelativeLayout)child).getChildAt(0);
				if (child1 != null) {
					RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					// A value of 0 means no rule was given, so the inner view defaults to
					// horizontally centred at the bottom.
					if (horizontal == 0) {
						horizontal = RelativeLayout.CENTER_HORIZONTAL;
					}
					if (vertical == 0) {
						vertical = RelativeLayout.ALIGN_PARENT_BOTTOM;
					}
					lp1.addRule(horizontal);
					lp1.addRule(vertical);
					child1.setLayoutParams(lp1);
				}
				
				// Restarting the feature view after the layout change begins its display from its
				// initial state again.
				if (child1 instanceof FeatureView) {
					((FeatureView) child1).reset();
					((FeatureView) child1).start();
				}
			}
		}
	}
	
	private void loadFeatureGames() {
		FeatureGamesLoader loader = new FeatureGamesLoader();
		if (sdkVersion >= 11) {
			// From API 11, AsyncTask.execute runs tasks one at a time, so a fresh cached pool lets
			// this load run alongside other tasks.
			loader.executeOnExecutor(Executors.newCachedThreadPool(), new NameValuePair[] {});
		} else {
			loader.execute(new NameValuePair[] {});
		}
	}
	
	private void removeMoreGamesLayout() {
		if (FullScreenState.view != null) {			
			((ViewManager)FullScreenState.view.getParent()).removeView(FullScreenState.view);
			FullScreenState.view = null;
		}
	}
	
	FullScreenLoadTask fullscreenLoader = null;
	private void showFullscreen() {
		Log.e("devlog","handle show_fullscreen");
		// Without a network the result listener gets "No network" with -1, and the method returns
		// before closeListener is told.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			if (FullScreenState.resultListener != null) {
				FullScreenState.resultListener.onResult("No network", -1);
			}
			return;
		}
		
		if (fullscreenEnabled) {
			fullscreenLoader = new FullScreenLoadTask();
			if (sdkVersion >= 11) {
				fullscreenLoader.executeOnExecutor(Executors.newCachedThreadPool(), new NameValuePair[] {});
			} else {
				fullscreenLoader.execute(new NameValuePair[] {});
			}
		}
		// closeListener is notified even when loading is disabled by an earlier release.
		if (FullScreenState.closeListener != null) {
			FullScreenState.closeListener.onShowRequested();
		}
	}
	
	private void showSmallBanner(boolean smooth) {
		try {
			if (FullScreenState.smallView != null && FullScreenState.smallBitmap != null) {
				
				// A slide already running is left to finish, and this request is dropped rather
				// than queued.
				if (FullScreenState.smallView.isAnimating()) {
					return;
				}
				
				if (smooth) {
					
					FullScreenState.smallView.slide(58, 60, true).start();
				} else {
					
					FullScreenState.smallView.slide(58, 60, false).start();
				}

				}

		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	private void showLargeBanner(boolean smooth) {
		try {
			if (FullScreenState.smallView != null && FullScreenState.smallBitmap != null) {
				if (FullScreenState.smallView.isAnimating()) {
					return;
				}
				
				if (smooth) {
					FullScreenState.smallView.slide(82, 85, true).start();
				} else {
					FullScreenState.smallView.slide(82, 85, false).start();
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	
	private void releaseFullscreen() {		
		// Drops queued release messages so a pending duplicate does not run again.
		removeMessages(1);
		fullscreenEnabled = false;
		
		if (fullscreenLoader!=null){
			fullscreenLoader.cancelLoad();
		}
		
		if (FullScreenState.largeView != null && FullScreenState.largeView.getParent() != null) {
			FullScreenState.largeView.setVisibility(View.GONE);
			((ViewManager) FullScreenState.largeView.getParent()).removeView(FullScreenState.largeView);
			FullScreenState.largeView = null;
		}
		// Recycling frees the pixel memory; the field is cleared even when the bitmap was already
		// recycled.
		if (FullScreenState.bitmap != null && !FullScreenState.bitmap.isRecycled()) {
			FullScreenState.bitmap.recycle();
		}
		FullScreenState.bitmap = null;	
		
		fullscreenLoader = null;
	}
	
	private void removeBanner() {		
		// Drops queued removals, since this call already performs one.
		removeMessages(16);
		if (FullScreenState.smallView != null && FullScreenState.smallView.getParent() != null) {
			FullScreenState.smallView.setVisibility(View.GONE);
			((ViewManager) FullScreenState.smallView.getParent()).removeView(FullScreenState.smallView);
			// The listener hears only about a banner that was actually attached and removed.
			if (FullScreenState.statusListener != null) {
				FullScreenState.statusListener.onBannerRemoved();
			}
		}
	}
	
	InterstitialAd interstitialAd;
	private void loadInterstitialAd() {
		try {
			if (sdkVersion >= 11) {
				// Each call replaces the previous instance, and PromoAdListener reloads whichever
				// instance this field holds when an ad closes.
				interstitialAd = new InterstitialAd(activity);
				// The throw happens inside the try, so the catch below only prints it, leaving a
				// new instance with no ad unit.
				if (GameCenter.adUnitId == null) {
					throw new RuntimeException("Admob ID can't be null, init MY_AD_UNIT_ID first");
				}
				if (interstitialAd != null) {
					interstitialAd.setAdUnitId(GameCenter.adUnitId);
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitialAd.loadAd(adRequest);
					
					// The same request is handed to the listener so that each close reloads with
					// it.
					interstitialAd.setAdListener(new PromoAdListener(this, adRequest));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void openMoreGames() {
		try {
			Intent intent = new Intent(activity, MoreGamesActivity.class);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	private void showMoreGamesView() {
		long now = System.currentTimeMillis();
		// Debounces by 500 ms: after a view opens at t=1000, a request at 1300 is ignored and one
		// at 1500 opens another view.
		if (now - lastMoreGamesOpen >= 500) {
			try {
				MoreGamesView moreGamesView = new MoreGamesView(activity);
				
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				activity.addContentView(moreGamesView, lp);
				moreGamesView.setVisibility(View.VISIBLE);

				// appMode 1 logs the event under "moreapps", and any other mode logs it under
				// "moregames".
				if (GameStats.appMode == 1) {
					GameStats.logEvent(2, "moreapps", "Appear", "MoreGamesLayout", false);
				} else {
					GameStats.logEvent(2, "moregames", "Appear", "MoreGamesLayout", false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				throw e;
			}
			
			// The timestamp is updated even when building the view threw an Exception, so a failed
			// attempt still blocks retries for 500 ms.
			lastMoreGamesOpen = now;
		}
	}
}
