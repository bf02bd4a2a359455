package com.zenvonia.clashofclans.game.resource;

/** What a price is paid in and what the village stores. The id is what the protocol sends. */
public enum ResourceType {
    Gold, Elixir, Gem;

    public int getId() {
        return ordinal();
    }
}
