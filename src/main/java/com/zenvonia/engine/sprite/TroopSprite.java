package com.zenvonia.engine.sprite;

public abstract class TroopSprite extends com.zenvonia.clashofclans.troop.TroopBase2 {
}
