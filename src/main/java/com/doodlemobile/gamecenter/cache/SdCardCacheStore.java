/*
 * Stores cache entries as plain files in a hidden folder on external storage, one file per path
 * key. The folder is created when the store is built, so the other methods only join cacheDir and
 * the key.
 */
package com.doodlemobile.gamecenter.cache;

import android.os.Environment;

import com.doodlemobile.gamecenter.GameStats;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class SdCardCacheStore implements CacheStore {
	private String cacheDir = "";
	
	public SdCardCacheStore() {
		String rootPath = Environment.getExternalStorageDirectory().getPath();
		
		// appMode 1 selects the .dmapps folder and any other value selects .dmgames.
		if (GameStats.appMode == 1) {
			cacheDir = rootPath + File.separator + ".dmplatform/.dmapps" + File.separator;
		} else {
			cacheDir = rootPath + File.separator + ".dmplatform/.dmgames" + File.separator;
		}
		
		File file = new File(cacheDir);
		if (!file.exists()) {
			file.mkdirs();
		}
	}
	
	@Override
	public boolean exists2(String path) {
		File file = new File(cacheDir + path);
		return file.exists();
	}

	@Override
	public byte[] loadBytes(String path) {
		byte[] bytes = null;
		try {
			InputStream in = new FileInputStream(cacheDir + path);
			// The buffer is sized from available() and filled by a single read; any exception,
			// such as a missing file, yields null.
			bytes = new byte[in.available()];
			in.read(bytes);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			bytes = null;
		}
		return bytes;
	}

	@Override
	public void saveBytes(String path, byte[] bytes) {
		OutputStream out = null;
		try {
			out = new FileOutputStream(cacheDir + path);
			out.write(bytes);
			out.close();
			// Clearing out after a successful close means the catch closes and deletes the file
			// only when the write or close failed after opening; if opening failed, out is null
			// and nothing is deleted.
			out = null;
		} catch (Exception e) {
			e.printStackTrace();
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignored) {
				}
				new File(cacheDir + path).delete();
			}
		}
	}

}
