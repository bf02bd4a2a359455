package com.zenvonia.clashofclans.login;

/**
 * The player's login as the game holds it: user id and token (read from the preferences or the
 * saved file), and whether the server accepted them.
 */
public class LoginPrefs {
  public static final long NO_USER = -999999L;
  private static final LoginPrefs instance = new LoginPrefs();
  private long userId = NO_USER;
  private String token;
  private boolean loaded;
  private boolean loggedIn;
  private boolean autoLogin;
  private boolean pendingLogin;

  public static LoginPrefs getInstance() {
    return instance;
  }

  public static LoginPrefs getPrefs() {
    return instance;
  }

  public synchronized void setUserId(long userId) {
    this.userId = userId;
    loaded = true;
  }

  public synchronized long getUserId() {
    return userId;
  }

  public synchronized void setToken(String token) {
    this.token = token;
  }

  public synchronized String getToken() {
    return token;
  }

  public String getSessionToken() {
    return getToken();
  }

  /** True once a user id was read, or found missing, from the stores. */
  public synchronized boolean isLoaded() {
    return loaded;
  }

  public synchronized void setLoggedIn(boolean loggedIn) {
    this.loggedIn = loggedIn;
  }

  public synchronized boolean isLoggedIn() {
    return loggedIn;
  }

  public synchronized void setAutoLogin(boolean autoLogin) {
    this.autoLogin = autoLogin;
  }

  public synchronized boolean isEnabled() {
    return autoLogin;
  }

  public synchronized void setPendingLogin(boolean pending) {
    pendingLogin = pending;
  }

  public synchronized boolean hasScheduledMessages() {
    return pendingLogin;
  }

  /** Clears the session state; the stored id and token stay. */
  public synchronized void reset() {
    loggedIn = false;
    pendingLogin = false;
  }
}
