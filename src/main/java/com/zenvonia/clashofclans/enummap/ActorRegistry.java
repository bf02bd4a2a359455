package com.zenvonia.clashofclans.enummap;

import com.zenvonia.clashofclans.defense.BuildingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps, per screen, the building views whose buildings fell in battle before their view was made:
 * each shows its building destroyed.
 */
public class ActorRegistry {
    private static final ActorRegistry instance = new ActorRegistry();
    private final Map<Object, List<BuildingView>> fallen = new HashMap<Object, List<BuildingView>>();

    public static ActorRegistry getInstance() {
        return instance;
    }

    public void register(Object screen, BuildingView view, Object layer) {
        view.setDepleted(true);
        List<BuildingView> views = fallen.get(screen);
        if (views == null) {
            fallen.put(screen, views = new ArrayList<BuildingView>());
        }
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    public List<BuildingView> getFallen(Object screen) {
        List<BuildingView> views = fallen.get(screen);
        return views != null ? views : new ArrayList<BuildingView>();
    }
}
