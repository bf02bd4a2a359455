/*
 * Lists the four heroes and holds each one's per-level data, which is handed in once through
 * register and then read by level. Ids are ordinals, so fromId maps a number back to a hero by its
 * position. A hero's object type is found by matching its name, and its spell and skill by
 * scanning those tables for the entry that points at this hero. Its companions are the next two
 * heroes in declaration order, wrapping round at the end.
 */
package com.zenvonia.clashofclans.game.unit.hero;

import com.zenvonia.clashofclans.game.attribute.LocalizedText;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.table.IntColumn;
import com.zenvonia.clashofclans.game.table.LongColumn;
import com.zenvonia.clashofclans.h.x.skill.SkillType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.logic.combat.AttackType;

/** A hero, with its per-level data from csv/heroes.csv (see HeroData). */
public enum HeroType {
    Hero_Axeman, Hero_Archer, Hero_Pirate, Hero_Witch;

    /**
     * Built once, with each index equal to the ordinal; fromId and the companion methods depend on
     * that.
     */
    public static final HeroType[] VALUES = values();

    private IntColumn hitpoints, energy, speed, xpRequired, requiredHall;
    private LongColumn hpRestore, energyRestore;
    private int primaryStat, secondaryStat;
    private LocalizedText targets;

    /**
     * Must run before any per-level getter, since the column fields stay null until then and a
     * getter would throw NullPointerException.
     */
    public void register(IntColumn hitpoints, IntColumn energy, int requiredTownHall, IntColumn speed,
            IntColumn xpRequired, LongColumn hpRestore, LongColumn energyRestore, AttackType attackType,
            int primaryStat, long upgradeTimeA, long upgradeTimeB, long upgradeTimeC, int upgradeCostGems,
            LocalizedText targets, IntColumn requiredHall, int castCost, int secondaryStat) {
        this.hitpoints = hitpoints;
        this.energy = energy;
        this.speed = speed;
        this.xpRequired = xpRequired;
        this.hpRestore = hpRestore;
        this.energyRestore = energyRestore;
        this.primaryStat = primaryStat;
        this.targets = targets;
        this.requiredHall = requiredHall;
        this.secondaryStat = secondaryStat;
    }

    /**
     * Ids follow declaration order, so reordering or inserting constants changes every id after
     * that point.
     */
    public int getId() { return ordinal(); }
    public int getTypeId() { return ordinal(); }
    public int id() { return ordinal(); }
    /**
     * Range-checked: -1 and 4 give null, and 0 to 3 give a hero.
     */
    public static HeroType fromId(int id) { return id >= 0 && id < VALUES.length ? VALUES[id] : null; }
    public static HeroType fromCode(int code) { return fromId(code); }

    /** The object type of the same name, which holds the max level. */
    public BuildingType getConfig() { return BuildingType.valueOf(name()); }
    /**
     * All these aliases go through getConfig, whose Enum.valueOf throws IllegalArgumentException
     * if no BuildingType carries this exact name.
     */
    public BuildingType getBase() { return getConfig(); }
    public BuildingType getLevelInfo() { return getConfig(); }
    public BuildingType getBuildingType() { return getConfig(); }
    public BuildingType buildingType() { return getConfig(); }

    /** The spell that csv/spells.csv gives this hero. */
    public SpellType getSpellType() {
        // The first match by identity, in SpellType order, wins; the result is null when no spell
        // names this hero.
        for (SpellType spell : SpellType.VALUES) if (spell.getTargets() == this) return spell;
        return null;
    }
    public SpellType getSpell() { return getSpellType(); }
    /** The skill that csv/skills.csv gives this hero. */
    public SkillType getSkillType() {
        // Same scan over SkillType, giving null when no skill names this hero.
        for (SkillType skill : SkillType.VALUES) if (skill.getTargets() == this) return skill;
        return null;
    }
    public SkillType getSkill() { return getSkillType(); }
    public SkillType skill() { return getSkillType(); }

    /** The next hero and the one after it, which share in this hero's experience. */
    public HeroType getCompanion() { return VALUES[(ordinal() + 1) % VALUES.length]; }
    /**
     * Wraps with the modulus: Hero_Axeman pairs with Hero_Archer and Hero_Pirate, and Hero_Witch
     * with Hero_Axeman and Hero_Archer.
     */
    public HeroType getSecondCompanion() { return VALUES[(ordinal() + 2) % VALUES.length]; }

    /**
     * Each level getter indexes the column given to register; what an out-of-range level does is
     * up to IntColumn.get.
     */
    public int getHpAt(int level) { return hitpoints.get(level); }
    public int getBaseHp(int level) { return hitpoints.get(level); }
    public int getXpValue(int level) { return hitpoints.get(level); }
    public int getCost(int level) { return hitpoints.get(level); }
    public int getBaseEnergy(int level) { return energy.get(level); }
    public int getRange(int level) { return energy.get(level); }
    public int getBaseSpellValue(int level) { return energy.get(level); }
    public int getSpeed(int level) { return speed.get(level); }
    public int getBaseSkillValue(int level) { return speed.get(level); }
    /** Experience needed to go past a level. */
    public int getProgressRequired(int level) { return xpRequired.get(level); }
    /** Town hall level needed to reach a level. */
    public int getRequiredHall(int level) { return requiredHall.get(level); }
    public int getRequiredHallLevel(int level) { return requiredHall.get(level); }
    public int getRequiredTownHall(int level) { return requiredHall.get(level); }
    /** Experience at the start of a level, and needed to finish it. */
    public int getCurrentUpgrades(int level) { return level > 1 ? xpRequired.get(level - 1) : 0; }
    /**
     * Level 1 starts from 0, while level 3 starts from the column's value at 2 and ends at its
     * value at 3.
     */
    public int getMaxUpgrades(int level) { return xpRequired.get(level); }
    public long getHpRestoreTime(int level) { return hpRestore.get(level); }
    public long getEnergyRestoreTime(int level) { return energyRestore.get(level); }
    public int getPrimaryStat() { return primaryStat; }
    public int getSecondaryStat() { return secondaryStat; }
    public LocalizedText getTargets() { return targets; }
}
