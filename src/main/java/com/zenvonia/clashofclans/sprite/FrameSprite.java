/*
 * Wraps one ImageActor child that draws the current region. Subclasses call begin, set scale, then
 * call setRegion or setFrames, because setRegion reads scale to size the image and centre its
 * origin. act advances stateTime, turns the image by spin and picks the frame for that time.
 * update restores every field's default and clears the image for the next init.
 */
package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.effect.BaseSprite;
import com.zenvonia.clashofclans.effect.SpriteHost;
import com.zenvonia.clashofclans.effect.SpriteListener;
import com.zenvonia.engine.scene.ImageActor;

/**
 * An effect sprite of one image centred on its position: a single region, or frames played at a
 * frame time (once, then blank, unless looping). It may turn at spin degrees a second.
 */
public abstract class FrameSprite extends BaseSprite {

	protected final ImageActor image = new ImageActor();
	protected p[] frames;
	protected float frameTime = 0.05f;
	/**
	 * Read by setRegion, so it must be set before the region is.
	 */
	protected float scale = 1f;
	protected float spin;
	protected boolean looping;

	protected FrameSprite() {
		addChild(image);
	}

	protected void begin(SpriteHost host, SpriteListener listener) {
		resetState();
		this.host = host;
		this.listener = listener;
	}

	protected void setRegion(p region) {
		image.setRegion(region);
		if (region != null) {
			spriteWidth = scale * region.r();
			spriteHeight = scale * region.s();
			image.setSize(spriteWidth, spriteHeight);
			image.setDrawSize(spriteWidth, spriteHeight);
			image.setOrigin(0.5f * spriteWidth, 0.5f * spriteHeight);
		}
	}

	protected void setFrames(p[] frames, float frameTime) {
		this.frames = frames;
		// A frame time of 0 or less keeps the current one.
		if (frameTime > 0f) {
			this.frameTime = frameTime;
		}
		setRegion(frames != null && frames.length > 0 ? frames[0] : null);
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	/** Whether a frame sequence that does not loop has played through. */
	public boolean isDone() {
		// With 10 frames at 0.05 s, the sequence is done once stateTime reaches 0.5.
		return frames != null && !looping && stateTime >= frames.length * frameTime;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
		if (spin != 0f) {
			image.rotateBy(spin * delta);
		}
		if (frames != null && frames.length > 0) {
			// At stateTime 0.12 and 0.05 s per frame, index is 2; once past the end, a non-looping
			// sprite gets a null region and shows nothing.
			int index = (int) (stateTime / frameTime);
			if (looping) {
				setRegion(frames[index % frames.length]);
			} else {
				setRegion(index < frames.length ? frames[index] : null);
			}
		}
	}

	@Override
	public void moveTo(float x, float y) {
		super.moveTo(x, y);
		// Centres the image on x, y using the size from the last non-null region.
		image.setPosition(x - 0.5f * spriteWidth, y - 0.5f * spriteHeight);
	}

	@Override
	public void rotateTo(float degrees) {
		image.setRotation(degrees);
	}

	@Override
	public void scaleTo(float x, float y) {
		scaleX = x;
		scaleY = y;
		image.setScale(x, y);
	}

	@Override
	public void draw(h batch, float parentAlpha) {
		drawChild(batch, parentAlpha, image);
	}

	@Override
	public void update() {
		super.update();
		frames = null;
		frameTime = 0.05f;
		scale = 1f;
		spin = 0f;
		looping = false;
		image.setRegion(null);
		image.setRotation(0f);
		image.setScale(1f, 1f);
	}
}
