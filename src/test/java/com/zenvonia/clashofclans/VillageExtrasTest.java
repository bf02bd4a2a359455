package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.zenvonia.clashofclans.army.ui.ActionPanel;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.HeroButton;
import com.zenvonia.clashofclans.battle.HomeHud;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.screen.ScreenHub;
import com.zenvonia.clashofclans.ui.popup.ExitGameDialog;
import com.zenvonia.clashofclans.ui.popup.ShopScreen;

import server.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The village's other jobs, driven by taps from a fresh start: effects, gems, walls and decorations, the HUD's buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class VillageExtrasTest {
	private GameServer server;
	private ClashOfClansActivity activity;

	@After
	public void reset() throws Exception {
		System.clearProperty(DialogManager.SERVER_PROPERTY);
		if (server != null) server.close();
	}

	@Test
	@Config(instrumentedPackages = "server.extras.effects")
	public void collectedGoldFliesToAStorage() throws Exception {
		Village village = start();
		CollectorBuilding mine = (CollectorBuilding) village.buildingsOf(BuildingType.GoldMine).get(0);
		mine.getMined().setAmount(120);
		tapOn((Actor) mine.getView());
		tapOn(button(ButtonAction2.COLLECT));
		GameLauncher.frames(200); // the coins fly off the mine
		assertEquals(1120, village.getResource(ResourceType.Gold));
		tapOn(button(ButtonAction2.COLLECT)); // nothing left: the gold bar pops
		assertTrue(hub().getHomeHud().goldBar.getActions().size > 0);
		GameLauncher.frames(60);
	}

	@Test
	@Config(instrumentedPackages = "server.extras.hud")
	public void hudButtonsOpenTheirShopPagesAndBackAsksToExit() throws Exception {
		start();
		HomeHud home = hub().getHomeHud();
		VillageController popups = hub().getVillageController();
		String[][] pages = { { "Builder's Hut" }, { "Shield: 1 day" }, { "Handful of Gems" }, { "Fill 10% of Gold Storages" } };
		Actor[] buttons = { find(home.getRoot(), a -> a instanceof HeroButton && ((HeroButton) a).getAction() == com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_OPEN_BUILDER),
				find(home.getRoot(), a -> a instanceof HeroButton && ((HeroButton) a).getAction() == com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_OPEN_SHIELD),
				find(home.getRoot(), a -> a instanceof HeroButton && ((HeroButton) a).getAction() == com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_OPEN_GEM), home.goldBar };
		for (int i = 0; i < buttons.length; i++) {
			tapOn(buttons[i]);
			ShopScreen shop = popups.existing(ShopScreen.class);
			assertTrue(pages[i][0], shop.getStage() != null && shows(shop, pages[i][0]));
			back(); // the back key closes the top popup
			assertNull(shop.getStage());
		}
		back(); // nothing open: the exit dialog asks
		ExitGameDialog exit = popups.existing(ExitGameDialog.class);
		assertTrue(exit != null && exit.getStage() != null);
		tapOn(find(exit, a -> a instanceof ActionPanel && ((ActionPanel) a).getButtonAction() == ButtonAction2.EXIT_GAME_CANCEL_BUTTON));
		assertNull(exit.getStage());
		back();
		tapOn(find(exit, a -> a instanceof ActionPanel && ((ActionPanel) a).getButtonAction() == ButtonAction2.EXIT_GAME_OK_BUTTON));
		assertTrue(activity.isFinishing());
	}

	private void back() throws Exception {
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		GameLauncher.frames(5);
	}

	/** Whether a visible label under the actor shows the text. */
	private static boolean shows(Actor root, String text) {
		return find(root, a -> {
			try {
				java.lang.reflect.Method get = a.getClass().getMethod("getText");
				return get.getParameterCount() == 0 && text.equals(String.valueOf(get.invoke(a)));
			} catch (ReflectiveOperationException e) {
				return false;
			}
		}) != null;
	}

	private Village start() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		System.setProperty(DialogManager.SERVER_PROPERTY, "127.0.0.1:" + server.getPort());
		activity = Robolectric.buildActivity(ClashOfClansActivity.class).setup().get();
		GameLauncher.frames(500);
		return activity.gameScreen.getHomeVillage().getMainVillage();
	}

	private ScreenHub hub() {
		return activity.gameScreen.getScreenHub();
	}

	private Actor button(ButtonAction2 action) {
		return find(hub().getHomeHud().getRoot(), a -> a instanceof ActionPanel && ((ActionPanel) a).getButtonAction() == action);
	}

	private static Actor find(Actor actor, java.util.function.Predicate<Actor> wanted) {
		if (!actor.isVisible()) return null;
		if (wanted.test(actor)) return actor;
		if (actor instanceof Group)
			for (int i = 0; i < ((Group) actor).getChildren().b; i++) {
				Actor found = find((Actor) ((Group) actor).getChildren().a(i), wanted);
				if (found != null) return found;
			}
		return null;
	}

	private static float[] screenOf(Actor actor) {
		float x = actor.getWidth() / 2, y = actor.getHeight() / 2;
		for (Actor a = actor; a != null; a = a.getParent()) {
			x += a.getX();
			y += a.getY();
		}
		return new float[] { x, 480 - y };
	}

	private void tapOn(Actor actor) throws Exception {
		assertNotNull(actor);
		float[] at = screenOf(actor);
		GameLauncher.tap(activity, at[0], at[1]);
		GameLauncher.frames(5);
	}
}
