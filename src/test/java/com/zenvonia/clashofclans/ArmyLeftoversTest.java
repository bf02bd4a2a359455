package com.zenvonia.clashofclans;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.army.ui.ActionPanel;
import com.zenvonia.clashofclans.common.StatsParams;
import com.zenvonia.clashofclans.message.MessageFactory;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.protocol.PlayerInfo;
import com.zenvonia.clashofclans.ui.widget.ButtonAction;

import server.GameServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The army's and the log's last parts: the attacks made on the player since its last visit, shown at its next start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ArmyLeftoversTest {
	private GameServer server;

	@After
	public void reset() throws Exception {
		System.clearProperty(DialogManager.SERVER_PROPERTY);
		if (server != null) server.close();
	}

	/** A second player's raid on the first, as its client sends it: login, attack, and the result with one star. */
	private void raid(long target, String name) throws Exception {
		Object raider = TestGame.call(TestGame.get(server, "world"), "newPlayer", name, 0);
		try (Socket s = new Socket("127.0.0.1", server.getPort())) {
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			byte[][] bodies = { MessageFactory.buildLoginRequest((Long) TestGame.get(raider, "id"), (String) TestGame.get(raider, "token")),
				PlayerInfo.newBuilder().setUserId(target).build().toByteArray(), StatsParams.forBattleResult(0, 0, 10, 60, 1, 4000, "") };
			int[] commands = { 101, 115, 125 };
			for (int i = 0; i < 3; i++) {
				out.writeInt(bodies[i].length + 8);
				out.writeInt(1);
				out.writeInt(commands[i]);
				out.write(bodies[i]);
			}
			DataInputStream in = new DataInputStream(s.getInputStream());
			for (int got = 0; got != 126;) {
				byte[] body = new byte[in.readInt() - 8];
				in.readInt();
				got = in.readInt();
				in.readFully(body);
			}
		}
	}

	@Test
	@Config(instrumentedPackages = "server.recent")
	public void attacksSinceTheLastVisitShowAtTheNextStart() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		long me = (Long) TestGame.get(TestGame.newAccount(server, "Me"), "id");
		raid(me, "Early");
		ClashOfClansActivity activity = TestGame.start(server, 300);
		String first = GameLauncher.describe(activity);
		assertFalse(first, first.contains("RecentAttackListPanel")); // nothing backed up before: no recent attacks
		raid(me, "Raider");
		GameLauncher.frames(60);
		activity.finish(); // the player leaves; its saved login stays
		activity = Robolectric.buildActivity(ClashOfClansActivity.class).setup().get();
		GameLauncher.frames(300);
		String shown = GameLauncher.describe(activity);
		assertTrue(shown, shown.contains("RecentAttackListPanel") && shown.contains("\"Raider\""));
		assertFalse(shown, shown.contains("\"Early\"")); // before the last visit
		TestGame.tapOn(activity, TestGame.find(activity.gameScreen.getScreenHub().getVillageController().getRoot(),
			a -> a instanceof ActionPanel && ((ActionPanel) a).getAction() == ButtonAction.ATTACK_OFFINE_OK_BUTTON));
		assertFalse(TestGame.popupShown(activity));
	}
}
