package com.zenvonia.clashofclans.model.building.defense;

/** The hidden tesla its view shows while it is placed from the shop. */
public class ShopModels {
    public static HiddenTeslaModel createHiddenTesla() {
        return new HiddenTeslaModel();
    }
}
