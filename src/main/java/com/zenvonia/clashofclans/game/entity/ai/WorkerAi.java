package com.zenvonia.clashofclans.game.entity.ai;

import com.zenvonia.clashofclans.world.unit.Placeable;

/**
 * Declares nothing of its own beyond Placeable.
 */
public interface WorkerAi extends Placeable {
}
