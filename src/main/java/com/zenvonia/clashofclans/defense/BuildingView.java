package com.zenvonia.clashofclans.defense;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.object.GameObject;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.screen.ShopScreen;
import com.zenvonia.engine.scene.ActorGroup;

/**
 * The view of one building of a village: it knows its game, village and building, the layer of
 * the world it is drawn in, and draws its parts back to front.
 */
public class BuildingView extends ActorGroup {
  protected ClashGame game;
  protected AssetCache assets;
  protected Village village;
  protected Building building;
  protected AddAction addAction;
  protected BuildingStatus status = BuildingStatus.NORMAL_STATUS;
  protected int layer;
  protected boolean ready = true;

  public void setGame(ClashGame game) {
    this.game = game;
    this.assets = game.getVillageView();
  }

  public void setVillage(Village village) {
    this.village = village;
  }

  public void setBuilding(AddAction action, Building building) {
    this.addAction = action;
    this.building = building;
  }

  public Building getBuilding() {
    return building;
  }

  public GameObject getGameObject() {
    return building;
  }

  /** The building's kind as shown to the player. */
  public ap getDisplayName() {
    return new ap(building == null ? "" : building.getType().toString());
  }

  public ap getNameText() {
    return getDisplayName();
  }

  public int getLayer() {
    return layer;
  }

  /** True while the game shows a battle, where views of destroyed buildings are collected. */
  public boolean isInBattle() {
    return game != null && game.f() instanceof ShopScreen;
  }

  public boolean isReady() {
    return ready;
  }

  public void render(h batch, float parentAlpha) {
    draw(batch, parentAlpha);
  }

  /** The parts behind units (base, shadow), then the parts in front of them. */
  public void renderBack(h batch, float parentAlpha) {
    drawBase(batch, parentAlpha);
  }

  public void renderFront(h batch, float parentAlpha) {
    drawOverlay(batch, parentAlpha);
  }

  public void drawBase(h batch, float parentAlpha) {
    if (y().b > 0) y().a(0).draw(batch, parentAlpha);
  }

  public void drawOverlay(h batch, float parentAlpha) {
    for (int i = 1; i < y().b; i++)
      y().a(i).draw(batch, parentAlpha);
  }

  /** Puts the view's two preview images (left and right part) into a dialog's preview group. */
  public void buildPreview(Group group, Actor left, Actor right) {
    group.addActor(left);
    group.addActor(right);
    right.setPosition(left.getX() + left.getWidth(), left.getY());
  }
}
