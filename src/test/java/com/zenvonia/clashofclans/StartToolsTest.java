package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.woem.R;

import server.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The server's start villages as a new account gets them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartToolsTest {
	private GameServer server;

	@After
	public void reset() throws Exception {
		System.clearProperty(DialogManager.SERVER_PROPERTY);
		if (server != null) server.close();
	}

	/** A new account on the grown start has its clan castle and makes a clan; a second one is refused for lack of gold. */
	@Test
	@Config(instrumentedPackages = "server.start")
	public void aNewAccountOnTheGrownStartMakesAClan() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv", "grown").start();
		ClashOfClansActivity activity = TestGame.start(server, 500);
		Village village = activity.gameScreen.getHomeVillage().getMainVillage();
		assertEquals(1, village.getBuildingCount(BuildingType.ClanCastle));
		int gold = village.getResource(ResourceType.Gold);
		createClan(activity, "Wolves");
		assertEquals("Wolves", activity.gameScreen.getClanName());
		assertEquals(gold - village.getClanCreateCost().getAmount(), village.getResource(ResourceType.Gold));
		await(activity, "\"Leader role\""); // the clan's members, from the server
		TestGame.tapAndShow(activity, 636, 396); // leave
		await(activity, "ClanConfirmDialog");
		TestGame.tapAndShow(activity, 410, 334); // ok
		TestGame.waitUntil(() -> activity.gameScreen.getClanId() == 0); // the server's answer
		TestGame.tapAndShow(activity, 761, 39); // the hub's close
		TestGame.tapAndShow(activity, 424, 39); // the chat's close
		createClan(activity, "Bears");
		assertEquals(0, activity.gameScreen.getClanId());
		assertEquals(gold - village.getClanCreateCost().getAmount(), village.getResource(ResourceType.Gold));
	}

	private static void await(ClashOfClansActivity activity, String shown) throws Exception {
		TestGame.waitUntil(() -> {
			try {
				return GameLauncher.describe(activity).contains(shown);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/** The clan hub's create tab from the chat, the name in its field, then create. */
	private static void createClan(ClashOfClansActivity activity, String name) throws Exception {
		TestGame.tapAndShow(activity, 759, 194); // the chat button
		TestGame.tapAndShow(activity, 764, 76); // its clan button: the clan hub
		TestGame.tapAndShow(activity, 276, 50); // the create tab
		((EditText) activity.findViewById(R.id.clan_name_input)).setText(name);
		TestGame.tapAndShow(activity, 352, 394); // create, at the clan's cost
	}
}
