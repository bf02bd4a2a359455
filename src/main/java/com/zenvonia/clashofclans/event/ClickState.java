/*
 * Kinds of click an ActorEvent can carry; CLICKED is the only one.
 */
package com.zenvonia.clashofclans.event;

public enum ClickState {
  CLICKED
}
