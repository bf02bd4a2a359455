/*
 * Lightning spell that strikes count bolts one level interval apart at random points near its
 * position, then applies each bolt's health change once that bolt's flight time has passed. update
 * first lands expired bolts, then strikes any bolts now due. The spell is removed only after every
 * bolt has been struck and has landed. Listeners are told about each bolt as it is struck, so they
 * see it before its effect is applied.
 */
package com.zenvonia.clashofclans.h.x.spell;

import com.zenvonia.clashofclans.game.Distances;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.logic.combat.AttackType;
import com.zenvonia.clashofclans.game.attribute.LocalizedText;
import com.zenvonia.clashofclans.game.troop.Troop;
import com.zenvonia.clashofclans.util.CollectionUtils;

import java.util.List;
import java.util.Random;

public class LightningSpell extends Spell {
    private static final SpellType SPELL_TYPE = SpellType.LightningSpell;

    private long interval;
    private int count;
    private int radius;
    private int damage;
    private int effect;
    /**
     * Package-visible so LightningBolt can measure its expiry on this clock.
     */
    long elapsed;
    /**
     * Bolts that have been struck but have not yet landed, kept in strike order.
     */
    private final List<LightningBolt> bolts = CollectionUtils.newLinkedList();
    private int boltCount = 0;
    private final List<BoltListener> listeners = CollectionUtils.newArrayList();

    LightningSpell() {
        super(SPELL_TYPE);
    }

    @Override
    public void initialize() {
        super.initialize();

        int level = getBuildingLevel().getLevel();
        interval = SPELL_TYPE.getDelay(level);
        count = SPELL_TYPE.getCount(level);
        radius = SPELL_TYPE.getRadius(level);
        damage = SPELL_TYPE.getEffect(level);
        effect = SPELL_TYPE.getCountAt(level);
        // The last strike offset plus one bolt's flight time; removal is decided by the bolt list
        // and the count, not by this value.
        setEndTime((count - 1) * interval + SPELL_TYPE.getMaxDuration());
    }

    @Override
    public void update() {
        elapsed += getVillage().getTimer().getDelta();
        for (int i = 0, size = bolts.size(); i < size; i++) {
            LightningBolt bolt = bolts.get(i);
            if (bolt.isExpired()) {
                applyBolt(bolt);
                // Removing shifts later bolts down, so the index and the cached size step back to
                // test the bolt that is now at i.
                bolts.remove(i);
                i--;
                size--;
            }
        }
        // Landing runs before striking, so a bolt struck in this frame lands on the next update at
        // the earliest.
        if (boltCount < count) {
            long next = getStartTime() + boltCount * interval;
            // Every bolt whose time has been reached fires, even when one delta crosses several.
            while (boltCount < count && elapsed >= next) {
                strike();
                next = getStartTime() + boltCount * interval;
            }
        }
        if (boltCount == count && bolts.isEmpty()) {
            Village village = getVillage();
            if (village != null) {
                village.removeSpell(this);
            }
        }
    }

    private void strike() {
        Random random = getVillage().getRandom();
        // Here the level's effect column serves as the scatter radius; the health change uses the
        // separate effect field.
        int range2 = damage * damage;
        int range = damage * 2 + 1;
        // Pick a random offset inside the circle around the spell position
        while (true) {
            // nextInt(range) minus damage spans -damage to damage. With damage 3 the offsets run
            // from -3 to 3; (2,2) is kept since 8 <= 9, while (3,1) is redrawn since 10 > 9.
            // Damage 0 always yields (0,0), and a negative value makes the bound non-positive, so
            // nextInt throws.
            int x1 = random.nextInt(range) - damage;
            int y1 = random.nextInt(range) - damage;
            if (x1 * x1 + y1 * y1 <= range2) {
                // The flight time is the type's max duration, the same for every bolt.
                LightningBolt bolt = new LightningBolt(this, SPELL_TYPE.getMaxDuration(), x1 + getX(), y1 + getY());
                bolts.add(bolt);
                boltCount++;
                notifyListeners(bolt);
                return;
            }
        }
    }

    private void applyBolt(LightningBolt bolt) {
        Village village = getVillage();
        if (village != null) {
            int x = bolt.getX();
            int y = bolt.getY();
            int range = radius * radius;

            LocalizedText filter = SPELL_TYPE.getTargetFilter();
            if (filter.contains(AttackType.Ground)) {
                // Lightning hits the village's structures list, while freeze walks its buildings
                // list.
                List<Building> buildings = village.getStructures();
                for (int i = 0, size = buildings.size(); i < size; i++) {
                    Building building = buildings.get(i);
                    if (Distances.squaredDelta(building, x, y) <= range && building.isTargetable()) {
                        building.getHealth().changeHealth(effect);
                    }
                }
            }

            List<Troop> troops = village.getEnemyTroops(filter);
            for (int i = 0, size = troops.size(); i < size; i++) {
                Troop troop = troops.get(i);
                if (Distances.squaredDelta(troop, x, y) <= range) {
                    troop.getHealth().changeHealth(effect);
                }
            }
        }
    }

    /**
     * Listeners are notified in insertion order, and adding the same one twice notifies it twice.
     */
    public void addListener(BoltListener listener) {
        listeners.add(listener);
    }

    public void removeListener(BoltListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners(LightningBolt bolt) {
        for (int i = 0, size = listeners.size(); i < size; i++) {
            BoltListener listener = listeners.get(i);
            listener.onStrike(this, bolt);
        }
    }
}
