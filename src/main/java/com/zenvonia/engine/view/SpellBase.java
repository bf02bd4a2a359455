package com.zenvonia.engine.view;

import com.zenvonia.clashofclans.troop.TroopBase2;
import com.zenvonia.engine.actors.Animator;

/** A spell or hero drawn through one effect sprite: animationSource is what the clock drives, transform what is moved. */
public abstract class SpellBase extends TroopBase2 {
    protected Animator animationSource, transform;
}
