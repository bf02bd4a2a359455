package com.zenvonia.clashofclans.battle;

import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;

/** A stage of the game that knows the game and its assets (the HUDs, menus and layers). */
public class GameLayer extends BaseStage {
  protected final ClashGame game;
  protected final AssetCache assets;

  public GameLayer(ClashGame game, AssetCache assets, float width, float height, boolean keepAspectRatio, h batch) {
    super(width, height, keepAspectRatio, batch);
    this.game = game;
    this.assets = assets;
  }
}
