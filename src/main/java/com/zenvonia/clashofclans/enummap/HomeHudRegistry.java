package com.zenvonia.clashofclans.enummap;

import com.zenvonia.clashofclans.battle.HomeHud;

/** Holds the home HUD once the loading screen has built it. */
public class HomeHudRegistry {
  private static final HomeHudRegistry instance = new HomeHudRegistry();
  private HomeHud hud;

  public static HomeHudRegistry getInstance() {
    return instance;
  }

  public void register(HomeHud hud) {
    this.hud = hud;
  }

  public HomeHud get() {
    return hud;
  }
}
