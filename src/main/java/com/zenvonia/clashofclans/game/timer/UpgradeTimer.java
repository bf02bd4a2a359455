/*
 * Keeps the start and end of a timed piece of work and the last time it was told, and works out
 * the duration, the elapsed and remaining time, and whether the work is done from those three
 * values. start fixes both ends and the current time together. set moves only the ends and update
 * moves only the current time, so each result follows the latest value of each.
 */
package com.zenvonia.clashofclans.game.timer;

import com.zenvonia.clashofclans.model.progress.Progress;
import com.zenvonia.clashofclans.model.time.TimeRange;

/** Start and end of a timed piece of work on the game clock, and the clock's time last seen. */
public class UpgradeTimer implements TimeRange, Progress {
    private long start;
    private long end;
    private long now;

    public void start(long now, long duration) {
        set(now, now + duration);
        this.now = now;
    }

    public void set(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public void update(long now) {
        this.now = now;
    }

    public boolean isDone() {
        return now >= end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public long getLevel() {
        return start;
    }

    public long getProgress() {
        return end;
    }

    @Override
    public long getDuration() {
        return end - start;
    }

    @Override
    public long getElapsed() {
        // Clamped both ways: with start 100 and end 400, now 250 gives 150, now 500 gives 300 and
        // now 50 gives 0.
        return Math.max(0L, Math.min(now, end) - start);
    }

    public long getRemaining() {
        return Math.max(0L, end - now);
    }

    public long getRemainingTime() {
        return getRemaining();
    }

    public long getRemainingMillis() {
        return getRemaining();
    }

    @Override
    public long getCurrent() {
        return getElapsed();
    }

    @Override
    public long getTotal() {
        return getDuration();
    }
}
