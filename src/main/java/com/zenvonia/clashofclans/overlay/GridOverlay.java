package com.zenvonia.clashofclans.overlay;

import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.engine.scene.ImageActor;

/** The grid shown under a building being placed. Pooled. */
public class GridOverlay extends ImageActor {
  public GridOverlay() {
    super(AssetCache.placementGrid);
  }
}
