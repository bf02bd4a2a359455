package com.zenvonia.clashofclans.scene.actor;

/** The placing actor of one kind of building the HUD treats on its own. */
public class AirBombActor extends BuildingActor {
}
