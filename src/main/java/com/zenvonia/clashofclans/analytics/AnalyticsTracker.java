/*
 * Turns game moments (guide steps, boosts, attacks, gem, hut and hero purchases, level numbers)
 * into named events and hands each to AnalyticsAgent.logEvent with a fresh string map holding at
 * most one entry. The methods share no state beyond the activity and bridge given to the
 * constructor. Each method that logs wraps its work in the same handler. An exception whose cause,
 * or whose cause's cause, is an OutOfMemoryError is passed to the bridge's handleOutOfMemory. Any
 * other exception is rethrown as a new GdxRuntimeException.
 */
package com.zenvonia.clashofclans.analytics;

import com.analytics.agent.AnalyticsAgent;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.zenvonia.clashofclans.ClashOfClansActivity;
import com.zenvonia.clashofclans.PlatformBridge;
import com.zenvonia.clashofclans.store.billing.PurchaseInfo;
import com.zenvonia.clashofclans.config.GemProducts;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.login.LoginPrefs;

import java.util.HashMap;

public class AnalyticsTracker {
	/**
	 * Read only by trackGemPurchase, which takes the purchase in progress from it.
	 */
	private ClashOfClansActivity activity;
	/**
	 * Used only by the handlers, to report out-of-memory failures.
	 */
	private PlatformBridge game;
	
	public AnalyticsTracker(ClashOfClansActivity activity, PlatformBridge game) {
		this.activity = activity;
		this.game = game;
	}

	/**
	 * Steps 500, 501 and 502 log guide1 to guide3, and steps 1, 2, 3 and 5 log guide4 to guide7;
	 * for example, step 2 puts newPlayer=guide5. Any other step, such as 4, still logs a guide
	 * event, but with an empty map.
	 */
	public void trackGuideStep(int step) {
		try {
			String stepName = null;
			
			HashMap<String, String> params = new HashMap<String, String>();
			if (step == 500) {
				stepName = "guide1";
				params.put("newPlayer", stepName);
			} else if (step == 501) {
				stepName = "guide2";
				params.put("newPlayer", stepName);
			} else if (step == 502) {
				stepName = "guide3";
				params.put("newPlayer", stepName);
			} else if (step == 1) {
				stepName = "guide4";
				params.put("newPlayer", stepName);
			} else if (step == 2) {
				stepName = "guide5";
				params.put("newPlayer", stepName);
			} else if (step == 3) {
				stepName = "guide6";
				params.put("newPlayer", stepName);
			} else if (step == 5) {
				stepName = "guide7";
				params.put("newPlayer", stepName);
			}
			
			AnalyticsAgent.logEvent("guide", params);
		} catch (Exception e) {
			System.out.println("flurry exception");
			Throwable t = e.getCause();
			if (t instanceof OutOfMemoryError) {
				game.handleOutOfMemory();
			}
			else if (t != null && t.getCause() instanceof OutOfMemoryError) {
				game.handleOutOfMemory();
			} else {
				throw new GdxRuntimeException("runtime exception");
			}
			e.printStackTrace();
		}
	}

