package com.zenvonia.clashofclans.game.upgrade;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.task.ObstacleBody;

/** A timed task under the names upgrade subclasses give its steps. */
public abstract class Upgrade<T> extends ObstacleBody<T> {
    protected abstract Village getPlayer();

    protected abstract BattleInfo getCost();

    protected abstract boolean canUpgrade();

    protected abstract boolean isAutoStart();

    protected abstract boolean isRepeatable();

    protected abstract void applyUpgrade();

    @Override
    protected Village getVillage() {
        return getPlayer();
    }

    @Override
    protected BattleInfo getInfo() {
        return getCost();
    }

    @Override
    protected boolean canStart() {
        return canUpgrade();
    }

    @Override
    protected boolean isQueueable() {
        return isAutoStart();
    }

    @Override
    protected boolean isCancellable() {
        return isRepeatable();
    }

    @Override
    protected int getDuration() {
        return 100;
    }

    @Override
    protected void onStart() {
        markStarted();
    }

    /** A cancelled upgrade gives half its price back, as the cancel dialog tells the player. */
    @Override
    protected int getRefund() {
        return 50;
    }

    @Override
    protected void onCancel() {
        markCancelled();
    }

    @Override
    protected void onComplete() {
        applyUpgrade();
    }

    @Override
    public void onRemoved() {
    }

    protected void finishUpgrade() {
        markCompleted();
    }

    protected void restart() {
        markRestored();
    }

    public long getStart() {
        return timer.getStart();
    }

    /** Work under way as the server keeps it: it runs on from when it was paid. */
    public void load(long start, long end) {
        timer.set(start, end);
        restart();
    }
}
