package com.zenvonia.clashofclans.sprite;

/** The swarm sprite, under the name the entity factory gives it. */
public class FlowEffect extends SwarmSprite {
}
