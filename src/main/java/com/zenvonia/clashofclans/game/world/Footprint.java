/*
 * Tracks the square of tiles a building covers, answers tile and square overlap tests with
 * half-open bounds, and tells each listener after every move.
 */
package com.zenvonia.clashofclans.game.world;

import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.util.CollectionUtils;

import java.util.List;

/**
 * The square of village tiles an object covers: its top corner and side, in tiles. A blocking
 * footprint keeps others off its tiles. Listeners hear every move.
 */
public class Footprint {
    /**
     * Top corner tile; both stay 0 until the first moveTo.
     */
    private int x;
    private int y;
    private final int size;
    private final Building owner;
    private boolean blocking = true;
    private final List<FootprintListener> listeners = CollectionUtils.newList();

    public Footprint(Building owner, int size) {
        this.owner = owner;
        this.size = size;
    }

    public Building getOwner() {
        return owner;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getSize() {
        return size;
    }

    public int getWidth() {
        return size;
    }

    public int getHeight() {
        return size;
    }

    /**
     * Integer division rounds down: x 10 with size 3 gives 11, the middle tile, and size 2 also
     * gives 11.
     */
    public int getCenterX() {
        return x + size / 2;
    }

    public int getCenterY() {
        return y + size / 2;
    }

    public boolean isBlocking() {
        return blocking;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public boolean contains(int tileX, int tileY) {
        return tileX >= x && tileX < x + size && tileY >= y && tileY < y + size;
    }

    /**
     * Ranges are half-open, so squares that only share an edge do not overlap: x 0 with size 3
     * against another at x 3 tests 3 < 3, which is false.
     */
    public boolean overlaps(int otherX, int otherY, int otherSize) {
        return otherX < x + size && x < otherX + otherSize && otherY < y + size && y < otherY + otherSize;
    }

    /**
     * Both coordinates are set before any listener runs, so each listener sees the new position.
     */
    public void moveTo(int x, int y) {
        this.x = x;
        this.y = y;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onFootprintChanged(this);
        }
    }

    /**
     * There is no duplicate check, so a listener added twice is called twice per move.
     */
    public void addListener(FootprintListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FootprintListener listener) {
        listeners.remove(listener);
    }
}
