package com.zenvonia.clashofclans.game;

/** What a village in a scene is: the own one, a player's, a mission level or the guide's. */
public enum SceneType {
    Home, Player, Mission, Guide
}
