/*
 * Builds a button panel in one constructor: background region first, then the icon placed at half
 * the gap between the panel's k()/l() and the icon's r()/s(), then two captions, each with its own
 * font, position, scale and alignment, and finally the action.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.engine.ui.UiFont;

/** A small panel button: an icon and two captions. */
public class MiniIconButton extends ActionPanel {
  public MiniIconButton(p background, p icon, CharSequence label, CharSequence subLabel, UiFont labelFont,
      UiFont subFont, float labelX, float labelY, float subX, float subY, float labelScaleX, float labelScaleY,
      float subScaleX, float subScaleY, int labelAlign, int subAlign, ButtonAction2 action) {
    setNormalRegion(background);
    addImage(icon, (k() - icon.r()) / 2f, (l() - icon.s()) / 2f);
    // The first caption takes the label arguments and the second takes the sub arguments; both
    // captions are added after the icon.
    addLabel(label, labelFont, labelX, labelY, labelScaleX, labelScaleY, labelAlign);
    addLabel(subLabel, subFont, subX, subY, subScaleX, subScaleY, subAlign);
    setAction(action);
  }
}
