package com.zenvonia.clashofclans.battle;

import com.zenvonia.clashofclans.assets.AssetCache;

/** The home HUD's name for the game's asset fields. */
public class HudAssets extends AssetCache {
  private HudAssets() {
    super(null);
  }
}
