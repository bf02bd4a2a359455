/*
 * Plays a looping frame animation in one image that drifts by the sway amounts and fades as each
 * cycle runs. advance drives everything from a single elapsed counter. setFrameCount and setSway
 * must be called before setOffset, because setOffset reads them at the moment it is called.
 */
package com.zenvonia.clashofclans.army.ui;

import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.engine.scene.FrameAnimation;
import com.zenvonia.engine.scene.SceneGroup;
import com.zenvonia.engine.scene.SceneImage;

public class SpriteAnimation extends SceneGroup {

  private SceneImage image;
  private FrameAnimation animation;
  private float  elapsed = 0;
  private int    frameCount;
  private float  offsetX, offsetY;
  private float  swayX = 0, swayY = 0;
  
  public SpriteAnimation(AssetCache atlas) {
    image = new SceneImage();
    animation = new FrameAnimation(0.15f, atlas.animationFrames);
    animation.a(2);
    b(image);
  }
  
  public void advance(float delta) {
    elapsed += delta;
    image.b(animation.b(elapsed));
    // Horizontal drift runs at half the sway rate and vertical drift is subtracted. With swayX 20,
    // swayY 10 and elapsed 2, dx is 20 and dy is 20, so 20 is added to offsetX and 20 is taken
    // from offsetY.
    float dx = 0.50f * swayX * elapsed;
    float dy = swayY * elapsed;
    image.a(dx + offsetX, offsetY - dy);
    float t = frameCount * 0.15f;
    float duration = animation.b() * t;
    // alpha falls linearly from 1 to 0.6 across one cycle, and halfway through it is 0.8; the
    // clamps keep it within 0 to 1.
    float alpha = 1f - (0.40f * (elapsed / duration));
    if (alpha <= 0f) alpha = 0f;
    if (alpha >= 1f) alpha = 1f;
    image.b(1f, 1f, 1f, alpha);
    // Resetting elapsed restarts both the frame choice and the drift.
    if (elapsed >= duration) {
      elapsed = 0f;
    }
  }
  
  public void setSway(float x, float y) {
    swayX = x;
    swayY = y;
  }
  
  public void seek(float time) {
    // time is a fraction of one cycle: 0.5 puts elapsed halfway to the duration that advance uses.
    elapsed = frameCount * time * 0.15f * animation.b();
  }
  
  public void setImageSize(float width, float height) {
    image.f(width, height);
  }
  
  public void setRotation(float degrees) {
    image.n(degrees);
  }
  
  public void setFrameCount(int frameCount) {
    this.frameCount = frameCount;
  }
  
  public void setOffset(float offsetBaseX, float offsetBaseY, float offsetSeekX, float offsetSeekY) {
    offsetX = offsetBaseX - 0.5f * frameCount * 0.15f * animation.b() * Math.abs(swayX) + offsetSeekX;
    offsetY = offsetBaseY - frameCount * 0.15f * animation.b() * Math.abs(swayY) + offsetSeekY;
  }

  // The trail layer's short names for the members above.
  public void h(float width, float height) { setImageSize(width, height); }
  public void r(int degrees) { setRotation(degrees); }
  @Override public void g(float x, float y) { setSway(x, y); }
  public void c(int frameCount) { setFrameCount(frameCount); }
  public void c(float offsetBaseX, float offsetBaseY, float offsetSeekX, float offsetSeekY) { setOffset(offsetBaseX, offsetBaseY, offsetSeekX, offsetSeekY); }
  public void q(float time) { seek(time); }
  public void p(float delta) { advance(delta); }
}
