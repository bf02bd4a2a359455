package com.zenvonia.clashofclans.game.model.building;

/** What a placed object is in the shop and in buildings.csv; also a troop's preferred target. */
public enum BuildingCategory {
    Building, Trap, Decoration, Defense, Resource, Wall
}
