package com.zenvonia.clashofclans.model.building.defense;

/** Hears a hidden tesla come out of hiding. */
public interface HiddenTeslaListener {
    void onReveal(HiddenTeslaModel model);
}
