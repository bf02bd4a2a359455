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
    private int fired, landed, emptied;

    @Test
    public void aCannonShootsAnAttackingBarbarianDeadOnTheBattleClock() {
        h.e = new Files(new File("target"), null);
        GameConfig.load();
        GameClock.setTime(T0);
        Village village = new Village();
        village.setMode(CommandKind.Battle);
        Building cannon = new Building(BuildingType.Cannon);
        village.addBuilding(cannon);
        cannon.moveTo(30, 30);
        cannon.setLevel(1);
        Troop barbarian = new Troop(1, TroopType.Barbarian, 1, village, cannon.getX(), cannon.getY() + 5);
        village.addTroop(barbarian);
        cannon.getWeapon().addListener(new AttackListener() {
            @Override public void onTargetEnter(com.zenvonia.clashofclans.game.combat.TargetTracker a) { assertTrue(a == cannon.getWeapon()); }
            @Override public void onAttackHit(com.zenvonia.clashofclans.game.combat.Combatant a, com.zenvonia.clashofclans.game.combat.HitInfo hit) { fired++; }
            @Override public void onAttackHit(AttackEvent a, AttackHit hit) { landed++; }
        });
        barbarian.getStorage().addListener(new StorageListener() {
            @Override public void onChanged(ResourceStorage storage) {}
            @Override public void onSpent(ResourceStorage storage) {}
            @Override public void onEmpty(ResourceStorage storage) { emptied++; }
        });
        new Battle().setup(village, (GameController) null);

        int hp = barbarian.getStorage().getAmount();
        int damage = cannon.getRegistry().getDamage(1);
        for (int second = 1; second <= 10; second++) {
            GameClock.setTime(T0 + second * 1000L);
            village.update();
        }
        assertEquals(hp / damage + (hp % damage == 0 ? 0 : 1), landed);
        assertEquals(landed, fired);
        assertEquals(1, emptied);
        assertFalse(village.getTroops().contains(barbarian));
        assertTrue(cannon.getStorage().getAmount() < cannon.getStorage().getCapacity());
        assertFalse(cannon.getWeapon().hasTarget());
    }

    @Test
    public void aGiantGoesForTheDefenseFirstAndItsFallCountsOnce() {
        h.e = new Files(new File("target"), null);
        GameConfig.load();
        GameClock.setTime(T0);
        Village village = new Village();
        village.setMode(CommandKind.Battle);
        Building hut = new Building(BuildingType.BuilderHut);
        village.addBuilding(hut);
        hut.moveTo(20, 20);
        hut.setLevel(1);
        Building cannon = new Building(BuildingType.Cannon);
        village.addBuilding(cannon);
        cannon.moveTo(30, 20);
        cannon.setLevel(1);
        Troop giant = new Troop(1, TroopType.Giant, 5, village, hut.getX() + 2, hut.getY());
        village.addTroop(giant);
        Battle battle = new Battle();
        battle.setup(village, (GameController) null);

        int second = 0;
        while (cannon.getStorage().hasAmount() && ++second <= 120) {
            GameClock.setTime(T0 + second * 1000L);
            village.update();
            assertTrue(giant.getAttack().getTarget() != hut);
        }
        GameClock.setTime(T0 + ++second * 1000L);
        village.update();
        assertEquals(hut.getStorage().getCapacity(), hut.getStorage().getAmount());
        assertEquals(50, battle.getScore().getDestruction());
        assertTrue(battle.isRunning());
    }
}
