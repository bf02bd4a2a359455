/*
 * Holds three record lists, filled only through add and push, plus two layout lists the caller
 * supplies. reset keeps both limits; it only empties the records and puts fresh layout lists in
 * place.
 */
package com.zenvonia.clashofclans.game.battle;

import com.zenvonia.clashofclans.protocol.BuildingEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's battle records, newest first, attacks and defenses, at most maxEntries of each; and
 * the home layout (buildings, obstacles) the defenses were fought on.
 */
public class History {
    private final List<BattleListener> attacks = new ArrayList<>();
    private final List<BattleListener> defenses = new ArrayList<>();
    /**
     * Holds attacks and defenses together, newest first, under the same maxEntries cap as each
     * side's own list.
     */
    private final List<BattleListener> battles = new ArrayList<>();
    private List<BuildingEntry> buildings = new ArrayList<>();
    private List<BuildingEntry> obstacles = new ArrayList<>();
    /**
     * Integer.MAX_VALUE leaves the lists uncapped until setMaxEntries is called; maxSteps is only
     * stored and returned here.
     */
    private int maxEntries = Integer.MAX_VALUE, maxSteps = Integer.MAX_VALUE;

    public void reset() {
        attacks.clear();
        defenses.clear();
        battles.clear();
        // New lists rather than clear(), so a list handed in through setBuildings or setObstacles
        // is not emptied.
        buildings = new ArrayList<>();
        obstacles = new ArrayList<>();
    }

    public void add(BattleListener record) {
        List<BattleListener> list = record.isDefense() ? defenses : attacks;
        push(list, record);
        push(battles, record);
    }

    private void push(List<BattleListener> list, BattleListener record) {
        // Inserts at index 0 and then drops the oldest from the end: with maxEntries 2, adding A,
        // B, then C gives [C, B].
        list.add(0, record);
        while (list.size() > maxEntries) list.remove(list.size() - 1);
    }

    /**
     * These are the live lists, so anything added through them skips the maxEntries trim.
     */
    public List<BattleListener> getAttacks() { return attacks; }
    public List<BattleListener> getDefenses() { return defenses; }
    public List<BattleListener> getBattles() { return battles; }

    /**
     * A lower cap trims nothing now; a list shrinks only at its next push.
     */
    public void setMaxEntries(int maxEntries) { this.maxEntries = maxEntries; }
    /** How many steps of a replay are kept. */
    public void setMaxSteps(int maxSteps) { this.maxSteps = maxSteps; }
    public int getMaxSteps() { return maxSteps; }

    public void setBuildings(List<BuildingEntry> buildings) { this.buildings = buildings; }
    public void setObstacles(List<BuildingEntry> obstacles) { this.obstacles = obstacles; }
    public List<BuildingEntry> getBuildings() { return buildings; }
    public List<BuildingEntry> getObstacles() { return obstacles; }
}
