package com.zenvonia.clashofclans.layers;

/** The pools of the sprite layers' items. */
public class ObjectPool extends LayerPool {
}
