package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.message.MessageFactory;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.protocol.LoginResponse;
import com.zenvonia.clashofclans.screen.ClanScreen;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The game started as its users start it: online it logs in and shows the server's village; offline it says so. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameStartTest extends TestGame.WithServer {
	// Each start gets a sandbox of its own (a config of its own), so no game's statics reach another.
	@Test
	@Config(instrumentedPackages = "server")
	public void logsInAndShowsTheServersVillage() throws Exception {
		LoginResponse account = newAccount(server().getPort());
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Activity.MODE_PRIVATE).edit()
			.putLong("userId", account.getUserId()).putString("userToken", account.getName()).commit();
		Village village = start(500);
		String shown = GameLauncher.describe(activity);
		server.close();
		assertTrue(activity.gameScreen.f() instanceof ClanScreen);
		assertEquals(13, village.getBuildings().size()); // the new account's eight buildings and five obstacles
		for (Building building : village.getBuildings()) // each shown on the village's stage, at its tile
			assertTrue(building.getType() + " not on the screen", shown.contains(building.getView().getClass().getSimpleName() + " at "
				+ Math.round(((Actor) building.getView()).getX() + ((Actor) building.getView()).getParent().getX()) + ","));
		assertEquals(1000, village.getResource(ResourceType.Gold));
		assertTrue(shown, shown.contains("TextLabel at 245,457 size 120x0 \"1000\"") && shown.contains("\"500\""));
	}

	@Test
	@Config(instrumentedPackages = "server.fresh")
	public void freshInstallGetsTheServersStartVillage() throws Exception {
		Village village = start(500);
		server.close();
		assertTrue(activity.gameScreen.f() instanceof ClanScreen);
		assertEquals(13, village.getBuildings().size());
		assertEquals(1000, village.getResource(ResourceType.Gold));
		long id = activity.getSharedPreferences("user", Activity.MODE_PRIVATE).getLong("userId", 0);
		assertTrue(id > 0 && id == village.getPlayerId());
	}

	@Test
	@Config(instrumentedPackages = "server.offline")
	public void offlineStartShowsTheConnectionError() throws Exception {
		int closed;
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		System.setProperty(DialogManager.SERVER_PROPERTY, "127.0.0.1:" + closed);
		Robolectric.buildActivity(ClashOfClansActivity.class).setup();
		GameLauncher.frames(60);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog != null && dialog.isShowing());
		assertEquals("Connection error.", Shadows.shadowOf(dialog).getMessage().toString());
	}

	/** Asks the server for a new account (user id 0), as the game's own login request does. */
	private static LoginResponse newAccount(int port) throws Exception {
		byte[] reply = TestGame.ask(port, 1, MessageFactory.buildLoginRequest(0, ""), 6);
		return LoginResponse.PARSER.b(reply, 0, reply.length);
	}
}
