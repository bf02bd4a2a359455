/*
 * Draws one region whose fourth colour component starts as the value given to setup and then
 * follows getColor().s on every tick. moveTo only records the point. act applies position, the
 * inherited scaleX and scaleY, and the colour to the image, and draw paints only that image.
 */
package com.zenvonia.clashofclans.effect;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.engine.scene.ImageActor;

public class PlainSprite extends BaseSprite
{
  private ImageActor image;

  public PlainSprite()
  {
    initImage();
    addImage();
  }

  public void initImage() {
    this.image = new ImageActor();
  }

  public void init(p region, float alpha, SpriteHost host, SpriteListener role) { setup(region, alpha, host, role); }

  public void setup(p paramp, float paramFloat, SpriteHost paramef, SpriteListener paramf) {
    super.resetState();
    this.host = paramef;
    this.listener = paramf;
    setRegion(paramp, paramFloat);
  }

  /**
   * A null region leaves the previous image and size in place. The centre origin makes scaling act
   * around the middle of the image.
   */
  public void setRegion(p paramp, float paramFloat) {
    if (paramp != null) {
      this.spriteWidth = paramp.r();
      this.spriteHeight = paramp.s();
      this.image.setRegion(paramp);
      this.image.setSize(this.spriteWidth, this.spriteHeight);
      this.image.setDrawSize(this.spriteWidth, this.spriteHeight);
      this.image.setOrigin(this.spriteWidth * 0.5F, this.spriteHeight * 0.5F);
      this.image.setColor(1.0F, 1.0F, 1.0F, paramFloat);
    }
  }

  public void addImage() {
    addChild(this.image);
  }

  @Override
  public void act(float paramFloat) {
    // Position is applied only here, so a moveTo takes effect on the next act. The image's centre
    // is placed at (posX, posY).
    this.image.setPosition(this.posX - this.spriteWidth * 0.5F, this.posY - this.spriteHeight * 0.5F);
    this.image.setScale(this.scaleX, this.scaleY);
    this.image.setColor(1.0F, 1.0F, 1.0F, getColor().s);
  }

  @Override
  public void moveTo(float paramFloat1, float paramFloat2) {
    this.posX = paramFloat1;
    this.posY = paramFloat2;
  }
  @Override
  public void draw(h paramh, float paramFloat) {
    drawChild(paramh, paramFloat, this.image);
  }

  @Override
  public void update()
  {
    super.update();
  }
}
