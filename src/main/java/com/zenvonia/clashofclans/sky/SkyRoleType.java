package com.zenvonia.clashofclans.sky;

import com.zenvonia.clashofclans.sprite.RenderRole;

/** The render role a sky sprite is drawn in; the roles themselves are RenderRole's constants. */
public interface SkyRoleType {
	RenderRole SKY_ROLE_BELLOW_LOW = RenderRole.SKY_ROLE_BELLOW_LOW;
	RenderRole SKY_ROLE_BELLOW_UP = RenderRole.SKY_ROLE_BELLOW_UP;
	RenderRole SKY_ROLE_OVER_LOW = RenderRole.SKY_ROLE_OVER_LOW;
	RenderRole SKY_ROLE_OVER_UP = RenderRole.SKY_ROLE_OVER_UP;
	RenderRole COLLECTOR = RenderRole.COLLECTOR;
	RenderRole HERO_SHOW = RenderRole.HERO_SHOW;
}
