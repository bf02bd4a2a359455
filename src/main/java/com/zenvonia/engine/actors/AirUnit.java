package com.zenvonia.engine.actors;

public abstract class AirUnit extends com.zenvonia.clashofclans.troop.TroopBase {
}
