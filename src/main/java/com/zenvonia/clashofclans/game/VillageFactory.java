package com.zenvonia.clashofclans.game;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.impl.BuildingFactory;
import com.zenvonia.clashofclans.model.entity.Building;

/** Makes villages and lays out the ones the game starts from. */
public class VillageFactory {
    private static final Object[] START = {
            BuildingType.TownHall, 20, 20, BuildingType.BuilderHut, 26, 20, BuildingType.GoldMine, 15, 20,
            BuildingType.ElixirCollector, 20, 15, BuildingType.GoldStorage, 25, 25, BuildingType.ElixirStorage, 20, 26,
            BuildingType.Tree, 8, 8, BuildingType.Stone, 34, 10, BuildingType.Mushroom, 10, 33, BuildingType.Stump, 35, 34};
    private static final Object[] GUIDE = {
            BuildingType.ArmyCamp, 12, 12};
    private static final Object[] GUIDE_SCENE = {
            BuildingType.TownHall, 20, 20, BuildingType.Cannon, 16, 17, BuildingType.Cannon, 26, 24,
            BuildingType.ArcherTower, 25, 16, BuildingType.GoldStorage, 15, 25, BuildingType.ElixirStorage, 20, 26,
            BuildingType.GoldMine, 12, 20, BuildingType.ElixirCollector, 27, 20};

    public static Village createVillage() {
        return new Village();
    }

    /** The village a new player starts with. */
    public static void setupStartVillage(Village village) {
        place(village, START);
    }

    /** The own village of the guide: the start village with a camp (its barracks is the guide's to add). */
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
