package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.objects.buildings.Barracks;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.util.GameClock;

import server.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The army's jobs as a player does them: training troops in the barracks, attacking another village. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ArmyJobsTest {
	private GameServer server;

	@After
	public void reset() throws Exception {
		System.clearProperty(DialogManager.SERVER_PROPERTY);
		if (server != null) server.close();
	}

	private ClashOfClansActivity start() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		System.setProperty(DialogManager.SERVER_PROPERTY, "127.0.0.1:" + server.getPort());
		ClashOfClansActivity activity = Robolectric.buildActivity(ClashOfClansActivity.class).setup().get();
		GameLauncher.frames(300);
		return activity;
	}

	/** Barracks, Train, the Barbarian's cell: elixir is spent, the troop queues, and once trained it stands in the camps. */
	private static void trainBarbarian(ClashOfClansActivity activity) throws Exception {
		GameLauncher.tap(activity, 416, 124); // the barracks
		GameLauncher.frames(10);
		GameLauncher.tap(activity, 400, 440); // its Train button
		GameLauncher.frames(30);
		GameLauncher.tap(activity, 150, 390); // the Barbarian
		GameLauncher.frames(10);
	}

	@Test
	@Config(instrumentedPackages = "server.train")
	public void trainsATroopIntoTheArmyCamp() throws Exception {
		ClashOfClansActivity activity = start();
		Village village = activity.gameScreen.getHomeVillage().getMainVillage();
		trainBarbarian(activity);
		Barracks barracks = village.getBuildings(BuildingType.Barracks_A, Barracks.class).get(0);
		assertEquals(975, village.getResource(ResourceType.Elixir));
		assertEquals(1, barracks.getTrainingQueue().getCount(TroopType.Barbarian));
		GameClock.setTime(GameClock.now() + 21000); // the training time goes by
		GameLauncher.frames(10);
		assertEquals(0, barracks.getTrainingQueue().getCount(TroopType.Barbarian));
		assertEquals(1, village.getArmy().getCount(TroopType.Barbarian));
	}
}
