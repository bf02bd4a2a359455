/*
 * Holds a collector boost's on/off flag and its listeners; setActive changes the flag silently,
 * while stop notifies, and only when the boost goes from active to inactive.
 */
package com.zenvonia.clashofclans.model.boost;

import java.util.ArrayList;
import java.util.List;

/** A collector's boost: whether it runs; stopping it tells its listeners. */
public class Boost {
    private final List<BoostListener> listeners = new ArrayList<BoostListener>();
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void stop() {
        if (active) {
            active = false;
            // Listeners are called by index over the live list, so one added during a callback is
            // also called in this loop.
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onBoostStopped(this);
            }
        }
    }

    public void addListener(BoostListener listener) {
        listeners.add(listener);
    }

    public void removeListener(BoostListener listener) {
        listeners.remove(listener);
    }

    public boolean isReady() {
        return isActive();
    }

    public void reset() {
        stop();
    }
}
