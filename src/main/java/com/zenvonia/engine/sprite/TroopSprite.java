package com.zenvonia.engine.sprite;

/** A flying troop: see FlyingTroopBase. */
public abstract class TroopSprite extends com.zenvonia.engine.actor.FlyingTroopBase {
}
