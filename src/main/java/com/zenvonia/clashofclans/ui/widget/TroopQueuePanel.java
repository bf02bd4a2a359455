package com.zenvonia.clashofclans.ui.widget;

import com.zenvonia.clashofclans.protocol.FriendEntry;
import com.zenvonia.engine.scene.ActorGroup;

import java.util.ArrayList;
import java.util.List;

/** The troops queued in a barracks, one label per queued entry. */
public class TroopQueuePanel extends ActorGroup {
  private final List<FriendEntry> entries = new ArrayList<FriendEntry>();

  public List<FriendEntry> getEntries() {
    return entries;
  }

  /** Shows as many rows as there are entries. */
  public void refreshView() {
    a(!entries.isEmpty());
  }
}
