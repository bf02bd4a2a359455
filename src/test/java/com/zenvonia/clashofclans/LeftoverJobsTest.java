/*
 * Two tap-driven tests run against a test server, each with its own instrumented server package.
 * One buys builder huts from the shop until the gems run short, then follows the offer popup into
 * the shop's gem section. The other opens settings and taps Facebook, then checks that one sign-in
 * request was counted while the status still reads off.
 */
package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.ui.popup.ShopScreen;
import com.zenvonia.clashofclans.ui.popup.ShopScreen2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Leftovers of the village and settings jobs, driven by taps from a fresh start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LeftoverJobsTest extends TestGame.WithServer {
	@Test
	@Config(instrumentedPackages = "server.leftovers.gems")
	public void aHutWithTooFewGemsOffersTheShopsGems() throws Exception {
		Village village = start(500);
		// Kept outside the loop so the last ShopScreen opened can be checked once the offer
		// closes.
		ShopScreen shop = null;
		for (int hut = 0; hut < 2; hut++) { // the second hut takes 250 of the 500 gems, the third would take 500
			TestGame.tapOn(activity, TestGame.hudButton(activity, com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_OPEN_BUILDER));
			shop = hub().getVillageController().existing(ShopScreen.class);
			TestGame.tapOn(activity, shop.items[2][4]);
			TestGame.place(activity, hut == 0 ? -285 : 285, 0);
		}
		assertEquals(2, village.getBuildingCount(BuildingType.BuilderHut));
		// The 500 gems minus the second hut's 250; a third hut would need 500, more than is left,
		// which is what brings up the offer checked next.
		assertEquals(250, village.getResource(ResourceType.Gem));
		ShopScreen2 offer = hub().getVillageController().existing(ShopScreen2.class);
		assertTrue(offer != null && offer.getStage() != null);
		TestGame.tapOn(activity, TestGame.button(offer, ButtonAction2.SHOP_ENTER));
		// A null stage means the offer popup has been removed once its enter button is tapped.
		assertNull(offer.getStage());
		assertTrue(shop.getStage() != null && TestGame.shows(shop, "Handful of Gems"));
	}

	@Test
	@Config(instrumentedPackages = "server.leftovers.facebook")
	public void facebookInTheSettingsAsksTheSignInAndStaysOffWithNobodySignedIn() throws Exception {
		start(500);
		TestGame.tapAndShow(activity, 741, 354); // the settings button
		com.zenvonia.clashofclans.ui.popup.SettingsPopup settings = hub().getVillageController().existing(com.zenvonia.clashofclans.ui.popup.SettingsPopup.class);
		assertTrue(settings.getStage() != null && TestGame.shows(settings, "Facebook status off"));
		// The count is read before the tap, so only this tap's request is compared below.
		int asked = signin.FacebookSignIn.requests();
		TestGame.tapOn(activity, TestGame.button(settings, ButtonAction2.FACEBOOK));
		// Five frames pass so the request can reach the sign-in service before it is counted.
		GameLauncher.frames(5);
		assertEquals(asked + 1, signin.FacebookSignIn.requests()); // the login request (600) reached the sign-in service
		// Still off, because nobody completed the sign-in.
		assertTrue(settings.getStage() != null && TestGame.shows(settings, "Facebook status off"));
	}
}
