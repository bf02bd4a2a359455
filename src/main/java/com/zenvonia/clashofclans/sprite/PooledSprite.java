package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.engine.scene.ImageActor;

/**
 * A pooled effect or sprite of the village: it plays its frames (one every FRAME_TIME seconds),
 * looping or once, for its duration when it has one, then leaves the scene and tells its listener.
 */
public class PooledSprite extends ImageActor {
  public static final float FRAME_TIME = 0.08f;
  protected p[] frames;
  protected float duration;
  protected float elapsed;
  protected boolean looping;
  protected EffectListener listener;

  public void play(p[] frames, float duration, EffectListener listener) {
    this.frames = frames;
    this.duration = duration;
    this.listener = listener;
    elapsed = 0f;
    if (frames != null && frames.length > 0 && frames[0] != null) {
      setRegion(frames[0]);
      c(frames[0].r(), frames[0].s());
    }
  }

  public void setLooping(boolean looping) {
    this.looping = looping;
  }

  @Override
  public void a(float delta) {
    super.a(delta);
    elapsed += delta;
    int index = (int) (elapsed / FRAME_TIME);
    int count = frames == null ? 0 : frames.length;
    boolean over = duration > 0f ? elapsed >= duration : !looping && index >= count;
    if (over) {
      if (listener != null) listener.onEffectFinished(this);
      remove();
    } else if (count > 0) {
      setRegion(frames[looping ? index % count : Math.min(index, count - 1)]);
    }
  }

  public void render(h batch, float parentAlpha) {
    a(batch, parentAlpha);
  }
}
