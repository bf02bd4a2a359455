package com.zenvonia.clashofclans.scene.actor;

import com.zenvonia.clashofclans.army.ui.SpriteButton;

/** The clan castle's actor: it shows the troop request button over itself. */
public abstract class ClanRequestActor extends com.zenvonia.clashofclans.defense.BuildingView {
  protected SpriteButton requestPanel;

  public void setRequestPanel(SpriteButton panel) {
    requestPanel = panel;
    addActor(panel);
  }
}
