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

  /** The housing space the queue may fill, and how much its entries take. */
  private int capacity;
  public int getCapacity() { return capacity; }
  public void setCapacity(int capacity) { this.capacity = capacity; }
  public int getUsed() {
    int used = 0;
    for (FriendEntry entry : entries)
      used += com.zenvonia.clashofclans.game.unit.troop.TroopType.fromId(entry.getTroopTypeId()).getHousingSpace() * entry.getCount();
    return used;
  }
}
