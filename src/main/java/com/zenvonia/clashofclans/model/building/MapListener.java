package com.zenvonia.clashofclans.model.building;

/** Hears a trap armed again (change) and spent by its blast (ready to go from the map). */
public interface MapListener {
    void onMapChange(MapState state);

    void onMapReady(MapState state);
}
