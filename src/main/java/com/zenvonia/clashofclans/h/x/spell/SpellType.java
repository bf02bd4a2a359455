/*
 * Per-spell enum that links each constant to the BuildingType of the same name and holds the
 * level-indexed columns and fixed timings that the spell classes read in initialize. A static
 * block fills that link and the reverse lookup used by fromHeroType when the class loads. setup
 * then stores every column and constant. It must run before any level getter, because those
 * getters dereference fields that stay null until then. Many alias methods forward to the core
 * getters under other names.
 */
package com.zenvonia.clashofclans.h.x.spell;

import com.zenvonia.clashofclans.util.EnumMaps;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.table.IntColumn;
import com.zenvonia.clashofclans.game.table.LongColumn;
import com.zenvonia.clashofclans.game.table.RowTable;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.game.attribute.LocalizedText;

import java.util.Map;

public enum SpellType {
    LightningSpell,
    HealingSpell,
    RageSpell,
    FreezeSpell;

    public static final SpellType[] VALUES = values();

    /**
     * Declared above the static block so it already exists when that block runs; static
     * initializers run in textual order.
     */
    private static Map<BuildingType, SpellType> TYPE_BY_HERO = EnumMaps.create(BuildingType.class);

    private BuildingType heroType;

    private HeroType targets;
    private IntColumn damageCurve;
    private RowTable<BattleInfo> unitCurve;
    private IntColumn costCurve;

    /**
     * Start offset for every spell of this type, read by Spell.getStartTime.
     */
    private long startDelay;
    private long interval;
    /**
     * Flight time of each lightning bolt, which is also added to lightning's end time.
     */
    private long maxDuration;

    /**
     * Per-level gap between pulses, ticks or bolts; the spell classes read this column, not the
     * fixed interval.
     */
    private LongColumn delayCurve;
    private IntColumn countCurve;
    private IntColumn radiusCurve;
    /**
     * Read through getEffect; lightning uses it as the scatter radius of its bolts.
     */
    private IntColumn effectCurve;
    private LocalizedText targetFilter;

    /**
     * Read through getCountAt; healing, lightning and freeze use it as the health change per hit.
     */
    private IntColumn durationCurve;
    private IntColumn speedCurve;
    private IntColumn boostCurve;
    /**
     * Read through getElapsed as the length of rage's effect.
     */
    private LongColumn rageDurationCurve;
    private LongColumn freezeDurationCurve;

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

    public long getStartDelay() {
        return startDelay;
    }

    public long getDelay(int level) {
        return delayCurve.get(level);
    }

    public long getInterval() {
        return interval;
    }

    public int getCount(int level) {
        return countCurve.get(level);
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public int getRadius(int level) {
        return radiusCurve.get(level);
    }

    public LocalizedText getTargetFilter() {
        return targetFilter;
    }

    public int getEffect(int level) {
        return effectCurve.get(level);
    }

    public int getCountAt(int level) {
        return durationCurve.get(level);
    }

    public int getSpeed(int level) {
        return speedCurve.get(level);
    }

    public int getBoost(int level) {
        return boostCurve.get(level);
    }

    public long getElapsed(int level) {
        return rageDurationCurve.get(level);
    }

    public long getFreezeDuration(int level) {
        return freezeDurationCurve.get(level);
    }

    public static SpellType fromHeroType(BuildingType heroType) {
        return TYPE_BY_HERO.get(heroType);
    }

    public void setup(HeroType targets, IntColumn damageCurve, RowTable<BattleInfo> unitCurve, IntColumn costCurve,
               long startDelay, long interval, long maxDuration, LongColumn delayCurve, IntColumn countCurve,
               IntColumn radiusCurve, IntColumn effectCurve, LocalizedText targetFilter, IntColumn durationCurve,
               IntColumn speedCurve, IntColumn boostCurve, LongColumn rageDurationCurve,
               LongColumn freezeDurationCurve) {
        this.targets = targets;
        this.damageCurve = damageCurve;
        this.unitCurve = unitCurve;
        this.costCurve = costCurve;
        this.startDelay = startDelay;
        this.interval = interval;
        this.maxDuration = maxDuration;
        this.delayCurve = delayCurve;
        this.countCurve = countCurve;
        this.radiusCurve = radiusCurve;
        this.effectCurve = effectCurve;
        this.targetFilter = targetFilter;
        this.durationCurve = durationCurve;
        this.speedCurve = speedCurve;
        this.boostCurve = boostCurve;
        this.rageDurationCurve = rageDurationCurve;
        this.freezeDurationCurve = freezeDurationCurve;
    }

    /**
     * The aliases below add no logic: getRequiredLevel matches getRequiredHeroLevel,
     * getBonusPercent returns the same column as getDamageBoost, and getBonusHundredths returns
     * the same column as getSpeedBoost.
     */
    public BuildingType getInfo() { return getHeroType(); }
    public BuildingType getLevelInfo() { return getHeroType(); }
    public BuildingType getLevelTable() { return getHeroType(); }
    /** The damage curve holds the hero level each spell level needs (see SpellUpgrade). */
    public int getRequiredHeroLevel(int level) { return getDamage(level); }
    public int getRequiredLevel(int level) { return getDamage(level); }
    public BattleInfo getUpgradeInfo(int level) { return getUnit(level); }
    public long getCastDuration() { return getMaxDuration(); }
    public int getPulseCount(int level) { return getCount(level); }
    public long getPulseInterval(int level) { return getDelay(level); }
    public int getPulseValue(int level) { return getCountAt(level); }
    /**
     * getCapacity returns the radius column.
     */
    public int getCapacity(int level) { return getRadius(level); }
    public int getDamageBoost(int level) { return getBoost(level); }
    public int getBonusPercent(int level) { return getBoost(level); }
    public int getSpeedBoost(int level) { return getSpeed(level); }
    public int getBonusHundredths(int level) { return getSpeed(level); }

    static {
        for (SpellType spellType : VALUES) {
            // valueOf throws IllegalArgumentException if no BuildingType has this exact name,
            // which aborts class initialization.
            BuildingType heroType = BuildingType.valueOf(spellType.name());
            TYPE_BY_HERO.put(heroType, spellType);
            spellType.heroType = heroType;
        }
    }

    /** The interval between a spell's pulses; the same at every level. */
    public long getInterval(int level) {
        return getInterval();
    }
}
