package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.engine.ui.UiFont;

/** A button of two regions, its background and an icon beside the caption (a cost button). */
public class BaseTwoTextureButton extends IconButton {

  public BaseTwoTextureButton(p upRegion, p downRegion, ap source, UiFont style, float x, float y, float scaleX,
      float scaleY, int alignment) {
    super(upRegion, downRegion, source, style, x, y, scaleX, scaleY, alignment);
  }

  /** The icon's size. */
  public void i(float width, float height) { if (getIconImage() != null) getIconImage().c(width, height); }

  public void l(float x, float y) { h(x, y); }

  /** The caption's colour. */
  public void d(float r, float g, float b, float a) { getLabel().b(r, g, b, a); }

  public void e(boolean iconShown) { if (getIconImage() != null) getIconImage().a(iconShown); }

  public void c(int align) { getLabel().setAlignment(align); }

  public void q(float x) { getLabel().e(x); }

}
