/*
 * Two rendering quality levels; PlatformBridge.initGameSettings picks one from screen size and
 * memory.
 */
package com.zenvonia.clashofclans;

public enum GraphicsQuality {
	HIGH_QUALITY, LOW_QUALITY
}
