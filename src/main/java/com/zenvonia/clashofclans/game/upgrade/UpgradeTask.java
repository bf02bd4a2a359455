/*
 * Drives a building's upgrade through the task steps of Upgrade. canUpgrade gates the start,
 * onStart takes a builder when the price needs one, tick reports progress, and completion or
 * cancel hands the builder back. Listeners hear every step in the order they were added, each
 * through several overloads. A cancelled build of a level-0 building removes it from the village,
 * and work loaded under way takes its builder again through restart.
 */
package com.zenvonia.clashofclans.game.upgrade;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.util.Log2;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes a building one level up: pays the next level's price from the data table, keeps a
 * builder while the time runs on the game clock, and raises the level when it is up.
 */
public class UpgradeTask extends Upgrade<UpgradeTask> {
    private final Building building;
    /**
     * Listeners are called by index, so one added during a round is also called in that round. A
     * duplicate entry is called once per entry, and removeListener drops only the first match.
     */
    private final List<UpgradeListener> upgradeListeners = new ArrayList<UpgradeListener>();

    public UpgradeTask(Building building) {
        this.building = building;
    }

    public Building getBuilding() {
        return building;
    }

    public void addListener(UpgradeListener listener) {
        upgradeListeners.add(listener);
    }

    public void removeListener(UpgradeListener listener) {
        upgradeListeners.remove(listener);
    }

    @Override
    protected Village getPlayer() {
        return building.getVillage();
    }

    @Override
    protected BattleInfo getCost() {
        return building.getNextLevel().getCost();
    }

    /** Refused outside a village, at the top level, below the town hall level the next level needs, or with no free builder. */
    @Override
    protected boolean canUpgrade() {
        Village village = getVillage();
        // The registry null test comes first, so the town hall lookup below never dereferences
        // null.
        if (village == null || building.getLevelInfo().isMaxLevel() || building.getRegistry() == null) {
            Log2.info(this, "Not upgradable");
            return false;
        }
        // A level 3 building whose level 4 needs town hall 5 is refused in a village at town hall
        // 4.
        if (building.getRegistry().getRequiredTownHall(building.getLevel() + 1) > village.getTownHallLevel()) {
            Log2.info(this, "Town hall level too low");
            return false;
        }
        if (getCost().requiresBuilder() && !village.hasFreeBuilder()) {
            Log2.info(this, "No available builder");
            return false;
        }
        return true;
    }

    @Override
    protected boolean isAutoStart() {
        return false;
    }

    @Override
    protected boolean isRepeatable() {
        return true;
    }

    @Override
    protected void onStart() {
        // The builder is taken before the task is marked started and before listeners hear of it;
        // each listener gets three calls.
        if (getCost().requiresBuilder()) {
            getVillage().assignBuilder(this, building);
        }
        super.onStart();
        for (int i = 0; i < upgradeListeners.size(); i++) {
            UpgradeListener listener = upgradeListeners.get(i);
            listener.onUpgradeStarted(this);
            listener.onUpgradeStart(this);
            listener.onUpgradeStarted((Upgrade<?>) this);
        }
    }

    @Override
    protected void onCancel() {
        // Released only when the price needs a builder, matching what onStart took.
        if (getCost().requiresBuilder()) {
            getVillage().releaseBuilder();
        }
        super.onCancel();
        for (int i = 0; i < upgradeListeners.size(); i++) {
            upgradeListeners.get(i).onUpgradeCancelled(this);
        }
        // A building whose construction is cancelled was never built: it goes.
        if (building.getLevel() == 0) {
            getVillage().removeBuilding(building);
        }
    }

    @Override
    public void tick() {
        super.tick();
        // Progress events go out only after super.tick and only while active is set.
        if (active) {
            for (int i = 0; i < upgradeListeners.size(); i++) {
                upgradeListeners.get(i).onUpgradeProgress(this);
                upgradeListeners.get(i).onUpgradeProgress((Upgrade<?>) this);
            }
        }
    }

    @Override
    protected void applyUpgrade() {
        if (getCost().requiresBuilder()) {
            getVillage().releaseBuilder();
        }
        // The level is raised after the task is marked completed and before listeners hear, so
        // they see the new level.
        finishUpgrade();
        building.setLevel(building.getLevel() + 1);
        for (int i = 0; i < upgradeListeners.size(); i++) {
            UpgradeListener listener = upgradeListeners.get(i);
            listener.onUpgradeCompleted(this);
            listener.onUpgradeComplete(this);
            listener.onUpgradeFinished(this);
        }
    }

    /** A build or upgrade loaded under way keeps its builder. */
    @Override
    protected void restart() {
        if (getCost().requiresBuilder()) {
            getVillage().assignBuilder(this, building);
        }
        super.restart();
    }

    @Override
    public void onRemoved() {
        // Removing an active task runs the full cancel, so its builder is freed and a level-0
        // building leaves the village.
        if (active) {
            onCancel();
        }
    }
}
