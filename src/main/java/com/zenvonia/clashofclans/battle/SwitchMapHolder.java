/*
 * Builds a set of lookup tables, filled once when this class is first initialized, that turn enum
 * constants into small case numbers. There is one table each for GameMode, TabType, SelectorType,
 * ClickState, BuildingType and ButtonType. Each table is an int array sized to its enum's constant
 * count and indexed by ordinal, so a reader gets a case number with map[value.ordinal()] and
 * branches on it. The static block fills the tables in the order written, and any slot it never
 * writes stays 0, a value no listed constant is given. All six arrays are static state shared by
 * every class in this package.
 */
package com.zenvonia.clashofclans.battle;

import com.zenvonia.clashofclans.GameMode;
import com.zenvonia.clashofclans.event.ClickState;
import com.zenvonia.clashofclans.ui.action.ButtonType;
import com.zenvonia.clashofclans.ui.action.SelectorType;
import com.zenvonia.clashofclans.ui.action.TabType;
import com.zenvonia.clashofclans.model.building.BuildingType;

/**
 * Holder of switch maps
 */
class SwitchMapHolder {

    // Each map translates an enum ordinal to its case index; constants missing at runtime are skipped.
    static final int[] GameModeMap = new int[GameMode.values().length];
    /**
     * These blank finals, unlike GameModeMap, get their one and only assignment inside the static
     * block below. The block has to allocate each array before it writes any entry into that
     * array.
     */
    static final int[] TabTypeMap;
    static final int[] SelectorTypeMap;
    /**
     * This map is sized and indexed by ClickState even though its name says touch state, and only
     * CLICKED gets a case number.
     */
    static final int[] TouchStateMap;
    static final int[] BuildingTypeMap;
    static final int[] ButtonTypeMap;

