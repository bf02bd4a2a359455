package com.zenvonia.clashofclans.overlay;

import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.engine.scene.ImageActor;

/** The outline around a selected building. Pooled. */
public class SelectionOverlay extends ImageActor {
  public SelectionOverlay() {
    super(AssetCache.selectedOutline);
  }
}
