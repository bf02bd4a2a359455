package com.zenvonia.clashofclans.sprite;

import com.zenvonia.clashofclans.sky.SkyRoleType;

/** The pass a sky sprite is drawn in: below or over the units, low or up, collectors, hero show. */
public enum RenderRole implements EffectListener, SkyRoleType {
	SKY_ROLE_BELLOW_LOW, SKY_ROLE_BELLOW_UP, SKY_ROLE_OVER_LOW, SKY_ROLE_OVER_UP, COLLECTOR, HERO_SHOW
}
