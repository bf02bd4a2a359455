/*
 * Phases of LoadingScreen: DOWNLOAD reads MapLoader sizes, RESOURCE_LOADING reads asset loader
 * tasks.
 */
package com.zenvonia.clashofclans.battle;

public enum LoadingState {
    DOWNLOAD, RESOURCE_LOADING
}
