/*
 * Runs the timed clearing of one obstacle on the generic Task flow. canStart checks that the
 * obstacle is in a village and that a builder is available. onStart reserves a builder and adds
 * the obstacle to the village. onCancel or onComplete release the builder and then remove or
 * finish the obstacle. The builder steps apply only when the obstacle's BattleInfo requires a
 * builder. applyProto and toProto restore and save the timer for the owning Obstacle.
 */
package com.zenvonia.clashofclans.game.entity.obstacle;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.task.Task;
import com.zenvonia.clashofclans.protocol.ObstacleEntry;
import com.zenvonia.clashofclans.protocol.ObstacleEntryBuilder;
import com.zenvonia.clashofclans.util.Log2;

public class ObstacleTask extends Task<ObstacleTask> {

    private final Obstacle obstacle;

    public ObstacleTask(final Obstacle obstacle) {
        this.obstacle = obstacle;
    }

    public Obstacle getObstacle() {
        return this.obstacle;
    }

    @Override
    protected Village getVillage() {
        return this.obstacle.getVillage();
    }

    @Override
    protected BattleInfo getInfo() {
        return this.obstacle.getModel();
    }

    @Override
    protected boolean canStart() {
        boolean result;
        if (this.getVillage() == null) {
            Log2.info(this, "Obstacle is not in village");
            result = false;
        } else {
            result = this.hasBuilderAvailable();
        }
        return result;
    }

    @Override
    protected boolean isQueueable() {
        return true;
    }

    @Override
    protected boolean isCancellable() {
        return true;
    }

    @Override
    protected int getDuration() {
        // A fixed duration, the same for every obstacle type and model.
        return 100;
    }

    @Override
    protected void onStart() {
        this.reserveBuilder();
        this.markStarted();
        this.getVillage().addObstacle(this.obstacle);
        // Observers hear about the start only after the village holds the obstacle.
        this.obstacle.fireHarvestStart();
    }

    @Override
    protected void onCancel() {
        this.releaseBuilder();
        this.markCancelled();
        this.getVillage().removeObstacle(this.obstacle);
    }

    @Override
    protected void onComplete() {
        this.releaseBuilder();
        this.markCompleted();
        this.getVillage().finishObstacle(this.obstacle);
        // Observers are told last, after the builder is released and the village has finished the
        // obstacle.
        this.obstacle.fireHarvest();
    }

    private boolean hasBuilderAvailable() {
        boolean result = true;
        if (this.getInfo().requiresBuilder() && !this.getVillage().hasFreeBuilder()) {
            Log2.info(this, "No available builder");
            result = false;
        }
        return result;
    }

    private void reserveBuilder() {
        if (this.getInfo().requiresBuilder()) {
            this.getVillage().assignBuilder(this, this.obstacle);
        }
    }

    private void releaseBuilder() {
        if (this.getInfo().requiresBuilder()) {
            this.getVillage().releaseBuilder();
        }
    }

    @Override
    public void onRemoved() {
    }

    void applyProto(final ObstacleEntry proto) {
        // Restores start and end from the saved entry before marking the task restored.
        this.timer.set(proto.getStart(), proto.getEnd());
        this.markRestored();
    }

    ObstacleEntry toProto() {
        ObstacleEntry proto = null;
        // An inactive task yields null, so callers must expect no entry.
        if (this.active) {
            final ObstacleEntryBuilder builder = ObstacleEntry.newBuilder();
            builder.setId(this.obstacle.getId());
            // Start and end are written only when the village config is enabled; otherwise the
            // entry carries just the id.
            if (this.getVillage().getConfig().isEnabled()) {
                builder.setStart(this.timer.getStart());
                builder.setEnd(this.timer.getEnd());
            }
            proto = builder.build();
        }
        return proto;
    }
}
