/*
 * Builds a TroopButton2 from three regions, a counter flag, a category and its positions and
 * sizes, passing every argument to the constructor unchanged and in the same order.
 */
package com.zenvonia.clashofclans.common;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.army.ui.TroopButton2;
import com.zenvonia.clashofclans.army.ui.TroopCategory;

/** Makes the battle HUD's troop, hero and spell buttons. */
public class TroopButtonFactory {
  public static TroopButton2 create(p portrait, p frame, p badge, boolean hideCounter, TroopCategory category, float x,
      float y, float labelX, float labelY, float frameX, float frameY, float width, float height, float badgeX,
      float badgeY) {
    // No argument is checked or changed here; any defaults come from TroopButton2 itself.
    return new TroopButton2(portrait, frame, badge, hideCounter, category, x, y, labelX, labelY, frameX, frameY, width,
        height, badgeX, badgeY);
  }
}
