/*
 * Plays a frame-by-frame animation through one ImageActor child. setup sizes the image from the
 * first frame and hands all frames to a FrameAnimation at frameDuration seconds each. act advances
 * stateTime, shows the matching key frame sized by frameScale, and clears the region once every
 * frame has played. moveTo centres the image on a point, and update restores position, scale and
 * region to their defaults.
 */
package com.zenvonia.clashofclans.effect;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.engine.scene.FrameAnimation;
import com.zenvonia.engine.scene.ImageActor;

public class AnimatedSprite extends BaseSprite
  implements Updatable
{
  private ImageActor frameImage;
  private FrameAnimation animation;
  private float frameScale = 1.0F;
  /**
   * Seconds each frame is shown. It is also multiplied by the frame count to find when playback
   * ends; for example, 10 frames end at 0.5 s.
   */
  private float frameDuration = 0.05F;

  public AnimatedSprite()
  {
    initFrameImage();
    initAnimation();

    addFrameImage();
  }
  public void initFrameImage() {
    this.frameImage = new ImageActor();
  }

  public void initAnimation() {
    this.animation = new FrameAnimation();
  }

  public void addFrameImage() {
    addChild(this.frameImage);
  }

  public void init(p[] frames, float scale, SpriteHost host) { setup(frames, scale, host); }

  /**
   * resetState runs first. frameScale is stored before setFirstFrame because the first frame's
   * size is multiplied by it.
   */
  public void setup(p[] paramArrayOfp, float paramFloat, SpriteHost paramef)
  {
    super.resetState();
    this.host = paramef;
    this.frameScale = paramFloat;
    setFirstFrame(paramArrayOfp);
    setAnimationFrames(paramArrayOfp);
  }

  /**
   * The image takes its size from frame 0, but its region is cleared, so nothing is drawn until
   * act sets a key frame. An empty array throws at index 0.
   */
  public void setFirstFrame(p[] paramArrayOfp) {
    if (paramArrayOfp[0] != null) {
      this.spriteWidth = (this.frameScale * paramArrayOfp[0].r());
      this.spriteHeight = (this.frameScale * paramArrayOfp[0].s());
      this.frameImage.setRegion((p)null);
      this.frameImage.setSize(this.spriteWidth, this.spriteHeight);
      this.frameImage.setDrawSize(this.spriteWidth, this.spriteHeight);
    }
  }
  public void setAnimationFrames(p[] paramArrayOfp) {
    this.animation.setFrames(this.frameDuration, paramArrayOfp);
  }

  @Override
  public void act(float paramfloat) {
    this.stateTime += paramfloat;
    p localp = this.animation.getKeyFrame(this.stateTime);
    float f1 = this.frameScale * localp.r();
    float f2 = this.frameScale * localp.s();

    this.frameImage.setRegion(localp);
    this.frameImage.setSize(f1, f2);
    this.frameImage.setDrawSize(f1, f2);
    // hide the image once the animation has played through
    if (this.stateTime >= this.animation.getFrameCount() * this.frameDuration)
      this.frameImage.setRegion((p)null);
  }

  @Override
  public void moveTo(float paramFloat1, float paramFloat2)
  {
    this.posX = paramFloat1;
    this.posY = paramFloat2;

    // Subtracting half of the sizes set in setFirstFrame places the image's centre on the given
    // point.
    this.frameImage.setPosition(paramFloat1 - 0.5F * this.spriteWidth, paramFloat2 - 0.5F * this.spriteHeight);
  }

  @Override
  public void rotateTo(float paramFloat) {
    this.frameImage.setRotation(paramFloat);
  }

  @Override
  public void update()
  {
    // super.update runs first; then position, frameScale and the region go back to their defaults.
    super.update();
    this.posX = 0.0F;
    this.posY = 0.0F;
    this.frameScale = 1.0F;

    this.frameImage.setRegion((p)null);
  }
}
