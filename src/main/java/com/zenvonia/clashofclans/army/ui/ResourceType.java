/*
 * The two resource kinds a ResourceButton is tagged with.
 */
package com.zenvonia.clashofclans.army.ui;

public enum ResourceType {
    COIN, WATER
}
