package com.zenvonia.clashofclans.game.battle;

/** Trophies at stake in a battle: won with at least one star, lost otherwise. */
public class TrophyInfo {
    private int win, lose, earned;

    public void set(int win, int lose) {
        this.win = win;
        this.lose = lose;
        this.earned = 0;
    }

    /** Settles the trophies from the stars of the ended battle. */
    public void settle(int stars) { earned = stars > 0 ? win : -lose; }

    public int getWinTrophies() { return win; }
    public int getLoseTrophies() { return lose; }
    public int getEarned() { return earned; }
}
