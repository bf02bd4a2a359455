/*
 * A footprint calls this with itself after each moveTo.
 */
package com.zenvonia.clashofclans.game.world;

public interface FootprintListener {
    void onFootprintChanged(Footprint footprint);
}
