/*
 * Loads csv/buildings.csv and registers each building's stats with BuildingRegistry. loadBuildings
 * reads the rows, and TableLoader groups them into one level-indexed RowTable per BuildingType.
 * registerBuildings then fills one column per per-level stat, for levels 1 through the type's max
 * level. Values that do not vary by level, such as the kind, storage capacity, repair time and
 * ability, come from the level-1 row. The TownHall's upgradeCost column is also handed to
 * HeroManager before registration. A secondary ability is registered only when the level-1 row
 * enables it.
 */
package com.zenvonia.clashofclans.gamedata;

import com.zenvonia.clashofclans.game.attribute.LocalizedText;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.cost.ResourceAmounts;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.model.building.BuildingCategory;
import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.table.BoolColumn;
import com.zenvonia.clashofclans.game.table.IntColumn;
import com.zenvonia.clashofclans.game.table.RowTable;
import com.zenvonia.clashofclans.util.CsvLoader;
import com.zenvonia.clashofclans.util.TimeUtils;

import java.util.Map;

/**
 * One row of the buildings table: a single level of one building.
 */
public class BuildingData implements GameRecord {

    @com.c.a.a.c(a = 0) public String name;
    @com.c.a.a.c(a = 1) public int level;
    @com.c.a.a.c(a = 2) public BuildingCategory kind;
    @com.c.a.a.c(a = 3) public ResourceType costResource;
    @com.c.a.a.c(a = 4) public int buildSeconds;
    @com.c.a.a.c(a = 5) public int buildTicks;
    @com.c.a.a.c(a = 6) public int upgradeTicks;
    @com.c.a.a.c(a = 7) public int repairTicks;
    @com.c.a.a.c(a = 8) public int gemTicks;
    @com.c.a.a.c(a = 9) public boolean hasFreeBuild;
    @com.c.a.a.c(a = 10) public int maxHitpoints;
    @com.c.a.a.c(a = 11) public int damage;
    @com.c.a.a.c(a = 12) public int splashRadius;
    @com.c.a.a.c(a = 13) public int attackRange;
    @com.c.a.a.c(a = 14) public boolean hasGemOption;
    @com.c.a.a.c(a = 15) public int gemCost;
    @com.c.a.a.c(a = 16) public int storageCapacity;
    @com.c.a.a.c(a = 17) public int removeTicks;
    @com.c.a.a.c(a = 18) public int rebuildTicks;
    @com.c.a.a.c(a = 19) public int upgradeCost;
    @com.c.a.a.c(a = 20) public int powerA;
    @com.c.a.a.c(a = 21) public int powerB;
    @com.c.a.a.c(a = 22) public long timeLow;
    @com.c.a.a.c(a = 23) public long timeHigh;
    @com.c.a.a.c(a = 24) public long timeMax;
    @com.c.a.a.c(a = 25) public int level2;
    @com.c.a.a.c(a = 26) public String unlockKey;
    @com.c.a.a.c(a = 27) public int buildingCap;
    @com.c.a.a.c(a = 28) public int repairCost;
    @com.c.a.a.c(a = 29) public int repairTime;
    @com.c.a.a.c(a = 30) public TroopType armyType;
    @com.c.a.a.c(a = 31) public int builderCount;
    @com.c.a.a.c(a = 32) public boolean hasSecondaryAbility;
    @com.c.a.a.c(a = 33) public int secondaryLevel;
    @com.c.a.a.c(a = 34) public String secondaryAbilityKey;
    @com.c.a.a.c(a = 35) public int maxCount;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getLevel() {
        return level;
    }

    /**
     * Build time as the sum of the build, upgrade, repair and gem tick fields, converted together
     * by TimeUtils.sumTicksToMillis.
     */
    public long getBuildTime() {
        return TimeUtils.sumTicksToMillis(
                buildTicks,
                upgradeTicks,
                repairTicks,
                gemTicks);
    }

    /**
     * Cost of this level: the amount is read from buildSeconds and the time from getBuildTime(),
     * and hasFreeBuild is passed along as the last argument.
     */
    public BattleInfo getCost(ResourceType goldOrElixir) {
        return ResourceAmounts.of(goldOrElixir, buildSeconds, getBuildTime(), hasFreeBuild);
    }

