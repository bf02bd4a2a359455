package com.zenvonia.clashofclans.world.entity.troop;

import com.zenvonia.clashofclans.game.troop.Troop;
import com.zenvonia.clashofclans.game.world.Target;

/** A troop's view model (game.world.Target) as the view factory names it. */
public class TroopState extends Target {
    public TroopState(Troop troop) {
        super(troop);
    }
}
