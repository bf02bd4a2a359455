package com.zenvonia.clashofclans.text.layout;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.engine.ui.UiLabel;

/** Fits a text on one line of a label's width (PoolRegistry's flat wrapping). */
public class TextFitter {
  public static ap fit(CharSequence text, float width, UiLabel label) {
    return PoolRegistry.wrapTextFlat(text, width, label);
  }
}
