/*
 * Turns the rows of csv/armies.csv into per-level troop stats and hands them to TroopType.
 * loadArmies reads the rows as ArmyData objects. TableLoader then groups them into one RowTable
 * per BuildingType, and registerArmies walks each table from level 1 to that type's max level. The
 * level-1 row supplies every value that does not vary by level, including both resource types and
 * the training time. Each level's own row supplies its cost amount, dps, upgrade cost, speed and
 * housing weight.
 */
package com.zenvonia.clashofclans.gamedata;

import com.zenvonia.clashofclans.logic.combat.AttackType;
import com.zenvonia.clashofclans.game.attribute.LocalizedText;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.cost.ResourceAmounts;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.model.building.BuildingCategory;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.table.IntColumn;
import com.zenvonia.clashofclans.game.table.RowTable;
import com.zenvonia.clashofclans.util.CsvLoader;
import com.zenvonia.clashofclans.util.TimeUtils;

import java.util.List;
import java.util.Map;

/**
 * One row of the armies table, describing a single level of one troop type.
 */
public class ArmyData implements GameRecord {

    @com.c.a.a.c(a = 0) public String name;
    @com.c.a.a.c(a = 1) public int level;
    @com.c.a.a.c(a = 2) public int trainingSeconds;
    @com.c.a.a.c(a = 3) public int housingSpace;
    @com.c.a.a.c(a = 4) public BuildingType unlockTownHall;
    @com.c.a.a.c(a = 5) public int laboratoryLevel;
    @com.c.a.a.c(a = 6) public ResourceType costResource;
    @com.c.a.a.c(a = 7) public int costAmount;
    @com.c.a.a.c(a = 8) public int trainingTicks;
    @com.c.a.a.c(a = 9) public int dps;
    @com.c.a.a.c(a = 10) public ResourceType upgradeResource;
    @com.c.a.a.c(a = 11) public int upgradeCostAmount;
    @com.c.a.a.c(a = 12) public int upgradeTicks;
    @com.c.a.a.c(a = 13) public int hitpoints;
    @com.c.a.a.c(a = 14) public int speed;
    @com.c.a.a.c(a = 15) public AttackType attackType;
    @com.c.a.a.c(a = 16) public int maxLevel;
    @com.c.a.a.c(a = 17) public long spawnCooldown;
    @com.c.a.a.c(a = 18) public long spawnDuration;
    @com.c.a.a.c(a = 19) public long campCooldown;
    @com.c.a.a.c(a = 20) public int unlockCost;
    @com.c.a.a.c(a = 21) public String abilityKey;
    @com.c.a.a.c(a = 22) public int housingWeight;
    @com.c.a.a.c(a = 23) public int barracksLevel;
    @com.c.a.a.c(a = 24) public BuildingCategory category;
    @com.c.a.a.c(a = 25) public int sortOrder;
    @com.c.a.a.c(a = 26) public int trainingCapacity;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getLevel() {
        return level;
    }

    /**
     * trainingTicks converted by TimeUtils.ticksToMillis; registerArmies uses only the level-1
     * row's value, and applies it to every level.
     */
    public long getTrainingTime() {
        return TimeUtils.ticksToMillis(trainingTicks);
    }

    /**
     * Training cost of this level: the caller chooses the resource and the time, so only
     * costAmount comes from this row.
     */
    public BattleInfo getCost(ResourceType laboratoryResource, long trainingTime) {
        return ResourceAmounts.of(laboratoryResource, costAmount, trainingTime);
    }

    public long getUpgradeTime() {
        return TimeUtils.upgradeTicksToMillis(upgradeTicks);
    }

    /**
     * Upgrade cost to reach this level: a level-1 row yields ResourceAmounts.none(), and any other
     * level charges upgradeCostAmount of the given resource over getUpgradeTime().
     */
    public BattleInfo getCost(ResourceType goldOrElixir) {
        return level == 1 ? ResourceAmounts.none() : ResourceAmounts.of(goldOrElixir, upgradeCostAmount, getUpgradeTime());
    }

    public LocalizedText getAbility() {
        return LocalizedText.of(abilityKey);
    }

    static void loadArmies() {
        List<ArmyData> records = CsvLoader.readObjects(
                "csv/armies.csv",
                ArmyData.class);
        // Groups the flat row list into tables keyed by BuildingType, each of which is read by
        // level below.
        Map<BuildingType, RowTable<ArmyData>> tables = TableLoader.load(records);
        registerArmies(tables);
    }

    private static void registerArmies(Map<BuildingType, RowTable<ArmyData>> tables) {
        for (Map.Entry<BuildingType, RowTable<ArmyData>> entry : tables.entrySet()) {
            final BuildingType armyType = entry.getKey();
            final RowTable<ArmyData> table = entry.getValue();
            // The level-1 row holds the values that are not kept per level; levels are read
            // 1-based.
            final ArmyData data = table.get(1);

            // Columns are sized from the type's own max level, not from the row's maxLevel field,
            // which is only passed through to register.
            final int maxLevel = armyType.getMaxLevel();
            final RowTable<BattleInfo> trainingCosts = new RowTable<>(maxLevel);
            final IntColumn dps = new IntColumn(maxLevel);
            final RowTable<BattleInfo> upgradeCosts = new RowTable<>(maxLevel);
            final IntColumn speed = new IntColumn(maxLevel);
            final IntColumn housingWeight = new IntColumn(maxLevel);

            // Levels run 1..maxLevel inclusive, so the table needs a row for every one of them;
            // e.g. maxLevel 3 reads rows 1, 2 and 3.
            for (int level = 1; level <= maxLevel; level++) {
                final ArmyData recordData = table.get(level);
                // The cost resource and training time come from level 1; only the amount changes
                // per level.
                trainingCosts.put(level, recordData.getCost(data.costResource, data.getTrainingTime()));
                dps.put(level, recordData.dps);
                // At level 1 this stores ResourceAmounts.none(), because that is what getCost
                // returns for a level-1 row.
                upgradeCosts.put(level, recordData.getCost(data.upgradeResource));
                speed.put(level, recordData.speed);
                housingWeight.put(level, recordData.housingWeight);
            }
            // The troop is looked up by the level-1 row's name, so that name must match a
            // TroopType exactly.
            TroopType.valueOf(data.name).register(
                    data.trainingSeconds,
                    data.housingSpace,
                    data.unlockTownHall,
                    data.laboratoryLevel,
                    trainingCosts,
                    dps,
                    upgradeCosts,
                    data.hitpoints,
                    speed,
                    data.attackType,
                    data.maxLevel,
                    data.spawnCooldown,
                    data.spawnDuration,
                    data.campCooldown,
                    data.unlockCost,
                    data.getAbility(),
                    housingWeight,
                    data.barracksLevel,
                    data.category,
                    data.sortOrder,
                    data.trainingCapacity);
        }
    }
}
