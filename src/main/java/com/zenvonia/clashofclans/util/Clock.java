/*
 * Reaches GameClock's static time methods under this name; it adds nothing.
 */
package com.zenvonia.clashofclans.util;

public class Clock extends GameClock {
}
