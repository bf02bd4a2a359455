package com.zenvonia.clashofclans.game.data;

/** Something at a tile of the village, also seen at its scaled map position. */
public interface Positioned {
    int getX();

    int getY();

    float getScaledX();

    float getScaledY();
}
