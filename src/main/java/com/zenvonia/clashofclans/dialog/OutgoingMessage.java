package com.zenvonia.clashofclans.dialog;

/** A request waiting in the send queue: command, the id echoed in the reply, and the body. */
public class OutgoingMessage {
  public final int command;
  public final int id;
  public final byte[] body;

  public OutgoingMessage(int command, int id, byte[] body) {
    this.command = command;
    this.id = id;
    this.body = body == null ? new byte[0] : body;
  }
}
