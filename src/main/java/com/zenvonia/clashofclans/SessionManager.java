/*
 * Measures play time on the elapsed-realtime clock. start opens a session at zero; onPause adds
 * the span since resumedAt to playedMs, onResume opens a new span, and end closes the last span
 * first. Saved state keeps the active flag and the total so far; restoring starts a fresh span, so
 * time while the activity was gone is not counted.
 */
package com.zenvonia.clashofclans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Times the player's play session across the activity's life: started and ended by the game,
 * paused with the activity, and kept over a re-creation through the saved state.
 */
public class SessionManager {
  private static final String KEY_ACTIVE = "session.active";
  private static final String KEY_PLAYED = "session.played";
  private boolean active;
  private boolean paused;
  private long playedMs;
  private long resumedAt;

  public SessionManager(Activity activity, Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      active = savedInstanceState.getBoolean(KEY_ACTIVE, false);
      playedMs = savedInstanceState.getLong(KEY_PLAYED, 0L);
      resumedAt = SystemClock.elapsedRealtime();
    }
  }

  public void start() {
    if (!active) {
      active = true;
      playedMs = 0L;
      resumedAt = SystemClock.elapsedRealtime();
    }
  }

  public void end() {
    if (active) {
      // Adds the open span before active is cleared; after that, onPause would add nothing.
      onPause();
      active = false;
      paused = false;
    }
  }

  public void onPause() {
    if (active && !paused) {
      playedMs += SystemClock.elapsedRealtime() - resumedAt;
      paused = true;
    }
  }

  public void onResume() {
    if (active && paused) {
      resumedAt = SystemClock.elapsedRealtime();
      paused = false;
    }
  }

  public void onDestroy() {
    end();
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    onResume();
  }

  public void onSaveInstanceState(Bundle outState) {
    outState.putBoolean(KEY_ACTIVE, active);
    outState.putLong(KEY_PLAYED, getPlayedMs());
  }

  public long getPlayedMs() {
    // Resumed at 1000 ms and read at 4000 with 5000 banked gives 8000.
    return playedMs + (active && !paused ? SystemClock.elapsedRealtime() - resumedAt : 0L);
  }
}
