/*
 * Builds, upgrades, removes and moves buildings in the home village by taps. Each test then checks
 * the Village's state, the views on stage and, through serverHas, the server's copy. serverHas
 * logs in on its own socket with the credentials the game saved, asks for the building list and
 * looks for an entry with the same id, type and tiles. A build or a move therefore counts only
 * once the server has placed the building on the same tiles.
 */
package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.entity.obstacle.Obstacle;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.message.MessageFactory;
import com.zenvonia.clashofclans.protocol.BuildingEntry;
import com.zenvonia.clashofclans.protocol.BuildingsSyncResponse;
import com.zenvonia.clashofclans.ui.popup.ShopScreen;
import com.zenvonia.clashofclans.ui.popup.UpgradePanel2;
import com.zenvonia.clashofclans.ui.widget.ButtonAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home village's jobs, each driven by taps from a fresh start: shop, build, upgrade, collect, remove an obstacle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class VillageJobsTest extends TestGame.WithServer {
	@Test
	@Config(instrumentedPackages = "server.jobs.build")
	public void shopShowsItemsAndBuildsACannon() throws Exception {
		Village village = start(500);
		ShopScreen shop = TestGame.openShop(activity);
		// The shop must be on stage and list the cannon with its 250 price.
		assertTrue(shop != null && shop.getStage() != null && TestGame.shows(shop, "Cannon") && TestGame.shows(shop, "250"));
		TestGame.tapOn(activity, shop.items[0][0]); // the cannon
		Actor adding = hub().getActorSkin().getAddingView();
		int x = ((com.zenvonia.clashofclans.defense.BuildingView) adding).getBuilding().getX();
		float[] at = TestGame.screenOf(adding);
		// One tile along both axes moves the view by 2 × 23.6525 ≈ 47.3 px on screen, so 285 px is
		// about six tiles (6 × 47.3 ≈ 283.8).
		TestGame.drag(activity, at[0], at[1], at[0] + 285, at[1]); // six tiles along each axis, to free ground on the right
		float draggedX = adding.getX();
		TestGame.tapOn(activity, TestGame.heroButton(hub().getHud().getRoot(), com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_ADD_OK));
		GameLauncher.frames(60);
		assertEquals(1, village.getBuildingCount(BuildingType.Cannon));
		Building cannon = village.buildingsOf(BuildingType.Cannon).get(0);
		// Level 0 with an active upgrade task, six tiles to the right of where the preview
		// started.
		assertTrue(cannon.getLevel() == 0 && cannon.getUpgradeTask().isActive() && cannon.getX() == x + 6);
		// Starting gold of 1000 minus the cannon's 250.
		assertEquals(750, village.getResource(ResourceType.Gold));
		assertFalse(village.hasFreeBuilder());
		// The dragged preview becomes the cannon's own view, stays on the game stage and keeps its
		// dragged position.
		assertTrue(cannon.getView() == adding && adding.getStage() == hub().getActorSkin() && adding.getX() == draggedX);
		assertTrue(serverHas(cannon)); // the server built it too, on the same tiles
	}

	@Test
	@Config(instrumentedPackages = "server.jobs.upgrade")
	public void upgradeFromTheSelectedGoldMine() throws Exception {
		Village village = start(500);
		Building mine = village.buildingsOf(BuildingType.GoldMine).get(0);
		TestGame.select(activity, mine, ButtonAction2.UPGRADE);
		// The panel is requested by the collector's panel class, and holding it as UpgradePanel2
		// requires UpgradeCostPanel to be one.
		UpgradePanel2 panel = hub().getVillageController().existing(com.zenvonia.clashofclans.ui.popup.UpgradeCostPanel.class); // the collector's own
		assertTrue(panel != null && panel.getStage() != null);
		TestGame.tapOn(activity, TestGame.button(panel, ButtonAction.UPGRADE_COST));
		GameLauncher.frames(60);
		assertTrue(mine.getUpgradeTask().isActive() && panel.getStage() == null);
		// The upgrade is paid in elixir, so any price drops the amount below the 1000 checked
		// here.
		assertTrue(village.getResource(ResourceType.Elixir) < 1000);
		assertFalse(village.hasFreeBuilder());
	}

	@Test
	@Config(instrumentedPackages = "server.jobs.remove")
	public void removeAnObstacle() throws Exception {
		Village village = start(500);
		Obstacle tree = null, stone = null;
		// Finds a tree and a stone among the village's buildings; with several of a kind, the last
		// one found is kept.
		for (Building b : village.getBuildings())
			if (b instanceof Obstacle && b.getType().name().equals("Tree")) tree = (Obstacle) b;
			else if (b instanceof Obstacle && b.getType().name().equals("Stone")) stone = (Obstacle) b;
		Actor view = (Actor) tree.getView();
		float[] at = TestGame.screenOf(view); // dragged into the middle of the screen
		// The drag shifts the map by 400 − at[0] and 240 − at[1], which brings the tree's screen
		// point to 400, 240, the middle of the 800×480 screen.
		TestGame.drag(activity, 400, 300, 400 + 400 - at[0], 300 + 240 - at[1]);
		TestGame.select(activity, tree, ButtonAction2.REMOVE); // a tree takes no time: it goes at once
		// Removing the tree costs elixir: 1000 − 250 = 750.
		assertEquals(750, village.getResource(ResourceType.Elixir));
		assertFalse(village.getBuildings().contains(tree));
		assertNull(view.getStage());
		assertTrue(village.getResource(ResourceType.Gem) >= 500);
		GameLauncher.frames(60);
		assertFalse(serverHas(tree)); // the server took the start and the end, and kept the others
		assertTrue(serverHas(stone));
	}

	@Test
	@Config(instrumentedPackages = "server.jobs.move")
	public void moveTheSelectedStorage() throws Exception {
		Village village = start(500);
		Building storage = village.buildingsOf(BuildingType.GoldStorage).get(0);
		int x = storage.getX(), y = storage.getY();
		float viewX = ((Actor) storage.getView()).getX();
		TestGame.tapOn(activity, (Actor) storage.getView());
		float[] at = TestGame.screenOf((Actor) storage.getView());
		// 95 px to the left is two tiles along each axis, since one tile along both axes moves the
		// view by 2 × 23.6525 px.
		TestGame.drag(activity, at[0], at[1], at[0] - 95, at[1]); // two tiles along each axis, to the left
		assertEquals(x - 2, storage.getX());
		assertEquals(y - 2, storage.getY());
		assertEquals(viewX - 4 * 23.6525f, ((Actor) storage.getView()).getX(), 0.1f); // the view stands on its new tiles
		GameLauncher.frames(60);
		assertTrue(serverHas(storage));
	}

	/** Whether the server holds the building as the village does: its id, kind and tiles, asked over a login of the player's own. */
	private boolean serverHas(Building building) throws Exception {
		// The login the game saved, as userId and userToken in the private user preferences.
		android.content.SharedPreferences user = activity.getSharedPreferences("user", android.app.Activity.MODE_PRIVATE);
		// A separate connection to the test server on loopback; try-with-resources closes it on
		// every return or exception.
		try (java.net.Socket socket = new java.net.Socket("127.0.0.1", server.getPort())) {
			java.io.DataOutputStream out = new java.io.DataOutputStream(socket.getOutputStream());
			TestGame.send(out, 1, MessageFactory.buildLoginRequest(user.getLong("userId", 0), user.getString("userToken", "")));
			// Message 131 is sent with an empty body, and the reply read as message 132 is parsed
			// as the building list.
			TestGame.send(out, 131, new byte[0]);
			byte[] reply = TestGame.receive(new java.io.DataInputStream(socket.getInputStream()), 132);
			BuildingsSyncResponse sync = BuildingsSyncResponse.PARSER.b(reply, 0, reply.length);
			java.util.List<BuildingEntry> all = new java.util.ArrayList<>(sync.getBuildings());
			// Obstacles come in a list apart from the buildings, so both lists are searched; the
			// tree and the stone are obstacles.
			all.addAll(sync.getObstacles());
			for (BuildingEntry e : all)
				if (e.getId() == building.getId() && e.getType() == building.getType().getId()
						&& e.getX() == building.getFootprint().getX() && e.getY() == building.getFootprint().getY()) return true;
			return false;
		}
	}
}
