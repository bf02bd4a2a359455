/*
 * A BuildingListener under another name, adding no methods of its own.
 */
package com.zenvonia.clashofclans.world.level;

import com.zenvonia.clashofclans.model.building.BuildingListener;

public interface BuildingLevelListener extends BuildingListener {
}
