package com.zenvonia.clashofclans.screen;

/** A screen of the game: its type picks the music when screens change. */
public interface GameInputListener {
  ScreenType getScreenType();
}
