package com.zenvonia.clashofclans;

/** What the game is doing: normal play, the guide, or one of the guide's stages. */
public enum GameMode {
    NORMAL, GUIDE, HERO_SELECT, HERO_NAME, BATTLE, TRAINING_BARBARIAN, BARRACK_ADD, BUILDER_ADD
}
