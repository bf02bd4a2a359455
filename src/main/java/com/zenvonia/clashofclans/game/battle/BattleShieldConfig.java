package com.zenvonia.clashofclans.game.battle;

/**
 * A battle's score: destruction percentage and stars (one at half destruction, one for the town
 * hall, one at full destruction), and the shield the defender earns from them (settings from
 * csv/globals.csv).
 */
public class BattleShieldConfig {
    private static int townHallHours, shield1Hours, shield1Percent, shield2Hours, shield2Percent;

    public static void setTownHallHours(int hours) { townHallHours = hours; }
    public static void setShield1(int hours, int percent) { shield1Hours = hours; shield1Percent = percent; }
    public static void setShield2(int hours, int percent) { shield2Hours = hours; shield2Percent = percent; }

    private int destruction;
    private boolean townHallDestroyed;
    private int armyCount;
    private BattleListener opponent;

    public void reset() {
        destruction = 0;
        townHallDestroyed = false;
        armyCount = 0;
        opponent = null;
    }

    /** Records what is destroyed: destroyed of total buildings, and whether the town hall is among them. */
    public void update(int destroyed, int total, boolean townHallDestroyed) {
        this.destruction = total > 0 ? destroyed * 100 / total : 0;
        this.townHallDestroyed = townHallDestroyed;
    }

    public int getDestruction() { return destruction; }

    public int getStars() {
        return (destruction >= 50 ? 1 : 0) + (townHallDestroyed ? 1 : 0) + (destruction >= 100 ? 1 : 0);
    }

    public int getStarCount() { return getStars(); }

    /** Shield hours the defender earns: the larger of the town hall shield and the destruction shields reached. */
    public int getShieldHours() {
        int hours = townHallDestroyed ? townHallHours : 0;
        if (destruction >= shield1Percent && shield1Percent > 0) hours = Math.max(hours, shield1Hours);
        if (destruction >= shield2Percent && shield2Percent > 0) hours = Math.max(hours, shield2Hours);
        return hours;
    }

    /** The defender's shield, in milliseconds. */
    public long getBonusTime() { return getShieldHours() * 3600000L; }

    public int getArmyCount() { return armyCount; }
    public void setArmyCount(int armyCount) { this.armyCount = armyCount; }

    /** The record of this battle. */
    public BattleListener getOpponent() { return opponent; }
    public void setOpponent(BattleListener opponent) { this.opponent = opponent; }
}
