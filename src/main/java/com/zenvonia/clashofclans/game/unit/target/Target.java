package com.zenvonia.clashofclans.game.unit.target;

/** What a shot flies at: where it stands on the map now. */
public interface Target {
    float getPositionX();

    float getPositionY();
}
