package com.zenvonia.clashofclans.render;

public enum RenderLayer {
  SKY_ROLE_BELLOW_LOW, SKY, GROUND_LOWER, GROUND
}
