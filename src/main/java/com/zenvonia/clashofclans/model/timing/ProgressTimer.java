package com.zenvonia.clashofclans.model.timing;

/** Time spent on a piece of work of a given duration, in milliseconds of the game clock. */
public class ProgressTimer {
    private long duration;
    private long elapsed;

    public void start(long duration) {
        this.duration = duration;
        this.elapsed = 0;
    }

    /** Spends up to millis on the work; returns what is left over once it is done. */
    public long advance(long millis) {
        long used = Math.min(millis, getRemaining());
        elapsed += used;
        return millis - used;
    }

    public boolean isDone() { return elapsed >= duration; }
    public long getDuration() { return duration; }
    public long getElapsed() { return elapsed; }
    public long getRemaining() { return duration - elapsed; }
}
