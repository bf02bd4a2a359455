package com.zenvonia.clashofclans.overlay;

import com.zenvonia.engine.scene.ImageActor;

/** The range circle drawn round a defense while it is selected or moved. */
public class RangeOverlay extends ImageActor {
    public void setShown(boolean shown) {
        setVisible(shown);
    }
}
