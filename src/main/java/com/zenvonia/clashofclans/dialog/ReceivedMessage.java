package com.zenvonia.clashofclans.dialog;

import com.zenvonia.clashofclans.network.MessageBuffer;

/** A message read from the server: its command, the id it echoes, and its body. */
public class ReceivedMessage {
  public int command;
  public int id;
  public MessageBuffer buffer;

  public void set(int command, int id, MessageBuffer buffer) {
    this.command = command;
    this.id = id;
    this.buffer = buffer;
  }
}
