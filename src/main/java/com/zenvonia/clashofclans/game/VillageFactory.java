package com.zenvonia.clashofclans.game;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.impl.BuildingFactory;
import com.zenvonia.clashofclans.model.entity.Building;

/** Makes villages and lays out the ones the game starts from. */
public class VillageFactory {
    private static final Object[] START = {
            BuildingType.TownHall, -2, -2, BuildingType.BuilderHut, 4, -2, BuildingType.GoldMine, -7, -2,
            BuildingType.ElixirCollector, -2, -7, BuildingType.GoldStorage, 3, 3, BuildingType.ElixirStorage, -2, 4,
            BuildingType.Tree, -14, -14, BuildingType.Stone, 12, -12, BuildingType.Mushroom, -12, 11, BuildingType.Stump, 13, 12};
    private static final Object[] GUIDE = {
            BuildingType.ArmyCamp, -10, -10, BuildingType.Barracks_A, 6, -8};
    private static final Object[] GUIDE_SCENE = {
            BuildingType.TownHall, -2, -2, BuildingType.Cannon, -6, -5, BuildingType.Cannon, 4, 2,
            BuildingType.ArcherTower, 3, -6, BuildingType.GoldStorage, -7, 3, BuildingType.ElixirStorage, -2, 4,
            BuildingType.GoldMine, -10, -2, BuildingType.ElixirCollector, 5, -2};

    public static Village createVillage() {
        return new Village();
    }

    /** The village a new player starts with. */
    public static void setupStartVillage(Village village) {
        place(village, START);
    }

    /** The own village of the guide: the start village with a camp and barracks. */
    public static void setupGuideVillage(Village village) {
        place(village, START);
        place(village, GUIDE);
    }

    /** The village attacked in the guide's battle. */
    public static void setupGuideScene(Village village) {
        place(village, GUIDE_SCENE);
    }

    private static void place(Village village, Object[] layout) {
        for (int i = 0; i < layout.length; i += 3) {
            Building building = BuildingFactory.create((BuildingType) layout[i]);
            building.moveTo((Integer) layout[i + 1], (Integer) layout[i + 2]);
            village.addBuilding(building);
        }
    }
}
