package com.zenvonia.clashofclans.dialog;

import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.protocol.DownloadEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the data files the server handed out: the ones already stored (reported with each version
 * check) and the progress of a download in bytes.
 */
public class MapLoader {
  private final List<DownloadEntry> stored = new ArrayList<DownloadEntry>();
  private final List<DownloadEntry> pending = new ArrayList<DownloadEntry>();
  private volatile int totalSize;
  private volatile int loadedSize;

  public synchronized void fillEntries(List<DownloadEntry> out) {
    out.addAll(stored);
  }

  /** Queues entries to fetch; the manager is told to hold its sync until they are stored. */
  public synchronized void loadEntries(DialogManager manager, List<DownloadEntry> entries) {
    pending.addAll(entries);
    manager.setLoading(false);
  }

  public synchronized void start(int total) {
    totalSize = total;
    loadedSize = 0;
  }

  public synchronized void onStored(DownloadEntry entry, int bytes) {
    pending.remove(entry);
    stored.add(entry);
    loadedSize += bytes;
  }

  /** Drops what a conflicting version left half done, so the next check starts over. */
  public synchronized void retry() {
    pending.clear();
    stored.clear();
    totalSize = 0;
    loadedSize = 0;
  }

  public int getTotalSize() {
    return totalSize;
  }

  public int getLoadedSize() {
    return loadedSize;
  }
}
