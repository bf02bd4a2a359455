/*
 * Declares no methods; FullScreenState keeps one in its static marker field.
 */
package com.doodlemobile.gamecenter.fullscreen;

public interface FullScreenMarker {
}
