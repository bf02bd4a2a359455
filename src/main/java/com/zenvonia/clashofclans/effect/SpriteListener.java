package com.zenvonia.clashofclans.effect;

/** The render role of a sprite within its layer (see RenderRole). */
public interface SpriteListener {
}
