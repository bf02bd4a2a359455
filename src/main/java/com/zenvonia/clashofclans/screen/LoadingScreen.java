/*
 * Runs a loading screen that queues fonts, texture packs and sounds, shows a loading stage, and
 * builds the game's UI stages before handing control to another screen. The constructor sets
 * quality, creates two asset managers, queues their assets, builds the stage and submits a
 * background task to a two-thread executor. Each frame the render method draws the stage and calls
 * update, which passes a chain of readiness checks, pumps the asset manager and, on first run,
 * builds eight stages one per frame. It then waits out an optional one-second delay and switches
 * to the callback screen. The loading flags are volatile, so writes from any thread, such as the
 * executor's, are seen by the render loop.
 */
package com.zenvonia.clashofclans.screen;

import com.badlogic.gdx.a.a.r;
import com.badlogic.gdx.a.f;
import com.badlogic.gdx.b.a_2;
import com.badlogic.gdx.b.b_2;
import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.p;
import com.badlogic.gdx.t;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.FontType;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.ad.AdManager;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.battle.AttackControlPanel;
import com.zenvonia.clashofclans.battle.AttackScreen;
import com.zenvonia.clashofclans.battle.AttackScreen2;
import com.zenvonia.clashofclans.battle.GameMenu;
import com.zenvonia.clashofclans.battle.HomeHud;
import com.zenvonia.clashofclans.battle.Hud;
import com.zenvonia.clashofclans.battle.LoadingState;
import com.zenvonia.clashofclans.battle.OverlayStage;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.dialog.DialogController;
import com.zenvonia.clashofclans.enummap.HomeHudRegistry;
import com.zenvonia.clashofclans.gamedata.GameConfig;
import com.zenvonia.clashofclans.config.GameSettings;
import com.zenvonia.clashofclans.login.LoginPrefs;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.protocol.DownloadEntry;
import com.zenvonia.clashofclans.r.pools.PoolPreloader;
import com.zenvonia.clashofclans.settings.Language;
import com.zenvonia.clashofclans.settings.Settings;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoadingScreen extends p implements GameInputListener, GameSettings
{
  final ClashGame game;
  /**
   * Package-private and only ever set to false here; checkAssetsLoaded and isReady both need it
   * true, so loading cannot finish until it is set elsewhere.
   */
  volatile boolean initialized = false;
  /**
   * Becomes true once the NORMAL font has been built from its texture; loadLowQualityAssets sets
   * it true in advance because that path never queues the NORMAL texture.
   */
  private volatile boolean normalLoaded = false;
  /**
   * Becomes true once the COMMON font has been built from its texture.
   */
  private volatile boolean commonLoaded = false;
  /**
   * Set after the strings are loaded in checkAssetsLoaded; after that the check returns true at
   * once without touching imageAssetManager.
   */
  private volatile boolean finished = false;
  /**
   * Set on the third first-run frame in checkReady, after game data is loaded; checkAssetsLoaded
   * will not finish without it.
   */
  private volatile boolean gameReady = false;
  /**
   * Counts first-run frames that reach checkReady, held at 4 once past 3 so it never grows without
   * bound.
   */
  private int frameCount = 0;
  /**
   * Milliseconds added by advanceDelay while delayed; begin resets it to 0.
   */
  private int elapsedMs = 0;
  /**
   * Index of the next stage loadNextStage builds, from 0 up to 8, where 8 means all stages exist.
   */
  private int stage = 0;
  /**
   * Passed to the stage's spinner when syncWithServer runs.
   */
  private long timestamp = 0L;
  /**
   * Set by begin; while true, advanceDelay holds the switch until 1000 ms have passed.
   */
  private boolean delayed = false;
  private boolean lowQuality = false;
  /**
   * Set by begin and cleared by finishPending after it loads the home village once.
   */
  private boolean pendingStart = false;
  /**
   * While true, initOnce returns true and update stops at its gate each frame.
   */
  private boolean syncRequired = false;
  private boolean synced = false;
  /**
   * Guards the one-time cache load, guide manager and music switch, since the first-run block is
   * entered on each of the eight stage-building frames.
   */
  private boolean started = false;
  /**
   * One parameter object is reused for every font texture; its fields are set just before each
   * queue call.
   */
  private r textureParams = new r();
  private com.badlogic.gdx.a.a.p spriteParams = new com.badlogic.gdx.a.a.p();
  private com.badlogic.gdx.a.a.p mapParams = new com.badlogic.gdx.a.a.p();
  private f assetManager;
  private f imageAssetManager;
  private com.zenvonia.clashofclans.battle.LoadingScreen gameStage;
  /**
   * Receives the preload, download and background tasks; dispose shuts it down.
   */
  private ExecutorService executor = Executors.newFixedThreadPool(2);
  private com.badlogic.gdx.graphics.g2d.h batch;
  /**
   * Screen that notifyCallback switches to once loading completes.
   */
  private t callback;

  /**
   * The call order matters: lowQuality must be set before loadAssets branches on it, the batch
   * before createScreen hands it to the stage, and the managers before loadAssets, createScreen
   * and loadAllAssets use them. The background task is submitted last, once the stage exists.
   */
  public LoadingScreen(ScreenHub paramScreenHub, ClashGame paramClashGame, com.badlogic.gdx.graphics.g2d.h paramBatch)
  {
    this.game = paramClashGame;
    this.initialized = false;
    this.started = false;
    this.stage = 0;
    // A sandbox game sets lowQuality true, so loadAssets queues both font textures.
    setLowQuality(paramClashGame.isSandbox());
    setCallback((t)paramScreenHub.getMainScreen());
    setBatch(paramBatch);
    applyQuality();
    createAssetManagers();
    loadAssets();
    createScreen();
    loadAllAssets();
    startBackgroundLoad();
  }

  public void applyQuality()
  {
    this.game.getVillageView().loadLoadingImages(this.game.getQuality());
  }

  public void createScreen()
  {
    // The stage is laid out for an 800 by 480 viewport and receives both managers and the batch
    // shared with the rest of the game.
    this.gameStage = new com.zenvonia.clashofclans.battle.LoadingScreen(this.game, this, this.assetManager, this.imageAssetManager, this.lowQuality, 800.0F, 480.0F, false, this.batch);
    a(this.gameStage);
  }

  public void setBatch(com.badlogic.gdx.graphics.g2d.h paramBatch)
  {
    this.batch = paramBatch;
  }

  public void createAssetManagers()
  {
    // Each manager gets its f call right after construction; the null checks cannot fail, since
    // new never yields null.
    this.assetManager = new f();
    if (this.assetManager != null)
      this.assetManager.f();
    this.imageAssetManager = new f();
    if (this.imageAssetManager != null)
      this.imageAssetManager.f();
    com.badlogic.gdx.graphics.p.a(this.assetManager);
  }

  /**
   * With lowQuality true, loadHighQualityAssets queues both the NORMAL and COMMON font textures
   * and clears both font flags, so checkAssetsLoaded waits for both. With it false, only COMMON is
   * queued and normalLoaded is preset true.
   */
  public void loadAssets()
  {
    if (this.lowQuality)
      loadHighQualityAssets();
    else
      loadLowQualityAssets();
  }

  public void loadHighQualityAssets()
  {
    try
    {
      if (this.imageAssetManager != null)
        this.imageAssetManager.f();
      GraphicsQuality localGraphicsQuality = this.game.getQuality();
      AssetCache localAssetCache = this.game.getVillageView();
      Language localLanguage = Settings.getInstance().getLanguage();
      // LOW_QUALITY picks the RGBA4444 value and any other quality RGBA8888; both branches use
      // Linear for both filter fields.
      if (localGraphicsQuality == GraphicsQuality.LOW_QUALITY)
      {
        this.textureParams.b = m.RGBA4444;
        this.textureParams.g = com.badlogic.gdx.graphics.r.Linear;
        this.textureParams.f = com.badlogic.gdx.graphics.r.Linear;
        this.imageAssetManager.a(localAssetCache.getFontTextureName(localLanguage, FontType.NORMAL), com.badlogic.gdx.graphics.p.class, this.textureParams);
        this.imageAssetManager.a(localAssetCache.getFontTextureName(localLanguage, FontType.COMMON), com.badlogic.gdx.graphics.p.class, this.textureParams);
      }
      else
      {
        this.textureParams.b = m.RGBA8888;
        this.textureParams.g = com.badlogic.gdx.graphics.r.Linear;
        this.textureParams.f = com.badlogic.gdx.graphics.r.Linear;
        this.imageAssetManager.a(localAssetCache.getFontTextureName(localLanguage, FontType.NORMAL), com.badlogic.gdx.graphics.p.class, this.textureParams);
        this.imageAssetManager.a(localAssetCache.getFontTextureName(localLanguage, FontType.COMMON), com.badlogic.gdx.graphics.p.class, this.textureParams);
      }
      // Both flags are cleared so that checkAssetsLoaded builds each font as its texture arrives.
      this.commonLoaded = false;
      this.normalLoaded = false;
    }
    catch (Exception localException)
    {
      // Failures are only printed; the flags keep their previous values and loading goes on.
      localException.printStackTrace();
    }
  }

  public void loadLowQualityAssets()
  {
    try
    {
      if (this.imageAssetManager != null)
        this.imageAssetManager.f();
      GraphicsQuality localGraphicsQuality = this.game.getQuality();
      AssetCache localAssetCache = this.game.getVillageView();
      Language localLanguage = Settings.getInstance().getLanguage();
      // The cache is asked to load its font textures for this quality and language before the
      // COMMON texture is queued here.
      localAssetCache.loadFontTextures(localGraphicsQuality, localLanguage);
      if (localGraphicsQuality == GraphicsQuality.LOW_QUALITY)
      {
        this.textureParams.b = m.RGBA4444;
        this.textureParams.g = com.badlogic.gdx.graphics.r.Linear;
        this.textureParams.f = com.badlogic.gdx.graphics.r.Linear;
        this.imageAssetManager.a(localAssetCache.getFontTextureName(localLanguage, FontType.COMMON), com.badlogic.gdx.graphics.p.class, this.textureParams);
      }
      else
      {
        this.textureParams.b = m.RGBA8888;
        this.textureParams.g = com.badlogic.gdx.graphics.r.Linear;
        this.textureParams.f = com.badlogic.gdx.graphics.r.Linear;
        this.imageAssetManager.a(localAssetCache.getFontTextureName(localLanguage, FontType.COMMON), com.badlogic.gdx.graphics.p.class, this.textureParams);
      }
      this.commonLoaded = false;
      // NORMAL is not queued on this path, so the flag is preset true; isReady then waits only for
      // the COMMON font.
      this.normalLoaded = true;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public int getStage()
  {
    return this.stage;
  }

  /**
   * These calls only queue work on assetManager; update pumps it each frame and isAssetsDone
   * reports when it is done.
   */
  public void loadAllAssets()
  {
    loadSounds();
    loadTextures();
    loadUiSounds();
  }

  public void loadTextures()
  {
    try
    {
      if (this.assetManager != null)
      {
        GraphicsQuality localGraphicsQuality = this.game.getQuality();
        // LOW_QUALITY uses RGBA4444 for sprite packs and RGB565 for maps; other qualities use
        // RGBA8888 and RGB888.
        if (localGraphicsQuality == GraphicsQuality.LOW_QUALITY)
        {
          this.spriteParams.c = m.RGBA4444;
          this.mapParams.c = m.RGB565;
        }
        else
        {
          this.spriteParams.c = m.RGBA8888;
          this.mapParams.c = m.RGB888;
        }
        this.assetManager.a("lawnPack", i.class, this.spriteParams);
        this.assetManager.a("skyPack", i.class, this.spriteParams);
        this.assetManager.a("uiPack", i.class, this.spriteParams);
        this.assetManager.a("dialogPack", i.class, this.spriteParams);
        this.assetManager.a("shopPack", i.class, this.spriteParams);
        this.assetManager.a("achievePack", i.class, this.spriteParams);
        this.assetManager.a("heroPack", i.class, this.spriteParams);
        this.assetManager.a("roleSkyTotalPack", i.class, this.spriteParams);
        // Low quality queues one map and the low ground and building packs; otherwise three map
        // parts and three building packs are queued instead.
        if (localGraphicsQuality == GraphicsQuality.LOW_QUALITY)
        {
          this.assetManager.a("lowMap", i.class, this.mapParams);
          this.assetManager.a("roleGroundLowTotalPack", i.class, this.spriteParams);
          this.assetManager.a("buildingAndRoleLow", i.class, this.spriteParams);
        }
        else
        {
          this.assetManager.a("highMap1", i.class, this.mapParams);
          this.assetManager.a("highMap2", i.class, this.mapParams);
          this.assetManager.a("highMap3", i.class, this.mapParams);
          this.assetManager.a("roleGroundTotalPack", i.class, this.spriteParams);
          this.assetManager.a("buildingAndRole1", i.class, this.spriteParams);
          this.assetManager.a("buildingAndRole2", i.class, this.spriteParams);
          this.assetManager.a("buildingAndRole3", i.class, this.spriteParams);
        }
        this.assetManager.a("taskPack", i.class, this.spriteParams);
        this.assetManager.a("trainRolePack", i.class, this.spriteParams);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public void loadSounds()
  {
    try
    {
      if (this.assetManager != null)
      {
        // Effects are queued with one type; the last three files, the music tracks, are queued
        // with a different type.
        this.assetManager.c("sound/barbarianAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/archerAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/goblinAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/giantAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/wallbreakerAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/balloonAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/fishmanAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/dragonAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/wizardAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/healerAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/pekkaAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/gipsyAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/heroArcherAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/heroWitchAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/heroAxemanAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/heroPirateAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/heroArcherHitSound.ogg", b_2.class);
        this.assetManager.c("sound/heroWitchHitSound.ogg", b_2.class);
        this.assetManager.c("sound/archerHitSound.ogg", b_2.class);
        this.assetManager.c("sound/barbarianDeadSound.ogg", b_2.class);
        this.assetManager.c("sound/archerDeadSound.ogg", b_2.class);
        this.assetManager.c("sound/goblinDeadSound.ogg", b_2.class);
        this.assetManager.c("sound/giantDeadSound.ogg", b_2.class);
        this.assetManager.c("sound/wallbreakerDeadSound.ogg", b_2.class);
        this.assetManager.c("sound/balloonDeadSound.ogg", b_2.class);
        this.assetManager.c("sound/fishmanDeadSound.ogg", b_2.class);
        this.assetManager.c("sound/dragonDeadSound.ogg", b_2.class);
        this.assetManager.c("sound/wizardDeadSound.ogg", b_2.class);
        this.assetManager.c("sound/healerDeadSound.ogg", b_2.class);
        this.assetManager.c("sound/pekkaDeadSound.ogg", b_2.class);
        this.assetManager.c("sound/gipsyDeadSound.ogg", b_2.class);
        this.assetManager.c("sound/heroArcherDeadSound.ogg", b_2.class);
        this.assetManager.c("sound/heroWitchDeadSound.ogg", b_2.class);
        this.assetManager.c("sound/heroAxemanDeadSound.ogg", b_2.class);
        this.assetManager.c("sound/heroPirateDeadSound.ogg", b_2.class);
        this.assetManager.c("sound/archerDeploySound.ogg", b_2.class);
        this.assetManager.c("sound/balloonDeploySound.ogg", b_2.class);
        this.assetManager.c("sound/barbarianDeploySound.ogg", b_2.class);
        this.assetManager.c("sound/dragonDeploySound.ogg", b_2.class);
        this.assetManager.c("sound/fishmanDeploySound.ogg", b_2.class);
        this.assetManager.c("sound/giantDeploySound.ogg", b_2.class);
        this.assetManager.c("sound/gipsyDeploySound.ogg", b_2.class);
        this.assetManager.c("sound/goblinDeploySound.ogg", b_2.class);
        this.assetManager.c("sound/healerDeploySound.ogg", b_2.class);
        this.assetManager.c("sound/pekkaDeploySound.ogg", b_2.class);
        this.assetManager.c("sound/wallBreakerDeploySound.ogg", b_2.class);
        this.assetManager.c("sound/archerDeploySound.ogg", b_2.class);
        this.assetManager.c("sound/heroArcherDeploySound.ogg", b_2.class);
        this.assetManager.c("sound/heroPirateDeploySound.ogg", b_2.class);
        this.assetManager.c("sound/heroAxemanDeploySound.ogg", b_2.class);
        this.assetManager.c("sound/heroWitchDeploySound.ogg", b_2.class);
        this.assetManager.c("sound/nonBattleVillageMusic.ogg", a_2.class);
        this.assetManager.c("sound/battleVillageMusic.ogg", a_2.class);
        this.assetManager.c("sound/battleVillagePrepareMusic.ogg", a_2.class);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public void loadUiSounds()
  {
    try
    {
      if (this.assetManager != null)
      {
        this.assetManager.c("sound/buttonSound.ogg", b_2.class);
        this.assetManager.c("sound/coinCollectSound.ogg", b_2.class);
        this.assetManager.c("sound/waterCollectSound.ogg", b_2.class);
        this.assetManager.c("sound/spellLightningSound.ogg", b_2.class);
        this.assetManager.c("sound/spellLightningSound.ogg", b_2.class);
        this.assetManager.c("sound/spellRageSound.ogg", b_2.class);
        this.assetManager.c("sound/spellFreezeSound.ogg", b_2.class);
        this.assetManager.c("sound/battleVictorySound.ogg", b_2.class);
        this.assetManager.c("sound/battleDefeatedSound.ogg", b_2.class);
        this.assetManager.c("sound/buildingUpgradeSound.ogg", b_2.class);
        this.assetManager.c("sound/buildingExplosionSound.ogg", b_2.class);
        this.assetManager.c("sound/goldStorageSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/waterStorageSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/townHallSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/barrackSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/airDefenseSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/builderHutSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/cannonSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/hiddenTeslaSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/archerTowerSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/armyCampSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/clanCastleSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/fogGeneratorSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/goldMineSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/airBombSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/bombSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/boxSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/waterCollectorSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/mortarSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/thornSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/treeSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/wizardTowerSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/mushroomSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/stoneSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/brucketSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/appleBasketSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/appleCartSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/decorationSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/flowerSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/giantBombSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/wallSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/stumpSelectSound.ogg", b_2.class);
        this.assetManager.c("sound/getGemSound.ogg", b_2.class);
        this.assetManager.c("sound/bombExplosionSound.ogg", b_2.class);
        this.assetManager.c("sound/boostSound.ogg", b_2.class);
        this.assetManager.c("sound/archerTowerAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/wizardTowerAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/cannonAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/motarAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/hiddenTeslaAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/airDefenseAttackSound.ogg", b_2.class);
        this.assetManager.c("sound/mortarHitSound.ogg", b_2.class);
        this.assetManager.c("sound/airDefenseHitSound.ogg", b_2.class);
        this.assetManager.c("sound/giantBombExplosionSound.ogg", b_2.class);
        this.assetManager.c("sound/buildingMoveSound.ogg", b_2.class);
        this.assetManager.c("sound/buildingMoveDownErrorSound.ogg", b_2.class);
        this.assetManager.c("sound/buildingMoveDownSound.ogg", b_2.class);
        this.assetManager.c("sound/airBombExplosionSound.ogg", b_2.class);
        this.assetManager.c("sound/bombShowSound.ogg", b_2.class);
        this.assetManager.c("sound/upgradeBeginSound.ogg", b_2.class);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  // draws the loading stage and advances loading once per frame
  @Override
  public void a(float paramFloat)
  {
    com.badlogic.gdx.graphics.f localGl = com.badlogic.gdx.h.g;
    localGl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
    // 16384 is GL_COLOR_BUFFER_BIT, so only the colour buffer is cleared, to transparent black.
    localGl.glClear(16384);
    this.batch.b();
    this.gameStage.a(paramFloat);
    // update runs inside the batch's begin and end calls, after the stage's per-frame call that
    // takes the frame delta.
    update(paramFloat);
    this.gameStage.a();
    this.batch.c();
  }

  public void update(float paramFloat)
  {
    AdManager localAdManager = AdManager.getInstance();
    DialogManager localDialogManager = DialogManager.getInstance();
    LoginPrefs localLoginPrefs = LoginPrefs.getInstance();
    // The conditions short-circuit from left to right. checkReady always returns true, yet counts
    // a frame only when the five readiness checks before it pass. checkAssetsLoaded must also
    // pass, and initOnce returning true while a sync is required stops update here every frame.
    if ((DialogController.getInstance().isReady()) && (localAdManager.isInitialized()) && (localDialogManager.isConnected()) && (localDialogManager.isLoggedIn()) && (localLoginPrefs.isLoaded()) && (checkReady()) && (checkAssetsLoaded()) && (!initOnce()))
    {
      // Pumps assetManager each frame once the gates pass, before the data-ready check.
      updateAssets();
      if (localDialogManager.isDataReady())
      {
        finishPending();
        if ((isReady()) && (isAssetsDone()))
        {
          // On first run, each frame builds one stage and returns early until loadNextStage
          // reports all eight, which takes eight frames. Only then are the stages wired into the
          // screens and first run cleared, so this block completes once.
          if (this.game.isFirstRun())
          {
            ScreenHub localScreenHub = this.game.getScreenManager();
            if (!this.started)
            {
              AssetCache localAssetCache = this.game.getVillageView();
              localAssetCache.load(this.assetManager, this.imageAssetManager);
              this.game.createGuideManager(localAssetCache);
              this.game.switchMusic(localAssetCache);
              // Resets the stage index so the eight stage builds start from the first stage.
              this.stage = 0;
              this.started = true;
            }
            if (!loadNextStage(this.game.getVillageView()))
              return;
            applyStage(localScreenHub);
            this.game.finishGuide();
            this.game.setFirstRun(false);
          }
          // Without a delay this passes on the same frame; with one it passes only after 1000 ms
          // of accumulated frame time.
          if (advanceDelay(paramFloat))
          {
            // The notification prompt is shown only when notifications are off and the game is not
            // in guide mode.
            if ((!Settings.getInstance().isNotificationsOn()) && (!this.game.isGuideMode()))
              this.game.promptNotifications();
            notifyCallback();
            this.delayed = false;
            if (localLoginPrefs.hasScheduledMessages())
              this.game.requestScheduledMessages();
          }
        }
      }
    }
  }

  // when delayed, holds the screen for one second before switching
  public boolean advanceDelay(float paramFloat)
  {
    if (this.delayed)
      this.elapsedMs += (int)(1000.0F * paramFloat);
    return (!this.delayed) || (this.elapsedMs >= 1000);
  }

  // builds one stage per call; true once all eight exist
  public boolean loadNextStage(AssetCache paramAssetCache)
  {
    ScreenHub localScreenHub = this.game.getScreenManager();
    // The Hud and ActorSkin stages use these live dimensions; every other stage is given a fixed
    // 800 by 480.
    int width = com.badlogic.gdx.h.b.c();
    int height = com.badlogic.gdx.h.b.d();
    if (this.stage == 0)
    {
      Hud localHud = new Hud(this.game, paramAssetCache, width, height, false, this.batch);
      localScreenHub.setHud(localHud);
      HomeHud localHomeHud = new HomeHud(this.game, paramAssetCache, 800.0F, 480.0F, false, localHud, this.batch);
      localScreenHub.setInventory(localHomeHud);
      // The home HUD is registered and its pooled objects preloaded for the current quality as
      // part of the first stage.
      HomeHudRegistry.getInstance().register(localHomeHud);
      PoolPreloader.preloadObjects(localHomeHud, this.game.getQuality());
    }
    if (this.stage == 1)
      localScreenHub.setUserInterface(new OverlayStage(this.game, paramAssetCache, 800.0F, 480.0F, false, this.batch));
    if (this.stage == 2)
      localScreenHub.setBattleLayer(new VillageController(this.game, paramAssetCache, 800.0F, 480.0F, false, this.batch));
    if (this.stage == 3)
      localScreenHub.setOverlayLayer(new ActorSkin(this.game, paramAssetCache, width, height, false, this.batch));
    if (this.stage == 4)
      localScreenHub.setTooltip(new GameMenu(this.game, paramAssetCache, 800.0F, 480.0F, false, this.batch));
    if (this.stage == 5)
      localScreenHub.setPopup(new AttackScreen(this.game, paramAssetCache, 800.0F, 480.0F, false, this.batch));
    if (this.stage == 6)
      localScreenHub.setGroundLayer(new AttackScreen2(this.game, paramAssetCache, 800.0F, 480.0F, false, this.batch));
    if (this.stage == 7)
      localScreenHub.setNonBattleLayer(new AttackControlPanel(this.game, paramAssetCache, 800.0F, 480.0F, false, this.batch));
    // The index stops at 8, so later calls build nothing and keep returning true.
    if (this.stage < 8)
      this.stage = (1 + this.stage);
    return this.stage >= 8;
  }

  /**
   * Hands the eight stored stages to the four screens. VillageController and ActorSkin are shared
   * by all four, and OverlayStage by the village and battle screens. Every getter must already
   * hold a stage, so this runs only after loadNextStage has returned true.
   */
  public void applyStage(ScreenHub paramScreenHub)
  {
    ClanScreen localAssets = this.game.getVillageScreen();
    ShopScreen localBattleScreen = this.game.getBattleScreen();
    BattleScreen localLobbyScreen = this.game.getLobbyScreen();
    NonBattleScreen localCampScreen = this.game.getCampScreen();
    OverlayStage localOverlayStage = paramScreenHub.getUserInterface();
    Hud localHud = paramScreenHub.getHud();
    HomeHud localHomeHud = paramScreenHub.getInventory();
    VillageController localVillageController = paramScreenHub.getBattleLayer();
    ActorSkin localActorSkin = paramScreenHub.getOverlayLayer();
    GameMenu localGameMenu = paramScreenHub.getTooltip();
    AttackScreen localAttackScreen = paramScreenHub.getPopup();
    AttackScreen2 localAttackScreen2 = paramScreenHub.getGroundLayer();
    AttackControlPanel localAttackControlPanel = paramScreenHub.getNonBattleLayer();
    localAssets.attachStages(localOverlayStage, localHud, localHomeHud, localVillageController, localActorSkin, localGameMenu);
    localBattleScreen.attachStages(localAttackScreen, localVillageController, localActorSkin, localOverlayStage);
    localLobbyScreen.attachStages(localAttackScreen2, localVillageController, localActorSkin);
    localCampScreen.attachStages(localAttackControlPanel, localVillageController, localActorSkin);
  }

  // on first run, initializes game data once on the third frame
  public boolean checkReady()
  {
    if (this.game.isFirstRun())
    {
      // Counts frames only on first run; on later runs this check does nothing and just returns
      // true.
      this.frameCount = (1 + this.frameCount);
      if (this.frameCount == 3)
      {
        GameConfig.load();
        this.game.initHomeData();
        onLoaded();
        LocalizedStrings.loadTaskStrings();
        this.game.getHomeVillage().getMainVillage().getAchievements().load(); // the player's tasks
        PoolRegistry.initAll();
        // Set last, after all the data above is loaded, so checkAssetsLoaded cannot finish before
        // that data exists.
        this.gameReady = true;
      }
      // Holding the count at 4 keeps it from ever equalling 3 again, so the data load runs once.
      if (this.frameCount > 3)
        this.frameCount = 4;
    }
    return true;
  }

  public void onLoaded()
  {
    this.game.loadVillageIfNeeded();
  }

  /**
   * Returns true at once when finished, and false while imageAssetManager is null. Otherwise it
   * builds each font once imageAssetManager.b reports true for its texture name, then finishes
   * only when imageAssetManager.a() is true and both initialized and gameReady are set. Any unmet
   * condition returns false, so update waits.
   */
  public boolean checkAssetsLoaded()
  {
    boolean bool = true;
    if (!this.finished)
    {
      if (this.imageAssetManager == null)
        bool = false;
      else
      {
        boolean loaded = this.imageAssetManager.a();
        GraphicsQuality localGraphicsQuality = this.game.getQuality();
        AssetCache localAssetCache = this.game.getVillageView();
        Language localLanguage = Settings.getInstance().getLanguage();
        if ((!this.commonLoaded) && (this.imageAssetManager.b(localAssetCache.getFontTextureName(localLanguage, FontType.COMMON))))
        {
          this.commonLoaded = true;
          localAssetCache.loadCommonFont(this.imageAssetManager, localGraphicsQuality, localLanguage);
        }
        if ((!this.normalLoaded) && (this.imageAssetManager.b(localAssetCache.getFontTextureName(localLanguage, FontType.NORMAL))))
        {
          this.normalLoaded = true;
          localAssetCache.loadNormalFont(this.imageAssetManager, localGraphicsQuality, localLanguage);
          // The stage gets the language only once the NORMAL font exists.
          this.gameStage.setLanguage(localLanguage);
        }
        if ((loaded) && (!this.finished) && (this.initialized) && (this.gameReady))
        {
          LocalizedStrings.loadAllStrings(localLanguage);
          LocalizedStrings.loadLoadingStrings(localLanguage);
          this.game.setCurrentVillage(localLanguage);
          // Both flags are forced true here, so isReady passes even if a font flag had not yet
          // been set.
          this.commonLoaded = true;
          this.normalLoaded = true;
          this.finished = true;
        }
        else
          bool = false;
      }
    }
    return bool;
  }

  public void finishPending()
  {
    // Runs only on the first ready frame after begin, picking a random tip and loading the home
    // village into the village screen.
    if (this.pendingStart)
    {
      this.gameStage.pickRandomTip();
      this.game.getVillageScreen().loadVillage(this.game.getHomeVillage());
      this.pendingStart = false;
    }
  }

  /**
   * Returns true, meaning update should stop, as long as a sync is required. The first such call
   * shows the spinner, and synced keeps later calls from showing it again until setSynced(false).
   */
  public boolean initOnce()
  {
    boolean bool = true;
    if (this.syncRequired)
    {
      if (!this.synced)
      {
        syncWithServer();
        this.synced = true;
      }
    }
    else
      bool = false;
    return bool;
  }

  /**
   * Clearing the font flags and finished makes checkAssetsLoaded run its checks again.
   */
  public void setLowQuality(boolean paramBoolean)
  {
    this.lowQuality = paramBoolean;
    this.commonLoaded = false;
    this.normalLoaded = false;
    this.finished = false;
  }

  public boolean isReady()
  {
    return (this.initialized) && (this.commonLoaded) && (this.normalLoaded);
  }

  public void updateAssets()
  {
    if (this.assetManager != null)
      this.assetManager.a();
  }

  public boolean isAssetsDone()
  {
    // Returns false while the manager is null; otherwise returns whatever its a call returns.
    return (this.assetManager != null) && (this.assetManager.a());
  }

  public void setLoadState(LoadingState paramLoadingState)
  {
    if (this.gameStage != null)
      this.gameStage.setLoadState(paramLoadingState);
  }

  public void restart()
  {
    // The stage's percentage goes back to 0 before the preload task is submitted.
    this.gameStage.setPercent(0);
    submitLoader();
  }

  public void submitLoader()
  {
    this.executor.submit(new PreloadTask(this));
  }

  public void downloadPacks(List<DownloadEntry> paramList)
  {
    // The DOWNLOAD state is set on the stage before the task that receives the entry list is
    // submitted.
    setLoadState(LoadingState.DOWNLOAD);
    this.executor.submit(new DownloadTask(this, paramList));
  }

  public void startBackgroundLoad()
  {
    this.executor.submit(new BackgroundLoadTask(this));
  }

  public void setCallback(t paramScreen)
  {
    this.callback = paramScreen;
  }

  /**
   * Sets lowQuality directly, so loadAssets takes the branch that queues both font textures and
   * clears both font flags. It also restarts the one-second delay count and marks the village load
   * as pending for finishPending.
   */
  public void begin(boolean paramBoolean)
  {
    this.lowQuality = true;
    this.delayed = paramBoolean;
    this.pendingStart = true;
    this.elapsedMs = 0;
    this.gameStage.reset();
    loadAssets();
  }

  public void stopStage()
  {
    this.gameStage.pickRandomTip();
  }

  public void resizeStage(float paramFloat)
  {
    if (this.gameStage != null)
      this.gameStage.setElapsed(paramFloat);
  }

  /**
   * The timestamp is shown by the spinner when initOnce first sees syncRequired.
   */
  public void setSyncInfo(boolean paramBoolean, long paramLong)
  {
    this.syncRequired = paramBoolean;
    this.timestamp = paramLong;
  }

  public void syncWithServer()
  {
    this.gameStage.renderSpinner(this.timestamp);
  }

  public void resumeStage()
  {
    this.gameStage.removeSpinner();
  }

  public void setSynced(boolean paramBoolean)
  {
    this.synced = paramBoolean;
  }

  public void notifyCallback()
  {
    // Switches to the screen taken from the hub's main screen in the constructor.
    this.game.setScreen(this.callback);
  }

  public void enableInput()
  {
    com.badlogic.gdx.h.d.a(this);
  }

  public void catchBack()
  {
    com.badlogic.gdx.h.d.b(true);
  }

  // key code 4 is the back key
  @Override
  public boolean a(int paramInt)
  {
    if (paramInt == 4)
      handleBack();
    // Returns true for every key code, not only the back key.
    return true;
  }

  public void handleBack()
  {
    // The back key is acted on only once the game is ready to render.
    if (this.game.isReadyToRender())
      this.game.onBackPressed();
  }

  @Override
  public void a(int paramInt1, int paramInt2)
  {
  }

  @Override
  public void c()
  {
  }

  @Override
  public void d()
  {
  }

  @Override
  public void a()
  {
    // Routes input to this screen first, then calls catchBack.
    enableInput();
    catchBack();
  }

  @Override
  public void b()
  {
    // Hides the stage's spinner through flushStage.
    flushStage();
  }

  public void flushStage()
  {
    if (this.gameStage != null)
      this.gameStage.hideSpinner();
  }

  @Override
  public ScreenType getScreenType()
  {
    return getMode();
  }

  public ScreenType getMode()
  {
    return ScreenType.NONE;
  }

  /**
   * Nulling the stage makes later calls guarded by null checks do nothing; begin, restart,
   * stopStage and syncWithServer have no such check and must not run after this. A shut-down
   * executor rejects new tasks, so submitLoader, downloadPacks and startBackgroundLoad would throw
   * RejectedExecutionException after dispose.
   */
  public void dispose()
  {
    if (this.gameStage != null)
    {
      this.gameStage.dispose();
      this.gameStage = null;
    }
    if (this.executor != null)
      this.executor.shutdown();
  }
}
