/*
 * Checks that visiting another player's village replaces the home village's building views on the
 * scene, and that going home brings them back. Views are matched to a village through the
 * predicate from viewOf and searched for with TestGame.find from the scene root.
 */
package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.game.Village;

import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The village world shown on a visit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WorldJoinsTest extends TestGame.WithServer {
	/**
	 * The predicate matches a BuildingView only if its building is in this village's list, so
	 * views of one village never match another.
	 */
	private Predicate<Actor> viewOf(Village village) {
		return a -> a instanceof BuildingView && village.getBuildings().contains(((BuildingView) a).getBuilding());
	}

	/** A visit shows the visited village's buildings alone; home shows the player's own again. */
	@Test
	@Config(instrumentedPackages = "server.joins.visit")
	public void aVisitShowsTheVisitedVillagesViews() throws Exception {
		start(500);
		// The home village is captured before the visit, because getCurrentVillage then returns
		// the visited one.
		Village home = activity.gameScreen.getHomeVillage().getMainVillage();
		TestGame.tapAndShow(activity, 616, 29); // the trophy button
		TestGame.tapAndShow(activity, 400, 162); // Rival's row: the visit button beside it
		TestGame.tapAndShow(activity, 355, 184); // visit
		// The test waits for the visit screen by name, then renders a few frames so the visited
		// village's views are built.
		TestGame.awaitShown(activity, "NonBattleScreen");
		GameLauncher.frames(5);
		Village seen = activity.gameScreen.getHomeVillage().getCurrentVillage();
		Group world = activity.gameScreen.getScene().getRoot();
		assertNotNull(TestGame.find(world, viewOf(seen)));
		// A null result means no home building view is left on the scene during the visit.
		assertNull(TestGame.find(world, viewOf(home)));
		TestGame.tapAndShow(activity, 42, 438); // home
		TestGame.awaitShown(activity, "ClanScreen");
		GameLauncher.frames(5);
		// The root is read again from the scene after returning, not reused from the visit.
		world = activity.gameScreen.getScene().getRoot();
		assertNotNull(TestGame.find(world, viewOf(home)));
		assertNull(TestGame.find(world, viewOf(seen)));
	}
}
