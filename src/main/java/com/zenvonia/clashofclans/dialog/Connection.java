package com.zenvonia.clashofclans.dialog;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.network.DialogManager;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * One socket to the game server with its send and receive threads. Frames both ways are a 4-byte
 * length (body + 8), a 4-byte message id, a 4-byte command, then the body, big-endian.
 */
public class Connection {
  private final GameSocket socket;
  private final DataOutputStream output;
  private final ConcurrentLinkedQueue<OutgoingMessage> sendQueue = new ConcurrentLinkedQueue<OutgoingMessage>();
  private final ConcurrentLinkedQueue<ReceivedMessage> receiveQueue = new ConcurrentLinkedQueue<ReceivedMessage>();
  private final SendThread sendThread;
  private final ReceiveThread receiveThread;
  private volatile boolean active = true;

  public Connection(ClashGame game, String host, int port, int timeoutMs) throws IOException {
    socket = new GameSocket(host, port, timeoutMs);
    output = new DataOutputStream(socket.getOutputStream());
    sendThread = new SendThread(game, this);
    receiveThread = new ReceiveThread(game, this);
    sendThread.setDaemon(true);
    receiveThread.setDaemon(true);
    sendThread.start();
    receiveThread.start();
  }

  public ConcurrentLinkedQueue<OutgoingMessage> getSendQueue() {
    return sendQueue;
  }

  public ConcurrentLinkedQueue<ReceivedMessage> getReceiveQueue() {
    return receiveQueue;
  }

  public GameSocket getSocket() {
    return socket;
  }

  public boolean isActive() {
    return active;
  }

  public void queue(OutgoingMessage message) {
    sendQueue.add(message);
  }

  public void send(OutgoingMessage message) throws IOException {
    output.writeInt(message.body.length + 8);
    output.writeInt(message.id);
    output.writeInt(message.command);
    output.write(message.body);
    output.flush();
  }

  /** Stops both threads and closes the socket; with notify the error goes to the game. */
  public synchronized void disconnect(boolean notify, ConnectionError error) {
    if (!active)
      return;
    active = false;
    sendThread.shutdown();
    receiveThread.shutdown();
    socket.close();
    DialogManager.getInstance().onDisconnected(this, notify ? error : null);
  }
}
