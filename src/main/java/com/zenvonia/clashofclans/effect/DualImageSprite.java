/*
 * Shows a top image above a fixed 35 by 25 bottom image, placing both through IsoGeometry.
 * updatePosition maps the (x, y, z) point for the top image and maps the same x and y at height 0
 * for the bottom image, so only the top image moves with z. The bottom image is added as a child
 * before the top one.
 */
package com.zenvonia.clashofclans.effect;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.ag;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.clashofclans.util2.IsoGeometry;
import com.zenvonia.engine.scene.ImageActor;

public class DualImageSprite extends BaseSprite
  implements Updatable
{
  private final float height = 25.0F;
  private final float width = 35.0F;
  private ImageActor topImage;
  private ImageActor bottomImage;

  public DualImageSprite()
  {
    initImages();
    addImages();
  }

  public void initImages()
  {
    this.topImage = new ImageActor();
    this.bottomImage = new ImageActor();
  }

  public void addImages()
  {
    addChild(this.bottomImage);
    addChild(this.topImage);
  }

  public void init(p region, p shadow, SpriteHost host) { setRegions(region, shadow, host); }

  /**
   * Only stateTime and host are reset here, not the rest of resetState. A null region or shadow
   * leaves the previous image on that actor.
   */
  public void setRegions(p paramsp1, p paramsp2, SpriteHost paramef)
  {
    this.stateTime = 0.0F;
    this.host = paramef;
    setTextures(paramsp1, paramsp2);
  }

  /**
   * spriteWidth and spriteHeight follow the top region only. The bottom image always gets the
   * fixed 35 by 25 size, whatever its region is.
   */
  public void setTextures(p paramsp1, p paramsp2)
  {
    if (paramsp1 != null)
    {
      this.spriteWidth = paramsp1.r();
      this.spriteHeight = paramsp1.s();
      this.topImage.setRegion(paramsp1);
      this.topImage.setSize(this.spriteWidth, this.spriteHeight);
      this.topImage.setDrawSize(this.spriteWidth, this.spriteHeight);
    }
    if (paramsp2 != null)
    {
      this.bottomImage.setRegion(paramsp2);
      this.bottomImage.setFixedSize(35.0F, 25.0F);
    }
  }

  @Override
  public void updatePosition(float paramFloat1, float paramFloat2, float paramFloat3)
  {
    ag localag1 = IsoGeometry.getIsoPoint(paramFloat1, paramFloat2, paramFloat3);
    // Subtracting half of spriteHeight puts the mapped point at the top image's vertical middle.
    this.topImage.setPosition(localag1.g, localag1.h - 0.5F * this.spriteHeight);
    // the bottom image sits on the ground below the top image
    ag localag2 = IsoGeometry.getIsoPoint(paramFloat1, paramFloat2, 0.0F);
    // -12.5 is half of the 25 height, so the bottom image is centred vertically on the ground
    // point, and -2 moves it slightly along the first axis. Its size is applied again on every
    // move.
    this.bottomImage.setPosition(-2.0F + localag2.g, -12.5F + localag2.h);
    this.bottomImage.setSize(35.0F, 25.0F);
    this.bottomImage.setDrawSize(35.0F, 25.0F);
  }

  @Override
  public void update()
  {
    super.update();
  }
}
