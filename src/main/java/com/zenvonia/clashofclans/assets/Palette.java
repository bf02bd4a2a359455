package com.zenvonia.clashofclans.assets;

import com.badlogic.gdx.graphics.Color;

/** Colours the building views start from. */
public class Palette {
  public static final Color defaultTint = new Color(1f, 1f, 1f, 1f);
}
