/*
 * Tracks a count toward a fixed maximum. Current starts at 0 and takes any value set.
 */
package com.zenvonia.clashofclans.model.troop.progress;

/** Progress towards a goal: current of max. */
public class TroopCapacity {
    private int current;
    private final int max;

    public TroopCapacity(int max) { this.max = max; }

    public int getCurrent() { return current; }
    public int getMax() { return max; }
    public void setCurrent(int current) { this.current = current; }
    /**
     * Also true past the maximum: 7 of 5 counts as full.
     */
    public boolean isFull() { return current >= max; }
}
