package com.zenvonia.clashofclans.overlay;

import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.engine.scene.ImageActor;

/** The range circle of a selected defense or trap. Pooled. */
public class RangeOverlay extends ImageActor {
  public RangeOverlay() {
    super(AssetCache.rangeCircle);
  }

  public void setShown(boolean shown) {
    setVisible(shown);
  }
}
