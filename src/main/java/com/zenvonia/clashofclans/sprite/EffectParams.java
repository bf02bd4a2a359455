package com.zenvonia.clashofclans.sprite;

import com.zenvonia.clashofclans.effect.SpriteHost;

/** The layer an effect is drawn in; the layers are RenderLayer's constants. */
public interface EffectParams extends SpriteHost {
}
