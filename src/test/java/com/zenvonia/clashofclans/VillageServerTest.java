/*
 * Robolectric tests that drive the game against a test server and check that the client's village
 * and the server's account agree. Most tests first change the server's account through the
 * reflective TestGame helpers (get, call, field), then start the game. They play through taps,
 * drags and rendered frames. Last, they compare the client's Village with the account's live
 * buildings map or gem count, waiting with waitUntil for the server to catch up.
 */
package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.entity.obstacle.Obstacle;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.ui.popup.AbstractPopup;
import com.zenvonia.clashofclans.ui.popup.HeroNameScreen;
import com.zenvonia.clashofclans.util.GameClock;
import com.zenvonia.woem.R;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A name another player has; the game and its server keep the same village: ids after a reload, obstacles' gems; a defense under upgrade stays shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class VillageServerTest extends TestGame.WithServer {

	@Test
	@Config(instrumentedPackages = "server.villageserver.name")
	public void aNameAnotherPlayerHasIsRefusedAndTold() throws Exception {
		// The name is taken on the server's world before the game starts, so it is already held
		// when the hero-name popup submits it.
		TestGame.call(TestGame.get(server(), "world"), "newPlayer", "Rex", 0); // another player, named Rex
		Village home = start(300);
		GameLauncher.tap(activity, 707, 110); // the hero portrait, the Pirate, Choose
		// Frames are rendered between taps so that each tap lands on the screen the previous one
		// opened.
		GameLauncher.frames(30);
		GameLauncher.tap(activity, 420, 352);
		GameLauncher.frames(5);
		GameLauncher.tap(activity, 356, 402);
		GameLauncher.frames(30);
		((EditText) activity.findViewById(R.id.heroname_input)).setText("Rex");
		GameLauncher.tap(activity, 351, 154); // Done
		assertTrue(TestGame.awaitShown(activity, "Name invalid warning").contains("Name invalid warning")); // told, as a name the popup refuses
		// existing() looks up the open popup by class; a non-null result that still has a parent
		// means the refusal did not close it.
		AbstractPopup popup = hub().getVillageController().existing(HeroNameScreen.class);
		assertTrue(popup != null && popup.getParent() != null); // open for another name
		assertNotEquals("Rex", home.getPlayerName());
	}

	@Test
	@Config(instrumentedPackages = "server.villageserver.ids")
	public void aBuildingPlacedAfterAReloadHasTheServersId() throws Exception {
		// The map is the server's live object, so later waits see the entries the server adds or
		// removes.
		Object account = TestGame.newAccount(server(), "Ids");
		Map<?, ?> held = (Map<?, ?>) TestGame.get(account, "buildings");
		held.remove(12); // the Flower, the last id given, removed before this start
		Village village = start(500);
		build(0, 0); // the shop's cannon
		Building cannon = village.buildingsOf(BuildingType.Cannon).get(0);
		// The wait gives the server time to record the new cannon before its entry is looked up.
		TestGame.waitUntil(() -> held.size() == 13);
		// The server's entry is looked up under the id the client gave the cannon, so finding it
		// shows that both use the same id.
		Object kept = held.get(cannon.getId());
		assertTrue(kept != null && TestGame.get(kept, "type").equals(TestGame.call(TestGame.get(server, "world"), "type", "Cannon")));
	}

	@Test
	@Config(instrumentedPackages = "server.villageserver.upgrading")
	public void aDefenseUnderUpgradeStaysOnTheVillageAndTakesTaps() throws Exception {
		Village village = start(500);
		build(0, 0); // the shop's cannon, built in its minute
		Building cannon = village.buildingsOf(BuildingType.Cannon).get(0);
		// The game clock is moved 61 seconds ahead, past the cannon's one-minute build, so the
		// upgrade starts on a finished building.
		GameClock.setTime(GameClock.now() + 61000);
		GameLauncher.frames(30);
		TestGame.upgrade(activity, cannon);
		GameLauncher.frames(30);
		Actor view = (Actor) cannon.getView();
		// Being visible and on a stage means the view was not hidden or detached while the upgrade
		// runs.
		assertTrue(view.isVisible() && view.getStage() != null);
		TestGame.tapOn(activity, view); // its menu: the upgrade's finish
		// A non-null button means the tap menu offered finishing the upgrade.
		assertTrue(TestGame.actionButton(activity, ButtonAction2.BUILDING_UPGRADE_FINISH) != null);
	}

	@Test
	@Config(instrumentedPackages = "server.villageserver.gems")
	public void anObstaclesRemovalAndGemsAreTheSameInTheGameAndOnTheServer() throws Exception {
		Object account = TestGame.newAccount(server(), "Gems");
		Map<?, ?> held = (Map<?, ?>) TestGame.get(account, "buildings");
		Object hall = held.get(0); // the only builder at work on the town hall: no obstacle's removal asks for one
		// These reflective field writes mark the hall as upgrading from now until an hour later,
		// before the game loads the account.
		TestGame.field(hall, "upgrading").setBoolean(hall, true);
		TestGame.field(hall, "start").setLong(hall, System.currentTimeMillis());
		TestGame.field(hall, "doneAt").setLong(hall, System.currentTimeMillis() + 3600000L);
		Village village = start(500);
		// The loop walks a copy, so removals made during it do not change the list being iterated.
		for (Building b : new ArrayList<>(village.getBuildings())) {
			if (!(b instanceof Obstacle)) continue;
			float[] at = TestGame.screenOf((Actor) b.getView()); // dragged into the middle of the screen
			// The drag moves by the obstacle's offset from (400, 240), the middle of the 800 by
			// 480 screen. For example, an obstacle at (650, 100) gives a drag from (400, 300) to
			// (150, 440), a move of (-250, +140) that brings it to (400, 240).
			TestGame.drag(activity, 400, 300, 400 + 400 - at[0], 300 + 240 - at[1]);
			TestGame.select(activity, b, ButtonAction2.REMOVE);
			// The server dropping the obstacle's id marks the removal as done there.
			TestGame.waitUntil(() -> !held.containsKey(b.getId()));
			// Gems are compared after each removal, not only at the end, so one removal's gap
			// cannot hide behind a later one.
			assertEquals(village.getResource(ResourceType.Gem), TestGame.get(account, "gems"));
		}
	}

	@Test
	@Config(instrumentedPackages = "server.villageserver.grown")
	public void anObstacleGrownOnTheGamesClockIsTheServersToo() throws Exception {
		Object account = TestGame.newAccount(server(), "Grown");
		Map<?, ?> held = (Map<?, ?>) TestGame.get(account, "buildings");
		Village village = start(500);
		// Moving the clock's last tick nine hours back makes the next frames process nine hours of
		// village time at once.
		TestGame.call(village.getClock(), "setLastTick", System.currentTimeMillis() - 9 * 3600000L); // nine hours of the game's clock
		GameLauncher.frames(30);
		// The newest building is the last one in the village's list.
		Building grown = village.getBuildings().get(village.getBuildings().size() - 1);
		assertTrue(grown instanceof Obstacle && grown.getId() == 13);
		TestGame.waitUntil(() -> held.containsKey(13));
		Object kept = held.get(13);
		// The server's record must match the grown obstacle's position and type id.
		assertTrue(kept != null && TestGame.get(kept, "x").equals(grown.getX()) && TestGame.get(kept, "type").equals(grown.getType().getId()));
	}
}
