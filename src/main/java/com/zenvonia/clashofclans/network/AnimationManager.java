/*
 * Collects the battle results passed to play in order, then sends them all as command 0x6F on an
 * update that finds the session logged in and the manager not paused.
 */
package com.zenvonia.clashofclans.network;

import com.zenvonia.clashofclans.protocol.Stats;

import com.zenvonia.clashofclans.ClashGame;

import java.util.ArrayList;
import java.util.List;

/** Sends the battle results handed to it to the server, holding them while paused or offline. */
public class AnimationManager {
  public static final int BATTLE_RESULT = 0x6F;
  private final List<Stats> pending = new ArrayList<Stats>();
  private boolean paused;

  public AnimationManager(ClashGame game) {
  }

  public void play(Stats stats) {
    pending.add(stats);
  }

  public void pause() {
    paused = true;
  }

  public void resume() {
    paused = false;
  }

  /**
   * isLoggedIn may start a connection as a side effect. The list is cleared right after the
   * hand-off because sendMessage holds whatever it cannot send yet.
   */
  public void update() {
    DialogManager manager = DialogManager.getInstance();
    if (paused || pending.isEmpty() || !manager.isLoggedIn())
      return;
    for (int i = 0; i < pending.size(); i++)
      manager.sendMessage(BATTLE_RESULT, 1, pending.get(i).toByteArray());
    pending.clear();
  }
}
