package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.ui.widget.TextLabel;

/**
 * A small panel with a title and a button, shown beside a list row (visit, member actions), or a
 * card button with a picture, a badge and two captions. It keeps whom its action is for.
 */
public class ActionButton extends ActionPanel {
  protected final ImageActor panel;
  protected final TextLabel title;
  protected final IconButton button;
  protected ButtonAction2 action;
  protected ButtonAction2 firstAction;
  protected long targetId, allianceTag, clanId, playerId, userId;
  protected String targetName, playerName, userName;
  protected ap names;
  protected boolean active;
  private float anchorX, anchorY;

  public ActionButton(AssetCache assets) {
    this.assets = assets;
    panel = new ImageActor(AssetCache.infoPanel);
    addActor(panel);
    title = new TextLabel("", AssetCache.secondaryFont);
    addActor(title);
    button = new IconButton(AssetCache.buttonRegion, "", AssetCache.primaryFont, 0f, 18f, 0.5f, 0.5f, 1);
    addActor(button);
  }

  public ActionButton(p back, p front, p badge, ap caption, ap subCaption, UiFont labelFont, UiFont subLabelFont,
      float x, float y, float width, float height, float dx1, float dy1, float dx2, float dy2, int resourceLevel,
      int townhallLevel, ButtonAction2 action) {
    this.action = action;
    a(x, y);
    c(width, height);
    panel = new ImageActor(back);
    panel.c(width, height);
    addActor(panel);
    ImageActor picture = new ImageActor(front);
    picture.a((width - front.r()) / 2f, (height - front.s()) / 2f);
    addActor(picture);
    if (badge != null) {
      ImageActor mark = new ImageActor(badge);
      mark.a(width - badge.r(), height - badge.s());
      addActor(mark);
    }
    title = new TextLabel(caption, labelFont);
    title.a(dx1, dy1);
    addActor(title);
    TextLabel sub = new TextLabel(subCaption, subLabelFont);
    sub.a(dx2, dy2);
    addActor(sub);
    button = null;
  }

  /** A touch on one of the menu's buttons is that button's, not the whole menu's. */
  @Override
  public com.badlogic.gdx.f.a.b_2 b(float x, float y, boolean touchable) {
    com.badlogic.gdx.f.a.b_2 hit = super.b(x, y, touchable);
    for (int i = y().b - 1; hit != null && i >= 0; i--) {
      com.badlogic.gdx.f.a.b_2 c = y().a(i);
      if (c instanceof ActionPanel && c.isVisible() && c.b(x - c.getX(), y - c.getY(), touchable) != null) return c;
    }
    return hit;
  }

  public void setAction(ButtonAction2 action) {
    this.action = action;
    if (button != null) button.setAction(action);
  }

  /** The first button's action (the visit, in a member's menu). */
  public void setFirstAction(ButtonAction2 action) {
    firstAction = action;
    if (button != null) button.setAction(action);
  }

  public void setButtonText(ap text) {
    if (button != null) button.getLabel().a(text);
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public void show() {
    a(true);
  }

  public void hide() {
    a(false);
  }

  public void setButtonPosition(float x, float y) {
    if (button != null) button.a(x, y);
  }

  public void setTitlePosition(float x, float y) {
    title.a(x, y);
  }

  public void setTitleWidth(float width) {
    title.setWidth(width);
  }

  public void setPanelSize(float width, float height) {
    c(width, height);
    panel.c(width, height);
  }

  /** The point of the panel placed at the position it is moved to. */
  public void setAnchorOffset(float x, float y) {
    anchorX = x;
    anchorY = y;
    e(x, y);
  }

  public void setTargetName(String name) {
    targetName = name;
    title.a(name);
  }

  public void setTargetId(long id) { targetId = id; }
  public void setAllianceTag(long tag) { allianceTag = tag; }
  public void setClanId(long id) { clanId = id; }
  public void setPlayerId(long id) { playerId = id; }
  public void setUserId(long id) { userId = id; }
  public void setPlayerName(String name) { playerName = name; }
  public void setUserName(String name) { userName = name; }
  public void setNameBuffer(ap buffer) { names = buffer; }
  public void setNames(ap buffer) { names = buffer; }

  // army/ui callers' forms: button and title places, panel size, title width, height, open/close.
  protected AssetCache assets;
  public void j(float x, float y) { if (button != null) button.a(x, y); }
  public void i(float x, float y) { setTitlePosition(x, y); }
  public void h(float width, float height) { setPanelSize(width, height); }
  public void p(float width) { setTitleWidth(width); }
  public float H() { return l(); }
  public void I() { setActive(true); }
  public void J() { setActive(false); }
  protected Object target;
  public void setTarget(Object target) { this.target = target; }
  /** Runs the button's action for its target; the plain panel has none of its own. */
  public void performAction(com.zenvonia.clashofclans.ClashGame game) { }
  @Override
  public void handleClick(com.zenvonia.clashofclans.ClashGame game) { performAction(game); }
  @Override
  public ButtonAction2 getButtonAction() { return action; }
}
