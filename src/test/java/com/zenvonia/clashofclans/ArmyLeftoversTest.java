package com.zenvonia.clashofclans;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.common.StatsParams;
import com.zenvonia.clashofclans.message.MessageFactory;
import com.zenvonia.clashofclans.protocol.PlayerInfo;
import com.zenvonia.clashofclans.ui.widget.ButtonAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The log's last part: the attacks made on the player since its last visit, shown at its next start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ArmyLeftoversTest extends TestGame.WithServer {
	/** A second player's raid on the first, as its client sends it: login, attack, and the result with one star. */
	private void raid(long target, String name) throws Exception {
		Object raider = TestGame.call(TestGame.get(server, "world"), "newPlayer", name, 0);
		try (Socket s = new Socket("127.0.0.1", server.getPort())) {
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			TestGame.send(out, 101, MessageFactory.buildLoginRequest((Long) TestGame.get(raider, "id"), (String) TestGame.get(raider, "token")));
			TestGame.send(out, 115, PlayerInfo.newBuilder().setUserId(target).build().toByteArray());
			TestGame.send(out, 125, StatsParams.forBattleResult(0, 0, 10, 60, 1, 4000, ""));
			TestGame.receive(new DataInputStream(s.getInputStream()), 126);
		}
	}

	@Test
	@Config(instrumentedPackages = "server.recent")
	public void attacksSinceTheLastVisitShowAtTheNextStart() throws Exception {
		long me = (Long) TestGame.get(TestGame.newAccount(server(), "Me"), "id");
		raid(me, "Early");
		start(300);
		assertFalse(TestGame.popupShown(activity)); // nothing backed up before: no recent attacks
		raid(me, "Raider");
		GameLauncher.frames(60);
		activity.finish(); // the player leaves; its saved login stays
		activity = Robolectric.buildActivity(ClashOfClansActivity.class).setup().get();
		GameLauncher.frames(300);
		String shown = GameLauncher.describe(activity);
		assertTrue(shown, shown.contains("RecentAttackListPanel") && shown.contains("\"Raider\""));
		assertFalse(shown, shown.contains("\"Early\"")); // before the last visit
		TestGame.tapOn(activity, TestGame.button(hub().getVillageController().getRoot(), ButtonAction.ATTACK_OFFINE_OK_BUTTON));
		assertFalse(TestGame.popupShown(activity));
	}
}
