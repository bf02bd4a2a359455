package com.zenvonia.clashofclans.model.time;

/** A span of game time, in milliseconds, and how much of it has passed. */
public interface TimeRange {
    long getDuration();

    long getElapsed();
}
