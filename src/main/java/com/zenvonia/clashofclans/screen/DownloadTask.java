/*
 * Downloads every listed entry fully into memory first, summing their sizes, and only then starts
 * the map loader with that total and writes each file under its entry's name, reporting each
 * stored size to the loader. Once all are written it passes h.a.a a runnable that turns loading on
 * and refreshes the village sync. Any exception instead passes it one that shows the download
 * error.
 */
package com.zenvonia.clashofclans.screen;

import com.badlogic.gdx.h;
import com.zenvonia.clashofclans.dialog.ConnectionError;
import com.zenvonia.clashofclans.dialog.MapLoader;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.protocol.DownloadEntry;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the data files the version check listed into the game's local storage, counting bytes
 * on the map loader; then, on the game thread, the village sync goes on, or the download error
 * is shown.
 */
public class DownloadTask implements Runnable {
  private final LoadingScreen screen;
  private final List<DownloadEntry> entries;

  public DownloadTask(LoadingScreen screen, List<DownloadEntry> entries) {
    this.screen = screen;
    // Copied, so changes the caller makes to its list after construction do not alter what is
    // fetched.
    this.entries = new ArrayList<DownloadEntry>(entries);
  }

  public void run() {
    MapLoader loader = screen.game.getMapLoader();
    try {
      List<byte[]> files = new ArrayList<byte[]>();
      int total = 0;
      for (DownloadEntry entry : entries) {
        byte[] data = fetch(entry.getUrl());
        files.add(data);
        total += data.length;
      }
      // The total is known only after every fetch succeeds, so a failed fetch leaves no file
      // written and the loader never started.
      loader.start(total);
      for (int i = 0; i < entries.size(); i++) {
        java.io.File file = h.e.d(entries.get(i).getName()).file();
        // Creates any missing parent folders; files.get(i) matches entries.get(i) because both
        // lists keep the same order.
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), files.get(i));
        loader.onStored(entries.get(i), files.get(i).length);
      }
      h.a.a(new Runnable() {
        public void run() {
          DialogManager.getInstance().setLoading(true);
          screen.game.refreshVillageSync();
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      h.a.a(new Runnable() {
        public void run() {
          DialogManager.getInstance().showError(ConnectionError.DOWNLOAD_ERROR, true);
        }
      });
    }
  }

  private static byte[] fetch(String url) throws Exception {
    InputStream in = new URL(url).openStream();
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      for (int n; (n = in.read(buffer)) > 0; )
        out.write(buffer, 0, n);
      return out.toByteArray();
    } finally {
      in.close();
    }
  }
}
