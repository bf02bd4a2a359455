package com.zenvonia.clashofclans.world.unit;

/** A unit of the army that a guide panel is about. */
public interface UnitData {
}
