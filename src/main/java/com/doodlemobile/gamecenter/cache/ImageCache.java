/*
 * Caches downloaded images by URL. Each URL becomes a store path by encoding its bytes with
 * ByteCodec, and the bytes are kept in one CacheStore that is chosen when the singleton is first
 * built.
 */
package com.doodlemobile.gamecenter.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.doodlemobile.util.ByteCodec;

public class ImageCache extends CacheBase {
	
	private static ImageCache instance = null;	
	CacheStore storage = null;
	
	/**
	 * Files on the SD card are used only when the card is mounted and the stored
	 * write-external-storage flag is true; otherwise the data goes to PrefsStore.
	 */
	private ImageCache(Context context) {		
		if (isSdCardMounted() && AppPrefs.loadWriteExternalStorage()) {			
			storage = new SdCardCacheStore();
		} else {
			storage = new PrefsStore(context);
		}
	}

	/**
	 * Lazy singleton: the context matters only on the first call, and later calls return the same
	 * instance and store.
	 */
	public static ImageCache getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCache(context);
		}
		return instance;
	}
	
	public boolean contains(String url) {
		String path = new String(ByteCodec.encode(url.getBytes()));
		return storage.exists2(path);
	}
	
	public void saveImage(final String url, final byte[] bytes) {
		String path = new String(ByteCodec.encode(url.getBytes()));
		storage.saveBytes(path, bytes);
	}
	
	/**
	 * Returns null on any failure; for example, if loadBytes returns null, bytes.length throws and
	 * the catch leaves bitmap null.
	 */
	public Bitmap loadImage(final String url) {		
		Bitmap bitmap = null;
		try {
			String path = new String(ByteCodec.encode(url.getBytes()));
			byte[] bytes = storage.loadBytes(path);
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

}
