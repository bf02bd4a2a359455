/*
 * Adds a second IconButton, with empty text and the primary font, to the ActionButton panel it
 * extends. Its action and position are set separately, and setButtonTexts writes the inherited
 * first button's text before the second's.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.assets.AssetCache;

/** The visit panel with a second button (visit the player's clan). */
public class TopVisitButton extends ActionButton {
  protected final IconButton second;

  public TopVisitButton(AssetCache assets) {
    super(assets);
    // It starts with empty text, so the visible caption comes only from setButtonTexts.
    second = new IconButton(AssetCache.buttonRegion, "", AssetCache.primaryFont, 0f, 18f, 0.5f, 0.5f, 1);
    addActor(second);
  }

  public void setSecondAction(ButtonAction2 action) {
    second.setAction(action);
  }

  public void setSecondButtonPosition(float x, float y) {
    second.a(x, y);
  }

  /**
   * l forwards straight to setSecondButtonPosition.
   */
  public void l(float x, float y) { setSecondButtonPosition(x, y); }
  public void setButtonTexts(ap first, ap second) { setButtonText(first); this.second.setText(second); }
}
