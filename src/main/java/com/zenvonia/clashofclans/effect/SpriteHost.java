package com.zenvonia.clashofclans.effect;

/** The layer a sprite is drawn in (see RenderLayer). */
public interface SpriteHost {
}
