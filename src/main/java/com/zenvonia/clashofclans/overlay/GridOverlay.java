package com.zenvonia.clashofclans.overlay;

import com.zenvonia.engine.scene.ImageActor;

/** The placement grid under a building while it is moved; pooled. */
public class GridOverlay extends ImageActor {
}
