/*
 * Represents a removable village obstacle with a non-blocking footprint, a level, and an
 * ObstacleType that supplies its BattleInfo model. Clearing and save state are handled by the
 * ObstacleTask it owns. That task calls fireHarvestStart and fireHarvest, which notify the
 * observers registered here.
 */
package com.zenvonia.clashofclans.game.entity.obstacle;

import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.world.VillageObject;
import com.zenvonia.clashofclans.protocol.ObstacleEntry;

public class Obstacle extends VillageObject {

    private final ObstacleType type;
    private final ObstacleTask task;
    private int level;

    Obstacle(ObstacleType type) {
        super(type.getBuildingType());
        // The task's constructor only stores the reference, so creating it before type is assigned
        // has no effect on it.
        this.task = new ObstacleTask(this);
        this.type = type;
        this.getFootprint().setBlocking(false);
    }

    @Override
    public void onRemoved() {
    }

    public ObstacleTask getTask() {
        return this.task;
    }

    public BattleInfo getModel() {
        return this.type.getModel();
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    public void applyProto(ObstacleEntry proto) {
        this.task.applyProto(proto);
    }

    public ObstacleEntry toProto() {
        return this.task.toProto();
    }

    private final java.util.List<com.zenvonia.clashofclans.model.building.Decorable> observers = new java.util.ArrayList<com.zenvonia.clashofclans.model.building.Decorable>();

    public void addObserver(com.zenvonia.clashofclans.model.building.Decorable observer) {
        observers.add(observer);
    }

    public void removeObserver(com.zenvonia.clashofclans.model.building.Decorable observer) {
        observers.remove(observer);
    }

    void fireHarvestStart() {
        for (int i = 0; i < observers.size(); i++) {
            observers.get(i).onHarvestStart(this);
        }
    }

    /**
     * Walks from the end so that an observer can remove itself inside harvest without another
     * observer being skipped.
     */
    void fireHarvest() {
        for (int i = observers.size() - 1; i >= 0; i--) {
            observers.get(i).harvest(this);
        }
    }
}
