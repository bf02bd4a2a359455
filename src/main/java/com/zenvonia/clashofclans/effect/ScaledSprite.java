/*
 * Draws one region enlarged by 1.2. setup sizes the image to 1.2 times the region. moveTo only
 * records the point; act then centres the image on it, scales it by 1.2 times the inherited scaleX
 * and scaleY, and copies getColor().s into its colour. draw paints only that image.
 */
package com.zenvonia.clashofclans.effect;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.engine.scene.ImageActor;

public class ScaledSprite extends BaseSprite
{
  private ImageActor image;

  public ScaledSprite()
  {
    initImage();
    addImage();
  }

  public void initImage() {
    this.image = new ImageActor();
  }

  public void init(p region, SpriteHost host, SpriteListener role) { setup(region, host, role); }

  public void setup(p paramp, SpriteHost paramef, SpriteListener paramf) {
    super.resetState();
    this.host = paramef;
    this.listener = paramf;
    setRegion(paramp);
  }

  public void setRegion(p paramp) {
    if (paramp != null) {
      // Example: r() 40 gives a size of 48. act then scales the image by a further 1.2 times
      // scaleX.
      this.spriteWidth = (paramp.r() * 1.2F);
      this.spriteHeight = (paramp.s() * 1.2F);
      this.image.setRegion(paramp);
      this.image.setSize(this.spriteWidth, this.spriteHeight);
      this.image.setDrawSize(this.spriteWidth, this.spriteHeight);
      this.image.setOrigin(this.spriteWidth * 0.5F, this.spriteHeight * 0.5F);
    }
  }

  public void addImage() {
    addChild(this.image);
  }

  @Override
  public void act(float paramFloat) {
    // Position is applied only here, so a moveTo takes effect on the next act.
    this.image.setPosition(this.posX - this.spriteWidth * 0.5F, this.posY - this.spriteHeight * 0.5F);
    this.image.setScale(this.scaleX * 1.2F, this.scaleY * 1.2F);
    this.image.setColor(1.0F, 1.0F, 1.0F, getColor().s);
  }

  @Override
  public void moveTo(float paramFloat1, float paramFloat2) {
    this.posX = paramFloat1;
    this.posY = paramFloat2;
  }
  @Override
  public void draw(h paramh, float paramFloat) {
    // Does not call super.draw. Only the image child is drawn.
    drawChild(paramh, paramFloat, this.image);
  }

  @Override
  public void update()
  {
    super.update();
  }
}
