package com.zenvonia.clashofclans.army.ui;

/**
 * Possible button actions based on the buttons that we may have
 */
public enum ButtonAction {
	/**
	 * NONE is the default for every new HeroButton. HeroPanel's info button uses HERO_INFORMATION.
	 */
	NONE, SHOP_ADD, SHOP_ADD_CANCEL, SHOP_ADD_OK, SETTING, CHAT, CLAN, PREV, NEXT, CURRENT, SKILL, SHOP_OPEN_BUILDER, SHOP_OPEN_SHIELD, SHOP_OPEN_GEM, USER_CLAN, CLAN_TYPE_PREV, CLAN_TYPE_NEXT, MIN_TROOPS_TO_JOIN_PREV, MIN_TROOPS_TO_JOIN_NEXT, CLAN_SELECT, TRAINING_PREV, TRAINING_NEXT, HERO_INFORMATION, RANDOM
}
