/*
 * Extends the two-button visit panel with a third IconButton built with the same region, font and
 * settings as the second, so one menu carries three actions. The three-value setButtonTexts fills
 * the first two through the parent before the third, and setLoadouts only forwards to it.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.assets.AssetCache;

/** The menu beside a clan member: up to three actions (visit, promote, kick) for that player. */
public class MemberActionMenu extends TopVisitButton {
  protected final IconButton third;

  public MemberActionMenu(AssetCache assets) {
    super(assets);
    third = new IconButton(AssetCache.buttonRegion, "", AssetCache.primaryFont, 0f, 18f, 0.5f, 0.5f, 1);
    addActor(third);
  }

  public void setThirdAction(ButtonAction2 action) {
    third.setAction(action);
  }

  /**
   * The start time, end time and icon are only stored by their setters below.
   */
  protected long startTime, endTime;
  protected ap icon;
  public void k(float x, float y) { third.a(x, y); }
  public void setButtonTexts(ap first, ap second, ap third) { setButtonTexts(first, second); this.third.setText(third); }
  public void setLoadouts(ap first, ap second, ap third) { setButtonTexts(first, second, third); }
  public void setStartTime(long value) { startTime = value; }
  public void setEndTime(long value) { endTime = value; }
  public void setIcon(ap drawable) { icon = drawable; }
}
