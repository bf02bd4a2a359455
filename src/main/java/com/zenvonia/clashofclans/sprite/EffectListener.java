package com.zenvonia.clashofclans.sprite;

import com.zenvonia.clashofclans.effect.SpriteListener;

/** The render role of an effect; the roles are RenderRole's constants. */
public interface EffectListener extends SpriteListener {
}
