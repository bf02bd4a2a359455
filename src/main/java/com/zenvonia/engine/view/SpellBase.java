package com.zenvonia.engine.view;

public abstract class SpellBase extends com.zenvonia.clashofclans.troop.TroopBase2 {
}