    /**
     * Only rows with hasGemOption set carry a gem price; other rows yield ResourceAmounts.none(),
     * and their gemCost field is ignored.
     */
    public BattleInfo getGemCost() {
        return hasGemOption ?
                ResourceAmounts.of(ResourceType.Gem, gemCost) :
                ResourceAmounts.none();
    }

    /**
     * Sum of removeTicks and rebuildTicks; registerBuildings uses only the level-1 row's value.
     */
    public long getRepairTime() {
        return TimeUtils.sumTicksToMillis(removeTicks, rebuildTicks);
    }

    public LocalizedText getAbility() {
        return LocalizedText.of(unlockKey);
    }

    public LocalizedText getSecondaryAbility() {
        return LocalizedText.of(secondaryAbilityKey);
    }

    static void loadBuildings() {
        Map<BuildingType, RowTable<BuildingData>> tables = TableLoader.load(CsvLoader.readObjects(
                "csv/buildings.csv",
                BuildingData.class));
        registerBuildings(tables);
    }

    private static void registerBuildings(Map<BuildingType, RowTable<BuildingData>> tables) {
        for (Map.Entry<BuildingType, RowTable<BuildingData>> entry : tables.entrySet()) {
            final BuildingType buildingType = entry.getKey();
            final RowTable<BuildingData> table = entry.getValue();
            // The level-1 row is the source of every value registered once rather than per level.
            final BuildingData data = table.get(1);

            // Each column gets one slot per level, from 1 to the type's max level.
            final int maxLevel = buildingType.getMaxLevel();
            final RowTable<BattleInfo> costs = new RowTable<>(maxLevel);
            final IntColumn maxHitpoints = new IntColumn(maxLevel);
            final IntColumn damage = new IntColumn(maxLevel);
            final IntColumn splashRadius = new IntColumn(maxLevel);
            final IntColumn attackRange = new IntColumn(maxLevel);
            final BoolColumn hasGemOption = new BoolColumn(maxLevel);
            final RowTable<BattleInfo> gemCosts = new RowTable<>(maxLevel);
            final IntColumn upgradeCosts = new IntColumn(maxLevel);
            final IntColumn buildingCaps = new IntColumn(maxLevel);
            final IntColumn maxCounts = new IntColumn(maxLevel);

            // Reads rows 1..maxLevel inclusive, so every level up to the type's max needs a row.
            for (int level = 1; level <= maxLevel; level++) {
                final BuildingData recordData = table.get(level);
                // Every level is priced in the level-1 row's resource, using each row's own amount
                // and time.
                costs.put(level, recordData.getCost(data.costResource));
                maxHitpoints.put(level, recordData.maxHitpoints);
                damage.put(level, recordData.damage);
                splashRadius.put(level, recordData.splashRadius);
                attackRange.put(level, recordData.attackRange);
                hasGemOption.put(level, recordData.hasGemOption);
                gemCosts.put(level, recordData.getGemCost());
                upgradeCosts.put(level, recordData.upgradeCost);
                buildingCaps.put(level, recordData.buildingCap);
                maxCounts.put(level, recordData.maxCount);
            }

            // The column is handed over only when the TownHall entry comes up; other types skip
            // this step.
            if (buildingType == BuildingType.TownHall) {
                // the town hall's rate column is the hourly amount a hero regains, by hall level
                com.zenvonia.clashofclans.hero.HeroManager.setDelegate(upgradeCosts);
            }

            // Looked up by the level-1 row's name, which must match a BuildingRegistry entry.
            BuildingRegistry stats = BuildingRegistry.valueOf(data.name);
            stats.register(
                    data.kind,
                    costs,
                    maxHitpoints,
                    damage,
                    splashRadius,
                    attackRange,
                    hasGemOption,
                    gemCosts,
                    data.storageCapacity,
                    data.getRepairTime(),
                    upgradeCosts,
                    data.powerA,
                    data.powerB,
                    data.timeLow,
                    data.timeHigh,
                    data.timeMax,
                    data.level2,
                    data.getAbility(),
                    buildingCaps,
                    data.repairCost,
                    data.repairTime,
                    data.armyType,
                    data.builderCount,
                    maxCounts);

            // The flag, the secondary level and the ability key are all read from the level-1 row
            // only.
            if (data.hasSecondaryAbility) {
                stats.registerSecondary(data.secondaryLevel, data.getSecondaryAbility());
            }
        }
    }
}
