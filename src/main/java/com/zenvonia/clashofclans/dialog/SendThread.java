/*
 * Drains the connection's send queue on its own thread, sending one message per pass under the
 * connection's monitor and sleeping 100 ms when the queue is empty. If a send fails, the
 * connection is disconnected with CONNECTION_LOST when it is active or a battle is running, and
 * the loop then stops through the volatile stopped flag.
 */
package com.zenvonia.clashofclans.dialog;

import com.zenvonia.clashofclans.ClashGame;

import java.util.concurrent.ConcurrentLinkedQueue;

public class SendThread extends Thread
{
  private volatile boolean stopped = false;
  private boolean active = true;
  private boolean paused = false;
  private ClashGame client;
  private Connection connection;
  private ConcurrentLinkedQueue<OutgoingMessage> outgoingQueue;

  public SendThread(ClashGame paramClashGame, Connection paramConnection)
  {
    this.client = paramClashGame;
    this.connection = paramConnection;
    this.outgoingQueue = paramConnection.getSendQueue();
  }

  public void run()
  {
    while (!this.stopped) {
      if ((!this.paused) && (this.active)){
        sendNext();
      }
    }
    com.badlogic.gdx.h.a.b("coc", "sending thread exit");
  }

  /**
   * poll does not block, so an empty queue leads to a short sleep before the next pass.
   */
  public void sendNext()
  {
    try {
      OutgoingMessage localf = this.outgoingQueue.poll();
      if (localf == null) {
        sleepBriefly(); 
      } else {
        // Sending under the connection's monitor keeps a send from overlapping ReceiveThread's
        // disconnect path, which takes the same lock.
        synchronized (this.connection) {
          connection.send(localf);
        }
      }
    } catch (Exception localException) {
      com.badlogic.gdx.h.a.b("coc", "sending thread exception");
      try {
        synchronized (this.connection) {
          if ((this.connection.isActive()) || (this.client.isBattleRunning())) {
            this.connection.disconnect(true, ConnectionError.CONNECTION_LOST);
          }
        }
        shutdown();
      } catch (Exception localException2) {
        localException2.printStackTrace();
      }
      localException.printStackTrace();
    }
  }

  public void resumeSending() {
    this.paused = false;
    this.active = true;
  }

  /**
   * An interrupt during the sleep is printed, and the pass simply ends early.
   */
  public void sleepBriefly() {
    try {
      sleep(100L);
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }

  /**
   * Only ends the loop after the current pass. The connection itself is not touched here.
   */
  public void shutdown() {
    this.stopped = true;
  }
}
