/*
 * Shows one region through a single ImageActor whose size comes from a per-setup scale times the
 * inherited scaleX and scaleY. setup stores host and scale, then sizes the image. moveTo centres
 * the image on a point, scaleTo and rotateTo pass through to the image around its centre origin,
 * and update resets position and scale.
 */
package com.zenvonia.clashofclans.effect;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.engine.scene.ImageActor;

public class ImageSprite extends BaseSprite
  implements Updatable
{
  private ImageActor image;
  private float scale = 1.0F;

  public ImageSprite()
  {
    initImage();
    addImage();
  }

  public void initImage() {
    this.image = new ImageActor();
  }

  public void addImage() {
    addChild(this.image);
  }

  public void init(p region, SpriteHost host, float scale) { setup(region, host, scale); }

  public void setup(p paramsp, SpriteHost paramef, float paramFloat)
  {
    super.resetState();
    this.host = paramef;
    this.scale = paramFloat;
    setRegion(paramsp);
  }

  public void setRegion(p paramsp)
  {
    if (paramsp != null)
    {
      // Uses whatever scaleX and scaleY hold when this is called. Example: scale 2, scaleX 1 and
      // r() 30 give a spriteWidth of 60.
      this.spriteWidth = (this.scale * this.scaleX * paramsp.r());
      this.spriteHeight = (this.scale * this.scaleY * paramsp.s());
      this.image.setRegion(paramsp);
      this.image.setSize(this.spriteWidth, this.spriteHeight);
      this.image.setDrawSize(this.spriteWidth, this.spriteHeight);
      // A centre origin makes setScale and setRotation act around the middle of the image.
      this.image.setOrigin(0.5F * this.spriteWidth, 0.5F * this.spriteHeight);
    }
  }
  @Override
  public void act(float paramFloat) {
    super.act(paramFloat);
  }
  @Override
  public void moveTo(float paramFloat1, float paramFloat2) {
    this.posX = paramFloat1;
    this.posY = paramFloat2;
    this.image.setPosition(paramFloat1 - 0.5F * this.spriteWidth, paramFloat2 - 0.5F * this.spriteHeight);
  }
  @Override
  public void scaleTo(float x, float y) {
    // Stores the factors times scale in scaleX and scaleY, which setRegion reads, while the image
    // receives x and y unchanged.
    this.scaleX = (this.scale * x);
    this.scaleY = (this.scale * y);
    this.image.setScale(x, y);
  }
  @Override
  public void rotateTo(float paramFloat) {
    this.image.setRotation(paramFloat);
  }

  @Override
  public void update()
  {
    super.update();
    this.posX = 0.0F;
    this.posY = 0.0F;
    // Only scale is reset here. scaleX and scaleY are left to super.update.
    this.scale = 1.0F;
  }
}
