/*
 * Reads the rows of csv/skills.csv and groups them per type through TableLoader. For each skill it
 * copies every level's values into per-level columns and hands them to the matching SkillType's
 * setup. The name, hero and upgrade resource come only from the level-1 row, while every other
 * value is read level by level.
 */
package com.zenvonia.clashofclans.gamedata;

import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.cost.ResourceAmounts;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.table.IntColumn;
import com.zenvonia.clashofclans.game.table.RowTable;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.h.x.skill.SkillType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.util.CsvLoader;
import com.zenvonia.clashofclans.util.TimeUtils;

import java.util.Map;

/** One row of csv/skills.csv: a hero's skill at one level and what it adds to the hero. */
public class SkillData implements GameRecord {
    @com.c.a.a.c(b = "name") public String name;
    @com.c.a.a.c(b = "level") public int level;
    @com.c.a.a.c(b = "hero") public HeroType hero;
    @com.c.a.a.c(b = "requiredHeroLevel") public int requiredHeroLevel;
    @com.c.a.a.c(b = "upgradeResource") public ResourceType upgradeResource;
    @com.c.a.a.c(b = "upgradeCost") public int upgradeCost;
    @com.c.a.a.c(b = "upgradeHours") public int upgradeHours;
    @com.c.a.a.c(b = "hitpointBonus") public int hitpointBonus;
    @com.c.a.a.c(b = "energyBonus") public int energyBonus;
    @com.c.a.a.c(b = "heroLevel") public int heroLevel;

    @Override public String getName() { return name; }
    @Override public int getLevel() { return level; }

    /**
     * Called once from GameConfig.load, after the spell tables and before the globals.
     */
    static void loadSkills() {
        Map<BuildingType, RowTable<SkillData>> tables = TableLoader.load(CsvLoader.readObjects("csv/skills.csv", SkillData.class));
        for (Map.Entry<BuildingType, RowTable<SkillData>> entry : tables.entrySet()) {
            // Columns are sized to the type's max level and filled for levels 1 through max, so a
            // skill with max 3 fills levels 1, 2 and 3.
            int max = entry.getKey().getMaxLevel();
            SkillData first = entry.getValue().get(1);
            IntColumn heroLevels = new IntColumn(max), hitpoints = new IntColumn(max), energy = new IntColumn(max),
                    levels = new IntColumn(max);
            RowTable<BattleInfo> upgrades = new RowTable<>(max);
            for (int level = 1; level <= max; level++) {
                SkillData row = entry.getValue().get(level);
                heroLevels.put(level, row.requiredHeroLevel);
                // Every level's upgrade is priced in the level-1 row's resource, with its own cost
                // and hours, for example cost 500 and 2 hours at level 2 give 500 of that resource
                // over two hours.
                upgrades.put(level, ResourceAmounts.of(first.upgradeResource, row.upgradeCost, TimeUtils.hours(row.upgradeHours)));
                hitpoints.put(level, row.hitpointBonus);
                energy.put(level, row.energyBonus);
                levels.put(level, row.heroLevel);
            }
            // SkillType.valueOf throws IllegalArgumentException when the name matches no skill
            // constant, and TableLoader has already resolved the same name as a BuildingType.
            SkillType.valueOf(first.name).setup(first.hero, heroLevels, upgrades, hitpoints, energy, levels);
        }
    }
}
