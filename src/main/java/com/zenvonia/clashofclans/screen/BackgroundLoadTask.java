package com.zenvonia.clashofclans.screen;

import com.zenvonia.clashofclans.settings.Settings;
import com.zenvonia.clashofclans.assets.LocalizedStrings;

/** Reads the loading screen's strings for the player's language while the packs load. */
public class BackgroundLoadTask implements Runnable {
  private final LoadingScreen screen;

  public BackgroundLoadTask(LoadingScreen screen) {
    this.screen = screen;
  }

  public void run() {
    LocalizedStrings.loadLoadingStrings(Settings.getInstance().getLanguage());
    screen.initialized = true;
  }
}
