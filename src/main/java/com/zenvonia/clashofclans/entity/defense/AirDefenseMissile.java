package com.zenvonia.clashofclans.entity.defense;

import com.zenvonia.clashofclans.sprite.PooledSprite;

/** A pooled shot or blast of a defense, played by frames. */
public class AirDefenseMissile extends PooledSprite {
}
