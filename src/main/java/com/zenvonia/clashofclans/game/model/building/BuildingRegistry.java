package com.zenvonia.clashofclans.game.model.building;

import com.zenvonia.clashofclans.game.attribute.LocalizedText;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.game.table.BoolColumn;
import com.zenvonia.clashofclans.game.table.IntColumn;
import com.zenvonia.clashofclans.game.table.RowTable;
import com.zenvonia.clashofclans.model.building.BuildingType;

/** Per-level stats of each building and trap, registered from csv/buildings.csv. */
public enum BuildingRegistry {
    TownHall, GoldMine, ElixirCollector, GoldStorage, ElixirStorage, Barracks_A, Barracks_B, Barracks_C,
    ArmyCamp, ClanCastle, BuilderHut, Cannon, ArcherTower, Mortar, WizardTower, AirDefense, HiddenTesla,
    XBow, FogGenerator, Wall, Bomb, GiantBomb, AirBomb, Thorn;

    private final BuildingType type = BuildingType.valueOf(name());
    private BuildingCategory category;
    private RowTable<BattleInfo> costs;
    private IntColumn maxHitpoints, damage, splashRadius, attackRange, upgradeCosts, capacities, maxCounts;
    private BoolColumn hasGemOption;
    private RowTable<BattleInfo> gemCosts;
    private int storageCapacity, spawnCount, unlockTownHall, repairCost, repairSeconds, builderCount;
    private long repairTime, minValue, maxValue, maxTime;
    private LocalizedText ability, secondaryAbility;
    private int secondaryLevel;
    private TroopType troopType;

    public void register(BuildingCategory category, RowTable<BattleInfo> costs, IntColumn maxHitpoints, IntColumn damage,
                         IntColumn splashRadius, IntColumn attackRange, BoolColumn hasGemOption, RowTable<BattleInfo> gemCosts,
                         int storageCapacity, long repairTime, IntColumn upgradeCosts, int spawnCount, int unused,
                         long minValue, long maxValue, long maxTime, int unlockTownHall, LocalizedText ability,
                         IntColumn capacities, int repairCost, int repairSeconds, TroopType troopType, int builderCount,
                         IntColumn maxCounts) {
        this.category = category;
        this.costs = costs;
        this.maxHitpoints = maxHitpoints;
        this.damage = damage;
        this.splashRadius = splashRadius;
        this.attackRange = attackRange;
        this.hasGemOption = hasGemOption;
        this.gemCosts = gemCosts;
        this.storageCapacity = storageCapacity;
        this.repairTime = repairTime;
        this.upgradeCosts = upgradeCosts;
        this.spawnCount = spawnCount;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.maxTime = maxTime;
        this.unlockTownHall = unlockTownHall;
        this.ability = ability;
        this.capacities = capacities;
        this.repairCost = repairCost;
        this.repairSeconds = repairSeconds;
        this.troopType = troopType;
        this.builderCount = builderCount;
        this.maxCounts = maxCounts;
    }

    public void registerSecondary(int level, LocalizedText ability) {
        secondaryLevel = level;
        secondaryAbility = ability;
    }

    /** Whether buildings.csv has given it its values. */
    public boolean isLoaded() {
        return costs != null;
    }

    public static BuildingRegistry of(BuildingType type) {
        return valueOf(type.name());
    }

    public static BuildingRegistry get(BuildingType type) {
        return of(type);
    }

    public static BuildingRegistry a(BuildingType type) {
        return of(type);
    }

    public int getSize() {
        return type.getSize();
    }

    /** Cost of building a new one (level 1). */
    public BattleInfo getCost() {
        return costs.get(1);
    }

    public BattleInfo c() {
        return getCost();
    }

    public BattleInfo b() {
        return getCost();
    }

    /** Cost of reaching the given level, by build or upgrade. */
    public BattleInfo getCost(int level) {
        return costs.get(level);
    }

    public int getHitpoints(int level) {
        return maxHitpoints.get(level);
    }

    public int getValueAtLevel(int level) {
        return getHitpoints(level);
    }

    public int getDamage(int level) {
        return damage.get(level);
    }

    public int getLevelValue(int level) {
        return getDamage(level);
    }

    public int getSplashRadius(int level) {
        return splashRadius.get(level);
    }

    public int getRange(int level) {
        return attackRange.get(level);
    }

    public int getFogLevelValue(int level) {
        return getRange(level);
    }

    /** Production per hour of a collector. */
    public int getRate(int level) {
        return upgradeCosts.get(level);
    }

    /** The value a levelled building's upgrade panel compares: the troops an army camp houses. */
    public int getValue(int level) {
        return getCapacity(level);
    }

    /** Resources a storage, or housing an army camp or barracks, holds at the level. */
    public int getCapacity(int level) {
        return capacities.get(level);
    }

    /** How many may stand at a town hall level. */
    public int getMaxCount(int townHallLevel) {
        return maxCounts == null || townHallLevel < 1 ? 0 : maxCounts.get(Math.min(townHallLevel, type.getMaxLevel()));
    }

    /** Town hall level needed to build or upgrade to the level. */
    public int getRequiredTownHall(int level) {
        return this == TownHall ? 1 : Math.max(unlockTownHall, Math.min(level - 1, BuildingType.TownHall.getMaxLevel()));
    }

    /** What a defense or trap can hit: Ground, Air or both. */
    public LocalizedText getAttackTypes() {
        return ability;
    }

    public int getSpawnCount() {
        return spawnCount;
    }

    public int getMinValue() {
        return (int) minValue;
    }

    public int getMaxValue() {
        return (int) maxValue;
    }

    public int getRepairCost() {
        return repairCost;
    }

    public TroopType getTroopType() {
        return troopType;
    }

    /** Defense, Resource, Wall or Building: what troops prefer to attack. */
    public BuildingCategory getCategory() {
        return category;
    }

    /** How long a spent trap takes to be set again. */
    public long getCooldown() {
        return repairTime;
    }
}
