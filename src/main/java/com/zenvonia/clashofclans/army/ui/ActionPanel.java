package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.ui.widget.ButtonAction;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.ui.widget.TextLabel;

/**
 * A group of the game's panels that can act as a button: it carries the actions a click does and,
 * once given regions, a background that shows the pressed region while pressed.
 */
public class ActionPanel extends ActorGroup {
  public boolean pressed;
  private ButtonAction action;
  private ButtonAction2 buttonAction;
  private ImageActor background;
  private p normalRegion;
  private p pressedRegion;

  public ActionPanel() {
  }

  /** A touch on any of its parts is a touch on the panel, as on a button. */
  @Override
  public com.badlogic.gdx.f.a.b_2 b(float x, float y, boolean touchable) {
    return super.b(x, y, touchable) != null ? this : null;
  }

  public ActionPanel(ButtonAction2 action) {
    buttonAction = action;
  }

  public ButtonAction getAction() {
    return action;
  }

  public void setAction(ButtonAction action) {
    this.action = action;
  }

  public void setAction(ButtonAction2 action) {
    buttonAction = action;
  }

  public ButtonAction2 getButtonAction() {
    return buttonAction;
  }

  public void setButtonAction(ButtonAction2 action) {
    buttonAction = action;
  }

  /** Adds an image of the region with its foot at (x, y). */
  protected ImageActor addImage(p region, float x, float y) {
    ImageActor image = new ImageActor(region);
    if (region != null) image.c(region.r(), region.s());
    image.a(x, y);
    addActor(image);
    images.add(image);
    return image;
  }

  /** Adds a caption at (x, y) drawn at the given font scale and alignment. */
  protected TextLabel addLabel(CharSequence text, UiFont font, float x, float y, float scaleX, float scaleY, int align) {
    TextLabel label = new TextLabel(text, font != null ? font : new UiFont());
    label.setFontScale(scaleX, scaleY);
    label.setAlignment(align);
    label.c(k(), 20f);
    label.a(x, y);
    addActor(label);
    labels.add(label);
    return label;
  }

  public void setNormalRegion(p region) {
    normalRegion = region;
    if (background == null) {
      background = new ImageActor(region);
      background.c(region.r(), region.s());
      addActor(background);
      if (k() == 0f) c(region.r(), region.s());
    }
    background.b(pressed && pressedRegion != null ? pressedRegion : region);
  }

  public void setPressedRegion(p region) {
    pressedRegion = region;
  }

  @Override
  public void a(float delta) {
    super.a(delta);
    if (background != null)
      background.b(pressed && pressedRegion != null ? pressedRegion : normalRegion);
  }

  /** Hooks run when the panel is clicked; panels that do more override them. */
  public void handleClick(ClashGame game) {
  }

  public void onClicked(ClashGame game) {
    handleClick(game);
  }

  public void refresh() {
  }

  public void show() {
    a(true);
  }

  public void release() {
    clearChildren();
    background = null;
    remove();
  }

  public void a(ButtonAction2 action) { setButtonAction(action); }
  private boolean disabled;
  /** A disabled button shows its disabled art and its taps do nothing. */
  public void c(boolean disabled) { this.disabled = disabled; }
  public boolean isDisabled() { return disabled; }
  public void setUpImage(p region) { setNormalRegion(region); }
  public void setDownImage(p region) { setPressedRegion(region); }

  // army/ui callers' forms: regions and action, the building a slot stands for, its reset.
  protected com.zenvonia.clashofclans.defense.BuildingView building;
  public void c(p region) { setNormalRegion(region); }
  public void d(p region) { setPressedRegion(region); }
  public void setBuilding(com.zenvonia.clashofclans.defense.BuildingView building) { this.building = building; }
  public void R() { refresh(); }
  // Press hooks a panel's touch listener runs; panels with their own effect override them.
  public void onPress() { pressed = true; }
  public void onRelease() { pressed = false; }
  public void onHover() { }
  public void onBounce() { }
  /** Back to the released look (its pressed flag already cleared by the caller). */
  public void M() { onRelease(); }

  // The HUD's layout forms: the icon (first image), the cost icon (second), the captions in the order added.
  protected final java.util.List<ImageActor> images = new java.util.ArrayList<ImageActor>();
  protected final java.util.List<TextLabel> labels = new java.util.ArrayList<TextLabel>();
  public void b(com.badlogic.gdx.f.a.n touchable) { for (int i = 0; i < y().b; i++) y().a(i).a(touchable); }
  public void k(float x, float y) { if (images.size() > 0) images.get(0).a(x, y); }
  public void h(float x, float y) { if (images.size() > 1) images.get(1).a(x, y); }
  public void m(float x, float y) { if (labels.size() > 0) labels.get(0).a(x, y); }
  public void u(float width) { if (labels.size() > 0) labels.get(0).g(width); }
  public void r(float width) { if (labels.size() > 1) labels.get(1).g(width); }
  public void p(float width) { if (labels.size() > 2) labels.get(2).g(width); }
  /** Captions sit the padding above the places given them. */
  public void t(float padding) { for (TextLabel label : labels) label.b(0f, padding); }
}
