/*
 * Checks that a troop level written into the server's account before the game starts is the level
 * the loaded village reports, while a troop with no stored level reads as level 1.
 */
package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The army's state the server keeps, as a start brings it back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ArmyFixesTest extends TestGame.WithServer {
	@Test
	@Config(instrumentedPackages = "server.levels")
	@SuppressWarnings("unchecked")
	public void theTroopsResearchedComeBackWithTheVillage() throws Exception {
		// The account is made and edited before start(300), so the village the game loads already
		// carries the edited level.
		Object account = TestGame.newAccount(server(), "Chief");
		((Map<Integer, Integer>) TestGame.get(account, "troopLevels")).put(TroopType.Barbarian.getId(), 2); // researched before this start
		Village home = start(300);
		assertEquals(2, home.getTroopLevel(TroopType.Barbarian));
		// Archer was given no entry in the account's map, so it comes back at level 1.
		assertEquals(1, home.getTroopLevel(TroopType.Archer));
	}
}
