/*
 * Robolectric tests of the game's hub and popups against the server from TestGame.WithServer. They
 * cover the full-screen ad after returning from the market, a closed shop staying closed after
 * that ad is dismissed, a clan member kicked while the hub is open, and the barracks' info title.
 * withAds starts a local AdServer, points the game center at it and waits until its full-screen
 * game is loaded. stop runs after each test: it clears that property and stops whichever ad server
 * and clan member the test opened.
 */
package com.zenvonia.clashofclans;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.doodlemobile.gamecenter.fullscreen.FullScreenSmallView;
import com.doodlemobile.gamecenter.fullscreen.FullScreenState;
import com.doodlemobile.gamecenter.net.NetUtils;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.protocol.ClanEntry;
import com.zenvonia.clashofclans.screen.ClanScreen;
import com.zenvonia.clashofclans.ui.popup.ShopScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Back from the market page, a popup closed before leaving, a kicked member's hub, the barracks' title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HubFixesTest extends TestGame.WithServer {
	/**
	 * Set by withAds and stopped after the test.
	 */
	private adserver.AdServer ads;
	/**
	 * The second clan member's connection, closed after the test.
	 */
	private ClanTypingTest.Member member;

	@After
	public void stop() throws Exception {
		System.clearProperty(NetUtils.SERVER_PROPERTY);
		// Checked for null, since only some tests start an ad server or a member.
		if (ads != null) ads.stop();
		if (member != null) member.close();
	}

	/** The game with the ad server's full-screen game loaded. */
	private ActivityController<ClashOfClansActivity> withAds() throws Exception {
		ads = adserver.AdServer.start();
		System.setProperty(NetUtils.SERVER_PROPERTY, ads.url());
		ActivityController<ClashOfClansActivity> host = TestGame.host(server(), 300);
		activity = host.get();
		// Returns only once the full-screen view exists and the game center reports its load
		// complete.
		TestGame.waitUntil(() -> FullScreenState.smallView != null && com.doodlemobile.gamecenter.GameCenter.isLoadComplete());
		return host;
	}

	@Test
	@Config(instrumentedPackages = "server.hub.market")
	public void backFromTheMarketTheShownFullScreenGameCloses() throws Exception {
		// A battleCount of 2 makes the raid below the third three-star win.
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("battle", Activity.MODE_PRIVATE).edit().putInt("battleCount", 2).commit();
		ActivityController<ClashOfClansActivity> host = withAds();
		TestGame.threeStarRaid(activity); // the third three-star win: the rate popup
		TestGame.tapOn(activity, TestGame.button(hub().getOverlay().getRoot(), ButtonAction2.RATE));
		host.pause().stop(); // the market page
		host.restart().resume(); // back: the game's reset, and the full-screen game
		GameLauncher.frames(5);
		// The view shown on resume is kept before waiting for ClanScreen, so the final check is on
		// that view.
		FullScreenSmallView shown = FullScreenState.smallView;
		TestGame.awaitScreen(activity, ClanScreen.class);
		GameLauncher.frames(300); // the reset's loading over
		TestGame.back(activity);
		assertTrue(shown.getParent() == null); // back closed the one shown
	}

	@Test
	@Config(instrumentedPackages = "server.hub.reopen")
	public void closingTheFullScreenGameLeavesAClosedPopupClosed() throws Exception {
		ActivityController<ClashOfClansActivity> host = withAds();
		TestGame.openShop(activity);
		hub().getVillageController().closeDialog(); // the shop, closed
		host.pause().resume(); // back in the game: the full-screen game
		GameLauncher.frames(5);
		TestGame.back(activity); // closes it
		GameLauncher.frames(30);
		// existing still returns the shop, but with no stage it is off screen.
		assertTrue(hub().getVillageController().existing(ShopScreen.class).getStage() == null);
	}

	@Test
	@Config(instrumentedPackages = "server.hub.kick")
	@SuppressWarnings("unchecked")
	public void aKickedMembersOpenHubShowsNoClan() throws Exception {
		// The clan and Scout are made directly in the server's world through reflective calls.
		Object pack = TestGame.call(TestGame.get(server(), "world"), "newClan", "Wolfpack", "We hunt", 0);
		Object scout = TestGame.call(TestGame.get(server, "world"), "newPlayer", "Scout", 0);
		Object chief = TestGame.newAccount(server, "Chief");
		TestGame.growForClan(server, chief);
		for (Object p : new Object[] { scout, chief }) { // both in Scout's clan
			// Each player gets the clan's id and joins its member list, so the hub counts two
			// members.
			TestGame.field(p, "clanId").setLong(p, (Long) TestGame.get(pack, "id"));
			((java.util.List<Long>) TestGame.get(pack, "members")).add((Long) TestGame.get(p, "id"));
		}
		TestGame.set(scout, "role", 2);
		start(500);
		// Scout connects as a second client on the server's port.
		member = new ClanTypingTest.Member(server.getPort(), scout);
		TestGame.clanHub(activity);
		TestGame.awaitShown(activity, "\"Member count 2 50\"");
		// The entry's receiver is Chief's id, and its text is Bye.
		member.send(207, ClanEntry.newBuilder().setReceiverId((Long) TestGame.get(chief, "id")).setText("Bye").build().toByteArray()); // Scout kicks Chief
		String shown = TestGame.awaitShown(activity, "\"Scout: Bye\""); // told, and the hub closed as a leave closes it
		// shown is passed as the failure message, and the hub screen must be gone from it.
		assertTrue(shown, shown.contains("\"Scout: Bye\"") && !shown.contains("ClanHubScreen"));
		// Opening the hub again shows the join tab, since Chief now has no clan.
		assertTrue(TestGame.clanHub(activity).contains("\"Join clan tab\""));
	}

	@Test
	@Config(instrumentedPackages = "server.hub.barracks")
	public void theBarracksInfoIsTitledBarracks() throws Exception {
		start(500);
		// The first barracks is selected and its info opened.
		TestGame.select(activity, activity.gameScreen.getHomeVillage().getMainVillage().buildingsOf(BuildingType.Barracks_A).get(0), ButtonAction2.INFOMATION);
		String shown = GameLauncher.describe(activity);
		// The info must say Barracks and never Barracks a.
		assertTrue(shown, shown.contains("\"Barracks\"") && !shown.contains("Barracks a"));
	}
}
