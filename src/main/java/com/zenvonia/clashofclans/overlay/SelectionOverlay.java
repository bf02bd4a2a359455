package com.zenvonia.clashofclans.overlay;

import com.zenvonia.engine.scene.ImageActor;

/** The outline drawn round the selected building; pooled. */
public class SelectionOverlay extends ImageActor {
}
