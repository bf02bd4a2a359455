/*
 * A GameClock under its own type in the dialog package, adding nothing to it.
 */
package com.zenvonia.clashofclans.dialog;

import com.zenvonia.clashofclans.util.GameClock;

public class ServerClock extends GameClock {
}
