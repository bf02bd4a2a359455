package com.zenvonia.engine.actors;

/** A troop renderer: see Animator. */
public class SpriteAnimator extends Animator {
}
