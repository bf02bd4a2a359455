package com.zenvonia.clashofclans.game.match;

/** A match the server found: the battle's id and the token that proves it was given to this player. */
public class BattleInfo {
    private final long id;
    private final String token;

    public BattleInfo(long id, String token) {
        this.id = id;
        this.token = token;
    }

    public long getId() { return id; }
    public String getToken() { return token; }
}
