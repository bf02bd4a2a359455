/*
 * The kind a TouchEvent carries through setType; CLICKED is its sole value.
 */
package com.zenvonia.clashofclans.event;

public enum TouchEventType {
  CLICKED
}
