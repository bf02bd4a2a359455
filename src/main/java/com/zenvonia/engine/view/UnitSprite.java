package com.zenvonia.engine.view;

/** A troop renderer: see Animator. */
public class UnitSprite extends com.zenvonia.engine.actors.Animator {
}
