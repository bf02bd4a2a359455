package com.zenvonia.clashofclans.model.entity;

/** Something standing on a tile of the map. */
public interface MapEntity {
    int getX();

    int getY();
}
