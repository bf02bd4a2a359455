package com.zenvonia.clashofclans.dialog;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.network.DialogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticks the game's server link once a frame (ClashGame.updateFrameTime) and holds the session's
 * mode: whether the home village is shown and whether the hub's dialogs are active.
 */
public class DialogHub {
  private static final DialogHub instance = new DialogHub();
  private final List<ClashGame> listeners = new ArrayList<ClashGame>();
  private boolean active;
  private boolean villageMode;
  private float time;

  public static DialogHub getInstance() {
    return instance;
  }

  public void addListener(ClashGame game) {
    listeners.add(game);
  }

  public void update(float delta) {
    time += delta;
    DialogManager.getInstance().update();
  }

  public float getTime() {
    return time;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public boolean isActive() {
    return active;
  }

  public void setVillageMode(boolean villageMode) {
    this.villageMode = villageMode;
  }

  public boolean isVillageMode() {
    return villageMode;
  }

  /** Closes the dialogs waiting on the server. */
  public void stopAll() {
    DialogManager.getInstance().clear();
  }

  /** Sends whatever the server link held back (called as the game pauses). */
  public void flush() {
    DialogManager.getInstance().flush();
  }

  public void reset() {
    active = false;
    villageMode = false;
    time = 0f;
  }
}
