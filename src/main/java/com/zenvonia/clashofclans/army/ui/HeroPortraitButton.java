package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.engine.ui.UiFont;

/** The hero's button: portrait, a bar (its fill region is shared and cropped by the HUD) and a caption. */
public class HeroPortraitButton extends ActionPanel {
  public HeroPortraitButton(p background, p portrait, p barFill, p barFrame, CharSequence label, UiFont font,
      float labelX, float labelY, float scaleX, float scaleY, int align) {
    setNormalRegion(background);
    addImage(portrait, (k() - portrait.r()) / 2f, (l() - portrait.s()) / 2f);
    addImage(barFrame, (k() - barFrame.r()) / 2f, 0f);
    barImage = addImage(barFill, (k() - barFill.r()) / 2f, 0f);
    addLabel(label, font, labelX, labelY, scaleX, scaleY, align);
  }

  /** Without a frame round the bar. */
  public HeroPortraitButton(p background, p portrait, p barFill, CharSequence label, UiFont font,
      float labelX, float labelY, float scaleX, float scaleY, int align) {
    setNormalRegion(background);
    addImage(portrait, (k() - portrait.r()) / 2f, (l() - portrait.s()) / 2f);
    barImage = addImage(barFill, (k() - barFill.r()) / 2f, 0f);
    addLabel(label, font, labelX, labelY, scaleX, scaleY, align);
  }

  // The HUD's forms: the portrait (first image), the level bar's fill (third), the caption; busy while healing.
  private boolean busy;
  private com.zenvonia.engine.scene.ImageActor barImage;
  public void h(p portrait) { images.get(0).b(portrait); }
  public void j(float scaleX, float scaleY) { images.get(0).f(scaleX, scaleY); }
  public void B() { images.get(0).d(); }
  public void c(com.badlogic.gdx.f.a.a_2 action) { images.get(0).a(action); }
  public void c(float r, float g, float b, float a) { images.get(0).b(r, g, b, a); }
  public void c(CharSequence caption) { labels.get(0).a(caption); }
  public void d(boolean busy) { this.busy = busy; }
  public boolean isBusy() { return busy; }

  /** Crops the shared fill region to value / maxValue of the bar and sizes the fill image to it. */
  public void a(p fill, int value, int maxValue, float x, float y, float maxWidth, float height, float fullWidth) {
    com.zenvonia.engine.scene.ImageActor bar = barImage;
    float width = maxValue != 0 ? Math.min((float) value / maxValue * fullWidth + x, maxWidth) : x;
    fill.c(x, y, width, height);
    bar.g(maxValue != 0 ? fill.r() : 0f);
  }
}
