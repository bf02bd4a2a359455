package com.zenvonia.clashofclans.world.defense;

/** The clan castle's view; its upgrade button opens the clan panel. */
public abstract class ClanBuildingView extends com.zenvonia.clashofclans.scene.actor.ClanRequestActor {
}
