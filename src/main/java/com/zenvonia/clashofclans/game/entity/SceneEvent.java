/*
 * Carries the one building that entered the scene, fixed at construction.
 */
package com.zenvonia.clashofclans.game.entity;

import com.zenvonia.clashofclans.model.entity.Building;

/** A building entering a village's scene. */
public class SceneEvent {
    private final Building building;

    public SceneEvent(Building building) {
        this.building = building;
    }

    public Building getBuilding() {
        return building;
    }
}
