package com.zenvonia.clashofclans.guide.step;

/** What the player does that the guide waits for. */
public enum GuideEvent {
    TOUCH_DOWN, TOUCH_UP, SHOP_OPEN, BATTLE_START, ACHIEVEMENT_OPEN, BARRACK_ADD_OK, BARRACK_ADD_CANCEL,
    BUILDER_ADD_OK, BUILDER_ADD_CANCEL, GIANT_ARMY_SELECT, DRAGON_ARMY_SELECT, GISPY_ARMY_SELECT, BATTLE_END
}
