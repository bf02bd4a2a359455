package com.zenvonia.clashofclans.game.vision;

import com.zenvonia.clashofclans.logic.combat.AttackType;

/** Something that sees through fog: where it is, whether it moves on the ground or in the air, and how far it sees (tiles). */
public interface VisionSource {
    AttackType getAttackType();

    float getX();

    float getY();

    int getVisibility();
}
