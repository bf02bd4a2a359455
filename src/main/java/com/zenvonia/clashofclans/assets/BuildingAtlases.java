package com.zenvonia.clashofclans.assets;

/** The atlases the building views draw from, one per building kind that has its own. */
public enum BuildingAtlases {
  CANNON, BUILDER_HUT
}
