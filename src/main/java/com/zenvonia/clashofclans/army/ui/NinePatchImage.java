package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.f;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.engine.scene.ImageActor;

/** An image that stretches its region as a nine-patch: the borders keep their size. */
public class NinePatchImage extends ImageActor {
  public final f patch;

  public NinePatchImage(p region, int left, int right, int top, int bottom) {
    super(region);
    patch = new f(region, left, right, top, bottom);
    c(region.r(), region.s());
  }
}
