package com.zenvonia.clashofclans.assets;

import com.badlogic.gdx.graphics.g2d.p;

/** One hero's effect art: the regions its spells and skills play with. */
public class CacheSlot {
  public p[] animationFrames;
  public p beamTexture, heroBeamTexture, imageTexture, rotatingTexture, groundImageTexture, groundImageAltTexture,
      groundRotatingTexture, trailTexture, trailVariantTexture;
}
