/*
 * Before each test, creates its own test server and a fresh account, then starts the game on them.
 * The tests check three panels: a gold storage's upgrade opened from the far corner of its button,
 * an obstacle's info, and the error shown when a visit's answer carries village data that cannot
 * be read. The helper top returns the last of the village controller's open popups.
 */
package com.zenvonia.clashofclans;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.protocol.TroopDeployResponse;
import com.zenvonia.clashofclans.ui.popup.AbstractPopup;
import com.zenvonia.clashofclans.ui.popup.ClanEventPanel;
import com.zenvonia.clashofclans.ui.popup.ConfirmDialog2;
import com.zenvonia.clashofclans.ui.popup.ProductionInfoPanel;

import server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The village's last panels: a storage's upgrade, an obstacle's info, the attack data error. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class VillageLeftoversTest {
	private GameServer server;
	private ClashOfClansActivity activity;
	private Village village;

	@Before
	public void start() throws Exception {
		// A new server for each test, loaded from the game's CSV assets.
		server = GameServer.create(0, "src/main/assets/csv").start();
		TestGame.newAccount(server, "Leftovers");
		activity = TestGame.start(server, 500);
		village = activity.gameScreen.getHomeVillage().getMainVillage();
	}

	@After
	public void reset() throws Exception {
		// Clears the system property named by DialogManager.SERVER_PROPERTY, so that it does not
		// carry into the next test.
		System.clearProperty(DialogManager.SERVER_PROPERTY);
		// server stays null if start failed before creating it.
		if (server != null) server.close();
	}

	@Test
	@Config(instrumentedPackages = "server.leftovers.storage")
	public void storageUpgradeOpenedFromTheUpgradeButtonsFarCorner() throws Exception {
		TestGame.tapOn(activity, (Actor) village.buildingsOf(BuildingType.GoldStorage).get(0).getView());
		Actor upgrade = TestGame.actionButton(activity, ButtonAction2.UPGRADE);
		float[] middle = TestGame.screenOf(upgrade);
		// the button's bottom right, away from its top left 32x32 corner
		GameLauncher.tap(activity, middle[0] + upgrade.getWidth() / 2 - 3, middle[1] + upgrade.getHeight() / 2 - 3);
		GameLauncher.frames(30);
		AbstractPopup top = top();
		// The storage's upgrade panel shows its 1500 capacity gain.
		assertTrue(top instanceof ProductionInfoPanel && TestGame.shows(top, "1500") && TestGame.shows(top, "Capacity increase 1500"));
	}

	@Test
	@Config(instrumentedPackages = "server.leftovers.obstacle")
	public void obstacleInfoNamesItWithoutALevel() throws Exception {
		Actor stone = (Actor) village.getObstacles().get(0).getView();
		float[] at = TestGame.screenOf(stone);
		// The drag shifts the map by 400 − at[0] and 240 − at[1], which brings the obstacle's
		// screen point to 400, 240.
		TestGame.drag(activity, 400, 240, 400 + 400 - at[0], 240 + 240 - at[1]); // the obstacle into the middle of the view
		TestGame.tapOn(activity, stone);
		TestGame.tapOn(activity, TestGame.actionButton(activity, ButtonAction2.INFOMATION));
		GameLauncher.frames(30);
		AbstractPopup info = top();
		// The expected name comes from the obstacle's own view, so the test follows whatever name
		// the view reports.
		assertTrue(info instanceof ClanEventPanel && TestGame.shows(info, String.valueOf(((com.zenvonia.clashofclans.defense.BuildingView) stone).getDisplayName())));
		// An obstacle has no level, so no level line may appear.
		assertFalse(TestGame.shows(info, "Unit 1"));
	}

	@Test
	@Config(instrumentedPackages = "server.leftovers.dataerror")
	public void unreadableAttackDataIsToldAndOkClosesIt() throws Exception {
		// The server's first online session, through which a message is pushed to the game.
		Object session = ((java.util.Map<?, ?>) TestGame.get(server, "online")).values().iterator().next();
		// a visit's answer whose village is not village data
		TestGame.call(session, "send", 116, 0, TroopDeployResponse.newBuilder().setCode(0)
			.setVillage(com.google.b.d.a(new byte[] { (byte) 0xff, (byte) 0xff, (byte) 0xff })).build());
		// The answer arrives asynchronously, so the test waits until a popup shows.
		TestGame.waitUntil(() -> TestGame.popupShown(activity));
		AbstractPopup dialog = top();
		assertTrue(dialog instanceof ConfirmDialog2 && TestGame.shows(dialog, "Attack data error"));
		TestGame.tapOn(activity, TestGame.find(dialog, a -> a instanceof com.zenvonia.clashofclans.army.ui.ActionPanel
			&& ((com.zenvonia.clashofclans.army.ui.ActionPanel) a).getButtonAction() == ButtonAction2.ATTACK_DATA_EXCEPTION_OK_BUTTON));
		// Tapping OK must leave no popup shown.
		assertFalse(TestGame.popupShown(activity));
	}

	/** The popup on top. */
	private AbstractPopup top() {
		com.badlogic.gdx.utils.an<com.badlogic.gdx.f.a.b_2> open = activity.gameScreen.getScreenHub().getVillageController().getActiveList().getItems();
		assertTrue(open.b > 0);
		return (AbstractPopup) open.a(open.b - 1);
	}
}
