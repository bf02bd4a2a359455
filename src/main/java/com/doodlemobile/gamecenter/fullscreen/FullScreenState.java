/*
 * Static state shared across the full screen classes. FullScreenLoadTask stores the decoded
 * bitmaps and the built views here and reports through resultListener. FullScreenSmallView calls
 * clickListener on a market tap.
 */
package com.doodlemobile.gamecenter.fullscreen;

import android.graphics.Bitmap;
import android.view.View;

public class FullScreenState {

	public static FullScreenView largeView = null;

	public static FullScreenSmallView smallView = null;
	
	/**
	 * Recycled and cleared in FullScreenLoadTask.onCancelled.
	 */
	public static Bitmap bitmap = null;
	
	public static Bitmap smallBitmap = null;

	public static View view = null;
	
	public static int mode = 0;
	
	public static int status = 0;
	
	public static String url = null;

	public static FullScreenTimeListener timeListener = null;

	public static FullScreenResultListener resultListener = null;
	
	public static FullScreenCloseListener closeListener = null;
	
	public static FullScreenStatusListener statusListener = null;
	
	public static FullScreenClickListener clickListener = null;
	
	public static FullScreenDismissListener dismissListener = null;
	
	public static FullScreenMarker marker = null;
}
