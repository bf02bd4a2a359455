package com.zenvonia.clashofclans.model.building.trap;

public class TrapFactory {
    public static Trap create(TrapKind kind) {
        return new Trap(kind.getBuildingType());
    }
}
