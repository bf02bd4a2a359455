package com.zenvonia.clashofclans.model.objects.buildings;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.structure.barracks.UpgradeableBuilding;
import com.zenvonia.clashofclans.model.training.TrainingQueue;

/** A barracks: it trains troops in a queue whose housing is its level's capacity from the data table. */
public class Barracks extends UpgradeableBuilding {
    private final TrainingQueue queue = new TrainingQueue(this);

    public Barracks(BuildingType type) {
        super(type);
        onLevelChanged();
    }

    public TrainingQueue getTrainingQueue() {
        return queue;
    }

    @Override
    protected void onLevelChanged() {
        if (queue != null) {
            queue.setHousingCapacity(getLevel() > 0 && getRegistry().isLoaded() ? getRegistry().getCapacity(getLevel()) : 0);
        }
    }

    /** The queue trains on with the village's clock, into the village's army. */
    @Override
    public void update() {
        super.update();
        if (getVillage() != null) queue.update(getVillage().getClock().elapsed(), getVillage().getArmyCapacity());
    }

    public TrainingQueue getCapacityInfo() {
        return getTrainingQueue();
    }
}
