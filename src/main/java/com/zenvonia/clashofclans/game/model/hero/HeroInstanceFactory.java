package com.zenvonia.clashofclans.game.model.hero;

import com.zenvonia.clashofclans.game.unit.hero.HeroType;

/** Makes a hero of a type to stand in a village. */
public final class HeroInstanceFactory {
    private HeroInstanceFactory() {
    }

    /** With the hitpoints of its first level. */
    public static HeroInstance create(HeroType type) {
        return create(type, type.getHpAt(1));
    }

    public static HeroInstance create(HeroType type, int hitpoints) {
        HeroInstance hero = new HeroInstance(type);
        hero.storage().setCapacity(hitpoints);
        return hero;
    }
}
