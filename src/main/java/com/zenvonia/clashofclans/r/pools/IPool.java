package com.zenvonia.clashofclans.r.pools;

import com.zenvonia.clashofclans.dialog.ReceivedMessage;

import java.util.ArrayDeque;

/** Pools received-message holders; the receive thread obtains, the game thread frees. */
public class IPool {
  private static final ArrayDeque<ReceivedMessage> free = new ArrayDeque<ReceivedMessage>();

  public static synchronized ReceivedMessage obtain() {
    ReceivedMessage m = free.poll();
    return m != null ? m : new ReceivedMessage();
  }

  public static synchronized void free(ReceivedMessage message) {
    message.set(0, 0, null);
    free.add(message);
  }
}
