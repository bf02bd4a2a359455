package com.zenvonia.clashofclans.pooling;

import com.badlogic.gdx.graphics.g2d.h;

/** A pooled drawing an object list draws. */
public interface PooledObject {

	void draw(h batch, float parentAlpha);
}
