package com.zenvonia.clashofclans.model.boost;

/** Hears a collector's boost end. */
public interface BoostListener {
    default void onBoostStopped(Boost boost) {
    }
}
