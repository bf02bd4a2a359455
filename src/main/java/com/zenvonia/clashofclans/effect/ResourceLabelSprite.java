/*
 * Shows a formatted number as a text label tinted by ResourceType. The label is built once from
 * WidgetFactory with AssetCache.primaryFont and empty text. setup sets host and listener, formats
 * the number through TextTemplates.formatInt, sets alignment, font scale and opacity, and then
 * picks one of four static colours. moveTo sets the label's position to the point without centring
 * it.
 */
package com.zenvonia.clashofclans.effect;

import com.badlogic.gdx.graphics.Color;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.ui.widget.TextLabel;

public class ResourceLabelSprite extends BaseSprite
  implements Updatable
{
  /**
   * One colour for each ResourceType value, shared by all instances.
   */
  private static final Color goldColor = new Color(1.0F, 0.92F, 0.39F, 1.0F);
  private static final Color elixirColor = new Color(0.62F, 0.39F, 0.82F, 1.0F);
  private static final Color gemColor = new Color(0.05F, 0.76F, 1.0F, 1.0F);
  private static final Color expColor = new Color(0.2F, 0.42F, 1.0F, 1.0F);
  private TextLabel label;

  public ResourceLabelSprite()
  {
    initLabel();
    addLabel();
  }

  public void initLabel()
  {
    // The label starts with empty text; setup fills it in.
    this.label = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 0.0F, 47.0F, 141.91501F, 50.0F, 8.0F / 9.0F, 1.0F);
  }

  public void addLabel()
  {
    addChild(this.label);
  }

  /**
   * Unlike the other sprites, setup does not call resetState. The first float becomes the font
   * scale and the second the opacity. A null type leaves the label's previous colour.
   */
  public void setup(int paramInt, float paramFloat1, float paramFloat2, SpriteHost paramef, SpriteListener paramf, ResourceType paramResourceType)
  {
    this.host = paramef;
    this.listener = paramf;
    this.label.setText(TextTemplates.formatInt(paramInt));
    this.label.setAlignment(1);
    this.label.setFontScale(paramFloat1);
    this.label.setOpacity(paramFloat2);
    if (paramResourceType == ResourceType.Gold)
      this.label.setColor(goldColor);
    else if (paramResourceType == ResourceType.Elixir)
      this.label.setColor(elixirColor);
    else if (paramResourceType == ResourceType.Gem)
      this.label.setColor(gemColor);
    else if (paramResourceType == ResourceType.Exp) {
      this.label.setColor(expColor);
    }
  }
  @Override
  public void act(float paramFloat) {
    super.act(paramFloat);
  }
  @Override
  public void moveTo(float paramFloat1, float paramFloat2) {
    this.posX = paramFloat1;
    this.posY = paramFloat2;
    this.label.setPosition(paramFloat1, paramFloat2);
  }

  @Override
  public void update()
  {
    super.update();
  }
}
