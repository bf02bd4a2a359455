package com.zenvonia.clashofclans.battle;

import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.game.Village;

/** The layer that shows a village and the player's clan over it. */
public class OverlayLayer extends GameLayer {
  protected Village village;
  protected boolean clanDirty;
  protected boolean dirty;

  public OverlayLayer(ClashGame game, AssetCache assets, float width, float height, boolean keepAspectRatio, h batch) {
    super(game, assets, width, height, keepAspectRatio, batch);
  }

  public void setVillage(Village village) {
    this.village = village;
    dirty = true;
  }

  public Village getShownVillage() {
    return village;
  }

  /** The clan shown changed (joined, left, renamed): redrawn on the next frame. */
  public void updateClanInfo() {
    clanDirty = true;
  }

  public void refresh() {
    dirty = true;
  }
}
