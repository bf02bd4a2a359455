package com.zenvonia.clashofclans.logic.buildings.units;

/** A map object that is a unit: it has its kind's data at its level. */
public interface UnitEntity {
    UnitData getData();
}
