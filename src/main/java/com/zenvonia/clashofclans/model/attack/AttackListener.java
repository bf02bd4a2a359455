package com.zenvonia.clashofclans.model.attack;

import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.model.task.ObstacleListener;

/** Hears a building's upgrade task as the air defense's view names it: ready, ended (done or cancelled), started again. */
public interface AttackListener extends ObstacleListener<ObstacleBody<?>> {
    void onChanged(AttackEvent event);

    void onEmpty(AttackEvent event);

    void onAttackIdle(AttackEvent event);

    @Override
    default void onReadyChanged(ObstacleBody<?> task) {
        onChanged(new AttackEvent(task));
    }

    @Override
    default void onStatusEnded(ObstacleBody<?> task) {
        onEmpty(new AttackEvent(task));
    }

    @Override
    default void onStatusReset(ObstacleBody<?> task) {
        onAttackIdle(new AttackEvent(task));
    }
}
