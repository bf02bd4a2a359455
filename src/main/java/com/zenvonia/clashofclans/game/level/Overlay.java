package com.zenvonia.clashofclans.game.level;

import com.zenvonia.clashofclans.model.building.BuildingListener;
import com.zenvonia.clashofclans.model.level.BuildingLevel;

/** Hears a building's level change, under the name the fog gives it. */
public interface Overlay extends BuildingListener {
    void onChanged(BuildingLevel level);

    @Override
    default void onLevelChanged(BuildingLevel level) {
        onChanged(level);
    }
}
