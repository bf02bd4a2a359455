package com.zenvonia.clashofclans.defense;

import com.zenvonia.engine.scene.ActorGroup;

public class BuildingView extends ActorGroup {
}
