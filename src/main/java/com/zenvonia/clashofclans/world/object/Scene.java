package com.zenvonia.clashofclans.world.object;

import com.zenvonia.clashofclans.game.entity.SceneEvent;
import com.zenvonia.clashofclans.model.entity.Building;

/** A scene event (game.entity.SceneEvent) as the hero views name it. */
public class Scene extends SceneEvent {
    public Scene(Building building) {
        super(building);
    }
}
