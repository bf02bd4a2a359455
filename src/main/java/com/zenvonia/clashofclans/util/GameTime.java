/*
 * Another name for GameClock, sharing its static offset; adds nothing.
 */
package com.zenvonia.clashofclans.util;

public class GameTime extends GameClock {
}
