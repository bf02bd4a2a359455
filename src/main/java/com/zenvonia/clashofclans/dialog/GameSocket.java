/*
 * Opens a TCP connection to the game server, waiting at most the given timeout, with Nagle's
 * algorithm off, and exposes its streams and closed state.
 */
package com.zenvonia.clashofclans.dialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/** The connection's TCP socket to the game server. */
public class GameSocket {
  private final Socket socket = new Socket();

  public GameSocket(String host, int port, int timeoutMs) throws IOException {
    socket.connect(new InetSocketAddress(host, port), timeoutMs);
    // Turning off delay lets each small frame go out at once instead of waiting to be coalesced.
    socket.setTcpNoDelay(true);
  }

  public InputStream getInputStream() {
    try {
      return socket.getInputStream();
    } catch (IOException e) {
      // The checked IOException is rethrown unchecked, so callers need no catch.
      throw new IllegalStateException(e);
    }
  }

  public OutputStream getOutputStream() throws IOException {
    return socket.getOutputStream();
  }

  public boolean isClosed() {
    return socket.isClosed();
  }

  public void close() {
    try {
      socket.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
