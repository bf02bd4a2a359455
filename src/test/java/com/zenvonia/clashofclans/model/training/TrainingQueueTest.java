/*
 * A test of a training queue that trains units one at a time over each unit's training time. The
 * queue limits what can be queued by housing, and it stalls when the army camps are full. The
 * Giant type is registered first with hand-made cost tables, so the test does not rely on the
 * game's data.
 */
package com.zenvonia.clashofclans.model.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.cost.ResourceAmounts;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.table.IntColumn;
import com.zenvonia.clashofclans.game.table.RowTable;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.model.army.ArmyCapacity;

import org.junit.Test;

public class TrainingQueueTest {

	@Test
	public void troopsAreTrainedOneByOneOverTheirTimeAndWaitForCampSpace() {
		RowTable<BattleInfo> costs = new RowTable<>(6);
		// Every level costs 100 elixir and takes 30000 milliseconds to train.
		for (int level = 1; level <= 6; level++) costs.put(level, ResourceAmounts.of(ResourceType.Elixir, 100, 30000L));
		TroopType.Giant.register(30, 5, null, 0, costs, new IntColumn(6), costs, 12, new IntColumn(6), null, 6, 0, 0, 0,
				0, null, new IntColumn(6), 1, null, 0, 0);
		TrainingQueue queue = new TrainingQueue(null);
		queue.setHousingCapacity(20);
		ArmyCapacity army = new ArmyCapacity();
		army.setCapacity(10);

		// Three giants at 5 housing each make 15, which fits the queue's 20.
		assertTrue(queue.add(TroopType.Giant, 3));
		assertFalse(queue.add(TroopType.Giant, 2)); // 25 housing over a queue of 20
		// Three giants at 30000 milliseconds each give 90000.
		assertEquals(90000L, queue.getTotalTrainingTime());

		queue.update(29999L, army);
		assertEquals(0, army.getCount(TroopType.Giant));
		// 29999 plus 1 milliseconds reaches exactly 30000, which completes the first giant.
		queue.update(1L, army);
		assertEquals(1, army.getCount(TroopType.Giant));
		assertEquals(2, queue.getCount(TroopType.Giant));

		// 60000 milliseconds is enough time for two more giants, but camps of 10 hold only two
		// giants of 5. The third stays queued with its progress at zero, and the queue is blocked.
		queue.update(60000L, army); // the second fits, the third has no room in the camps
		assertEquals(2, army.getCount(TroopType.Giant));
		assertEquals(1, queue.getCount(TroopType.Giant));
		assertTrue(queue.isBlocked());
		assertEquals(0L, queue.getProgress().getElapsed());
	}
}
