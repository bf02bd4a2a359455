package com.zenvonia.clashofclans.game.slot;

import com.zenvonia.clashofclans.game.Village;

import java.util.ArrayList;
import java.util.List;

/** The entries of a village's loot stash, in the order they were saved. */
public class BuildingSlots {
    private final Village village;
    private final List<ActionFactory> entries = new ArrayList<ActionFactory>();

    public BuildingSlots(Village village) {
        this.village = village;
    }

    /** The entry at index; entries up to it are added empty when missing. */
    public ActionFactory get(int index) {
        while (entries.size() <= index) acquire();
        return entries.get(index);
    }

    /** Adds a new, empty entry and returns it. */
    public ActionFactory acquire() {
        ActionFactory entry = new ActionFactory(0);
        entries.add(entry);
        return entry;
    }

    public void reset() {
        entries.clear();
    }

    public void load(List<Integer> values) {
        entries.clear();
        for (Integer value : values) {
            entries.add(new ActionFactory(value));
        }
    }

    public List<Integer> getEntries() {
        List<Integer> values = new ArrayList<Integer>(entries.size());
        for (ActionFactory entry : entries) {
            values.add(entry.getValue());
        }
        return values;
    }
}
