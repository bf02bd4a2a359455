package com.zenvonia.clashofclans.render;

public enum RenderRole {
  SKY_ROLE_BELLOW_LOW, SKY_ROLE_OVER_LOW, SKY_ROLE_OVER_UP, COLLECTOR, SKY_ROLE_BELLOW_UP, HERO_SHOW
}
