/*
 * Builds a button panel whose background sets its size, with a centred icon, a cost icon and three
 * captions added in the order the HUD's index-based setters expect.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.engine.ui.UiFont;

/** A panel button with an icon, a cost icon and three captions (name, cost, corner note). */
public class CornerButton extends ActionPanel {
  public CornerButton(p background, p icon, p costIcon, CharSequence label, CharSequence cost, CharSequence corner,
      UiFont labelFont, UiFont costFont, UiFont cornerFont, float labelX, float labelY, float costX, float costY,
      float cornerX, float cornerY, float labelScaleX, float labelScaleY, float costScaleX, float costScaleY,
      float cornerScaleX, float cornerScaleY, int labelAlign, int costAlign, int cornerAlign, ButtonAction2 action) {
    setNormalRegion(background);
    // k() and l() already hold the background's size here: a 100x80 background and a 40x40 icon
    // put the icon at (30, 20).
    addImage(icon, (k() - icon.r()) / 2f, (l() - icon.s()) / 2f);
    // Its top edge meets costY.
    addImage(costIcon, costX, costY - costIcon.s());
    addLabel(label, labelFont, labelX, labelY, labelScaleX, labelScaleY, labelAlign);
    addLabel(cost, costFont, costX, costY, costScaleX, costScaleY, costAlign);
    addLabel(corner, cornerFont, cornerX, cornerY, cornerScaleX, cornerScaleY, cornerAlign);
    setAction(action);
  }
}
