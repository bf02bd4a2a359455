/*
 * Draws a button from a background region, an optional centred icon and a caption sized to the
 * whole button. The button takes the background's size, and each a(delta) swaps the background to
 * the pressed region while pressed is set and one is given, else to normalRegion, so setSkin and
 * setPressedRegion show on the next frame. The caption's offsets are kept as ints so later moves
 * are measured from them.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.ui.widget.TextLabel;

/**
 * A button drawn as a background region, an optional icon and a caption. The caption sits at
 * (textX, textY) above the button's foot at the given font scale; while pressed the background
 * shows the pressed region.
 */
public class IconButton extends ActionPanel {
  private final ImageActor background;
  private ImageActor icon;
  private final TextLabel label;
  private p normalRegion;
  private p pressedRegion;
  /**
   * Kept so setPadding offsets from the base place instead of from wherever the label sits now.
   */
  private int textX, textY;
  private MemberButtonAction memberAction;

  public IconButton(p background, CharSequence text, UiFont font, float textX, float textY, float scaleX,
      float scaleY, int align) {
    this(background, null, text, font, textX, textY, scaleX, scaleY, align, null);
  }

  public IconButton(p background, p icon, CharSequence text, UiFont font, float textX, float textY, float scaleX,
      float scaleY, int align) {
    this(background, icon, text, font, textX, textY, scaleX, scaleY, align, null);
  }

  public IconButton(p background, p icon, CharSequence text, UiFont font, float textX, float textY, float scaleX,
      float scaleY, int align, ButtonAction2 action) {
    this.normalRegion = background;
    setAction(action);
    this.background = new ImageActor(background);
    // A null background gives a 0 by 0 button.
    float w = background != null ? background.r() : 0f, h = background != null ? background.s() : 0f;
    this.background.c(w, h);
    c(w, h);
    addActor(this.background);
    if (icon != null) {
      this.icon = new ImageActor(icon);
      this.icon.c(icon.r(), icon.s());
      // A 120x60 background and a 40x40 icon put the icon at (40, 10).
      this.icon.a((w - icon.r()) / 2f, (h - icon.s()) / 2f);
      addActor(this.icon);
    }
    label = new TextLabel(text, font != null ? font : new UiFont());
    label.setFontScale(scaleX, scaleY);
    label.setAlignment(align);
    // The label spans the whole button, so its alignment places the text within the button.
    label.c(w, h);
    // Truncated: an offset of 18.7 is kept as 18, though the first placement below uses the float.
    this.textX = (int) textX;
    this.textY = (int) textY;
    // With textY 18 and a 60-high button, the label's foot sits at -12.
    label.a(textX, textY - h / 2f);
    addActor(label);
  }

  public void setMemberAction(MemberButtonAction action) {
    memberAction = action;
  }

  public void a(ButtonAction2 action) {
    setAction(action);
  }

  public TextLabel getLabel() {
    return label;
  }

  /**
   * Overrides ActionPanel's, so the region is kept here and read by this class's a(delta).
   */
  public void setPressedRegion(p region) {
    pressedRegion = region;
  }

  public void setPressedBackground(p region) {
    setPressedRegion(region);
  }

  public void setLabelOffset(int x, int y) {
    textX = x;
    textY = y;
    // Uses the button's current height, not the one from construction.
    label.a(x, y - l() / 2f);
  }

  public void setTextOffset(int x, int y) {
    setLabelOffset(x, y);
  }

  /** Moves the caption inside the button by the given padding. */
  public void setPadding(int x, int y) {
    // Repeated calls do not add up: setPadding(0, 4) twice leaves the caption 4 higher on y than
    // its base place.
    label.a(textX + x, textY + y - l() / 2f);
  }

  public void setTextWidth(int width) {
    label.setWidth(width);
  }

  public void setChildrenTouchable(Touchable touchable) {
    background.setTouchable(touchable);
    label.setTouchable(touchable);
    if (icon != null) icon.setTouchable(touchable);
  }

  public void setContentTouchable(com.badlogic.gdx.f.a.n touchable) {
    label.setTouchable(touchable);
    if (icon != null) icon.setTouchable(touchable);
  }

  public void setTextTouchable(com.badlogic.gdx.f.a.n touchable) {
    label.setTouchable(touchable);
  }

  @Override
  public void a(float delta) {
    super.a(delta);
    // Changes to normalRegion or pressedRegion show only from the next call here.
    background.b(pressed && pressedRegion != null ? pressedRegion : normalRegion);
  }

  public void setText(CharSequence text) { label.setText(text); }
  public void setLabel(CharSequence text) { setText(text); }
  public void setLabelTouchable(Touchable touchable) { label.setTouchable(touchable); }
  public void setLabelTouchable(com.badlogic.gdx.f.a.n touchable) { setTextTouchable(touchable); }
  public void setActive(boolean active) { setVisible(active); }

  /**
   * Float offsets are truncated to ints, as in the constructor.
   */
  public void setLabelOffset(float x, float y) { setLabelOffset((int) x, (int) y); }
  public void d(Touchable touchable) { setLabelTouchable(touchable); }
  public void d(com.badlogic.gdx.f.a.n touchable) { setLabelTouchable(touchable); }
  public void a(CharSequence text) { setText(text); }
  public void e(p region) { setPressedRegion(region); }
  public void h(float x, float y) { setLabelOffset(x, y); }
  // army/ui callers' forms: caption width, icon place/size/touch, caption text/colour/scale, skin.
  public void p(float width) { setTextWidth((int) width); }
  public ImageActor getIconImage() { return icon; }
  /**
   * The new region shows from the next a(delta).
   */
  public void setSkin(p region) { normalRegion = region; }
  public void k(float x, float y) { if (icon != null) icon.a(x, y); }
  public void b(com.badlogic.gdx.f.a.n touchable) { if (icon != null) icon.setTouchable(touchable); }
  public void c(com.badlogic.gdx.utils.ap text) { setText(text); }
  public void r(float width) { label.g(width); }
  public void b(com.badlogic.gdx.graphics.Color color) { label.a(color); }
  public void s(float scale) { label.setFontScale(scale); }
  public void b(com.zenvonia.engine.ui.UiFont style) { label.a(style); }
}
