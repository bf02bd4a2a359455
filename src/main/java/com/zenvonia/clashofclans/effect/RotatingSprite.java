/*
 * Spins one region inside a transform-enabled ActorGroup that moveTo squashes to 0.7 of its
 * height. setup stores a scale and an angle offset before sizing the image. rotateTo adds that
 * offset to every rotation, moveTo positions and squashes the group, and update clears position
 * and offset.
 */
package com.zenvonia.clashofclans.effect;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.gfx.scene.RotatingImage;

public class RotatingSprite extends BaseSprite
  implements Updatable
{
  private ActorGroup rotator;
  private RotatingImage rotation;
  private float scale = 1.0F;
  private float angle = 0.0F;

  public RotatingSprite()
  {
    initRotation();

    addRotator();
  }

  public void initRotation() {
    this.rotation = new RotatingImage();
    this.rotator = new ActorGroup();
    // The group is made transform-enabled so that the scale set on it in moveTo applies to the
    // rotating child.
    this.rotator.setTransform(true);
    this.rotator.addActor(this.rotation);
  }

  public void addRotator() {
    addChild(this.rotator);
  }

  public void init(p region, SpriteHost host, float scale, float speed) { setup(region, host, scale, speed); }

  public void setup(p paramp, SpriteHost paramef, float paramFloat1, float paramFloat2)
  {
    super.resetState();
    this.host = paramef;
    this.scale = paramFloat1;
    // The value named speed in init is stored as angle and is used only as a fixed offset in
    // rotateTo.
    this.angle = paramFloat2;
    setRegion(paramp);
  }

  public void setRegion(p paramp) {
    if (paramp != null) {
      // The 1.4 factor enlarges the region. Example: scale 1 and r() 50 give a spriteWidth of 70.
      this.spriteWidth = (this.scale * 1.4F * paramp.r());
      this.spriteHeight = (this.scale * 1.4F * paramp.s());
      this.rotation.setRegion(paramp);
      this.rotation.setOrigin(0.5F * this.spriteWidth, 0.5F * this.spriteHeight);
      this.rotation.setSize(this.spriteWidth, this.spriteHeight);
      this.rotation.setDrawSize(this.spriteWidth, this.spriteHeight);
    }
  }

  @Override
  public void act(float paramFloat) {
    super.act(paramFloat);
  }

  @Override
  public void draw(h paramh, float paramFloat) {
    super.draw(paramh, paramFloat);
  }

  @Override
  public void moveTo(float paramFloat1, float paramFloat2) {
    this.posX = paramFloat1;
    this.posY = paramFloat2;

    // squash vertically to match the isometric ground plane
    this.rotator.setPosition(paramFloat1 - 0.5F * this.spriteWidth, paramFloat2 - 0.35F * this.spriteHeight);
    this.rotator.setScale(1.0F, 0.7F);
  }

  @Override
  public void rotateTo(float paramFloat) {
    // Example: with angle 90, rotateTo(10) turns the image to 100.
    this.rotation.setRotation(paramFloat + this.angle);
  }

  @Override
  public void update()
  {
    super.update();
    this.posX = 0.0F;
    this.posY = 0.0F;
    this.angle = 0.0F;
  }
}
