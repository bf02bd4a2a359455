/*
 * Reads framed messages from the connection's socket on its own thread and adds each one to the
 * connection's receive queue. Each frame starts with three 4-byte integers converted by
 * MathUtils.bytesToInt (a length, a message id and a tag), followed by the body. run calls
 * receiveMessage until the volatile stopped flag is set. Any exception while reading may
 * disconnect the connection with CONNECTION_LOST and then stops the thread. Messages tagged 26 are
 * also parsed here as a TimeResponse, which sets GameClock and the shared static serverTime and
 * timeSynced fields.
 */
package com.zenvonia.clashofclans.dialog;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.r.pools.BufferPool;
import com.zenvonia.clashofclans.r.pools.IPool;
import com.zenvonia.clashofclans.login.LoginPrefs;
import com.zenvonia.clashofclans.network.MessageBuffer;
import com.zenvonia.clashofclans.protocol.TimeResponse;
import com.zenvonia.clashofclans.util.GameClock;
import com.zenvonia.clashofclans.util2.MathUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ReceiveThread extends Thread
{
  /**
   * Volatile so that a shutdown call from any thread is seen by the loop in run.
   */
  private volatile boolean stopped = false;
  private boolean receiving = true;
  private boolean paused = false;
  /**
   * Scratch space reused for every 4-byte header integer. It is set to null on exit, and the error
   * path checks for that to skip the disconnect once the thread has already shut down.
   */
  private byte[] headerBuffer = new byte[4];
  private ConcurrentLinkedQueue<ReceivedMessage> inputQueue;
  private GameSocket socket;
  private BufferedInputStream inputStream;
  private ClashGame client;
  private Connection connection;
  /**
   * While true, the next time response sets the clock unconditionally and clears this flag. After
   * that, only responses later than GameClock.now() are applied.
   */
  public static volatile boolean timeSynced = true;
  /**
   * Holds the last value passed to syncTime, so other threads can read it.
   */
  public static volatile long serverTime = 0L;

  public ReceiveThread(ClashGame paramClashGame, Connection paramConnection)
  {
    this.client = paramClashGame;
    this.connection = paramConnection;
    this.inputQueue = paramConnection.getReceiveQueue();
    this.socket = paramConnection.getSocket();
    // Buffering means the many small reads of header bytes and body chunks do not each go to the
    // socket.
    this.inputStream = new BufferedInputStream(this.socket.getInputStream());
  }

  public void run() {
    while (!this.stopped) {
      if ((!this.paused) && (this.receiving))
        receiveMessage(); 
    }
    // The stream is closed and dropped here as well as in shutdown. The null check covers the case
    // where shutdown already cleared it.
    try {
      if (this.inputStream != null) this.inputStream.close();
      this.inputStream = null;
      this.headerBuffer = null;
      com.badlogic.gdx.h.a.b("coc", "receive thread exit");
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }

  /**
   * Reads one whole frame. The first header integer minus 8 gives the body length. A negative
   * result builds no message and returns without reading further. Example: a length field of 20
   * gives a 12-byte body, which is read in one chunk.
   */
  public void receiveMessage()
  {
    // Counts the body bytes actually read. If a read returns 0 or less, the loop stops and the
    // message holds only the bytes read so far.
    int i = 0;
    try {
      if (this.inputQueue != null && !this.socket.isClosed()) {
        clearBuffer(this.headerBuffer);
        readHeader();
        // the length field also counts the two header ints that follow it
        int lenMsgId = MathUtils.bytesToInt(this.headerBuffer) - 8;
        if (lenMsgId >= 0) {
          clearBuffer(this.headerBuffer);
          readHeader();
          int msgId = MathUtils.bytesToInt(this.headerBuffer);
          clearBuffer(this.headerBuffer);
          readHeader();

          int tag = MathUtils.bytesToInt(this.headerBuffer);

          // collect the body as it arrives so memory grows with the data actually received
          byte[] chunk = new byte[8192];
          ByteArrayOutputStream body = new ByteArrayOutputStream(Math.min(lenMsgId, chunk.length));
          while (i < lenMsgId) {
            // Each read asks for at most one chunk and never for more than the bytes still owed,
            // so the bytes of the next frame stay in the stream.
            int count = this.inputStream.read(chunk, 0, Math.min(chunk.length, lenMsgId - i));
            if (count <= 0)
              break;
            body.write(chunk, 0, count);
            i += count;
          }

          // The body is copied into a pooled MessageBuffer whose length field records the byte
          // count. handleMessage parses up to that length rather than to the array's size.
          MessageBuffer bb = BufferPool.obtainBuffer(i);
          bb.length = i;
          System.arraycopy(body.toByteArray(), 0, bb.data, 0, i);

          ReceivedMessage message = IPool.obtain();
          message.set(tag, msgId, bb);
          // The time check runs on this thread before the message is queued, so the clock is
          // already set by the time a consumer sees the response.
          handleMessage(tag, bb);

          this.inputQueue.add(message);
          return;
        }
      }
    } catch (Exception localException) {
      // Any failure ends up here, including the EOFException from readHeader when the stream ends.
      // A disconnect happens only if the thread is still running, the connection is active or a
      // battle is running, and LoginPrefs reports a login. In every case the thread then shuts
      // down.
      com.badlogic.gdx.h.a.b("coc", "receive thread exception");
      try {
        // Holding the connection's monitor keeps this check-and-disconnect from interleaving with
        // SendThread, which sends and disconnects under the same lock.
        synchronized (this.connection) {
          if (this.headerBuffer != null)
            if ((this.connection.isActive()) || (this.client.isBattleRunning())) {
              LoginPrefs loginPrefs = LoginPrefs.getInstance();
              synchronized (loginPrefs) {
                if (loginPrefs.isLoggedIn())
                  this.connection.disconnect(true, ConnectionError.CONNECTION_LOST);
              }
            }
        }
        shutdown();
      } catch (Exception e) {
        e.printStackTrace();
      }
      localException.printStackTrace();
    }
  }

  /**
   * Zeros every element of the given array in place.
   */
  public void clearBuffer(byte[] paramArrayOfByte)
  {
    int i = paramArrayOfByte.length;
    for (int j = 0; j < i; j++)
      paramArrayOfByte[j] = 0;
  }

  /**
   * Acts only on cmdNo 26, whose bytes from 0 up to buffer.length are parsed as a TimeResponse. A
   * parse error is printed and ignored, so the message is still queued afterwards.
   */
  public void handleMessage(int cmdNo, MessageBuffer buffer)
  {
    if (cmdNo == 26)
      try {
        long l = TimeResponse.PARSER.b(buffer.data, 0, buffer.length).getTime();
        // Example: once the first response has been applied, if GameClock.now() is 1000 and a
        // response carries 900, the clock is not moved back.
        if (timeSynced) {
          syncTime(l);
          timeSynced = false;
        } else if (l > GameClock.now()) {
          syncTime(l);
          com.badlogic.gdx.h.a.a("woem", "update time by get time");
        }
        com.badlogic.gdx.h.a.a("woem", "response get time success");
      } catch (com.google.b.l localf) {
        localf.printStackTrace();
      } catch (Exception localException) {
        localException.printStackTrace();
      }
  }

  /**
   * Sets GameClock and serverTime together so that both hold the same value. Being static, it can
   * also be called without a ReceiveThread instance.
   */
  public static void syncTime(long time) {
    GameClock.setTime(time);
    serverTime = time;
  }

  /**
   * Clears paused and sets receiving, which are the two conditions run checks before reading.
   */
  public void resumeReceiving() {
    this.paused = false;
    this.receiving = true;
  }

  /**
   * Sets stopped, then closes the stream. The field is nulled before closing, so the catch in
   * receiveMessage and the cleanup in run both see it gone. Closing can make a blocked read throw,
   * which ends in receiveMessage's catch; there, the null headerBuffer skips the disconnect.
   */
  public void shutdown() {
    this.stopped = true;
    this.headerBuffer = null;
    BufferedInputStream stream = this.inputStream;
    this.inputStream = null;
    try {
      if (stream != null) stream.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Loops until all four bytes of headerBuffer are filled, because one read may return fewer. A -1
   * from read means the stream ended, and an EOFException is thrown.
   */
  private void readHeader() throws IOException {
    int n = 0;
    while (n < 4) {
      int count = this.inputStream.read(this.headerBuffer, n, 4 - n);
      if (count < 0)
        throw new EOFException();
      n += count;
    }
  }
}
