package com.zenvonia.clashofclans.sky;

public enum SkyRoleType {
  SKY_ROLE_BELLOW_LOW, SKY_ROLE_BELLOW_UP, SKY_ROLE_OVER_LOW, SKY_ROLE_OVER_UP, COLLECTOR, HERO_SHOW
}
