package com.zenvonia.clashofclans.game.unit.target;

/** What a homing shot flies at: its current position on the ground. */
public interface Target {
    float getPositionX();

    float getPositionY();
}
