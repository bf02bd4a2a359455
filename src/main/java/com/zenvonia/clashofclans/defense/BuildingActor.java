package com.zenvonia.clashofclans.defense;

/** The building view base under the name its subclasses here give it. */
public abstract class BuildingActor extends BuildingView {
    public BuildingActor(int size) {
        super(size);
    }
}
