package com.zenvonia.clashofclans.model.building;

import com.zenvonia.clashofclans.game.entity.SceneEvent;
import com.zenvonia.clashofclans.model.level.BuildingLevel;

/** Hears a building change level or enter a village's scene; a listener takes the steps it needs. */
public interface BuildingListener {
    default void onLevelChanged(BuildingLevel level) {
    }

    default void onLevel(BuildingLevel level) {
    }

    default void onSceneEvent(SceneEvent event) {
    }

    default void onSceneEnter(SceneEvent event) {
    }

    default void onHide(com.zenvonia.clashofclans.model.event.BuildingEvent event) {
    }

    default void onShow(com.zenvonia.clashofclans.model.event.BuildingEvent event) {
    }

    default void onUpdate(com.zenvonia.clashofclans.model.event.BuildingEvent event) {
    }
}
