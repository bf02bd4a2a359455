package com.zenvonia.clashofclans.game.battle;

/** The names of the two sides of a battle. */
public class PlayerInfo {
    private String playerName = "", opponentName = "";

    public void set(String playerName, String opponentName) {
        this.playerName = playerName;
        this.opponentName = opponentName;
    }

    public String getPlayerName() { return playerName; }
    public String getOpponentName() { return opponentName; }
}
