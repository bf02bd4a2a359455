package com.zenvonia.clashofclans.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

/**
 * The views standing in the world (troops, heroes, spells). A view that is done takes itself off
 * at once with remove, or queues itself with register to be taken off at the next refresh.
 */
public class WorldLayer {
    private final List<Object> views = new ArrayList<Object>();
    private final List<Object> pending = new ArrayList<Object>();

    public void add(Object view) {
        if (!views.contains(view)) views.add(view);
    }

    public List<Object> getViews() { return views; }

    /** Takes the view out of the world and off its stage. */
    public void remove(Object view) {
        views.remove(view);
        if (view instanceof Actor) ((Actor) view).remove();
    }

    public void register(Object view) {
        if (!pending.contains(view)) pending.add(view);
    }

    public void addListener(Object view) { register(view); }

    public List<Object> getPending() { return pending; }

    /** Takes off the views queued since the last refresh. */
    public void refresh() {
        Object[] done = pending.toArray();
        pending.clear();
        for (Object view : done) remove(view);
    }
}
