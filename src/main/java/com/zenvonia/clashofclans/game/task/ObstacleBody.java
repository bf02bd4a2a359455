package com.zenvonia.clashofclans.game.task;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.resource.CostCalc;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.timer.UpgradeTimer;
import com.zenvonia.clashofclans.model.task.ObstacleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of timed work of a village, paid for when it starts and run on the village's game clock:
 * an upgrade, a removal, a brew. Subclasses name the village, the price and what happens at each
 * step; start, cancel and finishNow pay, refund and charge gems for them.
 */
public abstract class ObstacleBody<T> {
    protected final UpgradeTimer timer = new UpgradeTimer();
    protected final UpgradeTimer progress = timer;
    protected boolean active;
    private boolean finished;
    private boolean cancelled;
    private final List<ObstacleListener<? super ObstacleBody<T>>> listeners = new ArrayList<>();

    protected abstract Village getVillage();

    /** The price and the time of the work. */
    protected abstract BattleInfo getInfo();

    protected abstract boolean canStart();

    /** Started work waits for the next tick to count, even when it takes no time. */
    protected abstract boolean isQueueable();

    protected abstract boolean isCancellable();

    /** The share of the price's time the work takes, in percent. */
    protected abstract int getDuration();

    protected abstract void onStart();

    protected abstract void onCancel();

    protected abstract void onComplete();

    public abstract void onRemoved();

    /** Pays the price and starts the timer; false when it may not start or cannot be paid. */
    public boolean start() {
        if (active || !canStart()) {
            return false;
        }
        BattleInfo info = getInfo();
        if (!getVillage().spendResource(info.getResourceType(), info.getAmount())) {
            return false;
        }
        timer.start(now(), info.getDuration() * getDuration() / 100);
        onStart();
        if (!isQueueable()) {
            tick();
        }
        return true;
    }

    /** The share of the price a cancel gives back, in percent. */
    protected int getRefund() {
        return 100;
    }

    /** Stops the work and gives its share of the price back. */
    public boolean cancel() {
        if (!active || !isCancellable()) {
            return false;
        }
        BattleInfo info = getInfo();
        getVillage().addResource(info.getResourceType(), info.getAmount() * getRefund() / 100);
        onCancel();
        fireEnded();
        return true;
    }

    /** Ends the work now for the gems its remaining time costs. */
    public boolean finishNow() {
        if (!active) {
            return false;
        }
        timer.update(now());
        if (!getVillage().spendResource(ResourceType.Gem, CostCalc.costForTime(timer.getRemaining()))) {
            return false;
        }
        timer.set(timer.getStart(), now());
        tick();
        return true;
    }

    /** Brings the timer to the clock's time and completes the work once its time is up. */
    public void tick() {
        if (active) {
            boolean wasDone = timer.isDone();
            timer.update(now());
            if (timer.isDone()) {
                if (!wasDone) {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onReadyChanged(this);
                    }
                }
                onComplete();
                fireEnded();
            }
        }
    }

    public void refresh() {
        tick();
    }

    public void reset() {
        active = false;
        finished = false;
        cancelled = false;
        timer.set(0L, 0L);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onStatusReset(this);
        }
    }

    protected void markStarted() {
        active = true;
        finished = false;
        cancelled = false;
    }

    protected void markCancelled() {
        active = false;
        cancelled = true;
    }

    protected void markCompleted() {
        active = false;
        finished = true;
    }

    /** Work loaded from a save runs on from its saved timer. */
    protected void markRestored() {
        markStarted();
        timer.update(now());
    }

    private void fireEnded() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onStatusEnded(this);
        }
    }

    private long now() {
        return getVillage().getClock().baseline();
    }

    public void addListener(ObstacleListener<? super ObstacleBody<T>> listener) {
        listeners.add(listener);
    }

    public void removeListener(ObstacleListener<? super ObstacleBody<T>> listener) {
        listeners.remove(listener);
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isGone() {
        return cancelled;
    }

    public long getEnd() {
        return timer.getEnd();
    }

    public long getFinishTime() {
        return timer.getEnd();
    }

    public boolean isActive() {
        return active;
    }

    public boolean isRunning() {
        return active;
    }

    public boolean isInProgress() {
        return active;
    }

    public boolean isUpgrading() {
        return active;
    }

    /** Its time is up and it waits to be collected. */
    public boolean isReady() {
        return active && timer.isDone();
    }

    public UpgradeTimer getTimer() {
        return timer;
    }

    public UpgradeTimer getUpgradeTimer() {
        return timer;
    }

    public UpgradeTimer getTimeRange() {
        return timer;
    }

    public UpgradeTimer getProgress() {
        return timer;
    }

    public boolean isBusy() { return isActive(); }
    public UpgradeTimer getBuildTimer() { return getUpgradeTimer(); }

    /** It goes with the building it belongs to. */
    public void remove() { onRemoved(); }
    /** The hero whose spell or skill this task upgrades; none for other tasks. */
    public com.zenvonia.clashofclans.game.unit.hero.HeroType getUnitState() {
        return null;
    }
}
