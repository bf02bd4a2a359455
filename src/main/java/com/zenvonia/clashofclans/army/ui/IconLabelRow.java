/*
 * Puts a touch-disabled icon image on an ActionPanel and keeps references to a label, a troop type
 * and a target actor. The icon is built once in the constructor, and later region changes go
 * through setIconRegion. The label, type and target are only stored.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.engine.scene.SceneImage;

public class IconLabelRow extends ActionPanel {

  private SceneImage icon;
  private b_2 label;
  private TroopType entryInfo;

  public IconLabelRow(p iconRegion) {
    setIcon(iconRegion);
  }

  public void setIcon(p iconRegion) {
    icon = new SceneImage(iconRegion);
    // With Touchable.disabled, the icon itself never receives touches.
    icon.a(Touchable.disabled);
    icon.a(0f, 25f);
    b(icon);
  }

  public void setIconRegion(p region) {
    if (icon != null) {
      icon.b(region);
    }
  }

  public void setInfo(TroopType entryInfo) {
    this.entryInfo = entryInfo;
  }

  public TroopType getInfo() {
    return entryInfo;
  }

  /**
   * Only stores the reference; unlike the icon, the label is not passed to b.
   */
  public void setLabel(b_2 label) {
    this.label = label;
  }

  public b_2 getLabel() {
    return label;
  }


  private com.badlogic.gdx.scenes.scene2d.Actor target;

  public void b(p region) { setIconRegion(region); }

  public void setRole(TroopType role) { setInfo(role); }

  public void setTarget(com.badlogic.gdx.scenes.scene2d.Actor target) { this.target = target; }

  public com.badlogic.gdx.scenes.scene2d.Actor getTarget() { return target; }
}
