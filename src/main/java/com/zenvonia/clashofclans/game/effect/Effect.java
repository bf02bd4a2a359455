package com.zenvonia.clashofclans.game.effect;

import com.badlogic.gdx.math.ag;
import com.zenvonia.clashofclans.pooling.PooledObject;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.clashofclans.util2.IsoGeometry;
import com.zenvonia.engine.scene.ActorGroup;

/**
 * A pooled drawing that motions move. Each motion holding it retains it; when the last one
 * releases it, it is hidden and leaves the scene.
 */
public abstract class Effect extends ActorGroup implements Updatable, PooledObject {

	protected float posX;
	protected float posY;
	private int holders;

	public void retain() {
		holders++;
		setVisible(true);
	}

	public void release() {
		if (holders > 0 && --holders == 0) {
			setVisible(false);
			remove();
		}
	}

	public float getPositionX() {
		return posX;
	}

	public float getPositionY() {
		return posY;
	}

	/** Screen position of the effect's anchor. */
	public void moveTo(float x, float y) {
		posX = x;
		posY = y;
	}

	public void rotateTo(float degrees) {
		setRotation(degrees);
	}

	public void scaleTo(float x, float y) {
		setScale(x, y);
	}

	/** World position (tile x, y and height z), drawn at its isometric screen point. */
	public void updatePosition(float x, float y, float z) {
		ag point = IsoGeometry.getIsoPoint(x, y, z);
		moveTo(point.g, point.h);
	}

	@Override
	public void update() {
		holders = 0;
		posX = 0f;
		posY = 0f;
		setRotation(0f);
		setScale(1f, 1f);
		getColor().s = 1f;
	}
}
