/*
 * Unit tests of battle scoring and loot with hand-picked numbers.
 */
package com.zenvonia.clashofclans.game.battle;

import static org.junit.Assert.assertEquals;

import com.zenvonia.clashofclans.game.resource.ResourceType;

import org.junit.Test;

public class BattleScoreTest {

	@Test
	public void starsComeFromDestructionAndTheTownHall() {
		// update(destroyed, total, townHallDown) recomputes destruction as a percentage, and stars
		// from it.
		BattleShieldConfig score = new BattleShieldConfig();
		// 4 of 10 is 40 percent, below the first star.
		score.update(4, 10, false);
		assertEquals(40, score.getDestruction());
		assertEquals(0, score.getStars());
		// 5 of 10 reaches 50 percent, which gives one star.
		score.update(5, 10, false);
		assertEquals(1, score.getStars());
		// The town hall falling adds the second star at the same destruction.
		score.update(5, 10, true);
		assertEquals(2, score.getStars());
		// Full destruction gives the third star.
		score.update(10, 10, true);
		assertEquals(3, score.getStars());
	}

	@Test
	public void lootIsAShareOfEachDestroyedStorageUpToTheLootableAmount() {
		Resources loot = new Resources();
		loot.setStored(ResourceType.Gold, 10000);
		// Of 10000 stored, only 2000, a fifth, is lootable.
		assertEquals(2000, loot.getAvailable(ResourceType.Gold));
		// The first storage yields a fifth of its 6000, which is 1200; the second would also yield
		// 1200 but is capped at the 800 left, and after that nothing remains.
		assertEquals(1200, loot.loot(ResourceType.Gold, 6000));
		assertEquals(800, loot.loot(ResourceType.Gold, 6000));
		assertEquals(0, loot.loot(ResourceType.Gold, 6000));
		assertEquals(2000, loot.getLooted(ResourceType.Gold));
		assertEquals(0, loot.getAvailable(ResourceType.Gold));
	}
}
