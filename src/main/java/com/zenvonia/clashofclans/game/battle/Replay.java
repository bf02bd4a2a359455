package com.zenvonia.clashofclans.game.battle;

import com.zenvonia.clashofclans.protocol.CommandBuilder;

/** What a battle adds to its result command for the server: the gold (x) and elixir (y) it took. */
public class Replay {
    private final Battle battle;

    Replay(Battle battle) { this.battle = battle; }

    public void writeTo(CommandBuilder builder) {
        builder.setX(battle.getLoot().getLooted(com.zenvonia.clashofclans.game.resource.ResourceType.Gold));
        builder.setY(battle.getLoot().getLooted(com.zenvonia.clashofclans.game.resource.ResourceType.Elixir));
    }
}
