/*
 * A plain unit test of one cannon's life on the game's loaded data: bought at its level-1 table
 * price, it occupies the only builder, reaches level 1 when its build time has passed, and then
 * upgrades to level 2 through a start-upgrade command. Game time is set explicitly with GameClock
 * and followed each time by village.update().
 */
package com.zenvonia.clashofclans.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.h;
import com.zenvonia.clashofclans.enummap.CommandFactory;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.gamedata.GameConfig;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.util.GameClock;

import java.io.File;

import org.junit.Test;

public class BuildingUpgradeTest {
    /**
     * A fixed base time makes every timer in the test fall at a known moment.
     */
    private static final long T0 = 1700000000000L;

    // Game time T0 + millis; real time passing while the test runs only adds a few milliseconds.
    private static void at(Village village, long millis) {
        // The clock is set before update() so that timers are checked against the new time.
        GameClock.setTime(T0 + millis);
        village.update();
    }

    @Test
    public void aCannonIsBoughtAtItsTablePriceAndUpgradedOnceItsTimeIsUp() {
        h.e = new Files(new File("target"), null);
        // Game data is loaded before the village or any registry cost is used.
        GameConfig.load();
        GameClock.setTime(T0);
        Village village = VillageFactory.createVillage();
        VillageFactory.setupStartVillage(village);
        village.addResource(ResourceType.Gold, 2000);

        // A level-1 cost carries both the gold amount and the build duration in milliseconds.
        BattleInfo price = BuildingRegistry.Cannon.getCost(1);
        Building cannon = village.build(BuildingType.Cannon, 30, 30);
        // The price is taken as soon as build() returns, before construction finishes.
        assertEquals(2000 - price.getAmount(), village.getAmount(ResourceType.Gold));
        assertEquals(0, cannon.getLevel());
        assertFalse(village.hasFreeBuilder());
        assertNull(village.build(BuildingType.Cannon, 26, 30)); // the only builder is busy

        // One second before the duration is up the cannon is still level 0, and one second after
        // it is level 1, which brackets the completion time.
        at(village, price.getDuration() - 1000L);
        assertEquals(0, cannon.getLevel());
        at(village, price.getDuration() + 1000L);
        assertEquals(1, cannon.getLevel());
        assertTrue(village.hasFreeBuilder());

        BattleInfo next = BuildingRegistry.Cannon.getCost(2);
        int gold = village.getAmount(ResourceType.Gold);
        // apply() returns true when the upgrade command is accepted.
        assertTrue(village.apply(CommandFactory.startUpgrade(village, cannon.getId())));
        assertEquals(gold - next.getAmount(), village.getAmount(ResourceType.Gold));
        // Times count from T0, so level 2 is due after both durations; the extra 2 seconds are a
        // margin.
        at(village, price.getDuration() + next.getDuration() + 2000L);
        assertEquals(2, cannon.getLevel());
        // The building's storage capacity tracks its hitpoints for its level.
        assertEquals(BuildingRegistry.Cannon.getHitpoints(2), cannon.getStorage().getCapacity());
    }
}
