/*
 * A BuilderHut under this package's name, adding nothing to it.
 */
package com.zenvonia.clashofclans.game.building.model;

import com.zenvonia.clashofclans.game.entity.building.BuilderHut;

public class BuilderHutModel extends BuilderHut {
}
