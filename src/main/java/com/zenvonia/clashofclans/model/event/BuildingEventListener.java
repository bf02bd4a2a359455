package com.zenvonia.clashofclans.model.event;

import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.model.task.ObstacleListener;

/** Hears a building's upgrade task as the mines name it: ready, ended (done or cancelled), started again. */
public interface BuildingEventListener extends ObstacleListener<ObstacleBody<?>> {
    void onChanged(BuildingEvent event);

    void onEmpty(BuildingEvent event);

    void onHandled(BuildingEvent event);

    @Override
    default void onReadyChanged(ObstacleBody<?> task) {
        onChanged(new BuildingEvent(task));
    }

    @Override
    default void onStatusEnded(ObstacleBody<?> task) {
        onEmpty(new BuildingEvent(task));
    }

    @Override
    default void onStatusReset(ObstacleBody<?> task) {
        onHandled(new BuildingEvent(task));
    }
}
