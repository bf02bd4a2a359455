package com.zenvonia.clashofclans.army.ui;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.model.troop.reward.IconType;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.engine.widget.LabelActor;

/** A resource's icon with its count beside it. */
public class ResourceCounter extends ActionPanel {
  private final IconType type;
  private final ImageActor icon;
  private final LabelActor label;

  public ResourceCounter(ClashGame game, AssetCache assets, IconType type) {
    this.type = type;
    icon = addImage(assets.createCommonFontRegion(type), 0f, 0f);
    label = new LabelActor("0", AssetCache.secondaryFont);
    label.a(icon.k() + 4f, 0f);
    addActor(label);
  }

  public IconType getType() { return type; }
  public ImageActor getIcon() { return icon; }
  public LabelActor getLabel() { return label; }

  public void setCount(IconType type, int count) {
    if (type == this.type) label.setText(Integer.toString(count));
  }

  public void setCounterVisible(boolean visible) {
    label.a(visible);
  }

  /** The icon, then the count beside it, placed at this counter's place shifted by the panel's x (they are drawn in the panel's outer group). */
  public void p(float dx) { icon.a(i() + dx, j()); }
  public void q(float dx) { label.a(i() + dx + icon.k() + 4f, j()); }
}
