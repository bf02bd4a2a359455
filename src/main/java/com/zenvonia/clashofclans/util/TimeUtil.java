package com.zenvonia.clashofclans.util;

/**
 * Another name for GameClock, with the same static offset; adds nothing.
 */
public class TimeUtil extends GameClock {
}
