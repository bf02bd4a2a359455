package com.zenvonia.engine.actors;

/** A flying troop: see FlyingTroopBase. */
public abstract class AirUnit extends com.zenvonia.engine.actor.FlyingTroopBase {
}
