package com.zenvonia.clashofclans.army.ui;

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
}
