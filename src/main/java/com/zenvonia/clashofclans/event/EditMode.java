/*
 * Two values, EDIT or NORMAL, for editing versus the usual state.
 */
package com.zenvonia.clashofclans.event;

public enum EditMode {
  EDIT, NORMAL
}
