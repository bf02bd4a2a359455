package com.zenvonia.clashofclans.layers;

/** The pools of the unit layers' actors. */
public class ActorPool extends LayerPool {
}
