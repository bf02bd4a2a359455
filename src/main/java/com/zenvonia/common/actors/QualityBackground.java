package com.zenvonia.common.actors;

import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;

/** The village's backdrop, chosen once for the graphics quality it is made with. */
public class QualityBackground extends com.badlogic.gdx.f.a.b_2 {
    private final GraphicsQuality quality;

    public QualityBackground(AssetCache assets, GraphicsQuality quality) {
        this.quality = quality;
    }

    public GraphicsQuality getQuality() {
        return quality;
    }
}
