package com.zenvonia.clashofclans.model.definition.entity;

/** The air defense its view shows while it is placed from the shop. */
public class BuildingFactory {
    public static DefenseBuilding create() {
        return new DefenseBuilding();
    }
}
