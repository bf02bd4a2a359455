package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;


import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.protocol.ClanEntry;
import com.zenvonia.woem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** More social jobs from the start: clan members, troop requests, visits, chat names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SocialExtrasTest extends TestGame.WithServer {
	/** The player's account on the server, made before the game logs in to it. */
	private Object player;

	/** The game started on a new account, grown for a clan or not. */
	private void start(boolean castle) throws Exception {
		if (castle) TestGame.growForClan(server(), player = TestGame.newAccount(server, "Chief"));
		start(500);
	}

	/** The player's own clan, made through the hub as a player makes it, with Rival in it too. */
	private void inClan() throws Exception {
		start(true);
		TestGame.createClan(activity, "Wolves", "");
		((java.util.List<Long>) TestGame.get(TestGame.clan(server, activity.gameScreen.getClanId()), "members")).add(2L);
		TestGame.field(rival(), "clanId").setLong(rival(), activity.gameScreen.getClanId());
	}

	private Object rival() throws Exception { return TestGame.player(server, 2L); }

	@Test
	@Config(instrumentedPackages = "server.visit")
	public void visitsAPlayerFromTheLeaderboardAndReturnsHome() throws Exception {
		start(false);
		TestGame.set(rival(), "gold", 777);
		TestGame.tapAndShow(activity, 616, 29); // the trophy button
		TestGame.tapAndShow(activity, 400, 162); // Rival's row: the visit button beside it
		TestGame.tapAndShow(activity, 355, 184); // visit: the server sends Rival's village
		String shown = TestGame.awaitShown(activity, "NonBattleScreen");
		Village seen = activity.gameScreen.getHomeVillage().getCurrentVillage();
		assertEquals(shown, 777, seen.getResource(ResourceType.Gold)); // Rival's, not the player's 1000
		assertEquals(com.zenvonia.clashofclans.game.CommandKind.Visit, seen.getMode());
		shown = TestGame.tapAndShow(activity, 42, 438); // home
		shown = TestGame.awaitShown(activity, "ClanScreen");
		assertTrue(shown, shown.startsWith("screen: ClanScreen"));
		assertEquals(activity.gameScreen.getHomeVillage().getMainVillage(), activity.gameScreen.getHomeVillage().getCurrentVillage());
	}

	@Test
	public void aTapOnARowsAvatarOpensItsVisit() throws Exception {
		start(false);
		TestGame.tapAndShow(activity, 616, 29); // the trophy button
		String shown = TestGame.tapAndShow(activity, 134, 172); // Rival's avatar, on its row
		assertTrue(shown, shown.contains("\"Visit label source\""));
	}

	@Test
	@Config(instrumentedPackages = "server.donate")
	public void donatesATroopToAMembersRequest() throws Exception {
		inClan();
		Object clan = TestGame.clan(server, activity.gameScreen.getClanId());
		Object session = ((java.util.Map<?, ?>) TestGame.get(server, "online")).get(TestGame.get(player, "id"));
		TroopType troop = TroopType.values()[0];
		activity.gameScreen.getHomeVillage().getMainVillage().getArmy().addTroops(troop, 1, 2); // the player's army
		TestGame.closeClanHub(activity);
		TestGame.tapAndShow(activity, 759, 194); // the chat
		TestGame.call(session, "news", clan, 9, 2L, activity.gameScreen.getClanId(), "Archers please"); // Rival asks the clan for troops
		TestGame.awaitShown(activity, "\"0/5\""); // with the donate button
		TestGame.tapAndShow(activity, 435, 124); // donate: the server tells the clan, the request counts it
		String shown = TestGame.awaitShown(activity, "\"" + troop.getHousingSpace() + "/5\"");
		assertTrue(shown, shown.contains("\"" + troop.getHousingSpace() + "/5\""));
		assertEquals(1, activity.gameScreen.getHomeVillage().getMainVillage().getArmy().getCount(troop));
	}
}
