/*
 * Reads csv/globals.csv as key/value pairs and pushes each tunable into the class that uses it.
 * These cover builder hut and hero prices, clan creation, shields, gem weights, resource and time
 * gem rates, and the record version. Every key is required: getIntValue and getEnumValue throw
 * DataException naming the missing key. One absent row therefore aborts the load partway through,
 * after the setters called before it have already run.
 */
package com.zenvonia.clashofclans.gamedata;

import com.zenvonia.clashofclans.game.battle.BattleListener;
import com.zenvonia.clashofclans.game.battle.BattleShieldConfig;
import com.zenvonia.clashofclans.game.feature.builder.TownHallUpgradeCost;
import com.zenvonia.clashofclans.game.feature.clan.CreateClanConfig;
import com.zenvonia.clashofclans.hero.HeroManager;
import com.zenvonia.clashofclans.obstacle.ObstacleRemovalManager;
import com.zenvonia.clashofclans.game.feature.shield.ShieldCost;
import com.zenvonia.clashofclans.game.resource.CostCalc;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.util.CsvLoader;
import com.zenvonia.clashofclans.util.MapFactory;

import java.util.List;
import java.util.Map;

public class GlobalsLoader {

    static void loadGlobals() {
        List<String[]> rows = CsvLoader.readRows("csv/globals.csv");

        // The first cell is the key and the second the value; extra cells are ignored, a later row
        // with the same key replaces the earlier one, and a row with fewer than two cells throws
        // ArrayIndexOutOfBoundsException.
        Map<String, String> loader = MapFactory.create();
        for (String[] row : rows) {
            loader.put(row[0], row[1]);
        }

        TownHallUpgradeCost.setBuilderHutCosts(getIntValue(loader, "BUILDER_HUT_2DN_COST"),
                getIntValue(loader, "BUILDER_HUT_3RD_COST"),
                getIntValue(loader, "BUILDER_HUT_4TH_COST"),
                getIntValue(loader, "BUILDER_HUT_5TH_COST"));

        // The resource must be spelled exactly as a ResourceType constant.
        CreateClanConfig.setCreateCost(getEnumValue(loader, "CREATE_CLAN_RESOURCE", ResourceType.class),
                getIntValue(loader, "CREATE_CLAN_COST"));

        CreateClanConfig.setDonateCooldown(getIntValue(loader, "REQUEST_DONATE_COOLDOWN_MINS"));

        HeroManager.initUpgradeCosts(getIntValue(loader, "HERO_2DN_COST"),
                getIntValue(loader, "HERO_3RD_COST"),
                getIntValue(loader, "HERO_4TH_COST"));

        // Seven weights, passed in the order of their key suffixes 0 through 6.
        ObstacleRemovalManager.setWeights(getIntValue(loader, "RANDOM_GEMS_WEIGHT_0"),
                getIntValue(loader, "RANDOM_GEMS_WEIGHT_1"),
                getIntValue(loader, "RANDOM_GEMS_WEIGHT_2"),
                getIntValue(loader, "RANDOM_GEMS_WEIGHT_3"),
                getIntValue(loader, "RANDOM_GEMS_WEIGHT_4"),
                getIntValue(loader, "RANDOM_GEMS_WEIGHT_5"),
                getIntValue(loader, "RANDOM_GEMS_WEIGHT_6"));

        ShieldCost.setOneDay(getIntValue(loader, "ONE_DAY_SHIELD_COST"),
                getIntValue(loader, "ONE_DAY_SHIELD_COOLDOWN_DAYS"));

        ShieldCost.setTwoDay(getIntValue(loader, "TWO_DAY_SHIELD_COST"),
                getIntValue(loader, "TWO_DAY_SHIELD_COOLDOWN_DAYS"));

        ShieldCost.setOneWeek(getIntValue(loader, "ONE_WEEK_SHIELD_COST"),
                getIntValue(loader, "ONE_WEEK_SHIELD_COOLDOWN_DAYS"));

        BattleShieldConfig.setTownHallHours(getIntValue(loader, "BATTLE_SHIELD_TOWN_HALL_HOURS"));
        BattleShieldConfig.setShield1(getIntValue(loader, "BATTLE_SHIELD_1_HOURS"),
                getIntValue(loader, "BATTLE_SHIELD_1_PERCENT"));
        BattleShieldConfig.setShield2(getIntValue(loader, "BATTLE_SHIELD_2_HOURS"),
                getIntValue(loader, "BATTLE_SHIELD_2_PERCENT"));

        // Resource prices at six magnitudes, from 100 up to 10,000,000; time prices follow for a
        // minute, an hour, a day and a week.
        CostCalc.setResourceCosts(getIntValue(loader, "RESOURCE_100_COST"),
                getIntValue(loader, "RESOURCE_1000_COST"),
                getIntValue(loader, "RESOURCE_10000_COST"),
                getIntValue(loader, "RESOURCE_100000_COST"),
                getIntValue(loader, "RESOURCE_1000000_COST"),
                getIntValue(loader, "RESOURCE_10000000_COST"));
        CostCalc.setTimeCosts(getIntValue(loader, "TIME_ONE_MIN_COST"),
                getIntValue(loader, "TIME_ONE_HOUR_COST"),
                getIntValue(loader, "TIME_ONE_DAY_COST"),
                getIntValue(loader, "TIME_ONE_WEEK_COST"));

        BattleListener.setRecordVersion(getIntValue(loader, "RECORD_VERSION"));
    }

    /**
     * A missing key gives DataException with the key in its message; a non-numeric value,
     * including one with surrounding spaces, gives NumberFormatException from Integer.parseInt.
     */
    private static int getIntValue(Map<String, String> loader, String key) {
        String rawValue = loader.get(key);
        if (rawValue == null) {
            throw new DataException(key + " value not found");
        }
        return Integer.parseInt(rawValue);
    }

    /**
     * Same lookup as getIntValue, but Enum.valueOf needs the exact, case-sensitive constant name
     * and throws IllegalArgumentException otherwise.
     */
    private static <E extends Enum<E>> E getEnumValue(Map<String, String> loader, String key, Class<E> valuesClass) {
        String rawValue = loader.get(key);
        if (rawValue == null) {
            throw new DataException(key + " value not found");
        }
        return Enum.valueOf(valuesClass, rawValue);
    }
}
