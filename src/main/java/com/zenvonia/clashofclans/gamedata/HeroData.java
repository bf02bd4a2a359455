/*
 * Loads csv/heroes.csv and registers each hero's per-level stats with HeroType. loadHeroes reads
 * the rows, and TableLoader groups them into one level-indexed RowTable per BuildingType.
 * registerHeroes builds one column for each stat that varies by level, for levels 1 through the
 * type's max level. These are cost, damage, speed, upgrade cost, training time, regen time and
 * ability level. Everything else, such as the attack type, hitpoints, the three upgrade times and
 * the cast cost and range, is taken from the level-1 row alone.
 */
package com.zenvonia.clashofclans.gamedata;

import com.zenvonia.clashofclans.logic.combat.AttackType;
import com.zenvonia.clashofclans.game.attribute.LocalizedText;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.game.table.IntColumn;
import com.zenvonia.clashofclans.game.table.LongColumn;
import com.zenvonia.clashofclans.game.table.RowTable;
import com.zenvonia.clashofclans.util.CsvLoader;
import com.zenvonia.clashofclans.util.TimeUtils;

import java.util.List;
import java.util.Map;

/**
 * One row of the heroes table: a single level of one hero.
 */
public class HeroData implements GameRecord {

    @com.c.a.a.c(a = 0) public String name;
    @com.c.a.a.c(a = 1) public int level;
    @com.c.a.a.c(a = 2) public int cost;
    @com.c.a.a.c(a = 3) public int damage;
    @com.c.a.a.c(a = 4) public int unlockTownHall;
    @com.c.a.a.c(a = 5) public int speed;
    @com.c.a.a.c(a = 6) public int upgradeCost;
    @com.c.a.a.c(a = 7) public int trainingTime;
    @com.c.a.a.c(a = 8) public int regenTime;
    @com.c.a.a.c(a = 9) public AttackType attackType;
    @com.c.a.a.c(a = 10) public int maxHitpoints;
    @com.c.a.a.c(a = 11) public long upgradeTimeA;
    @com.c.a.a.c(a = 12) public long upgradeTimeB;
    @com.c.a.a.c(a = 13) public long upgradeTimeC;
    @com.c.a.a.c(a = 14) public int upgradeCostGems;
    @com.c.a.a.c(a = 15) public String abilityKey;
    @com.c.a.a.c(a = 16) public int abilityLevel;
    @com.c.a.a.c(a = 17) public int castCost;
    @com.c.a.a.c(a = 18) public int castRange;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getLevel() {
        return level;
    }

    /**
     * trainingTime is passed to TimeUtils.ticksToMillis, and registerHeroes stores the converted
     * value for each level.
     */
    public long getTrainingTime() {
        return TimeUtils.ticksToMillis(trainingTime);
    }

    /**
     * regenTime is converted the same way and is also stored per level.
     */
    public long getRegenTime() {
        return TimeUtils.ticksToMillis(regenTime);
    }

    public LocalizedText getAbility() {
        return LocalizedText.of(abilityKey);
    }

    static void loadHeroes() {
        List<HeroData> records = CsvLoader.readObjects(
                "csv/heroes.csv",
                HeroData.class);
        Map<BuildingType, RowTable<HeroData>> tables = TableLoader.load(records);
        registerHeroes(tables);
    }

    private static void registerHeroes(Map<BuildingType, RowTable<HeroData>> tables) {
        for (Map.Entry<BuildingType, RowTable<HeroData>> entry : tables.entrySet()) {
            final BuildingType heroType = entry.getKey();
            final RowTable<HeroData> table = entry.getValue();
            // The level-1 row is the source of the values registered once per hero.
            final HeroData data = table.get(1);

            // Columns are sized by the type's max level; the number of rows in the file does not
            // set it.
            final int maxLevel = heroType.getMaxLevel();
            final IntColumn costs = new IntColumn(maxLevel);
            final IntColumn damage = new IntColumn(maxLevel);
            final IntColumn speed = new IntColumn(maxLevel);
            final IntColumn upgradeCosts = new IntColumn(maxLevel);
            final LongColumn trainingTimes = new LongColumn(maxLevel);
            final LongColumn regenTimes = new LongColumn(maxLevel);
            final IntColumn abilityLevels = new IntColumn(maxLevel);

            // Every level 1..maxLevel inclusive must have a row; e.g. maxLevel 5 reads rows 1 to
            // 5.
            for (int level = 1; level <= maxLevel; level++) {
                final HeroData recordData = table.get(level);
                costs.put(level, recordData.cost);
                damage.put(level, recordData.damage);
                speed.put(level, recordData.speed);
                upgradeCosts.put(level, recordData.upgradeCost);
                // Times are converted per row here, so these columns hold converted values, while
                // upgradeTimeA to C are passed on raw.
                trainingTimes.put(level, recordData.getTrainingTime());
                regenTimes.put(level, recordData.getRegenTime());
                abilityLevels.put(level, recordData.abilityLevel);
            }
            // Looked up by the level-1 row's name, which must match a HeroType.
            HeroType.valueOf(data.name).register(
                    costs,
                    damage,
                    data.unlockTownHall,
                    speed,
                    upgradeCosts,
                    trainingTimes,
                    regenTimes,
                    data.attackType,
                    data.maxHitpoints,
                    data.upgradeTimeA,
                    data.upgradeTimeB,
                    data.upgradeTimeC,
                    data.upgradeCostGems,
                    data.getAbility(),
                    abilityLevels,
                    data.castCost,
                    data.castRange);
        }
    }
}
