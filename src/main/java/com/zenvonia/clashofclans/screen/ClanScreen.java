package com.zenvonia.clashofclans.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.p;
import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.battle.BaseStage;
import com.zenvonia.clashofclans.battle.GameMenu;
import com.zenvonia.clashofclans.battle.HomeHud;
import com.zenvonia.clashofclans.battle.Hud;
import com.zenvonia.clashofclans.battle.OverlayStage;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.game.Village;

/**
 * The home village screen: the village (overlay layer) at the bottom, then the HUDs and menus, the
 * dialog layer on top. Touches go top first.
 */
public class ClanScreen extends p implements GameInputListener {
  private final ClashGame game;
  private h batch;
  private BaseStage[] stages = new BaseStage[0];
  private OverlayStage userInterface;
  private Hud hud;
  private HomeHud homeHud;
  private VillageController battleLayer;
  private ActorSkin overlayLayer;
  private GameMenu menu;
  private GameController controller;

  public ClanScreen(ClashGame game, h batch) {
    this.game = game;
    this.batch = batch;
  }

  public void attachStages(OverlayStage userInterface, Hud hud, HomeHud homeHud, VillageController battleLayer,
      ActorSkin overlayLayer, GameMenu menu) {
    this.userInterface = userInterface;
    this.hud = hud;
    this.homeHud = homeHud;
    this.battleLayer = battleLayer;
    this.overlayLayer = overlayLayer;
    this.menu = menu;
    stages = new BaseStage[] { overlayLayer, hud, homeHud, userInterface, menu, battleLayer };
    for (int i = stages.length - 1; i >= 0; i--)
      a(stages[i]);
  }

  public boolean isReady() {
    return stages.length > 0 && controller != null;
  }

  public void onMessage(GameController controller) {
    this.controller = controller;
  }

  public void setController(GameController controller) {
    onMessage(controller);
  }

  public void loadVillage(GameController controller) {
    setController(controller);
    setVillage(controller.getMainVillage());
    if (battleLayer != null)
      battleLayer.resetLayers();
  }

  /** The village shown; the move home that calls it closes itself when it is done. */
  public void setVillage(Village village) {
    if (overlayLayer != null)
      overlayLayer.setVillage(village);
  }

  /** Closes what the player had open on the village: menus and dialogs. */
  public void clear() {
    if (menu != null)
      menu.cancelAction();
    if (battleLayer != null)
      battleLayer.resetAll();
  }

  public void reset() {
    clear();
    if (overlayLayer != null)
      overlayLayer.clearInput();
  }

  /** Hands a key to the screen being shown. */
  public void handleKey(int keyCode) {
    if (game.f() instanceof InputProcessor)
      ((InputProcessor) game.f()).a(keyCode);
  }

  @Override
  public void render(float delta) {
    com.badlogic.gdx.graphics.f gl = Gdx.g;
    gl.glClearColor(0, 0, 0, 0);
    gl.glClear(16384);
    batch.b();
    for (BaseStage stage : stages)
      if (stage == overlayLayer)
        overlayLayer.update(delta);
      else if (stage == battleLayer)
        battleLayer.update(delta);
      else
        stage.a(delta);
    for (BaseStage stage : stages)
      stage.a();
    batch.c();
  }

  @Override
  public void show() {
    Gdx.input.setInputProcessor(this);
    Gdx.input.b(true);
    if (overlayLayer != null)
      overlayLayer.setReady(true);
    // First shown: the home village, which may have been loaded before the screen's stages were made.
    if (controller == null)
      loadVillage(game.getHomeVillage());
  }

  @Override
  public void pause() {
    reset();
  }

  public ScreenType getScreenType() {
    return ScreenType.NON_BATTLE_SCREEN;
  }

  public void dispose() {
    for (BaseStage stage : stages)
      stage.e();
    stages = new BaseStage[0];
  }

  /** Training pages run through the barracks: there are pages with more than one. */
  public boolean isTrainingPagingEnabled() {
    com.zenvonia.clashofclans.game.Village village = game.getHomeVillage().getMainVillage();
    return village.getBuildingCount(com.zenvonia.clashofclans.model.building.BuildingType.Barracks_A)
        + village.getBuildingCount(com.zenvonia.clashofclans.model.building.BuildingType.Barracks_B)
        + village.getBuildingCount(com.zenvonia.clashofclans.model.building.BuildingType.Barracks_C) > 1;
  }
}
