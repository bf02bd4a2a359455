package com.zenvonia.clashofclans.scene.actor;

import com.zenvonia.clashofclans.army.ui.MiniIconButton;

/** A building that shows a small panel over itself (collect, boost). */
public abstract class AltMiniPanelActor extends com.zenvonia.clashofclans.defense.BuildingView {
  protected MiniIconButton miniPanel;

  public void setMiniPanel(MiniIconButton panel) {
    miniPanel = panel;
    addActor(panel);
  }
}
