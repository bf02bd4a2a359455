package com.zenvonia.clashofclans.battle;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.ag;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.BuildingAddType;
import com.zenvonia.clashofclans.army.ui.HeroButton;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.ui.popup.SceneMode;
import com.zenvonia.clashofclans.ui.widget.ButtonAction;
import com.zenvonia.ui.widget.TextLabel;

/**
 * The screen-sized layer for placing things: the OK and cancel buttons under a building being
 * added, the touch each pointer went down on, and short texts over the battle.
 */
public class Hud extends GameLayer {
  private final b_2[] touched = new b_2[20];
  private final TextLabel bonus;
  private HeroButton ok, cancel;
  private b_2 addingActor;
  private BuildingAddType addingType;
  private SceneMode scene = SceneMode.HOME;
  private boolean deploying;

  public Hud(ClashGame game, AssetCache assets, float width, float height, boolean keepAspectRatio, h batch) {
    super(game, assets, width, height, keepAspectRatio, batch);
    bonus = new TextLabel("", AssetCache.primaryFont != null ? AssetCache.primaryFont : new com.zenvonia.engine.ui.UiFont());
    bonus.a(0f, height * 0.8f);
    bonus.c(width, 40f);
    bonus.setAlignment(1);
    a(bonus);
  }

  public void setAddButtons(HeroButton ok, HeroButton cancel) {
    this.ok = ok;
    this.cancel = cancel;
    a(ok);
    a(cancel);
  }

  /** The OK button's look: enabled or not. */
  public void a(p region) {
    if (ok != null) ok.b(region);
  }

  /** The actor a pointer went down on, or null. */
  public b_2 d(int pointer) {
    return pointer >= 0 && pointer < touched.length ? touched[pointer] : null;
  }

  @Override
  public boolean a(int x, int y, int pointer, int button) {
    boolean handled = super.a(x, y, pointer, button);
    if (pointer >= 0 && pointer < touched.length) {
      b_2 hit = hit(x, y);
      touched[pointer] = handled || hit instanceof HeroButton ? hit : null;
    }
    return handled;
  }

  /** A release on the OK or cancel button it went down on is a click, which the home HUD handles. */
  @Override
  public boolean b(int x, int y, int pointer, int button) {
    boolean handled = super.b(x, y, pointer, button);
    b_2 down = d(pointer);
    if (down == null) return handled;
    touched[pointer] = null;
    if (down instanceof HeroButton && hit(x, y) == down) game.getScreenHub().getHomeHud().onButtonClicked((HeroButton) down);
    return true;
  }

  private b_2 hit(int x, int y) {
    ag at = a(new ag(x, y));
    b_2 hit = b(at.g, at.h, true);
    while (hit != null && !(hit instanceof HeroButton) && hit.getParent() != null && hit.getParent() != getRoot()) hit = hit.getParent();
    return hit;
  }

  /** The OK and cancel buttons side by side over a building being added, at (x, y) on the screen. */
  public void showAddButtons(com.zenvonia.engine.ui.UiGroup target, float x, float y) {
    if (ok == null) return;
    ok.setLinkedGroup(target);
    cancel.setLinkedGroup(target);
    ok.a(x - ok.getWidth() - 5f, y);
    cancel.a(x + 5f, y);
    a(true);
  }

  public void setAddingActor(b_2 actor) {
    addingActor = actor;
    if (actor == null) addingType = null;
  }

  /** The kind of building being added: that of the building the adding actor shows. */
  public com.zenvonia.clashofclans.model.building.BuildingType getAddingType() {
    return addingActor instanceof com.zenvonia.clashofclans.scene.actor.BuildingActor
        ? ((com.zenvonia.clashofclans.scene.actor.BuildingActor) addingActor).getEntity().getType() : null;
  }

  public void showThirdPanel(SceneMode mode, Object target, int index) {
    scene = mode;
    setAddingActor(null);
  }

  public void showBonusText(ap text) {
    bonus.a(text);
  }

  public void endDeploy(boolean done) {
    deploying = !done;
  }

  /** The player lacks a resource for an action: the amount missing is shown. */
  public void showResourceShortage(Object a, Object b, Object c, Object d, Object e, Object f, ButtonAction action,
      Object g, Enum<?> resource, int need, int have, int cost) {
    bonus.a(resource.name() + " " + (need - have));
  }

  // The home HUD's forms: the add's OK and cancel buttons shown or not, and usable or not.
  public void a(boolean shown) { if (ok != null) { ok.a(shown); cancel.a(shown); } }
  public void b(boolean usable) {
    com.badlogic.gdx.f.a.n touchable = usable ? com.badlogic.gdx.f.a.n.enabled : com.badlogic.gdx.f.a.n.disabled;
    if (ok != null) { ok.a(touchable); cancel.a(touchable); }
  }
}
