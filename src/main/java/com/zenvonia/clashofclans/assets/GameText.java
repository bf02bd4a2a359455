package com.zenvonia.clashofclans.assets;

import com.badlogic.gdx.utils.ap;

/** The game's texts under the name the upgrade and log dialogs use. */
public class GameText extends LocalizedStrings {
    public static ap zeroTimeText = new ap("0s");
    public static ap townHallRequiredFormat = new ap("Requires town hall level <COUNT>");
    public static ap defenseLogTitle = new ap("Defense log");
    public static ap attackLogTitle = new ap("Attack log");
    public static ap inboxTitle = new ap("Inbox");
    public static ap leftArrowText = new ap("<");
    public static ap rightArrowText = new ap(">");
}
