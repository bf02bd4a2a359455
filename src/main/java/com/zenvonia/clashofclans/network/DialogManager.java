package com.zenvonia.clashofclans.network;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.dialog.Connection;
import com.zenvonia.clashofclans.dialog.ConnectionError;
import com.zenvonia.clashofclans.dialog.DialogController;
import com.zenvonia.clashofclans.dialog.OutgoingMessage;
import com.zenvonia.clashofclans.dialog.ReceivedMessage;
import com.zenvonia.clashofclans.io.NetBuffer;
import com.zenvonia.clashofclans.message.MessageFactory;
import com.zenvonia.clashofclans.protocol.DownloadEntry;
import com.zenvonia.clashofclans.r.pools.BufferPool;
import com.zenvonia.clashofclans.r.pools.IPool;
import com.zenvonia.clashofclans.request.Requests;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The game's link to its server: opens the connection (address from the system property
 * "woem.server", host:port, default localhost:9339), sends requests, hands each reply to the
 * MessageHandler on the game thread, and keeps the waiting and error state the screens read.
 */
public class DialogManager {
  public static final String SERVER_PROPERTY = "woem.server";
  private static final DialogManager instance = new DialogManager();
  private final MessageHandler handler = new MessageHandler(this);
  private final List<ClashGame> listeners = new ArrayList<ClashGame>();
  private final List<OutgoingMessage> held = new ArrayList<OutgoingMessage>();
  private final Set<String> errors = new HashSet<String>();
  private volatile Connection connection;
  private volatile boolean connecting;
  private volatile ConnectionError pendingError;
  private volatile boolean sessionOpen;
  private boolean versionSent;
  private boolean loading, waiting, blocked, dirty, firstSearch = true;
  private boolean battleLogRequested, clanInfoRequested = true, rankRequested = true; // asked for once logged in
  public volatile boolean ready;
  public volatile boolean offline;

  public static DialogManager getInstance() {
    return instance;
  }

  public void addListener(ClashGame game) {
    listeners.clear(); // a game made again in the same process (its activity made anew) takes the place of the one before
    listeners.add(game);
    handler.setGame(game);
    BufferPool.initBufferPools();
  }

