/*
 * Sends one building's upgrade-task callbacks on to every registered BuildingListener in the order
 * they were added, with one BuildingEvent built for each callback: a ready task calls onHide, an
 * ended one onShow, and a restarted one onUpdate.
 */
package com.zenvonia.clashofclans.model.event;

import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.model.building.BuildingListener;
import com.zenvonia.clashofclans.model.task.ObstacleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes a building's upgrade task on to building listeners: ready hides, ended shows, started
 * again updates.
 */
public class BuildingEvents implements ObstacleListener<ObstacleBody<?>> {
    /**
     * A listener added twice is kept twice and hears each event twice; removeListener takes out
     * one copy.
     */
    private final List<BuildingListener> listeners = new ArrayList<BuildingListener>();

    public void addListener(BuildingListener listener) {
        listeners.add(listener);
    }

    public void removeListener(BuildingListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReadyChanged(ObstacleBody<?> task) {
        BuildingEvent event = new BuildingEvent(task);
        // The loop reads the size again on each pass, so a listener added while an event is
        // delivered hears it too.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onHide(event);
        }
    }

    @Override
    public void onStatusEnded(ObstacleBody<?> task) {
        BuildingEvent event = new BuildingEvent(task);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onShow(event);
        }
    }

    @Override
    public void onStatusReset(ObstacleBody<?> task) {
        BuildingEvent event = new BuildingEvent(task);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onUpdate(event);
        }
    }
}
