/*
 * Per-skill enum that ties each constant to the BuildingType of the same name and to level-indexed
 * stat columns supplied later through setup. A static block fills the hero link and the reverse
 * map when the class loads. setup must then run before any level getter, because every column
 * field stays null until it does. The alias methods forward to the core getters, and the three
 * bonus getters return 0 for levels below 1 without reading a column.
 */
package com.zenvonia.clashofclans.h.x.skill;

import com.zenvonia.clashofclans.util.EnumMaps;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.table.IntColumn;
import com.zenvonia.clashofclans.game.table.RowTable;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.model.building.BuildingType;

import java.util.Map;

public enum SkillType {
    Skill_Axeman,
    Skill_Archer,
    Skill_Pirate,
    Skill_Witch;

    public static final SkillType[] VALUES = values();
    /**
     * Filled by the static block below; it is declared above that block because static
     * initializers run in textual order, so the map already exists when the loop writes to it.
     */
    private static Map<BuildingType, SkillType> typeByHeroType = EnumMaps.create(BuildingType.class);

    /**
     * Set only in the static block, never by setup, so it is available as soon as the class has
     * loaded.
     */
    private BuildingType heroType;
    private HeroType targets;
    private IntColumn damageCurve;
    private RowTable<BattleInfo> unitCurve;
    private IntColumn costCurve;
    private IntColumn rangeCurve;
    private IntColumn speedCurve;

    public BuildingType getHeroType() {
        return heroType;
    }

    public int getLevelCount() {
        return heroType.getLevelCount();
    }

    public HeroType getTargets() {
        return targets;
    }

    public int getDamage(int level) {
        return damageCurve.get(level);
    }

    public BattleInfo getUnit(int level) {
        return unitCurve.get(level);
    }

    public int getCost(int level) {
        return costCurve.get(level);
    }

    public int getRange(int level) {
        return rangeCurve.get(level);
    }

    public int getSpeed(int level) {
        return speedCurve.get(level);
    }

    /**
     * Stores the references as given; calling it again replaces all six columns together.
     */
    public void setup(HeroType targets, IntColumn damageCurve, RowTable<BattleInfo> unitCurve, IntColumn costCurve,
               IntColumn rangeCurve, IntColumn speedCurve) {
        this.targets = targets;
        this.damageCurve = damageCurve;
        this.unitCurve = unitCurve;
        this.costCurve = costCurve;
        this.rangeCurve = rangeCurve;
        this.speedCurve = speedCurve;
    }

    /**
     * These three names all return the same BuildingType link.
     */
    public BuildingType getInfo() { return getHeroType(); }
    public BuildingType getLevelInfo() { return getHeroType(); }
    public BuildingType getLevelTable() { return getHeroType(); }
    /** The damage curve holds the hero level each skill level needs (see SkillUpgrade). */
    public int getRequiredHeroLevel(int level) { return getDamage(level); }
    public BattleInfo getUpgradeInfo(int level) { return getUnit(level); }
    /** What a skill level adds to the hero: hitpoints (see Hero's maxHp), energy, and its third stat; a locked hero's skill (level 0) adds nothing. */
    public int getXpBonus(int level) { return level < 1 ? 0 : getCost(level); }
    public int getSpellBonus(int level) { return level < 1 ? 0 : getRange(level); }
    public int getSkillBonus(int level) { return level < 1 ? 0 : getSpeed(level); }

    static {
        for (SkillType skillType : VALUES) {
            // valueOf requires a BuildingType constant with exactly this name; if one is missing
            // it throws IllegalArgumentException and the enum fails to initialize.
            BuildingType heroType = BuildingType.valueOf(skillType.name());
            typeByHeroType.put(heroType, skillType);
            skillType.heroType = heroType;
        }
    }

    // The three stats a skill level adds, under the names the ability panel shows them by.
    public int getEffectValue(int level) { return getXpBonus(level); }
    public int getSecondaryValue(int level) { return getSpellBonus(level); }
    public int getAmount(int level) { return getSkillBonus(level); }
}
