/*
 * Starts the game against the test server, gives the home village the Pirate hero and lets two
 * minutes pass at home. It then opens the Town Hall's info and checks the resource line shown.
 */
package com.zenvonia.clashofclans;

import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.model.building.BuildingType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home village's buildings keep their hit points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HitPointsTest extends TestGame.WithServer {

	@Test
	@Config(instrumentedPackages = "server.hitpoints")
	public void aChosenHeroLeavesItsHomeVillageStanding() throws Exception {
		Village village = start(300);
		TestGame.giveHero(activity, HeroType.Hero_Pirate); // a hero chosen, as the hero dialog does
		TestGame.fight(120); // two minutes at home
		// The first Town Hall of the village that start returned is selected, and its INFOMATION
		// action is run.
		TestGame.select(activity, village.buildingsOf(BuildingType.TownHall).get(0), ButtonAction2.INFOMATION);
		GameLauncher.frames(30);
		// Both numbers on the Town Hall's resource line must read 1500 after the two minutes.
		assertTrue(TestGame.shows(TestGame.top(activity), "Resource count 1500 1500"));
	}
}
