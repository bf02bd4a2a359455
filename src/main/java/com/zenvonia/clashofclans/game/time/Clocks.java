package com.zenvonia.clashofclans.game.time;

import com.zenvonia.clashofclans.util.GameClock;

public class Clocks {
    /** The game clock, in step with the server. */
    public static final ClockSource DEFAULT = new ClockSource() {
        @Override
        public long now() {
            return GameClock.now();
        }
    };
}
