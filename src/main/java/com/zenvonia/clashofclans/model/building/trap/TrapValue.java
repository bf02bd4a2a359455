package com.zenvonia.clashofclans.model.building.trap;

/** One of a trap's values at its level, as its view reads it. */
public interface TrapValue {
    int getValue();
}
