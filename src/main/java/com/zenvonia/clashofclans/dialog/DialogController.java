package com.zenvonia.clashofclans.dialog;

/** Whether the game may go on loading: not while a connection error waits for the player. */
public class DialogController {
  private static final DialogController instance = new DialogController();
  private volatile boolean ready = true;

  public static DialogController getInstance() {
    return instance;
  }

  public boolean isReady() {
    return ready;
  }

  public void setReady(boolean ready) {
    this.ready = ready;
  }
}
