package com.zenvonia.clashofclans.assets;

import com.badlogic.gdx.graphics.g2d.k;

/** A hero skill's icon and the description shown under it. */
public class SkillIcon {
  public final k region;
  public final String description;

  public SkillIcon(k region, String description) {
    this.region = region;
    this.description = description;
  }
}
