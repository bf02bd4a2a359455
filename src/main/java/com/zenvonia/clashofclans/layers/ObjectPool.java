package com.zenvonia.clashofclans.layers;

/** The pool of the sprite layers' objects. */
public class ObjectPool extends LayerPool {
}
