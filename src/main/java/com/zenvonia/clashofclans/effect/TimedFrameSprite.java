/*
 * Shows one region anchored at its bottom centre and, when moved, asks EffectManager to spawn
 * particles at the tile under it once per 0.06 s interval. act adds each delta to elapsed. moveTo
 * turns elapsed into an interval index and spawns when the index has changed since the last move.
 * update resets the timer and both indices.
 */
package com.zenvonia.clashofclans.effect;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.engine.scene.ImageActor;

public class TimedFrameSprite extends BaseSprite
  implements Updatable
{
  /**
   * Length in seconds of one spawn interval.
   */
  private float frameInterval = 0.06F;
  private float elapsed = 0.0F;
  private int currentFrame = 0;
  private int newFrame = 0;
  private float scale;
  private ImageActor image;

  public TimedFrameSprite()
  {
    initImage();
    addImage();
  }

  public void init(p region, ActorSkin skin, float scale, SpriteHost host) { setup(region, skin, scale, host); }

  public void setup(p paramp, ActorSkin paramActorSkin, float paramFloat, SpriteHost paramef)
  {
    super.resetState();
    this.host = paramef;
    this.scale = paramFloat;
    setRegion(paramp);
  }

  public void setRegion(p paramp) {
    if (paramp != null) {
      this.spriteWidth = (this.scale * paramp.r());
      this.spriteHeight = (this.scale * paramp.s());
      this.image.setRegion(paramp);
      this.image.setSize(this.spriteWidth, this.spriteHeight);
      this.image.setDrawSize(this.spriteWidth, this.spriteHeight);
      // The origin sits at the bottom centre, so rotation pivots there, and moveTo places that
      // point at (x, y).
      this.image.setOrigin(0.5F * this.spriteWidth, 0.0F);
    }
  }

  public void initImage() {
    this.image = new ImageActor();
  }

  public void addImage() {
    addChild(this.image);
  }

  @Override
  public void act(float paramfloat) {
    super.act(paramfloat);
    this.elapsed += paramfloat;
  }

  @Override
  public void moveTo(float paramFloat1, float paramFloat2) {
    this.posX = paramFloat1;
    this.posY = paramFloat2;

    this.image.setPosition(paramFloat1 - 0.5F * this.spriteWidth, paramFloat2);
    // Example: elapsed 0.13 gives index 2. If the previous move saw index 1, one spawn happens.
    // Several intervals passing between moves still yield only one spawn.
    this.newFrame = ((int)(this.elapsed / this.frameInterval));

    // spawn particles once per frame interval
    if (this.newFrame != this.currentFrame)
    {
      // The screen point is converted to tile coordinates before it is passed to spawnParticles.
      float f1 = IsoMath.screenToTileX(paramFloat1, paramFloat2);
      float f2 = IsoMath.screenToTileY(paramFloat1, paramFloat2);
      EffectManager.getInstance().spawnParticles(1, f1, f2, 0.0F, 1, 0.0F, 0.0F, 0.0F, 0.0F, 1.5F, 3.0F, 0.3F, 0.5F, 0.6F, 0.0F, 0.5F);
    }

    this.currentFrame = this.newFrame;
  }

  @Override
  public void rotateTo(float paramFloat) {
    this.image.setRotation(paramFloat);
  }

  @Override
  public void update()
  {
    super.update();
    this.elapsed = 0.0F;
    this.currentFrame = 0;
    this.newFrame = 0;
  }
}
