/*
 * Robolectric tests of the game's store and ad screens on Android, against the server from
 * TestGame.WithServer. The first buys through the shop: a gem card is refused by the store's alert
 * and changes nothing. Then a gold fill paid in gems changes the village and the server's copy by
 * the same amounts. The second starts a local AdServer, points the game center at it through a
 * system property, and follows its full-screen game on resume, on the back key and in the exit
 * dialog. card finds a shop card by the catalog item it shows.
 */
package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.doodlemobile.gamecenter.fullscreen.FullScreenState;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.HeroPanel;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.guide.step.GuideStep;
import com.zenvonia.clashofclans.army.ui.ResourceCostPanel;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.ui.popup.ExitGameDialog;
import com.zenvonia.clashofclans.ui.popup.HeroChoiceScreen;
import com.zenvonia.clashofclans.ui.popup.ShopScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The game on its Android host: the store's gems and fills, the game center's ads, the guide of a new player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HostStoreTest extends TestGame.WithServer {
	@Test
	@Config(instrumentedPackages = "server.host.store")
	public void gemCardIsRefusedUnpaidAndAFillIsPaidWithGems() throws Exception {
		// start returns the home village, whose resources are read below.
		Village village = start(500);
		// Gems and gold before buying: the base of every check that follows.
		int gems = village.getResource(ResourceType.Gem), gold = village.getResource(ResourceType.Gold);
		TestGame.tapOn(activity, TestGame.hudButton(activity, com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_OPEN_GEM));
		ShopScreen shop = hub().getVillageController().existing(ShopScreen.class);
		TestGame.tapOn(activity, card(shop, 0)); // a handful of gems, on the store: its screen says it is not paid
		GameLauncher.frames(5);
		// The latest alert dialog is the store's refusal.
		AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(refused != null && refused.isShowing());
		assertTrue(String.valueOf(org.robolectric.Shadows.shadowOf(refused).getMessage()).contains("gem_099 not completed"));
		// OK on the refusal closes it.
		refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameLauncher.frames(5);
		// Closing the refusal clears the pending purchase, and the gems stay as they were.
		assertTrue(!refused.isShowing() && activity.pendingPurchase == null);
		assertEquals(gems, village.getResource(ResourceType.Gem));
		ResourceCostPanel fill = card(shop, 6); // a tenth of the gold storages' room, for gems
		// The fill's amount and price are read off its card. The price comes from getElixirCost
		// and is paid in gems.
		int amount = fill.getAmount(), price = fill.getElixirCost();
		assertTrue(amount > 0 && price > 0);
		TestGame.tapOn(activity, fill);
		GameLauncher.frames(60);
		// With, say, 1000 gold and 100 gems, a fill of 500 priced at 20 must leave the village
		// with 1500 gold and 80 gems.
		assertEquals(gold + amount, village.getResource(ResourceType.Gold));
		assertEquals(gems - price, village.getResource(ResourceType.Gem));
		// The village as the server keeps it, fetched on the server's port.
		com.zenvonia.clashofclans.protocol.VillageData kept = TestGame.serverVillage(activity, server.getPort());
		assertEquals(gold + amount, TestGame.stock(kept)[0]); // the server holds the fill and its price
		// The server's gem count matches the village's.
		assertEquals(gems - price, kept.getResources().getGems());
	}

	@Test
	@Config(instrumentedPackages = "server.host.ads")
	public void adServersGamesShowFullScreenOnResumeAndInTheExitDialog() throws Exception {
		// A local ad server, whose address is set as the game center's server property before the
		// host starts.
		adserver.AdServer ads = adserver.AdServer.start();
		System.setProperty(com.doodlemobile.gamecenter.net.NetUtils.SERVER_PROPERTY, ads.url());
		try {
			// The host is kept as a controller so the test can pause and resume it.
			org.robolectric.android.controller.ActivityController<ClashOfClansActivity> host = TestGame.host(server(), 0);
			activity = host.get();
			// Waits until the game center has made its full-screen view and reports its load
			// complete.
			TestGame.waitUntil(() -> FullScreenState.smallView != null && com.doodlemobile.gamecenter.GameCenter.isLoadComplete());
			GameLauncher.frames(300);
			host.pause().resume(); // back in the game: the ad server's first game, full screen
			GameLauncher.frames(5);
			assertTrue(FullScreenState.smallView.isShowing() && FullScreenState.smallView.getParent() != null);
			assertEquals(240, FullScreenState.bitmap.getWidth()); // its image, from the ad server
			TestGame.back(activity); // the back key closes it
			// Closing the full-screen game also leaves the game screen not ready to render.
			assertTrue(FullScreenState.smallView.getParent() == null && !activity.gameScreen.isReadyToRender());
			TestGame.back(activity); // nothing open: the exit dialog, with the feature games between its title and buttons
			assertTrue(hub().getVillageController().existing(ExitGameDialog.class).getStage() != null);
			// The feature games' view is visible along with the exit dialog.
			assertEquals(android.view.View.VISIBLE, FullScreenState.view.getVisibility());
			// Three feature games are loaded.
			assertEquals(3, com.doodlemobile.gamecenter.featuregames.FeatureGamesLoader.games.size());
			ExitGameDialog exit = hub().getVillageController().existing(ExitGameDialog.class);
			TestGame.tapOn(activity, TestGame.button(exit, ButtonAction2.MORE_GAME)); // the list of more games
			GameLauncher.frames(5);
			android.content.Intent more = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
			// MORE_GAME starts the game center's MoreGamesActivity.
			assertEquals(com.doodlemobile.gamecenter.moregames.MoreGamesActivity.class.getName(), more.getComponent().getClassName());
			TestGame.tapOn(activity, TestGame.button(exit, ButtonAction2.EXIT_GAME_CANCEL_BUTTON));
			// Cancel hides the feature games' view again.
			assertEquals(android.view.View.GONE, FullScreenState.view.getVisibility());
		} finally {
			// The property is cleared and the ad server stopped even when an assertion fails.
			System.clearProperty(com.doodlemobile.gamecenter.net.NetUtils.SERVER_PROPERTY);
			ads.stop();
		}
	}

	/**
	 * Finds the shop card whose troop field is the very object at row 4, column slot, of
	 * ShopCatalog.shopItems. Slot 0 is the gem card and slot 6 the gold fill used in the test
	 * above. The result is null if no card matches.
	 */
	private static ResourceCostPanel card(ShopScreen shop, int slot) {
		return (ResourceCostPanel) TestGame.find(shop, a -> a instanceof ResourceCostPanel
				&& ((ResourceCostPanel) a).troop == com.zenvonia.clashofclans.ui.popup.ShopCatalog.shopItems[4][slot]);
	}
}
