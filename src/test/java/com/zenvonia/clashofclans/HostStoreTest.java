package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.clashofclans.army.ui.HeroButton;
import com.zenvonia.clashofclans.army.ui.ResourceCostPanel;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.ui.popup.ShopScreen;

import server.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The game on its Android host: the store's gems and fills, the game center's ads, the guide of a new player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HostStoreTest {
	private GameServer server;
	private ClashOfClansActivity activity;

	@After
	public void reset() throws Exception {
		System.clearProperty(DialogManager.SERVER_PROPERTY);
		if (server != null) server.close();
	}

	@Test
	@Config(instrumentedPackages = "server.host.store")
	public void gemCardIsRefusedUnpaidAndAFillIsPaidWithGems() throws Exception {
		Village village = start();
		int gems = village.getResource(ResourceType.Gem), gold = village.getResource(ResourceType.Gold);
		TestGame.tapOn(activity, TestGame.find(activity.gameScreen.getScreenHub().getHomeHud().getRoot(),
				a -> a instanceof HeroButton && ((HeroButton) a).getAction() == com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_OPEN_GEM));
		ShopScreen shop = activity.gameScreen.getScreenHub().getVillageController().existing(ShopScreen.class);
		TestGame.tapOn(activity, card(shop, 0)); // a handful of gems, on the store: its screen says it is not paid
		GameLauncher.frames(5);
		AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(refused != null && refused.isShowing());
		assertTrue(String.valueOf(org.robolectric.Shadows.shadowOf(refused).getMessage()).contains("gem_099 not completed"));
		refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameLauncher.frames(5);
		assertTrue(!refused.isShowing() && activity.pendingPurchase == null);
		assertEquals(gems, village.getResource(ResourceType.Gem));
		ResourceCostPanel fill = card(shop, 6); // a tenth of the gold storages' room, for gems
		int amount = fill.getAmount(), price = fill.getElixirCost();
		assertTrue(amount > 0 && price > 0);
		TestGame.tapOn(activity, fill);
		GameLauncher.frames(60);
		assertEquals(gold + amount, village.getResource(ResourceType.Gold));
		assertEquals(gems - price, village.getResource(ResourceType.Gem));
		com.zenvonia.clashofclans.protocol.ResourceSaveData kept = TestGame.serverVillage(activity, server.getPort()).getResources();
		int keptGold = 0;
		for (com.zenvonia.clashofclans.protocol.BuildingSaveEntry e : kept.getGoldStoragesList()) keptGold += e.getAmount();
		assertEquals(gold + amount, keptGold); // the server holds the fill and its price
		assertEquals(gems - price, kept.getGems());
	}

	private static ResourceCostPanel card(ShopScreen shop, int slot) {
		return (ResourceCostPanel) TestGame.find(shop, a -> a instanceof ResourceCostPanel
				&& ((ResourceCostPanel) a).troop == com.zenvonia.clashofclans.ui.popup.ShopCatalog.shopItems[4][slot]);
	}

	private Village start() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		activity = TestGame.start(server, 500);
		return activity.gameScreen.getHomeVillage().getMainVillage();
	}
}
