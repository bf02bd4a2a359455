/*
 * Gives the current time as a long from its one method, now.
 */
package com.zenvonia.clashofclans.game.time;

public interface ClockSource {
    long now();
}
