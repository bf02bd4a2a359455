package com.zenvonia.clashofclans.game.battle;

import com.zenvonia.clashofclans.protocol.CommandBuilder;

/** What a battle reports to the server in its result command: the stars (level) and the destruction (flag). */
public class Replay {
    private final Battle battle;

    Replay(Battle battle) { this.battle = battle; }

    public void writeTo(CommandBuilder builder) {
        builder.setLevel(battle.getScore().getStars());
        builder.setFlag(battle.getScore().getDestruction());
    }
}
