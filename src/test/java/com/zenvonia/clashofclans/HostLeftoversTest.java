package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;

import com.zenvonia.clashofclans.army.ui.ActionPanel;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.doodlemobile.gamecenter.fullscreen.FullScreenState;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.ui.popup.ConfirmDialog;
import com.zenvonia.clashofclans.ui.popup.FacebookNotMatchDialog;
import com.zenvonia.clashofclans.ui.popup.SettingsPopup;

import server.GameServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What was left of the game's life on its host: the guide's hero on the new account, Facebook's dialogs, the prompt after loading. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HostLeftoversTest {
	private GameServer server;

	@After
	public void reset() throws Exception {
		System.clearProperty(DialogManager.SERVER_PROPERTY);
		if (server != null) server.close();
		signin.FacebookSignIn.signIn(null);
	}

	private static SharedPreferences prefs(String name) {
		return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences(name, Activity.MODE_PRIVATE);
	}

	@Test
	@Config(instrumentedPackages = "server.leftovers.hero")
	public void theGuidesHeroIsTheNewAccountsHero() throws Exception {
		GuideJobsTest guide = new GuideJobsTest();
		guide.newPlayerPlaysTheGuideThroughToNormalPlay(); // a new player: the guide played through, its hero the Archer
		server = (GameServer) TestGame.get(guide, "server");
		Object player = ((Map<?, ?>) TestGame.get(TestGame.get(server, "world"), "players")).get(prefs("user").getLong("userId", 0));
		assertEquals(HeroType.Hero_Archer.getTypeId(), TestGame.get(player, "hero")); // the new account's hero, unlocked
		assertEquals(1, ((Map<?, ?>) TestGame.get(player, "heroes")).get(HeroType.Hero_Archer.getTypeId()));
	}

	/** The settings' Facebook button tapped: the host's sign-in asked, its user's answer handled. */
	private SettingsPopup tapFacebook(ClashOfClansActivity activity) throws Exception {
		SettingsPopup settings = activity.gameScreen.getScreenHub().getVillageController().existing(SettingsPopup.class);
		if (settings == null || settings.getStage() == null) TestGame.tapAndShow(activity, 741, 354); // the settings button
		settings = activity.gameScreen.getScreenHub().getVillageController().existing(SettingsPopup.class);
		TestGame.tapOn(activity, TestGame.find(settings, a -> a instanceof ActionPanel && ((ActionPanel) a).getButtonAction() == ButtonAction2.FACEBOOK));
		GameLauncher.frames(60);
		return settings;
	}

	@Test
	@Config(instrumentedPackages = "server.leftovers.fbchange")
	public void aFacebookLinkedToAnotherVillageOffersToChangeToIt() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		Object neighbour = ((Map<?, ?>) TestGame.get(TestGame.get(server, "world"), "players")).get(1L);
		TestGame.field(neighbour, "facebook").set(neighbour, "Ann"); // Ann's Facebook is linked to the Neighbour's village
		signin.FacebookSignIn.signIn("Ann");
		ClashOfClansActivity activity = TestGame.start(server, 300);
		tapFacebook(activity);
		ConfirmDialog change = activity.gameScreen.getScreenHub().getVillageController().existing(ConfirmDialog.class);
		assertTrue(change.getStage() != null && TestGame.shows(change, "Facebook change")); // the title, and the message naming the village
		assertEquals("Neighbour", TestGame.get(change, "messageText"));
		TestGame.tapOn(activity, (Actor) TestGame.get(change, "okButton")); // OK: the Neighbour's login kept, the game started anew on it
		assertEquals(1L, prefs("user").getLong("userId", 0));
		assertEquals(TestGame.get(neighbour, "token"), prefs("user").getString("userToken", null));
		assertEquals(activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	@Config(instrumentedPackages = "server.leftovers.fbmatch")
	public void facebookIsLinkedAndOnlyItsOwnUserUnlinksIt() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		signin.FacebookSignIn.signIn("Bob");
		ClashOfClansActivity activity = TestGame.start(server, 300);
		SettingsPopup settings = tapFacebook(activity); // off: Bob's Facebook linked to the village
		assertTrue(TestGame.shows(settings, "Facebook status on"));
		signin.FacebookSignIn.signIn("Carl");
		tapFacebook(activity); // on, signed in as another: not the village's Facebook
		FacebookNotMatchDialog mismatch = activity.gameScreen.getScreenHub().getVillageController().existing(FacebookNotMatchDialog.class);
		assertTrue(mismatch.getStage() != null && TestGame.shows(mismatch, "Facebook mismatch"));
		TestGame.tapOn(activity, (Actor) TestGame.get(mismatch, "messageBox")); // OK closes it; Facebook stays on
		assertTrue(mismatch.getStage() == null && TestGame.shows(settings, "Facebook status on"));
		signin.FacebookSignIn.signIn("Bob");
		tapFacebook(activity); // Bob's own sign-in unlinks it
		assertTrue(TestGame.shows(settings, "Facebook status off"));
	}

	@Test
	@Config(instrumentedPackages = "server.leftovers.prompt")
	public void pastTheLoadingAPlayerWithAdsIsFetchedTheFullScreenGameAgain() throws Exception {
		adserver.AdServer ads = adserver.AdServer.start();
		System.setProperty(com.doodlemobile.gamecenter.net.NetUtils.SERVER_PROPERTY, ads.url());
		try {
			server = GameServer.create(0, "src/main/assets/csv").start(); // whose sign-in says the ads were not bought away
			ClashOfClansActivity activity = TestGame.start(server, 0);
			TestGame.waitUntil(() -> FullScreenState.smallView != null); // the game center's first full-screen game, from the start
			Object first = FullScreenState.smallView;
			TestGame.waitUntil(() -> activity.gameScreen.f() instanceof com.zenvonia.clashofclans.screen.ClanScreen);
			TestGame.waitUntil(() -> FullScreenState.smallView != first); // past the loading (500, the host's start): another one
			assertTrue(FullScreenState.smallView != first);
		} finally {
			System.clearProperty(com.doodlemobile.gamecenter.net.NetUtils.SERVER_PROPERTY);
			ads.stop();
		}
	}
}
