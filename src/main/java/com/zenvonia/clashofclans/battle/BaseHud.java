/*
 * A game layer with no members of its own beyond GameLayer's.
 */
package com.zenvonia.clashofclans.battle;

import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;

public class BaseHud extends GameLayer {
  public BaseHud(ClashGame game, AssetCache assets, float width, float height, boolean keepAspectRatio, h batch) {
    // All six arguments pass to GameLayer unchanged, in the same order.
    super(game, assets, width, height, keepAspectRatio, batch);
  }
}
