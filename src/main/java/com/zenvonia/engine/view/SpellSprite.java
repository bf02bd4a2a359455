package com.zenvonia.engine.view;

/** A troop renderer: see Animator. */
public class SpellSprite extends com.zenvonia.engine.actors.Animator {
}
