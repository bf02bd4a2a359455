package com.zenvonia.clashofclans.common;

import com.zenvonia.clashofclans.message.MessageFactory;

/** Bodies of the battle statistics events. */
public class StatsParams {
  public static byte[] forSearch(int townHallLevel) {
    return MessageFactory.encode(townHallLevel);
  }

  public static byte[] forBattleStart(int townHallLevel, long elapsed) {
    return MessageFactory.encode(townHallLevel, elapsed);
  }

  public static byte[] forBattleQuit(long elapsed) {
    return MessageFactory.encode(elapsed);
  }

  /** With the battle's replay (its deploys as text) for the server to keep with its log entry. */
  public static byte[] forBattleResult(int gold, int elixir, int trophies, int destruction, int stars, long elapsed, String replay) {
    return MessageFactory.encode(gold, elixir, trophies, destruction, stars, elapsed, replay);
  }
}
