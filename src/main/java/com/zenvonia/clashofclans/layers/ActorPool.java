package com.zenvonia.clashofclans.layers;

/** The pool of an actor group's children. */
public class ActorPool extends LayerPool {
}
