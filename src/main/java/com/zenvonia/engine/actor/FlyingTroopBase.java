package com.zenvonia.engine.actor;

public abstract class FlyingTroopBase extends com.zenvonia.clashofclans.troop.TroopBase {
}
