package com.zenvonia.clashofclans.dialog;

/** The game's clock: local time moved by the offset the server's time gave. */
public class ServerClock {
  private static volatile long offset = 0L;

  public static long now() {
    return System.currentTimeMillis() + offset;
  }

  public static void setTime(long time) {
    offset = time - System.currentTimeMillis();
  }
}
