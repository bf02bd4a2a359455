package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.engine.ui.UiFont;

/** A panel button with an icon and a caption, and a cost line with its icon under them. */
public class SpriteButton extends ActionPanel {
  public SpriteButton(p background, p icon, p costIcon, CharSequence label, CharSequence cost, UiFont labelFont,
      UiFont costFont, float labelX, float labelY, float costX, float costY, float labelScaleX, float labelScaleY,
      float costScaleX, float costScaleY, int labelAlign, int costAlign, ButtonAction2 action) {
    setNormalRegion(background);
    addImage(icon, (k() - icon.r()) / 2f, (l() - icon.s()) / 2f);
    addImage(costIcon, costX, costY - costIcon.s());
    addLabel(label, labelFont, labelX, labelY, labelScaleX, labelScaleY, labelAlign);
    addLabel(cost, costFont, costX, costY, costScaleX, costScaleY, costAlign);
    setAction(action);
  }
}
