package com.zenvonia.clashofclans.data.achievement;

import java.util.ArrayList;
import java.util.List;

/** A village's achievements: those still open, and those reached, whose reward is there to claim. */
public class Achievements {
    private final List<Achievement> all = new ArrayList<Achievement>();

    public void add(Achievement achievement) { all.add(achievement); }

    public List<Achievement> getActive() { return select(false); }

    public List<Achievement> getClaimable() { return select(true); }

    private List<Achievement> select(boolean completed) {
        List<Achievement> list = new ArrayList<Achievement>();
        for (Achievement a : all) if (a.isCompleted() == completed) list.add(a);
        return list;
    }
}
