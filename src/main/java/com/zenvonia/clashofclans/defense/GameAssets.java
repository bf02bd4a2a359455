package com.zenvonia.clashofclans.defense;

import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.util.IsoMath;

/** The defense views' name for the game's asset fields. */
public class GameAssets extends AssetCache {
  private GameAssets() {
    super(null);
  }

  /** A distance in tiles as screen length along a tile row. */
  public static float toWorldDistance(float tiles) {
    float dx = IsoMath.tileToScreenX(tiles, 0f) - IsoMath.tileToScreenX(0f, 0f);
    float dy = IsoMath.tileToScreenY(tiles, 0f) - IsoMath.tileToScreenY(0f, 0f);
    return (float) Math.sqrt(dx * dx + dy * dy);
  }
}
