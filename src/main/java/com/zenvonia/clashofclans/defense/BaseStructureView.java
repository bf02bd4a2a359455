package com.zenvonia.clashofclans.defense;

/** The building view base under the name its subclasses here give it. */
public abstract class BaseStructureView extends BuildingView {
    /** Shown again on the map; answers whether it is shown. */
    public boolean onShow() { setVisible(true); return true; }
}
