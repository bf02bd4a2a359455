package com.zenvonia.clashofclans.enummap;

import com.zenvonia.clashofclans.defense.BuildingView;

/** Takes in the building views whose buildings fell in battle before their view was made. */
public class ActorRegistry {
    private static final ActorRegistry instance = new ActorRegistry();

    public static ActorRegistry getInstance() {
        return instance;
    }

    /** The view shows its building destroyed on the screen it is made for. */
    public void register(Object screen, BuildingView view, Object layer) {
        view.setDepleted(true);
    }
}
