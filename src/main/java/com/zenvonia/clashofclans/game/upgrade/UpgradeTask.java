package com.zenvonia.clashofclans.game.upgrade;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.task.Task;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.util.Log2;

/**
 * Takes a building one level up: pays the next level's price from the data table, keeps a
 * builder while the time runs on the game clock, and raises the level when it is up.
 */
public class UpgradeTask extends Task<UpgradeTask> {
    private final Building building;

    public UpgradeTask(Building building) {
        this.building = building;
    }

    public Building getBuilding() {
        return building;
    }

    @Override
    protected Village getVillage() {
        return building.getVillage();
    }

    @Override
    protected BattleInfo getInfo() {
        return building.getNextLevel().getCost();
    }

    /** Refused outside a village, at the top level, below the town hall level the next level needs, or with no free builder. */
    @Override
    protected boolean canStart() {
        Village village = getVillage();
        if (village == null || building.getLevelInfo().isMaxLevel() || building.getRegistry() == null) {
            Log2.info(this, "Not upgradable");
            return false;
        }
        int next = building.getLevel() + 1;
        if (building.getRegistry().getRequiredTownHall(next) > village.getTownHallLevel()) {
            Log2.info(this, "Town hall level too low");
            return false;
        }
        if (getInfo().requiresBuilder() && !village.hasFreeBuilder()) {
            Log2.info(this, "No available builder");
            return false;
        }
        return true;
    }

    @Override
    protected boolean isQueueable() {
        return false;
    }

    @Override
    protected boolean isCancellable() {
        return true;
    }

    @Override
    protected int getDuration() {
        return 100;
    }

    @Override
    protected void onStart() {
        if (getInfo().requiresBuilder()) {
            getVillage().assignBuilder(this, building);
        }
        markStarted();
    }

    @Override
    protected void onCancel() {
        if (getInfo().requiresBuilder()) {
            getVillage().releaseBuilder();
        }
        markCancelled();
    }

    @Override
    protected void onComplete() {
        if (getInfo().requiresBuilder()) {
            getVillage().releaseBuilder();
        }
        markCompleted();
        building.setLevel(building.getLevel() + 1);
    }

    @Override
    public void onRemoved() {
        if (active) {
            onCancel();
        }
    }
}
