package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.clashofclans.army.ui.TwinImageWidget;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.layers.MotionLayer;
import com.zenvonia.clashofclans.troop.AxemanUnit;
import com.zenvonia.clashofclans.troop.Barbarian;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The village world's own layers and the views of the units fighting on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WorldLayersTest extends TestGame.WithServer {
	/** The clouds, their shadows and the smoke drift over the village; the castle of a player with no clan flies the white flag. */
	@Test
	@Config(instrumentedPackages = "server.layers")
	public void cloudsDriftAndTheCastleFliesItsFlag() throws Exception {
		TestGame.growForClan(server(), TestGame.newAccount(server, "Chief"));
		start(300);
		Group world = activity.gameScreen.getScene().getRoot();
		Group layers = (Group) TestGame.find(world, a -> a.getClass().getSimpleName().equals("WorldLayers"));
		List<String> at = new ArrayList<String>();
		for (Object sprite : layers.getChildren().d()) if (sprite != null) at.add(((Actor) sprite).getX() + "," + ((Actor) sprite).getY());
		layers.getChildren().e();
		assertEquals(60 + 8 + 6, at.size()); // the trails, the smoke puffs, the clouds and their shadows
		GameLauncher.frames(100);
		int moved = 0;
		for (int i = 0; i < at.size(); i++) if (!at.get(i).equals(((Actor) layers.getChildren().a(i)).getX() + "," + ((Actor) layers.getChildren().a(i)).getY())) moved++;
		assertTrue(moved >= 14); // every cloud, shadow and puff
		TwinImageWidget flag = (TwinImageWidget) TestGame.find(world, a -> a instanceof TwinImageWidget);
		assertNotNull(flag);
		assertTrue(((com.zenvonia.engine.scene.ImageActor) TestGame.get(flag, "frontActor")).getRegion() == AssetCache.clanEffectWhiteFlag);
	}

	/** In an attack the deployed troops' and hero's views take taps; a tap on the hero shows its tap effect. */
	@Test
	@Config(instrumentedPackages = "server.units")
	public void deployedUnitsTakeTapsAndTheHeroAnswers() throws Exception {
		Object account = TestGame.newAccount(server(), "Chief");
		((Map<Integer, Integer>) TestGame.get(account, "heroes")).put(HeroType.Hero_Axeman.getId(), 1);
		TestGame.set(account, "hero", HeroType.Hero_Axeman.getId());
		start(300);
		TestGame.trainBarbarians(activity, 1);
		TestGame.attack(activity);
		GameLauncher.tap(activity, 300, 150); // a Barbarian
		GameLauncher.frames(5);
		TestGame.deployHero(activity);
		GameLauncher.frames(5);
		Group world = activity.gameScreen.getScene().getRoot();
		Actor barbarian = TestGame.find(world, a -> a instanceof Barbarian);
		Actor hero = TestGame.find(world, a -> a instanceof AxemanUnit);
		assertEquals(Touchable.enabled, TestGame.get(barbarian, "touchable"));
		assertEquals(Touchable.enabled, TestGame.get(hero, "touchable"));
		MotionLayer motions = (MotionLayer) TestGame.find(world, a -> a instanceof MotionLayer);
		int before = ((com.badlogic.gdx.utils.Array<?>) TestGame.get(motions, "motions")).size;
		TestGame.tapOn(activity, hero);
		assertTrue(((com.badlogic.gdx.utils.Array<?>) TestGame.get(motions, "motions")).size > before);
	}
}
