package com.zenvonia.clashofclans.util;

import com.zenvonia.clashofclans.dialog.ServerClock;

public class GameClock extends ServerClock {
}
