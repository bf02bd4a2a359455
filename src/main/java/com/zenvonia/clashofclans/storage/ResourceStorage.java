/*
 * Holds one amount against a capacity and tells listeners when it changes. The amount is stored in
 * thousandths, so fractional spends add up. Changes are staged: spend, spendRatio and markCleared
 * only record a pending delta or a clear request. commitPending applies them, clamps the result
 * into 0..capacity and fires the listeners. Once the amount reaches zero, spend, spendRatio,
 * markCleared and commitPending all do nothing until setCapacity refills the storage or reset
 * zeroes it. Listeners are copied into a cached array that addListener and removeListener
 * invalidate, so each notification iterates a snapshot.
 */
package com.zenvonia.clashofclans.storage;

import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.util.CollectionUtils;
import com.zenvonia.clashofclans.util.MathUtil;
import com.zenvonia.clashofclans.util.Resettable;

import java.util.List;

public class ResourceStorage implements Resettable {
    private static final StorageListener[] NO_LISTENERS = new StorageListener[0];
    /**
     * Capacity is in whole units, while amount and pendingDelta are in thousandths of a unit.
     */
    private int capacity;
    private int amount;
    private int pendingDelta;
    private boolean changed;
    /**
     * Set when a staged value is negative, which raises the amount; it makes the next commit fire
     * onSpent.
     */
    private boolean spent;
    /**
     * A clear request wins over any pending delta at commit.
     */
    private boolean cleared;
    private final List<StorageListener> listeners = CollectionUtils.newList();
    private StorageListener[] cachedListeners = NO_LISTENERS;
    private final StorageDefinition definition;

    public ResourceStorage(StorageDefinition definition) {
        this.definition = definition;
    }

    public StorageDefinition getDefinition() {
        return definition;
    }

    /**
     * Whole units, from the scaled amount divided by 1000 through MathUtil.divide.
     */
    public int getAmount() {
        return MathUtil.divide(amount, 1000);
    }

    public int getCapacity() {
        return capacity;
    }

    /**
     * Sets the capacity and fills the storage to it, e.g. 50 gives an internal 50,000. Any pending
     * changes are discarded and no listener is told. Capacities above 2,147,483 overflow the
     * scaled int.
     */
    public void setCapacity(int capacity) {
        this.capacity = capacity;
        amount = toScaled(capacity);
        pendingDelta = 0;
        changed = false;
        spent = false;
        cleared = false;
    }

    /**
     * Stages a removal of value whole units, and a negative value adds instead; e.g. spend(30) at
     * 100 leaves 70 after commitPending.
     */
    public void spend(int value) {
        if (hasAmount()) {
            pendingDelta -= toScaled(value);
            changed = true;
            if (value < 0) {
                spent = true;
            }
        }
    }

    /**
     * Stages value/divisor units to the nearest lower thousandth: spendRatio(1, 3) stages 333
     * thousandths and truncates the rest. divisor must not be zero.
     */
    public void spendRatio(int value, int divisor) {
        if (hasAmount()) {
            pendingDelta -= scaledRatio(value, divisor);
            changed = true;
            if (value < 0) {
                spent = true;
            }
        }
    }

    public void markCleared() {
        if (hasAmount()) {
            cleared = true;
        }
    }

    /**
     * Any fraction counts, so a single thousandth is enough.
     */
    public boolean hasAmount() {
        return amount > 0;
    }

    public boolean isEmpty() {
        return amount == 0;
    }

    /**
     * Compared in thousandths, so a storage one thousandth short of full counts as not full.
     */
    public boolean isNotFull() {
        return amount < toScaled(capacity);
    }

    public void commitPending() {
        if (hasAmount()) {
            // Clearing takes priority and drops whatever delta was staged.
            if (cleared) {
                amount = 0;
                pendingDelta = 0;
                notifyListeners();
                changed = false;
                spent = false;
                cleared = false;
            }
            else if (changed) {
                amount += pendingDelta;
                pendingDelta = 0;
                // Clamps into 0..capacity; e.g. 70,000 plus a staged 50,000 with capacity 100 ends
                // at 100,000.
                if (amount < 0) {
                    amount = 0;
                }
                else {
                    int scaledCapacity = toScaled(capacity);
                    if (amount > scaledCapacity) {
                        amount = scaledCapacity;
                    }
                }
                notifyListeners();
                changed = false;
                spent = false;
            }
        }
    }

    // amounts are kept internally in thousandths
    private static int toScaled(int value) {
        return value * 1000;
    }

    private static int scaledRatio(int value, int divisor) {
        return value * 1000 / divisor;
    }

    public void addListener(StorageListener listener) {
        listeners.add(listener);
        // Dropping the cache makes the next notification rebuild the array, while a loop already
        // running keeps its old snapshot.
        cachedListeners = null;
    }

    public void removeListener(StorageListener listener) {
        listeners.remove(listener);
        cachedListeners = null;
    }

    /**
     * Fires onChanged first, then onSpent if flagged, then onEmpty if the amount is exactly zero.
     */
    private void notifyListeners() {
        notifyChanged();
        if (spent) {
            notifySpent();
        }
        if (isEmpty()) {
            notifyEmpty();
        }
    }

    private void notifyChanged() {
        StorageListener[] snapshot = snapshotListeners();
        for (StorageListener listener : snapshot) {
            listener.onChanged(this);
        }
    }

    private void notifySpent() {
        StorageListener[] snapshot = snapshotListeners();
        for (StorageListener listener : snapshot) {
            listener.onSpent(this);
        }
    }

    private void notifyEmpty() {
        StorageListener[] snapshot = snapshotListeners();
        for (StorageListener listener : snapshot) {
            listener.onEmpty(this);
        }
    }

    private StorageListener[] snapshotListeners() {
        if (cachedListeners == null) {
            int size = listeners.size();
            // With no listeners, the shared empty array is reused instead of allocating a new one.
            if (size == 0) {
                cachedListeners = NO_LISTENERS;
            }
            else {
                cachedListeners = listeners.toArray(new StorageListener[size]);
            }
        }
        return cachedListeners;
    }

    @Override
    public void reset() {
        // Unlike release, this also zeroes the amount and the capacity.
        pendingDelta = 0;
        amount = 0;
        capacity = 0;
        cleared = false;
        spent = false;
        changed = false;
        listeners.clear();
        cachedListeners = NO_LISTENERS;
    }

    /** Hitpoints lost (negative) or healed (positive) at once. */
    public void changeHealth(int delta) {
        // Applies at once, e.g. a delta of -20 stages spend(20) and commits it. A positive delta
        // goes in as a negative spend, so it also fires onSpent. Nothing happens if the amount is
        // already zero.
        spend(-delta);
        commitPending();
    }

    /** Tells the listeners the amount as it stands. */
    public void refresh() {
        // Fires the listeners without committing, so any staged delta stays pending.
        notifyListeners();
    }

    /** How full it is, in whole percent of its capacity. */
    public int getPercent() {
        // Guarded against zero capacity; e.g. 45 of 60 gives 4500 / 60 = 75, truncated.
        return capacity > 0 ? getAmount() * 100 / capacity : 0;
    }

    /**
     * Returns the same value as getPercent().
     */
    public int getRatio() {
        return getPercent();
    }

    /** Its view has gone: nobody listens any more. */
    public void release() {
        // Leaves the amount and the capacity as they are.
        listeners.clear();
        cachedListeners = null;
    }
}
