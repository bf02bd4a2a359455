package com.zenvonia.clashofclans.scene.actor;

import com.zenvonia.clashofclans.defense.BuildingView;

public class BuildingActor extends BuildingView {
}
