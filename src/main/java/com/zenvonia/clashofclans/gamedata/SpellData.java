/*
 * Reads csv/spells.csv, groups its rows per type with TableLoader, and for each spell copies the
 * per-level values into int and long columns before passing them to the matching SpellType's
 * setup. Hero, upgrade resource, start delay, interval, max duration and targets text come from
 * the level-1 row alone. Cast cost, pulse delay and count, radius, damage, health change, speed
 * and damage boosts, and rage and freeze durations are read for each level.
 */
package com.zenvonia.clashofclans.gamedata;

import com.zenvonia.clashofclans.game.attribute.LocalizedText;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.cost.ResourceAmounts;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.table.IntColumn;
import com.zenvonia.clashofclans.game.table.LongColumn;
import com.zenvonia.clashofclans.game.table.RowTable;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.util.CsvLoader;
import com.zenvonia.clashofclans.util.TimeUtils;

import java.util.Map;

/** One row of csv/spells.csv: a hero's spell at one level. The level-1 row holds the values that do not vary by level. */
public class SpellData implements GameRecord {
    @com.c.a.a.c(b = "name") public String name;
    @com.c.a.a.c(b = "level") public int level;
    @com.c.a.a.c(b = "hero") public HeroType hero;
    @com.c.a.a.c(b = "requiredHeroLevel") public int requiredHeroLevel;
    @com.c.a.a.c(b = "upgradeResource") public ResourceType upgradeResource;
    @com.c.a.a.c(b = "upgradeCost") public int upgradeCost;
    @com.c.a.a.c(b = "upgradeHours") public int upgradeHours;
    @com.c.a.a.c(b = "castCost") public int castCost;
    @com.c.a.a.c(b = "startDelay") public long startDelay;
    @com.c.a.a.c(b = "interval") public long interval;
    @com.c.a.a.c(b = "maxDuration") public long maxDuration;
    @com.c.a.a.c(b = "pulseDelay") public long pulseDelay;
    @com.c.a.a.c(b = "pulseCount") public int pulseCount;
    @com.c.a.a.c(b = "radius") public int radius;
    @com.c.a.a.c(b = "damage") public int damage;
    @com.c.a.a.c(b = "targets") public String targets;
    @com.c.a.a.c(b = "healthChange") public int healthChange;
    @com.c.a.a.c(b = "speedBoost") public int speedBoost;
    @com.c.a.a.c(b = "damageBoost") public int damageBoost;
    @com.c.a.a.c(b = "rageDuration") public long rageDuration;
    @com.c.a.a.c(b = "freezeDuration") public long freezeDuration;

    @Override public String getName() { return name; }
    @Override public int getLevel() { return level; }

    /**
     * Called once from GameConfig.load, after HeroData.loadHeroes and before SkillData.loadSkills.
     */
    static void loadSpells() {
        Map<BuildingType, RowTable<SpellData>> tables = TableLoader.load(CsvLoader.readObjects("csv/spells.csv", SpellData.class));
        for (Map.Entry<BuildingType, RowTable<SpellData>> entry : tables.entrySet()) {
            // The max is that of the building type the rows were grouped under, and TableLoader
            // has already rejected any row above it.
            int max = entry.getKey().getMaxLevel();
            SpellData first = entry.getValue().get(1);
            IntColumn heroLevels = new IntColumn(max), casts = new IntColumn(max), counts = new IntColumn(max),
                    radii = new IntColumn(max), damages = new IntColumn(max), health = new IntColumn(max),
                    speeds = new IntColumn(max), boosts = new IntColumn(max);
            // The time values are longs and go into LongColumns, and every other per-level number
            // goes into an IntColumn.
            LongColumn delays = new LongColumn(max), rages = new LongColumn(max), freezes = new LongColumn(max);
            RowTable<BattleInfo> upgrades = new RowTable<>(max);
            for (int level = 1; level <= max; level++) {
                SpellData row = entry.getValue().get(level);
                heroLevels.put(level, row.requiredHeroLevel);
                // As with skills, each level's cost and hours are priced in the level-1 row's
                // upgrade resource.
                upgrades.put(level, ResourceAmounts.of(first.upgradeResource, row.upgradeCost, TimeUtils.hours(row.upgradeHours)));
                casts.put(level, row.castCost);
                // The pulse delay is kept per level, unlike the start delay and interval, which
                // setup takes once from the first row.
                delays.put(level, row.pulseDelay);
                counts.put(level, row.pulseCount);
                radii.put(level, row.radius);
                damages.put(level, row.damage);
                health.put(level, row.healthChange);
                speeds.put(level, row.speedBoost);
                boosts.put(level, row.damageBoost);
                rages.put(level, row.rageDuration);
                freezes.put(level, row.freezeDuration);
            }
            // Many arguments are columns of the same type, so the order must match
            // SpellType.setup's parameters exactly, because a swap would still compile and mix the
            // values up.
            SpellType.valueOf(first.name).setup(first.hero, heroLevels, upgrades, casts, first.startDelay, first.interval,
                    first.maxDuration, delays, counts, radii, damages, LocalizedText.of(first.targets), health, speeds,
                    boosts, rages, freezes);
        }
    }
}