	/**
	 * Only the first true flag is recorded, checked in the order barracks, gold collector, wine
	 * collector. If all three are false, an action event is still logged, with an empty map.
	 */
	public void trackBoost(boolean barracks, boolean goldCollector, boolean wineCollector) {
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			if (barracks) {
				params.put("boost", "barracks");
			} else if (goldCollector) {
				params.put("boost", "gold collector");
			} else if (wineCollector) {
				params.put("boost", "wine collector");
			}
			AnalyticsAgent.logEvent("action", params);
		} catch (Exception e) {
			System.out.println("flurry exception");
			Throwable t = e.getCause();
			if (t instanceof OutOfMemoryError) {
				game.handleOutOfMemory();
			}
			else if(t != null && t.getCause() instanceof OutOfMemoryError) {
				game.handleOutOfMemory();
			} else {
				throw new GdxRuntimeException("runtime exception");
			}
			e.printStackTrace();
		}
	}

	public void trackAttack() {
		try {
			// The user id is sent as its decimal text under the key attack, so id 42 becomes "42".
			long userId = LoginPrefs.getInstance().getUserId();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("attack", ""+userId);
			AnalyticsAgent.logEvent("action", params);
		} catch (Exception e) {
			System.out.println("flurry exception");
			Throwable t = e.getCause();
			if (t instanceof OutOfMemoryError) {
				game.handleOutOfMemory();
			}
			else if(t != null && t.getCause() instanceof OutOfMemoryError) {
				game.handleOutOfMemory();
			} else {
				throw new GdxRuntimeException("runtime exception");
			}
			
			e.printStackTrace();
		}
	}

	public void trackGemPurchase() {
		try {
			// If currentPurchase is null, getProductId throws a NullPointerException with no
			// cause, so the handler rethrows it as a GdxRuntimeException.
			PurchaseInfo info = activity.currentPurchase;
			HashMap<String, String> params = new HashMap<String, String>();
			String productId = info.getProductId();
			
			// The first six entries of GemProducts.productIds are matched by position to the price
			// strings 0.99 up to 99.99. Any other product id logs a store event with an empty map.
			if (productId.equals(GemProducts.productIds[0])) {
				String dollar = "0.99";
				params.put("gem_buy", dollar);
			} else if (productId.equals(GemProducts.productIds[1])) {
				String dollar = "4.99";
				params.put("gem_buy", dollar);
			} else if (productId.equals(GemProducts.productIds[2])) {
				String dollar = "9.99";
				params.put("gem_buy", dollar);
			} else if (productId.equals(GemProducts.productIds[3])) {
				String dollar = "19.99";
				params.put("gem_buy", dollar);
			} else if (productId.equals(GemProducts.productIds[4])) {
				String dollar = "49.99";
				params.put("gem_buy", dollar);
			} else if (productId.equals(GemProducts.productIds[5])) {
				String dollar = "99.99";
				params.put("gem_buy", dollar);
			}
			AnalyticsAgent.logEvent("store", params);
		} catch (Exception e) {
			System.out.println("flurry exception");
			Throwable t = e.getCause();
			if (t instanceof OutOfMemoryError) {
				game.handleOutOfMemory();
			}
			else if(t != null && t.getCause() instanceof OutOfMemoryError) {
				game.handleOutOfMemory();
			} else {
				throw new GdxRuntimeException("runtime exception");
			}
			e.printStackTrace();
		}
	}

	public void trackHutPurchase() {
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("hut_buy", "hut");
			AnalyticsAgent.logEvent("store", params);
		} catch (Exception e) {
			System.out.println("flurry exception");
			Throwable t = e.getCause();
			if (t instanceof OutOfMemoryError) {
				game.handleOutOfMemory();
			}
			else if(t != null && t.getCause() instanceof OutOfMemoryError) {
				game.handleOutOfMemory();
			} else {
				throw new GdxRuntimeException("runtime exception");
			}
			e.printStackTrace();
		}
	}

	/**
	 * Only archer, axeman, pirate and witch get a name. Any other value, null included, logs a
	 * store event with an empty map.
	 */
	public void trackHeroPurchase(HeroType hero) {
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			if (hero == HeroType.Hero_Archer) {
				params.put("hero_buy", "archer");
			} else if (hero == HeroType.Hero_Axeman) {
				params.put("hero_buy", "axeman");
			} else if (hero == HeroType.Hero_Pirate) {
				params.put("hero_buy", "pirate");
			} else if (hero == HeroType.Hero_Witch) {
				params.put("hero_buy", "witch");
			}
			AnalyticsAgent.logEvent("store", params);
		} catch (Exception e) {
			System.out.println("flurry exception");
			Throwable t = e.getCause();
			if (t instanceof OutOfMemoryError) {
				game.handleOutOfMemory();
			}
			else if(t != null && t.getCause() instanceof OutOfMemoryError) {
				game.handleOutOfMemory();
			} else {
				throw new GdxRuntimeException("runtime exception");
			}
			e.printStackTrace();
		}
	}

	/**
	 * The level number is sent as text under the key level, in a mission event.
	 */
	public void trackLevel(int level) {
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("level", ""+level);
			AnalyticsAgent.logEvent("mission", params);
		} catch (Exception e) {
			System.out.println("flurry exception");
			Throwable t = e.getCause();
			if (t instanceof OutOfMemoryError) {
				game.handleOutOfMemory();
			}
			else if(t != null && t.getCause() instanceof OutOfMemoryError) {
				game.handleOutOfMemory();
			} else {
				throw new GdxRuntimeException("runtime exception");
			}
			e.printStackTrace();
		}
	}

	/**
	 * Logs exactly the guide event that trackGuideStep logs for the same number.
	 */
	public void trackMusicTrack(int step) { trackGuideStep(step); }
}
