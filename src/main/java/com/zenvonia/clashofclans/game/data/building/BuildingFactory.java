package com.zenvonia.clashofclans.game.data.building;

/** The archer tower a tower view shows while it is placed from the shop. */
public class BuildingFactory {
    public static TowerData create() {
        return new TowerData();
    }
}
