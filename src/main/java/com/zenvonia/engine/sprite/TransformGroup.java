package com.zenvonia.engine.sprite;

/** A troop renderer: see Animator. */
public class TransformGroup extends com.zenvonia.engine.actors.Animator {
}
