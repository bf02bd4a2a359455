/*
 * Lists the troop kinds and holds each one's training and combat data, which is handed in once
 * through register and read by the rest of the game. Troop sets its hitpoints, damage, range,
 * splash and preferred target from these getters at its level. TroopUpgrade prices its laboratory
 * steps from getUpgradeLevel and caps them at the level limit of the object type of the same name.
 * Ids are ordinals.
 */
package com.zenvonia.clashofclans.game.unit.troop;

import com.zenvonia.clashofclans.game.attribute.LocalizedText;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.model.building.BuildingCategory;
import com.zenvonia.clashofclans.game.table.IntColumn;
import com.zenvonia.clashofclans.game.table.RowTable;
import com.zenvonia.clashofclans.logic.combat.AttackType;

/** A kind of troop, with its per-level data from csv/armies.csv (see ArmyData). Hero stands for the player's hero. */
public enum TroopType {
    /**
     * Hero is last, so ALL, which leaves it out, holds the twelve ids 0 to 11.
     */
    Barbarian, Archer, Goblin, Giant, WallBreaker, Balloon, Wizard, Healer, Dragon, PEKKA, Gipsy, Fishman, Hero;

    /** The troops a barracks trains. */
    public static final TroopType[] ALL = { Barbarian, Archer, Goblin, Giant, WallBreaker, Balloon, Wizard, Healer,
            Dragon, PEKKA, Gipsy, Fishman };

    private int housingSpace, speed, barracksLevel, splashRadius;
    private BuildingType barracks;
    private RowTable<BattleInfo> trainingCosts, upgradeCosts;
    private IntColumn dps, hitpoints, requiredTownHall;
    private AttackType attackType;
    private LocalizedText targets;
    private BuildingCategory preferredTarget;

    /**
     * Must run before the table getters, whose fields stay null until then.
     */
    public void register(int trainingSeconds, int housingSpace, BuildingType barracks, int labLevel,
            RowTable<BattleInfo> trainingCosts, IntColumn dps, RowTable<BattleInfo> upgradeCosts, int speed,
            IntColumn hitpoints, AttackType attackType, int maxLevel, long spawnCooldown, long spawnDuration,
            long campCooldown, int unlockCost, LocalizedText targets, IntColumn requiredTownHall, int barracksLevel,
            BuildingCategory preferredTarget, int sortOrder, int splashRadius) {
        this.housingSpace = housingSpace;
        this.barracks = barracks;
        this.trainingCosts = trainingCosts;
        this.dps = dps;
        this.upgradeCosts = upgradeCosts;
        this.speed = speed;
        this.hitpoints = hitpoints;
        this.attackType = attackType;
        this.targets = targets;
        this.requiredTownHall = requiredTownHall;
        this.barracksLevel = barracksLevel;
        this.preferredTarget = preferredTarget;
        this.splashRadius = splashRadius;
    }

    public int getId() { return ordinal(); }
    /**
     * values() builds a fresh array on each call, and an id outside 0 to 12 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static TroopType fromId(int id) { return values()[id]; }
    public static TroopType fromCode(int code) { return fromId(code); }

    /** The object type of the same name, which holds the max level. */
    public BuildingType getConfig() { return BuildingType.valueOf(name()); }
    /**
     * Both aliases go through getConfig, whose Enum.valueOf throws IllegalArgumentException when
     * no BuildingType has this name.
     */
    public BuildingType getDefinition() { return getConfig(); }
    public BuildingType getUnitData() { return getConfig(); }

    /** The barracks that trains this troop, from its getUnlockLevel() on. */
    public BuildingType getBuildingType() { return barracks; }
    public int getUnlockLevel() { return barracksLevel; }
    public int getRequiredBuildingLevel() { return barracksLevel; }

    public int getHousingSpace() { return housingSpace; }
    public int getDamagePerSecond(int level) { return dps.get(level); }
    /**
     * Troop's constructor sets its storage capacity to this value for its level.
     */
    public int getHitpoints(int level) { return hitpoints.get(level); }
    public int getRequiredTownHallLevel(int level) { return requiredTownHall.get(level); }
    /**
     * Troop scales this by its speed modifier and reports zero while it is frozen.
     */
    public int getSpeed() { return speed; }
    public int getMovementSpeed() { return speed; }
    public int getSplashRadius() { return splashRadius; }
    public AttackType getAttackType() { return attackType; }
    /**
     * Troop counts a kind as ranged, with SHOT_RANGE instead of MELEE_RANGE, when these targets
     * include AttackType.Air.
     */
    public LocalizedText getTargets() { return targets; }
    public BuildingCategory getPreferredTarget() { return preferredTarget; }

    /** Training cost and time at a level; null past the table. */
    public BattleInfo getTrainingLevel(int level) { return level >= 1 && level <= getConfig().getMaxLevel() ? trainingCosts.get(level) : null; }
    /**
     * These go through getTrainingLevel: with a maximum level of 5, levels 1 to 5 are looked up,
     * and 0 and 6 give null.
     */
    public BattleInfo getLevelStats(int level) { return getTrainingLevel(level); }
    /**
     * getUpgradeLevel hands its level straight to the table; TroopUpgrade asks it for the troop's
     * current level plus one.
     */
    public BattleInfo getLevelData(int level) { return getTrainingLevel(level); }
    /** Laboratory cost to reach a level. */
    public BattleInfo getUpgradeLevel(int level) { return upgradeCosts.get(level); }
}
