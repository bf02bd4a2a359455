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
    addImage(barFill, (k() - barFill.r()) / 2f, 0f);
    addLabel(label, font, labelX, labelY, scaleX, scaleY, align);
  }
}
