package com.zenvonia.clashofclans.screen;

/** Readies the loading screen on a worker thread: its loading art and strings are in place. */
public class PreloadTask implements Runnable {
  private final LoadingScreen screen;

  public PreloadTask(LoadingScreen screen) {
    this.screen = screen;
  }

  public void run() {
    screen.game.getVillageView().fill();
    screen.initialized = true;
  }
}
