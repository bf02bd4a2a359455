/*
 * Builds a fresh TrapData for a trap kind through its building type.
 */
package com.zenvonia.clashofclans.model.building.trap;

public class TrapFactory {
    public static TrapData create(TrapKind kind) {
        return new TrapData(kind.getBuildingType());
    }
}
