package com.zenvonia.clashofclans.data.achievement;

import com.zenvonia.clashofclans.assets.TaskRow;
import com.zenvonia.clashofclans.model.troop.reward.IconType;
import com.zenvonia.clashofclans.model.troop.reward.TroopCount;
import com.zenvonia.clashofclans.util.CsvLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A village's achievements: those still open, and those reached, whose reward is there to claim. */
public class Achievements {
    private final List<Achievement> all = new ArrayList<Achievement>();
    private final Map<Achievement, TaskRow> rows = new LinkedHashMap<Achievement, TaskRow>(); // in the csv's order

    public void add(Achievement achievement) { all.add(achievement); }

    /** The tasks of csv/task_string.csv, each with its goal and its gem and experience rewards. */
    public void load() {
        if (!rows.isEmpty()) return;
        for (TaskRow row : CsvLoader.readObjects("csv/task_string.csv", TaskRow.class)) {
            Achievement achievement = new Achievement(row.id, all.size(), row.goal, Arrays.asList(new TroopCount(IconType.Gem, row.gems), new TroopCount(IconType.Exp, row.exp)));
            rows.put(achievement, row);
            add(achievement);
        }
    }

    /** Counts towards the open achievements that count what was done (such as "trained") for what it was done to (any, for null). */
    public void count(String counted, String name, int amount) {
        for (Achievement a : getActive()) {
            TaskRow row = rows.get(a);
            if (row != null && counted.equals(row.counted) && (name == null || name.equals(row.name)))
                a.getCapacity().setCurrent(Math.max(0, Math.min(a.getCapacity().getMax(), a.getCapacity().getCurrent() + amount)));
        }
    }

    /** An attack's end: the gold looted, a three-star win, a town hall destroyed (the star neither half nor all the destruction gives). */
    public void countBattle(int gold, int stars, int destruction) {
        count("looted", null, gold);
        if (stars == 3) count("threeStars", null, 1);
        if (stars > (destruction >= 50 ? 1 : 0) + (destruction >= 100 ? 1 : 0)) count("townHalls", null, 1);
    }

    /** Each task's progress as the server keeps it, in the csv's order; below 0 for one whose reward was taken. */
    public void setProgress(List<Integer> progress) {
        int i = 0;
        for (Achievement a : rows.keySet()) {
            if (i >= progress.size()) return;
            int value = progress.get(i++);
            if (value < 0) all.remove(a);
            else a.getCapacity().setCurrent(Math.min(a.getCapacity().getMax(), value));
        }
    }

    /** The task's name: the troop or hero it is about. */
    public String getName(Achievement achievement) { return rows.containsKey(achievement) ? rows.get(achievement).name : ""; }

    /** The reached achievement of that name taken out of the list, its reward to be credited; null when none is reached. */
    public Achievement claim(String name) {
        for (Achievement a : getClaimable())
            if (getName(a).equals(name)) {
                all.remove(a);
                return a;
            }
        return null;
    }

    public List<Achievement> getActive() { return select(false); }

    public List<Achievement> getClaimable() { return select(true); }

    private List<Achievement> select(boolean completed) {
        List<Achievement> list = new ArrayList<Achievement>();
        for (Achievement a : all) if (a.isCompleted() == completed) list.add(a);
        return list;
    }
}