    static {
        // GameModeMap already exists at this point because field initializers and static blocks
        // run in textual order, and its declaration comes before this block.
        try {
            // BATTLE is the only GameMode given a number (1), and every other GameMode ordinal
            // reads 0, so a lookup separates BATTLE from all other modes.
            GameModeMap[GameMode.BATTLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Sizing from values().length gives every constant a slot, so ordinal() is always a valid
        // index, and an enum with zero constants would give an empty array that is never indexed
        // here.
        TabTypeMap = new int[TabType.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one constant abandons only
        // that entry and the statements after it still run. For example, if TREASURE were missing
        // from TabType at run time, numbers 2 through 15 would still be written and no ordinal
        // would map to 1.
        try {
            // Worked example: if TREASURE had ordinal 0, TabTypeMap[0] would become 1, and
            // TabTypeMap[TabType.TREASURE.ordinal()] would later yield 1.
            TabTypeMap[TabType.TREASURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers rise by one per statement in source order. Renumbering these lines
            // changes what a lookup returns, but reordering TabType's own constants does not,
            // because each slot is found through ordinal() at load time.
            TabTypeMap[TabType.RESOURCES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TabTypeMap[TabType.DECORATIONS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TabTypeMap[TabType.ARMY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            TabTypeMap[TabType.DEFENSES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            TabTypeMap[TabType.SHIELD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            TabTypeMap[TabType.DEFENSE_LOG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            TabTypeMap[TabType.ATTACK_LOG.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            TabTypeMap[TabType.INBOX.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            TabTypeMap[TabType.TOP_PLAYERS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            TabTypeMap[TabType.TOP_CLANS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            TabTypeMap[TabType.SEARCH_CLAN.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            TabTypeMap[TabType.MY_CLAN.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            TabTypeMap[TabType.JOIN_CLAN.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        // This is the last TabType entry (15), and any TabType constant not named above keeps 0.
        try {
            TabTypeMap[TabType.CREATE_CLAN.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        // SelectorTypeMap restarts its numbering at 1, so equal numbers in different maps are
        // unrelated and should only be compared within one map.
        SelectorTypeMap = new int[SelectorType.values().length];
        try {
            SelectorTypeMap[SelectorType.CLAN_SELECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SelectorTypeMap[SelectorType.MIN_TROOPS_TO_JOIN_PREV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SelectorTypeMap[SelectorType.MIN_TROOPS_TO_JOIN_NEXT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SelectorTypeMap[SelectorType.CLAN_TYPE_PREV.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SelectorTypeMap[SelectorType.CLAN_TYPE_NEXT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SelectorTypeMap[SelectorType.HERO_INFORMATION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // RANDOM takes 7, the last SelectorType number, and ordinals of unlisted SelectorType
            // constants read 0.
            SelectorTypeMap[SelectorType.RANDOM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // TouchStateMap must be indexed with a ClickState ordinal, because an ordinal from another
        // enum could run past its length or land on an unrelated slot.
        TouchStateMap = new int[ClickState.values().length];
        try {
            // CLICKED maps to 1, and every other ClickState maps to 0.
            TouchStateMap[ClickState.CLICKED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // BuildingType.values() is called outside any try, so if the enum itself cannot be loaded
        // the error leaves the static block and this class fails to initialize. BuildingTypeMap
        // numbers 24 listed constants, 1 through 24, in the order written below.
        BuildingTypeMap = new int[BuildingType.values().length];
        try {
            // Cannon is the first building written, so it gets 1, and each later building gets one
            // more than the one before it.
            BuildingTypeMap[BuildingType.Cannon.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.ArcherTower.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.Mortar.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.WizardTower.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.AirDefense.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.HiddenTesla.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.XBow.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.FogGenerator.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.TownHall.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.Wall.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.BuilderHut.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.Barracks_A.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.Barracks_B.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.Barracks_C.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.GoldStorage.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.ElixirStorage.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.GoldMine.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.ElixirCollector.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.ArmyCamp.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.ClanCastle.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.Bomb.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.AirBomb.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            BuildingTypeMap[BuildingType.GiantBomb.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            // If Thorn were missing from BuildingType at run time, the caught error would leave
            // its slot untouched, so no ordinal in BuildingTypeMap would yield 24.
            BuildingTypeMap[BuildingType.Thorn.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        // ButtonTypeMap is the largest table, with 99 listed constants numbered 1 to 99 without
        // gaps. Its length still follows ButtonType.values(), so unlisted constants get their own
        // slots that read zero.
        ButtonTypeMap = new int[ButtonType.values().length];
        try {
            ButtonTypeMap[ButtonType.CLAN_INFORMATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.CLAN_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.CLAN_REQUEST_NOW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.INFOMATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.UPGRADE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.TRAIN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.REMOVE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.COLLECT_BOOST.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.TRAINING_BOOST.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.BUILDING_UPGRADE_FINISH.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.COLLECT_BOOST_REMAIN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.TRAINING_BOOST_REMAIN.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.REMOVE_CANCEL.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.UPGRADE_CANCEL.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.REBUILD.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.SELL.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.COLLECT.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbering here is dense: the nth assignment in this group writes n, so a number
            // reflects the entry's position in this list and says nothing about the ButtonType
            // ordinal.
            ButtonTypeMap[ButtonType.KICK_OFF.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.VISIT.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.VISIT_CLAN.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.TOP_VISIT_CLAN.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.TITLE_UP_TO_ELDER.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.TITLE_UP_TO_LEADER.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.TITLE_DOWN_TO_MEMBER.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.CLAN_LEAVE.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.CLAN_JOIN.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.RETURN_HOME.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.MUSIC_CHANGE.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.SOUND_CHANGE.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.LANGUAGE_CHANGE.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        // Each constant is looked up by its exact declared name at run time, so a name missing
        // from the loaded ButtonType raises NoSuchFieldError here and is skipped, leaving that
        // number unused.
        try {
            ButtonTypeMap[ButtonType.FACEBOOK.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.HERO_CHOOSE.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.CLAN_SEARCH.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.CLAN_BROWSE.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.CLAN_EDIT.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.SEND_MAIL.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.FACEBOOK_NOT_MATCH_OK.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.CLAN_CREATE_COST.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.CLAN_EDIT_SAVE.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.REQUEST_OK_BUTTON.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.REQUEST_CANCEL_BUTTON.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.REMOVE_OK_BUTTON.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.REMOVE_CANCEL_BUTTON.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.ATTACK_OFFINE_OK_BUTTON.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.UPGRADE_OK_BUTTON.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.UPGRADE_CANCEL_BUTTON.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.SELL_OK_BUTTON.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.SELL_CANCEL_BUTTON.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.BOOST_OK_BUTTON.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.BOOST_CANCEL_BUTTON.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.LANGUAGE_OK_BUTTON.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.LANGUAGE_CANCEL_BUTTON.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.WALL_ROW_UPGRADE_OK_BUTTON.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.WALL_ROW_UPGRADE_CANCEL_BUTTON.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.BATTLE_END_OK_BUTTON.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.BATTLE_END_CANCEL_BUTTON.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.EXIT_GAME_OK_BUTTON.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.EXIT_GAME_CANCEL_BUTTON.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.MORE_GAME.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            // COMMON_OK_BUTTON and COMMON_CANCEL_BUTTON get the consecutive numbers 60 and 61 only
            // because of where they sit in the list; the code does not group them in any other
            // way.
            ButtonTypeMap[ButtonType.COMMON_OK_BUTTON.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.COMMON_CANCEL_BUTTON.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.SHIELD_OK_BUTTON.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.SHIELD_CANCEL_BUTTON.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.FACEBOOK_CHANGE_OK_BUTTON.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.FACEBOOK_CHANGE_CANCEL_BUTTON.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.ATTACK_DATA_EXCEPTION_OK_BUTTON.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.DIALOG_CLOSE.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.UPGRADE_COST.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.TREASURE_COST.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.PURCHASE_BUILDER.ordinal()] = 70;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.BUILDER_COST.ordinal()] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.SHOP_ENTER.ordinal()] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.TRAINING_COST_BUTTON.ordinal()] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.ROLE_UPGRADE_FINISH.ordinal()] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.SPELL_UPGRADE_FINISH.ordinal()] = 75;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.HERO_HEALING_FINISH.ordinal()] = 76;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.ROLE_UPGRADE.ordinal()] = 77;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.SPELL_UPGRADE.ordinal()] = 78;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.PAGE_PREV.ordinal()] = 79;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.PAGE_NEXT.ordinal()] = 80;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.HERO_PREV.ordinal()] = 81;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.HERO_NEXT.ordinal()] = 82;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.TRAINING_PAGE_PREV.ordinal()] = 83;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.TRAINING_PAGE_NEXT.ordinal()] = 84;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.HEOR_NAME_DONE.ordinal()] = 85;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.MATCH_FIND_COST.ordinal()] = 86;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.HERO_UNLOCK.ordinal()] = 87;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.HERO_SELECT.ordinal()] = 88;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.ACTOR_ADD.ordinal()] = 89;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.TRAINING_COST.ordinal()] = 90;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.SKILL_UPGRADE_FINISH.ordinal()] = 91;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.RESOURCE_PURCHASE.ordinal()] = 92;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.SHIELD_PURCHASE.ordinal()] = 93;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.BATTLE_ATTACK.ordinal()] = 94;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.BATTLE_ATTACK_NEXT.ordinal()] = 95;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.CLAN_CREATE.ordinal()] = 96;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.SEND_TROOP_REQUEST.ordinal()] = 97;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonTypeMap[ButtonType.CLAN_DISBAND.ordinal()] = 98;
        } catch (NoSuchFieldError e) {}
        try {
            // 99 is the last value written. When the block finishes, class initialization is
            // complete, and the JVM's initialization rules make all six filled arrays visible to
            // any thread that reads them afterwards.
            ButtonTypeMap[ButtonType.JOIN_CLAN_REQUEST.ordinal()] = 99;
        } catch (NoSuchFieldError e) {}
    }
}
