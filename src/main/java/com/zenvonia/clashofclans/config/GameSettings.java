package com.zenvonia.clashofclans.config;

/** What the loading stage reads of its screen: how many of the game's stages are built. */
public interface GameSettings {
  int getStage();
}
