package com.zenvonia.clashofclans.ui.widget;

import com.zenvonia.clashofclans.army.ui.ActionPanel;
import com.zenvonia.clashofclans.protocol.FriendEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * A request for troops as the donation dialog reads it: the donations it got so far, the housing
 * space it asks for and the space already filled (the clan chat's request row is one).
 */
public abstract class TroopQueuePanel extends ActionPanel {
  private final List<FriendEntry> entries = new ArrayList<FriendEntry>();

  public List<FriendEntry> getEntries() {
    return entries;
  }

  public abstract int getCapacity();

  public abstract int getUsed();

  /** Shows the filled space against the space asked for. */
  public abstract void refreshView();
}
