/*
 * Inherits GameClock's static server-adjusted time and adds no members of its own.
 */
package com.zenvonia.clashofclans.time;

import com.zenvonia.clashofclans.util.GameClock;

public class Clock extends GameClock {
}
