package com.zenvonia.clashofclans.model.building.impl;

import com.zenvonia.clashofclans.game.building.impl.FogGenerator;

/** The fog generator under the name its sprite gives it. */
public class FogGeneratorBuilding extends FogGenerator {
}
