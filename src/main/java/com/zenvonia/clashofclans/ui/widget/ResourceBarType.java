/*
 * The two resource bar kinds; reordering the constants changes their ordinals.
 */
package com.zenvonia.clashofclans.ui.widget;

public enum ResourceBarType {
  COIN, WATER
}
