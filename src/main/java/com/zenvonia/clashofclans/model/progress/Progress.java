package com.zenvonia.clashofclans.model.progress;

/** How far a piece of work is: current out of total. */
public interface Progress {
    long getCurrent();

    long getTotal();

    default long getRemaining() {
        return getTotal() - getCurrent();
    }
}
