package com.zenvonia.clashofclans.map;

import com.zenvonia.clashofclans.util.IsoMath;

/** The effect manager's name for IsoMath's tile-to-screen projection. */
public class MapProjection extends IsoMath {
}
