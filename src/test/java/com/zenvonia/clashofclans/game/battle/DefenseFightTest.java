/*
 * Battle simulations on the game's loaded data: a village in battle mode, level-1 buildings placed
 * by hand, and troops added directly, with the clock stepped one second at a time through the at
 * helper. The first test counts cannon shots, hits and the barbarian's death through listeners,
 * and the second checks a giant's target choice and the destruction score.
 */
package com.zenvonia.clashofclans.game.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.h;
import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.troop.Troop;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.gamedata.GameConfig;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.util.GameClock;
import com.zenvonia.clashofclans.world.attack.AttackEvent;
import com.zenvonia.clashofclans.world.attack.AttackHit;
import com.zenvonia.clashofclans.world.attack.AttackListener;

import java.io.File;

import org.junit.Test;

public class DefenseFightTest {
    private static final long T0 = 1700000000000L;
    /**
     * Counters written by the listeners; JUnit makes a new instance for each test, so each test
     * starts them at zero.
     */
    private int fired, landed, emptied;

    /** A village in battle mode on the game's data, the battle clock at T0. */
    private static Village battleVillage() {
        // The game data is loaded and the clock set before the village is created.
        h.e = new Files(new File("target"), null);
        GameConfig.load();
        GameClock.setTime(T0);
        Village village = new Village();
        // Battle mode is set before any building or troop is added.
        village.setMode(CommandKind.Battle);
        return village;
    }

    /** A level 1 building of that type on its tiles. */
    private static Building build(Village village, BuildingType type, int x, int y) {
        Building building = new Building(type);
        village.addBuilding(building);
        building.moveTo(x, y);
        building.setLevel(1);
        return building;
    }

    /** The battle clock at T0 and that many seconds, and the village updated. */
    private static void at(Village village, int second) {
        // The 1000L keeps the multiplication in long arithmetic.
        GameClock.setTime(T0 + second * 1000L);
        village.update();
    }

    @Test
    public void aCannonShootsAnAttackingBarbarianDeadOnTheBattleClock() {
        Village village = battleVillage();
        Building cannon = build(village, BuildingType.Cannon, 30, 30);
        // The barbarian starts five tiles below the cannon on its y axis.
        Troop barbarian = new Troop(1, TroopType.Barbarian, 1, village, cannon.getX(), cannon.getY() + 5);
        village.addTroop(barbarian);
        // The two onAttackHit overloads are counted apart: the one given a Combatant counts shots
        // fired, and the one given an AttackEvent counts hits landed.
        cannon.getWeapon().addListener(new AttackListener() {
            @Override public void onTargetEnter(com.zenvonia.clashofclans.game.combat.TargetTracker a) { assertTrue(a == cannon.getWeapon()); }
            @Override public void onAttackHit(com.zenvonia.clashofclans.game.combat.Combatant a, com.zenvonia.clashofclans.game.combat.HitInfo hit) { fired++; }
            @Override public void onAttackHit(AttackEvent a, AttackHit hit) { landed++; }
        });
        barbarian.getStorage().addListener(new StorageListener() {
            @Override public void onChanged(ResourceStorage storage) {}
            @Override public void onSpent(ResourceStorage storage) {}
            // A troop's storage holds its hitpoints, so emptying it means the troop died.
            @Override public void onEmpty(ResourceStorage storage) { emptied++; }
        });
        new Battle().setup(village, (GameController) null);

        // Hitpoints and damage are read before the fight, so the expected shot count follows the
        // data tables.
        int hp = barbarian.getStorage().getAmount();
        int damage = cannon.getRegistry().getDamage(1);
        for (int second = 1; second <= 10; second++) at(village, second);
        // The expected count is hp divided by damage, rounded up. For example, 45 hp and 9 damage
        // need 5 shots, while 46 hp needs 6.
        assertEquals(hp / damage + (hp % damage == 0 ? 0 : 1), landed);
        assertEquals(landed, fired);
        assertEquals(1, emptied);
        assertFalse(village.getTroops().contains(barbarian));
        // The cannon's own storage below capacity shows that the barbarian hit it back.
        assertTrue(cannon.getStorage().getAmount() < cannon.getStorage().getCapacity());
        // No target is left once the barbarian is gone.
        assertFalse(cannon.getWeapon().hasTarget());
    }

    @Test
    public void aGiantGoesForTheDefenseFirstAndItsFallCountsOnce() {
        Village village = battleVillage();
        Building hut = build(village, BuildingType.BuilderHut, 20, 20);
        Building cannon = build(village, BuildingType.Cannon, 30, 20);
        Troop giant = new Troop(1, TroopType.Giant, 5, village, hut.getX() + 2, hut.getY());
        village.addTroop(giant);
        Battle battle = new Battle();
        battle.setup(village, (GameController) null);

        int second = 0;
        // The loop runs until the cannon's hitpoints reach zero, for at most 120 seconds, and
        // checks every second that the giant never targets the hut.
        while (cannon.getStorage().hasAmount() && ++second <= 120) {
            at(village, second);
            assertTrue(giant.getAttack().getTarget() != hut);
        }
        // One more second is run after the cannon falls, so its fall is processed and must still
        // count only once.
        at(village, ++second);
        // The hut is untouched, at full hitpoints.
        assertEquals(hut.getStorage().getCapacity(), hut.getStorage().getAmount());
        // One of two buildings destroyed gives 50 percent.
        assertEquals(50, battle.getScore().getDestruction());
        // The battle goes on while the hut stands.
        assertTrue(battle.isRunning());
    }
}
