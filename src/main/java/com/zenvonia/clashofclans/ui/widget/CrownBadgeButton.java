package com.zenvonia.clashofclans.ui.widget;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.army.ui.IconButton;
import com.zenvonia.engine.ui.UiFont;

/** The crown ranking button: a badge with the crown icon and a caption. */
public class CrownBadgeButton extends IconButton {
  public CrownBadgeButton(p background, p icon, CharSequence text, UiFont font, float textX, float textY, float scaleX,
      float scaleY, int align) {
    super(background, icon, text, font, textX, textY, scaleX, scaleY, align);
  }
}