  /** Opens the connection on a worker thread unless one is open or opening. */
  public synchronized void connect() {
    if (connection != null || connecting || listeners.isEmpty())
      return;
    connecting = true;
    final ClashGame game = listeners.get(0);
    new Thread("connect") {
      public void run() {
        String address = System.getProperty(SERVER_PROPERTY, "localhost:9339");
        int colon = address.lastIndexOf(':');
        try {
          connection = new Connection(game, address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)), 10000);
          offline = false;
        } catch (Exception e) {
          e.printStackTrace();
          offline = true;
          pendingError = ConnectionError.CONNECTION_ERROR;
        }
        connecting = false;
      }
    }.start();
  }

  /** Called by a connection that closed; its error, if any, is shown on the next update. */
  public synchronized void onDisconnected(Connection closed, ConnectionError error) {
    if (connection == closed) {
      connection = null;
      sessionOpen = false;
      versionSent = false;
      offline = true;
    }
    if (error != null)
      pendingError = error;
  }

  public boolean isConnected() {
    Connection c = connection;
    if (c == null)
      connect();
    return c != null && c.isActive();
  }

  public boolean isActive() {
    return isConnected();
  }

  /** True once the server answered the start-up exchange on this connection. */
  public boolean isLoggedIn() {
    return sessionOpen && isConnected();
  }

  public boolean isDataReady() {
    return ready;
  }

  public void setReady(boolean ready) {
    this.ready = ready;
  }

  /** Runs on the game thread each frame: handles the replies received and any pending error. */
  public void update() {
    Connection c = connection;
    if (c != null) {
      if (!versionSent) {
        versionSent = true;
        for (int i = 0; i < listeners.size(); i++)
          listeners.get(i).refreshPlayerData();
      }
      ReceivedMessage m;
      while ((m = c.getReceiveQueue().poll()) != null) {
        if (m.command == 0x1A)
          sessionOpen = true;
        handler.dispatchMessage(m.command, m.id, m.buffer);
        if (m.buffer instanceof NetBuffer)
          BufferPool.freeBuffer((NetBuffer) m.buffer);
        IPool.free(m);
      }
      // The game's own requests wait for its home village to be there, and for an account (a new player in the guide has none).
      if (sessionOpen && com.zenvonia.clashofclans.login.LoginPrefs.getInstance().isLoggedIn())
        for (int i = 0; i < listeners.size(); i++)
          if (listeners.get(i).isVillageReady()) listeners.get(i).sendPendingRequests();
    }
    ConnectionError error = pendingError;
    if (error != null) {
      pendingError = null;
      showError(error, true);
    }
  }

  public void sendMessage(int command, int id, byte[] body) {
    OutgoingMessage message = new OutgoingMessage(command, id, body);
    Connection c = connection;
    if (blocked || c == null || !c.isActive()) {
      held.add(message);
      dirty = true;
    } else {
      c.queue(message);
    }
  }

  public void sendRequest(int command, int id, byte[] body) {
    waiting = true;
    sendMessage(command, id, body);
  }

  public void send(int command, int id, byte[] body) {
    sendRequest(command, id, body);
  }

  public void logEvent(int command, int id, byte[] body) {
    sendMessage(command, id, body);
  }

  public void logFirstEvent(int command, int id, byte[] body) {
    if (firstSearch)
      logEvent(command, id, body);
  }

  /** Asks for the data version check (version and count of local files) and the server's time. */
  public void queueDownloads(String version, List<DownloadEntry> files) {
    sendMessage(0x17, 1, MessageFactory.encode(version, files.size()));
    sendMessage(0x19, 1, Requests.versionRequest());
  }

  /** Sends what was held back while blocked or offline. */
  public void flush() {
    Connection c = connection;
    if (c == null || !c.isActive())
      return;
    for (int i = 0; i < held.size(); i++)
      c.queue(held.get(i));
    held.clear();
  }

  public boolean hasPendingSave() {
    return dirty;
  }

  public void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  /** Unblocking also lets loading go on again after an error the player has answered. */
  public void setBlocked(boolean blocked) {
    this.blocked = blocked;
    if (!blocked) DialogController.getInstance().setReady(true);
  }

  public boolean hasPendingLoad() {
    return loading;
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
  }

  public boolean isWaiting() {
    return waiting;
  }

  /** Ends the wait for a reply and drops the errors shown. */
  public void clear() {
    waiting = false;
    DialogController.getInstance().setReady(true);
    errors.clear();
  }

  /** Closes the waiting state and asks the server for the player's village. */
  public void hideAll() {
    clear();
    handler.resendLoadVillageRequest();
  }

  /** Shows a connection error through the game's error hooks; errors of the link go offline. */
  public void showError(ConnectionError error, boolean retry) {
    waiting = false;
    DialogController.getInstance().setReady(false);
    for (int i = 0; i < listeners.size(); i++) {
      ClashGame g = listeners.get(i);
      switch (error) {
        case CONNECTION_ERROR: if (retry) g.onConnectionErrorRetry(); else g.onConnectionError(); break;
        case CONNECTION_LOST: offline = true; g.onConnectionLost(); break;
        case CONNECTION_SERVICE_ERROR: g.onConnectionServiceError(); break;
        case CONNECTION_TIME_OUT_ERROR: offline = true; g.onConnectionTimeout(); break;
        case SIGN_IN_FAILED: g.onSignInFailed(); break;
        case SIGN_IN_ELSEWHERE: g.onSignInElsewhere(); break;
        case VERSION_CONFICTS: g.onVersionConflict(); break;
        case SERVER_IS_UNDER_MAINTENANCE: g.onServerMaintenance(); break;
        case DATA_INCONSISTENCY: g.onDataInconsistency(); break;
        case UNTOUCH_LONG_TIME_ERROR: g.onUntouchTimeout(); break;
        case DOWNLOAD_ERROR: g.onDownloadError(); break;
        default: g.onNetworkError(); break;
      }
    }
  }

  private void setError(String kind, boolean shown) {
    waiting = false;
    if (shown) errors.add(kind); else errors.remove(kind);
  }

  public boolean hasError(String kind) {
    return errors.contains(kind);
  }

  public void showLoginError(boolean shown) { setError("login", shown); }
  public void showClanError(boolean shown) { setError("clan", shown); }
  public void showJoinClanError(boolean shown) { setError("joinClan", shown); }
  public void showLeaveClanError(boolean shown) { setError("leaveClan", shown); }
  public void showFriendError(boolean shown) { setError("friend", shown); }
  public void showBuildingError(boolean shown) { setError("building", shown); }
  public void setRenameError(boolean shown) { setError("rename", shown); }
  public void setLogoutError(boolean shown) { setError("logout", shown); }
  public void setPending(boolean pending) { waiting = pending; }
  public void setRequestPending(boolean pending) { waiting = pending; firstSearch = pending; } // a search's answer: the next search may be asked (one 113 a search)
  public void setSyncing(boolean syncing) { loading = syncing; }

  public boolean isFirstSearch() { return firstSearch; }
  public void setFirstSearch(boolean first) { firstSearch = first; }
  public boolean isBattleLogRequested() { return battleLogRequested; }
  public void setBattleLogRequested(boolean b) { battleLogRequested = b; }
  public boolean isClanInfoRequested() { return clanInfoRequested; }
  public void setClanInfoRequested(boolean b) { clanInfoRequested = b; }
  public boolean isRankRequested() { return rankRequested; }
  public void setRankRequested(boolean b) { rankRequested = b; }
}
