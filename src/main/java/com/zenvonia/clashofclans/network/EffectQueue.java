package com.zenvonia.clashofclans.network;

import com.zenvonia.clashofclans.protocol.Command;

import com.zenvonia.clashofclans.ClashGame;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues the village commands the player makes and sends them to the server each frame while
 * running; stopped outside the home village, where they wait.
 */
public class EffectQueue {
  public static final int COMMAND = 0x7B;
  private final List<Command> queue = new ArrayList<Command>();
  private boolean stopped;
  private final ClashGame game;

  public EffectQueue(ClashGame game) {
    this.game = game;
  }

  public void enqueue(Command command) {
    queue.add(command);
  }

  public void stopAll() {
    stopped = true;
  }

  public void resumeAll() {
    stopped = false;
  }

  public void update() {
    DialogManager manager = DialogManager.getInstance();
    if (game != null && game.isGuideMode())
      queue.clear(); // the guide's village is the new player's own, with no account on the server yet
    if (stopped || queue.isEmpty() || !manager.isLoggedIn())
      return;
    for (int i = 0; i < queue.size(); i++)
      manager.sendMessage(COMMAND, 1, queue.get(i).toByteArray());
    queue.clear();
  }
}
