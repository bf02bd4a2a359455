/*
 * Keeps the attack screen's stages in one array that attachStages fills, and runs them each frame
 * between the batch's b and c calls. A first pass steps every stage: the battle and village layers
 * through update, the rest through a, each with zero time while paused. A second pass then calls
 * a() on each stage in the same order. startBattle uses the popup and both layers without null
 * checks, so attachStages must come first, while show, pause and dispose also cope with the empty
 * array.
 */
package com.zenvonia.clashofclans.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.p;
import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.battle.AttackScreen;
import com.zenvonia.clashofclans.battle.BaseStage;
import com.zenvonia.clashofclans.battle.OverlayStage;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.game.battle.Battle;

/**
 * The attack screen: the attacked village (overlay layer), the battle HUD (popup), the game's
 * interface and the dialog layer. While paused the stages draw but do not move.
 */
public class ShopScreen extends p implements GameInputListener {
  private final ClashGame game;
  private h batch;
  /**
   * Empty until attachStages, so render and dispose loop over nothing before then.
   */
  private BaseStage[] stages = new BaseStage[0];
  private AttackScreen popup;
  private VillageController battleLayer;
  private ActorSkin overlayLayer;
  private GameController controller;
  /**
   * While true, every stage gets a delta of 0.
   */
  private boolean paused;
  private boolean finished;

  public ShopScreen(ClashGame game, h batch) {
    this.game = game;
    this.batch = batch;
  }

  public void attachStages(AttackScreen popup, VillageController battleLayer, ActorSkin overlayLayer,
      OverlayStage userInterface) {
    this.popup = popup;
    this.battleLayer = battleLayer;
    this.overlayLayer = overlayLayer;
    stages = new BaseStage[] { overlayLayer, popup, userInterface, battleLayer };
    // Handed to a from last to first, so the battle layer goes before the village layer.
    for (int i = stages.length - 1; i >= 0; i--)
      a(stages[i]);
  }

  public void onMessage(GameController controller) {
    this.controller = controller;
  }

  public void setPaused(boolean paused) {
    this.paused = paused;
  }

  public void setFinished(boolean finished) {
    this.finished = finished;
  }

  /** Shows the battle on the village layer and sets up the battle HUD for it. */
  public void startBattle(Battle battle, int mode, boolean replay, boolean animated) {
    overlayLayer.setVillage(battle.getVillage());
    overlayLayer.bindBattle(battle, replay);
    popup.setupBattle(battle, mode, replay, animated);
    battleLayer.resetLayers();
  }

  @Override
  public void render(float delta) {
    com.badlogic.gdx.graphics.f gl = Gdx.g;
    gl.glClearColor(0, 0, 0, 0);
    gl.glClear(16384);
    batch.b();
    // The two layers are picked out by identity so they get their own update rather than a.
    for (BaseStage stage : stages)
      if (stage == battleLayer)
        battleLayer.update(paused ? 0f : delta);
      else if (stage == overlayLayer)
        overlayLayer.update(paused ? 0f : delta);
      else
        stage.a(paused ? 0f : delta);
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
  }

  @Override
  public void pause() {
    if (battleLayer != null)
      battleLayer.resetAll();
    if (overlayLayer != null)
      overlayLayer.clearInput();
  }

  public ScreenType getScreenType() {
    return ScreenType.BATTLE_SCREEN;
  }

  public void dispose() {
    for (BaseStage stage : stages)
      stage.e();
    // Emptied so a later render or dispose does not reach the disposed stages.
    stages = new BaseStage[0];
  }
}
