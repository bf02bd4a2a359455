package com.zenvonia.common.actors;

import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.game.Village;

/**
 * A plain colour laid over the village; FadeLayer fades it by running alpha actions on it and
 * draws it after the background.
 */
public class ColorFader extends com.badlogic.gdx.f.a.b_2 {
    private Village village;

    public ColorFader(AssetCache assets) {
    }

    /** The village the colour is laid over. */
    public void applyVillage(Village village) {
        this.village = village;
    }

    public Village getVillage() {
        return village;
    }
}
