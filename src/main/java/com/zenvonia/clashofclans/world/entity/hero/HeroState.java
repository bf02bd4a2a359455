package com.zenvonia.clashofclans.world.entity.hero;

import com.zenvonia.clashofclans.game.model.hero.HeroInstance;
import com.zenvonia.clashofclans.game.world.Target;

/** A hero's view model (game.world.Target) as the view factory names it. */
public class HeroState extends Target {
    public HeroState(HeroInstance hero) {
        super(hero);
    }
}
