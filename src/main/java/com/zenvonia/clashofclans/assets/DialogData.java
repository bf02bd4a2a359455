package com.zenvonia.clashofclans.assets;

/** The game's task texts under the name the guide steps use. */
public class DialogData extends LocalizedStrings {
}
