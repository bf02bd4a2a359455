/*
 * Another game layer that adds no state or behavior to GameLayer.
 */
package com.zenvonia.clashofclans.battle;

import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;

public class GameStage extends GameLayer {
  public GameStage(ClashGame game, AssetCache assets, float width, float height, boolean keepAspectRatio, h batch) {
    // GameLayer keeps the game and assets; the size, aspect flag and batch go on to BaseStage.
    super(game, assets, width, height, keepAspectRatio, batch);
  }
}
