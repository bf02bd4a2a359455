/*
 * A test of a pool that spreads one resource over its attached amounts in attach order, and keeps
 * the total within their combined capacity.
 */
package com.zenvonia.clashofclans.game.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zenvonia.clashofclans.model.resource.ResourceAmount;

import org.junit.Test;

public class ResourcePoolTest {

    @Test
    public void storagesAtCapacityRefuseMoreAndKeepWhatTheyHold() {
        ResourceAmount hall = new ResourceAmount(ResourceType.Gold, 1000);
        ResourceAmount storage = new ResourceAmount(ResourceType.Gold, 500);
        ResourcePool pool = new ResourcePool(2);
        pool.attach(hall);
        pool.attach(storage);

        // Storages fill in attach order: the hall takes 1000, and the remaining 200 go to the
        // storage.
        pool.add(1200);
        assertEquals(1000, hall.getAmount());
        assertEquals(200, storage.getAmount());
        // fill() tops up every attached amount, so the pool holds 1000 plus 500.
        pool.fill();
        assertEquals(1500, pool.getAmount());
        try {
            pool.add(1);
            fail("a full pool took more");
        } catch (IllegalArgumentException expected) {
            // The refused add leaves the amount unchanged.
            assertEquals(1500, pool.getAmount());
        }

        storage.setCapacity(300); // a smaller storage keeps only what fits
        // Shrinking the storage to 300 also cuts its amount to 300, so the pool drops to 1000 plus
        // 300.
        assertEquals(1300, pool.getAmount());
        pool.take(1100);
        assertEquals(200, pool.getAmount());
        // The spare capacity is 1300 minus the 200 left, which is 1100.
        assertEquals(1100, pool.getSpareCapacity());
    }
}
