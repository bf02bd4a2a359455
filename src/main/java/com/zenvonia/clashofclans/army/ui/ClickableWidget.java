/*
 * Draws a PatchPainter inside the widget's bounds, pulled in by an adjustable inset, and attaches
 * an InputCatcher listener to the widget itself. Both draw overrides end in the same a method,
 * which draws nothing when alpha is not positive. setPatches turns plain texture regions into the
 * frame array that setFrames hands to the painter, keeping their order.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.engine.scene.PatchPainter;

public class ClickableWidget extends b_2 {

  private PatchPainter content;
  
  public ClickableWidget() {
    super();
    content = new PatchPainter();
    addInputCatcher();
  }

  public ClickableWidget(p texture, int x, int y, int width, int height) {
    super();
    // With a null texture no painter or listener is created, and drawing then leaves the patch
    // out.
    if (texture != null) {
      content = new PatchPainter(texture, x, y, width, height);
      addInputCatcher();
    }
  }

  public void addInputCatcher() {
    a(new InputCatcher(this));
  }
  
  public void setFrames(p[] frameSet) {
    content.a(frameSet);
  }

  @Override
  public void a(h spriteBatch, float alpha) {
    if (alpha <= 0 || s().s <= 0) return;
    if (spriteBatch != null) spriteBatch.a(s().p, s().q, s().r, alpha);
    // The last two arguments lose twice the inset: with an inset of 4 and a k() of 100, the patch
    // gets 92.
    if (content != null) content.a(spriteBatch, i() + inset, j() + inset, k() - 2 * inset, l() - 2 * inset);
  }

  @Override
  public void b(h spriteBatch, float parentAlpha) {
    a(spriteBatch, parentAlpha);
  }

  private float inset;

  /** Draws the patch this far inside the widget's bounds on every side (negative: outside). */
  public void setInset(float inset) {
    this.inset = inset;
  }

  /** The nine regions of the frame, as the guide panels cut them. */
  public void setPatches(com.badlogic.gdx.graphics.g2d.TextureRegion[] patches) {
    p[] frameSet = new p[patches.length];
    for (int i = 0; i < patches.length; i++) {
      frameSet[i] = patches[i] instanceof p ? (p) patches[i] : new p(patches[i]);
    }
    setFrames(frameSet);
  }
}
