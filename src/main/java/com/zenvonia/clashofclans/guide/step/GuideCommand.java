package com.zenvonia.clashofclans.guide.step;

/** What the guided battle reports to the guide: a unit chosen or placed, the battle over. */
public enum GuideCommand {
    HERO_SELECT, HERO_PLACE, SPELL_SELECT, SPELL_PLACE, GIANT_ARMY_SELECT, GIANT_ARMY_PLACE, DRAGON_ARMY_SELECT,
    DRAGON_ARMY_PLACE, GISPY_ARMY_SELECT, GIPSY_ARMY_PLACE, BATTLE_END, BATTLE_COMPLETED
}
