package com.zenvonia.clashofclans.assets;

/** The game's texts under the name the upgrade and log dialogs use. */
public class GameText extends LocalizedStrings {
}
