package com.zenvonia.clashofclans.sky;

import com.zenvonia.engine.scene.ActorGroup;

/** Something drawn in the sky layer (a flying unit, a collector's effect); its type picks its pass. */
public class SkyRole extends ActorGroup {
  public SkyRoleType type = SkyRoleType.SKY_ROLE_OVER_LOW;

  public SkyRoleType getType() {
    return type;
  }
}
