/*
 * Lists the obstacle kinds and links each one, at class load, to the BuildingType constant of the
 * same name. setModel gives each kind its BattleInfo and a spawn weight. buildWeightedTable must
 * run after all weights are set and before random is called, because random reads the table it
 * builds.
 */
package com.zenvonia.clashofclans.game.entity.obstacle;

import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.util.EnumMaps;

import java.util.Map;
import java.util.Random;

public enum ObstacleType {
    Mushroom,
    Flower,
    Tree,
    AppleBasket,
    AppleCart,
    Boxes,
    Buckets,
    Stump,
    Stone;

    public static final ObstacleType[] all;
    private static ObstacleType[] weightedTypes;
    private static Map<BuildingType, ObstacleType> byBuildingType;
    private BuildingType buildingType;
    private BattleInfo model;
    private int weight;

    public BuildingType getBuildingType() {
        return this.buildingType;
    }

    public BattleInfo getModel() {
        return this.model;
    }

    public static ObstacleType fromBuildingType(final BuildingType type) {
        return ObstacleType.byBuildingType.get(type);
    }

    public static ObstacleType random(final Random random) {
        return ObstacleType.weightedTypes[random.nextInt(ObstacleType.weightedTypes.length)];
    }

    public void setModel(final BattleInfo info, final int weight) {
        this.model = info;
        this.weight = weight;
    }

    /**
     * Example: with Tree weight 3, Stone weight 1 and all others 0, the table is Tree, Tree, Tree,
     * Stone, and random returns Tree three times in four. At least one weight must be positive,
     * because nextInt rejects the zero bound of an empty table.
     */
    public static void buildWeightedTable() {
        int size = 0;
        for (final ObstacleType type : ObstacleType.all) {
            size += type.weight;
        }
        int n = 0;
        // each type appears as many times as its weight
        final ObstacleType[] table = new ObstacleType[size];
        for (final ObstacleType type2 : ObstacleType.all) {
            int count = type2.weight;
            while (--count >= 0) {
                table[n++] = type2;
            }
        }
        ObstacleType.weightedTypes = table;
    }

    static {
        all = values();
        ObstacleType.byBuildingType = EnumMaps.newMap(BuildingType.class);
        for (final ObstacleType type : ObstacleType.all) {
            // Throws IllegalArgumentException during class initialization if BuildingType has no
            // constant with this name.
            final BuildingType buildingType = Enum.valueOf(BuildingType.class, type.name());
            ObstacleType.byBuildingType.put(buildingType, type);
            type.buildingType = buildingType;
        }
    }
}
