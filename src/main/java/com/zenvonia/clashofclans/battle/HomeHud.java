/*
 * Runs the village screen's heads-up display: resource bars, builder, shield and gem plates, the
 * trophy counter, the hero portrait, menu buttons with count badges, and a row of actions for the
 * selected building. The constructor builds every widget and then calls reset, which seeds the
 * caches and applies the guide rules. From then on a(delta) polls the Village each frame and
 * rewrites a widget only when its value differs from the cached copy. Touches are tracked per
 * pointer, and a press and release over the same HUD actor become a CLICKED TouchEvent, which the
 * widget's action routes to a dialog, the shop or a village command; touches that miss the HUD go
 * on to the Hud and then the ActorSkin. Commands pass through runCommand, which applies them to
 * the Village and hands them to game.execute only when the Village accepts them, while in guide
 * mode the buttons, shop, attack and add handlers follow the current GameMode and report
 * GuideEvents.
 */
package com.zenvonia.clashofclans.battle;

import com.badlogic.gdx.math.ag;
import com.badlogic.gdx.utils.an;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.ui.popup.SceneMode;
import com.zenvonia.clashofclans.army.ui.ActionPanel;
import com.zenvonia.clashofclans.army.ui.BuildingAddType;
import com.zenvonia.clashofclans.army.ui.ButtonAction;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.CornerButton;
import com.zenvonia.clashofclans.army.ui.HeroButton;
import com.zenvonia.clashofclans.army.ui.HeroPortraitButton;
import com.zenvonia.clashofclans.army.ui.IconButton;
import com.zenvonia.clashofclans.army.ui.IconLabelButton;
import com.zenvonia.clashofclans.army.ui.ItemCard;
import com.zenvonia.clashofclans.army.ui.MiniIconButton;
import com.zenvonia.clashofclans.army.ui.NameplateGroup;
import com.zenvonia.clashofclans.army.ui.ResourceButton;
import com.zenvonia.clashofclans.army.ui.ResourceType;
import com.zenvonia.clashofclans.army.ui.SpriteButton;
import com.zenvonia.clashofclans.army.ui.UpgradeButton;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.data.achievement.Achievement;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.battle.BattleListener;
import com.zenvonia.clashofclans.game.battle.History;
import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.game.model.building.BuildingCategory;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.model.building.impl.StorageBuilding;
import com.zenvonia.clashofclans.model.building.decoration.DecorationKind;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.h.x.skill.SkillType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.enummap.CommandFactory;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.event.EditMode;
import com.zenvonia.clashofclans.event.TouchEvent;
import com.zenvonia.clashofclans.event.TouchEventType;
import com.zenvonia.clashofclans.GameMode;
import com.zenvonia.clashofclans.guide.state.GuideTrigger;
import com.zenvonia.clashofclans.guide.step.GuideEvent;
import com.zenvonia.clashofclans.guide.step.GuideStep;
import com.zenvonia.clashofclans.r.pools.PoolPreloader;
import com.zenvonia.clashofclans.defense.BuildingStatus;
import com.zenvonia.clashofclans.defense.AirBombTroop;
import com.zenvonia.clashofclans.scene.actor.AltMiniPanelActor;
import com.zenvonia.clashofclans.defense.Bomb;
import com.zenvonia.clashofclans.scene.actor.BuildingActor;
import com.zenvonia.clashofclans.scene.actor.ClanRequestActor;
import com.zenvonia.clashofclans.scene.actor.GiantBombActor;
import com.zenvonia.clashofclans.scene.actor.MiniPanelActor;
import com.zenvonia.clashofclans.scene.actor.QueuedBuildingActor;
import com.zenvonia.clashofclans.scene.actor.ThornActor;
import com.zenvonia.clashofclans.defense.TroopVisual;
import com.zenvonia.clashofclans.scene.actor.WallActor;
import com.zenvonia.clashofclans.screen.ClanScreen;
import com.zenvonia.clashofclans.screen.ScreenHub;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.util2.TimeFormatter;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

import java.util.List;

/**
 * Most widget fields stay null until createWidgets has run, and reset reads nearly all of them,
 * including dialogGroup from createTutorialArrow, so nothing that touches widgets can run before
 * the constructor finishes.
 */
public class HomeHud extends BaseHud
{
    public ActorGroup hudGroup;
    public HeroPortraitButton heroDialog;
    public IconButton trophyButton;
    public ResourceButton goldBar;
    public ResourceButton elixirBar;
    public NameplateGroup builderBar;
    public NameplateGroup shieldBar;
    public NameplateGroup gemBar;
    public ItemCard shopButton;
    public IconLabelButton attackButton;
    public ActorGroup dialogGroup;
    public ImageActor tutorialArrow;
    public com.badlogic.gdx.graphics.g2d.p goldIcon;
    public com.badlogic.gdx.graphics.g2d.p elixirIcon;
    public HeroButton settingsButton;
    public ActionPanel achievementsButton;
    public ActionPanel battleLogButton;
    public ActionPanel chatButton;
    public ImageActor heroFrame;
    public TextLabel heroBadgeLabel;
    public TextLabel heroStatusLabel;
    public TextLabel achievementCountLabel;
    public TextLabel battleLogCountLabel;
    public TextLabel chatCountLabel;
    public TextLabel goldWarning;
    public TextLabel elixirWarning;
    /**
     * One slot per pointer id from 0 to 19. handleTouchDown stores the HUD actor a pointer
     * pressed, the drag handler compares against it, and handleTouchUp clears it. Pointer ids
     * outside this range are ignored by all three handlers, and while any slot is set, isTouching
     * is true and no other pointer can press a HUD actor.
     */
    private com.badlogic.gdx.f.a.b_2[] touchActors = new com.badlogic.gdx.f.a.b_2[20];
    /**
     * Reused by every touch handler instead of allocating one per event; after this.a has been
     * applied to it, its g and h fields are what the hit test and cancelTouch read.
     */
    private ag touchPoint = new ag();
    /**
     * The values last written into widgets. The int caches that start at -1 make the first
     * comparison differ from any real value other than -1, so the first update writes the label;
     * reset sets them back to -1. cachedGold and cachedElixir start at 0 but are seeded from the
     * village in createGoldBar, createElixirBar and reset, so no count animation plays at start.
     */
    private int cachedGold = 0;
    private int cachedGoldCapacity = -1;
    private int cachedTrophies = -1;
    private int cachedBuilders = -1;
    private int cachedElixir = 0;
    private int cachedElixirCapacity = -1;
    /**
     * Compared with the shield's remaining time, so the shield text changes only when that time
     * changes; it is not cleared when the shield runs out.
     */
    private long cachedTimeRemaining = -1L;
    private int cachedAchievements = -1;
    private int cachedRequests = -1;
    private int cachedChatCount = -1;
    /**
     * The three inputs of the hero bar; a change in any one of them makes updateHero redraw the
     * bar and its label.
     */
    private int cachedHeroRequired = -1;
    private int cachedDarkStored = -1;
    private int cachedTownHallLevel = -1;
    /**
     * Raised by updateHero when the same hero's level changes; this class never clears it, so it
     * stays true until setHeroLevelDirty or setHeroLevelUpShowing sets it back.
     */
    private boolean heroLevelDirty = false;
    /**
     * Set through setGuideRequested or setRewardReady; updateGuide consumes it once, on the first
     * frame the ActorSkin phase is NORMAL.
     */
    private boolean guideRequested = false;
    /**
     * Set when a count animation starts on the bar; the matching update method keeps it until the
     * bar's F() is 0 or less, then redraws the fill a final time and clears it.
     */
    private boolean elixirChanged = false;
    private boolean goldChanged = false;
    /**
     * True from the frame the hero gets heal or cooldown time until the frame both reach 0, so
     * updateHero starts and stops the blink once per change rather than every frame.
     */
    private boolean heroDialogVisible = false;
    /**
     * The hero updateHero saw on its previous run; a different village hero resyncs the level
     * cache instead of counting as a level-up.
     */
    private HeroType lastHero;
    /**
     * Written by checkResources on every check, holding the held and needed amounts of the most
     * recent one.
     */
    private int availableAmount;
    private int requiredAmount;
    public com.badlogic.gdx.graphics.g2d.p heroIcon;
    /**
     * Only stored: it is set and read through setCancelPending, isCancelPending and the aliases
     * getCancelPending, setRatePromptShowing and setRewardVisible.
     */
    private boolean cancelPending = false;
    /**
     * Left out of reset's -1 pass: initHeroLevel sets it from the village, and updateHero moves it
     * only when the hero changes or once a level-up has been announced.
     */
    private int cachedHeroLevel = -1;
    private int cachedGems = -1;
    /**
     * Parallel to spellUnlocked by index, as skillTypes is to skillUnlocked; each pair must keep
     * the same length and order, because updateSpellsAndSkills reads both arrays with one index.
     */
    protected SpellType[] spellTypes = { SpellType.RageSpell, SpellType.HealingSpell, SpellType.FreezeSpell, SpellType.LightningSpell };
    protected SkillType[] skillTypes = {
        SkillType.Skill_Axeman, SkillType.Skill_Archer,
        SkillType.Skill_Pirate, SkillType.Skill_Witch };
    /**
     * Each flag holds whether the matching upgrade was in progress at the previous poll; a change
     * from true to false is what triggers the upgradeFinished message.
     */
    protected boolean[] spellUnlocked = { false, false, false, false };
    protected boolean[] skillUnlocked = { false, false, false, false };
    /**
     * Twelve troop types matched by index to the twelve flags in troopUnlocked; a new type needs a
     * flag in the same position.
     */
    protected TroopType[] troopTypes = {
        TroopType.Barbarian, TroopType.Archer, TroopType.Goblin, TroopType.Giant,
        TroopType.WallBreaker, TroopType.Balloon, TroopType.Wizard, TroopType.Healer,
        TroopType.Fishman, TroopType.Dragon, TroopType.PEKKA, TroopType.Gipsy };
    protected boolean[] troopUnlocked = { false, false, false, false, false, false, false, false, false, false, false, false };
    /**
     * Latches for the storage messages: each records that the full or low message has played since
     * the ratio last left that band, so a message plays once per crossing and not every frame.
     */
    protected boolean goldWarningShown = false;
    protected boolean goldLowShown = false;
    protected boolean elixirWarningShown = false;
    protected boolean elixirLowShown = false;
    
    /**
     * Widgets must exist before reset, which reads the bars, the hero widgets and dialogGroup;
     * initHeroLevel then leaves cachedHeroLevel equal to the current hero's level, so the first
     * updateHero does not take it for a level-up.
     */
    public HomeHud(final ClashGame game, final AssetCache cache, final float stageWidth, final float stageHeight, final boolean debug, final Hud hud, final com.badlogic.gdx.graphics.g2d.h spriteBatch) {
        super(game, cache, stageWidth, stageHeight, debug, spriteBatch);
        this.createWidgets(hud);
        this.reset();
        this.initHeroLevel();
    }
    
    /**
     * The order matters where one step uses another's widget: createMenuButtons builds the hero
     * widgets through createHeroWidgets before adding them, and createTutorialArrow creates
     * dialogGroup, which reset uses right after construction.
     */
    public void createWidgets(final Hud hud) {
        this.createAddButtons(hud);
        this.createGoldBar();
        this.createElixirBar();
        this.createBuilderBar();
        this.createShieldBar();
        this.createGemBar();
        this.createTrophyButton();
        this.createStorageWarnings();
        this.createMenuButtons();
        this.createTutorialArrow();
    }
    
    /**
     * dialogGroup holds only the arrow and is not added to the HUD here; showTutorialArrow adds it
     * and gives the arrow a fresh action, while hideTutorialArrow and reset act on the group.
     */
    public void createTutorialArrow() {
        this.tutorialArrow = new ImageActor(HudAssets.arrowRegion);
        (this.dialogGroup = new ActorGroup()).b(this.tutorialArrow);
        this.dialogGroup.a(695.0f, 70.0f);
        this.tutorialArrow.a(-20.0f, 20.0f);
        this.tutorialArrow.m(0.6f);
        this.tutorialArrow.n(45.0f);
        this.tutorialArrow.a(com.badlogic.gdx.f.a.n.disabled);
    }
    
    /**
     * The OK and cancel buttons are handed to the Hud; when hud is null they are built and
     * dropped. onButtonClicked later sends SHOP_ADD_OK to confirmAdd and SHOP_ADD_CANCEL to
     * cancelAdd with the button's target.
     */
    public void createAddButtons(final Hud hud) {
        final HeroButton ok = new HeroButton(HudAssets.okButton);
        ok.a(HudAssets.okButton, 10.0f, 10.0f);
        ok.setAction(ButtonAction.SHOP_ADD_OK);
        final HeroButton cancel = new HeroButton(HudAssets.cancelButton);
        cancel.a(HudAssets.cancelButton, 10.0f, 10.0f);
        cancel.setAction(ButtonAction.SHOP_ADD_CANCEL);
        if (hud != null) {
            hud.setAddButtons(ok, cancel);
        }
    }
    
    /**
     * cachedGold is seeded with the current gold so the first updateGold sees no change and plays
     * no count; cachedGoldCapacity stays -1, so that first update also redraws the fill against
     * the real capacity.
     */
    public void createGoldBar() {
        this.goldIcon = new com.badlogic.gdx.graphics.g2d.p(HudAssets.goldBarFill);
        this.goldBar = new ResourceButton(HudAssets.resourceBarBackground, HudAssets.goldCoinIcon, this.goldIcon, 200.0f, 433.0f, ResourceType.COIN, this.game.getQuality());
        this.a((com.badlogic.gdx.f.a.b_2) this.goldBar);
        final Village village = this.game.getData().getVillage();
        final int value = village.getResource(com.zenvonia.clashofclans.game.resource.ResourceType.Gold);
        final int storage = village.getCapacity(com.zenvonia.clashofclans.game.resource.ResourceType.Gold);
        this.cachedGold = value;
        this.goldBar.a(this.cachedGold);
        this.goldBar.c(this.cachedGold);
        this.updateBarFill(this.goldBar.H(), this.goldIcon, value, storage, AssetCache.goldBarX, AssetCache.goldBarY, AssetCache.goldBarMaxWidth, AssetCache.goldBarHeight, AssetCache.goldBarWidth);
    }
    
    /**
     * Same steps as createGoldBar for elixir; cachedElixirCapacity likewise stays -1 until the
     * first updateElixir redraws the fill.
     */
    public void createElixirBar() {
        this.elixirIcon = new com.badlogic.gdx.graphics.g2d.p(HudAssets.elixirBarFill);
        this.elixirBar = new ResourceButton(HudAssets.resourceBarBackground, HudAssets.elixirDropIcon, this.elixirIcon, 400.0f, 433.0f, ResourceType.WATER, this.game.getQuality());
        this.a((com.badlogic.gdx.f.a.b_2) this.elixirBar);
        final Village village = this.game.getData().getVillage();
        final int value = village.getResource(com.zenvonia.clashofclans.game.resource.ResourceType.Elixir);
        final int storage = village.getCapacity(com.zenvonia.clashofclans.game.resource.ResourceType.Elixir);
        this.cachedElixir = value;
        this.elixirBar.a(this.cachedElixir);
        this.elixirBar.c(this.cachedElixir);
        this.updateBarFill(this.elixirBar.H(), this.elixirIcon, value, storage, AssetCache.elixirBarX, AssetCache.elixirBarY, AssetCache.elixirBarMaxWidth, AssetCache.elixirBarHeight, AssetCache.elixirBarWidth);
    }
    
    public void createBuilderBar() {
        // The label stays as given until updateBuilders writes the free and total builder counts,
        // which happens on the first frame because cachedBuilders starts at -1.
        this.builderBar = new NameplateGroup(LocalizedStrings.builders, HudAssets.nameplateBackground, HudAssets.nameplateOverlay, HudAssets.builderIcon, 5.0f, 435.0f, ButtonAction.SHOP_OPEN_BUILDER, this.game.getQuality());
        this.a(this.builderBar);
    }
    
    public void createShieldBar() {
        // A click opens the shop at index 5 through onButtonClicked; updateShield rewrites the
        // label every frame with no shield and whenever the remaining time changes.
        this.shieldBar = new NameplateGroup(LocalizedStrings.shield, HudAssets.nameplateBackground, HudAssets.nameplateOverlay, HudAssets.shieldIcon, 5.0f, 394.0f, ButtonAction.SHOP_OPEN_SHIELD, this.game.getQuality());
        if (this.game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            this.shieldBar.g(0.33333334f, 0.3888889f);
        }
        else {
            this.shieldBar.g(0.5555556f, 0.5555556f);
        }
        this.a(this.shieldBar);
    }
    
    public void createGemBar() {
        // Starts with an empty label; resetGems writes the gem count during reset and updateGems
        // keeps it in step afterwards.
        this.gemBar = new NameplateGroup("", HudAssets.nameplateBackground, HudAssets.nameplateOverlay, HudAssets.gemIcon, 5.0f, 353.0f, ButtonAction.SHOP_OPEN_GEM, this.game.getQuality());
        this.a(this.gemBar);
    }
    
    public void createTrophyButton() {
        // The count text starts empty and updateTrophies writes it on the first frame, since
        // cachedTrophies begins at -1. The two quality branches differ in font and scale values,
        // and the low-quality branch makes two extra setup calls.
        if (this.game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            this.trophyButton = new IconButton(HudAssets.trophyBackground, HudAssets.trophyIcon, "", AssetCache.mainFont, 0.0f, 21.0f, 0.44444445f, 0.44444445f, 1);
        }
        else {
            this.trophyButton = new IconButton(HudAssets.trophyBackground, HudAssets.trophyIcon, "", AssetCache.smallFont, 0.0f, 21.0f, 0.6666667f, 0.6666667f, 1);
            this.trophyButton.b(AssetCache.lowQualityStyle);
            this.trophyButton.s(0.6666667f);
        }
        this.trophyButton.a(600.0f, 435.0f);
        this.trophyButton.k(-10.0f, -5.0f);
        this.trophyButton.r(125.0f);
        this.trophyButton.b(com.badlogic.gdx.f.a.n.disabled);
        // applyGuideState later passes n.disabled to trophyButton.a in guide mode and n.enabled
        // outside it.
        this.trophyButton.setAction(ButtonAction2.CROWN_RANKING);
        this.a((com.badlogic.gdx.f.a.b_2) this.trophyButton);
    }
    
    public void createMenuButtons() {
        // hudGroup receives only the chat, settings and battle-log buttons, so setMenuTouchable
        // and setHudGroupAlpha act on those three; shop, achievements, hero and attack are added
        // on their own and have their own setters.
        this.hudGroup = new ActorGroup();
        this.settingsButton = this.createButton(HudAssets.settingsIcon, 725.0f, 110.0f, ButtonAction.SETTING);
        this.battleLogButton = WidgetFactory.createBadgeButton(HudAssets.battleLogIcon, HudAssets.badgeBackground, 0.0f, 180.0f, 42.0f, 42.0f, 2.0f, -7.0f, ButtonAction2.BATTLE_LOG);
        this.achievementsButton = WidgetFactory.createBadgeButton(HudAssets.achievementsIcon, HudAssets.badgeBackground, 0.0f, 110.0f, 42.0f, 42.0f, 2.0f, -7.0f, ButtonAction2.ACHIEVEMENTS);
        this.chatButton = WidgetFactory.createBadgeButton(HudAssets.chatIcon, HudAssets.badgeBackground, 743.0f, 270.0f, 23.0f, 29.0f, 2.0f, -7.0f, ButtonAction2.CHAT);
        this.shopButton = new ItemCard(HudAssets.shopIcon, HudAssets.badgeBackground, LocalizedStrings.shop, -8.0f, 5.0f, 7.0f, -5.0f, ButtonAction2.SHOP_OPEN);
        this.attackButton = new IconLabelButton(HudAssets.attackIcon, LocalizedStrings.attack, 690.0f, 5.0f, 5.0f, -5.0f, ButtonAction2.ATTACK);
        this.createHeroWidgets();
        // Each count label is the child named labelName inside its badge button;
        // updateAchievementCount, updateBattleLogCount and updateChatCount write their counts into
        // these.
        this.achievementCountLabel = (TextLabel)this.achievementsButton.b("labelName");
        this.battleLogCountLabel = (TextLabel)this.battleLogButton.b("labelName");
        this.chatCountLabel = (TextLabel)this.chatButton.b("labelName");
        this.hudGroup.b(this.chatButton);
        this.hudGroup.b(this.settingsButton);
        this.hudGroup.b(this.battleLogButton);
        this.a((com.badlogic.gdx.f.a.b_2) this.shopButton);
        this.a((com.badlogic.gdx.f.a.b_2) this.achievementsButton);
        this.a((com.badlogic.gdx.f.a.b_2) this.heroDialog);
        this.a(this.heroBadgeLabel);
        this.a(this.heroFrame);
        this.a(this.heroStatusLabel);
        this.a((com.badlogic.gdx.f.a.b_2) this.attackButton);
        this.a(this.hudGroup);
        this.battleLogButton.a(false);
    }
    
    public void createStorageWarnings() {
        // The labels sit at x 200 and x 400, the same x as the gold and elixir bars; updateGold
        // and updateElixir replace their text before each message plays, so the text given here is
        // overwritten.
        this.goldWarning = WidgetFactory.createMessageLabel(LocalizedStrings.storageFull, AssetCache.mainFont, 200.0f, 385.0f, 175.0f, 52.0f, 0.3888889f, 0.3888889f);
        this.goldWarning.b(3);
        this.goldWarning.b(1.0f, 1.0f, 1.0f, 0.0f);
        this.a(this.goldWarning);
        this.elixirWarning = WidgetFactory.createMessageLabel(LocalizedStrings.storageLow, AssetCache.mainFont, 400.0f, 385.0f, 175.0f, 52.0f, 0.3888889f, 0.3888889f);
        this.elixirWarning.b(3);
        this.elixirWarning.b(1.0f, 1.0f, 1.0f, 0.0f);
        this.a(this.elixirWarning);
    }
    
    public void applyGuideState() {
        // In guide mode the trophy button gets n.disabled whatever the mode, and the five groups
        // follow the GameMode: HERO_SELECT hides all five, BATTLE, HERO_NAME and
        // TRAINING_BARBARIAN show only the hero, BARRACK_ADD and BUILDER_ADD also show only the
        // hero but keep the shop touchable, and any other mode shows everything. In the restricted
        // modes nothing is touchable except the shop in the two add modes, even where the hero is
        // shown.
        if (this.game.isGuideMode()) {
            if (this.trophyButton != null) {
                this.trophyButton.a(com.badlogic.gdx.f.a.n.disabled);
            }
            // Runs on every guide-mode refresh, before the mode is read, passing null rather than
            // a GuideEvent.
            this.game.onGuideEvent(null);
            final GameMode mode = this.game.getGameMode();
            if (mode == GameMode.HERO_SELECT) {
                this.setHudGroupAlpha(0.0f);
                this.setShopAlpha(0.0f);
                this.setAchievementsAlpha(0.0f);
                this.setHeroAlpha(0.0f);
                this.setAttackAlpha(0.0f);
                this.setMenuTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setShopTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setAchievementsTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setHeroTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setAttackTouchable(com.badlogic.gdx.f.a.n.disabled);
            }
            else if (mode == GameMode.BATTLE) {
                this.setHudGroupAlpha(0.0f);
                this.setShopAlpha(0.0f);
                this.setAchievementsAlpha(0.0f);
                this.setHeroAlpha(1.0f);
                this.setAttackAlpha(0.0f);
                this.setMenuTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setShopTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setAchievementsTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setHeroTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setAttackTouchable(com.badlogic.gdx.f.a.n.disabled);
            }
            else if (mode == GameMode.HERO_NAME) {
                this.setHudGroupAlpha(0.0f);
                this.setShopAlpha(0.0f);
                this.setAchievementsAlpha(0.0f);
                this.setHeroAlpha(1.0f);
                this.setAttackAlpha(0.0f);
                this.setMenuTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setShopTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setAchievementsTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setHeroTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setAttackTouchable(com.badlogic.gdx.f.a.n.disabled);
            }
            else if (mode == GameMode.TRAINING_BARBARIAN) {
                this.setHudGroupAlpha(0.0f);
                this.setShopAlpha(0.0f);
                this.setAchievementsAlpha(0.0f);
                this.setHeroAlpha(1.0f);
                this.setAttackAlpha(0.0f);
                this.setMenuTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setShopTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setAchievementsTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setHeroTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setAttackTouchable(com.badlogic.gdx.f.a.n.disabled);
            }
            else if (mode == GameMode.BARRACK_ADD) {
                // Here, as in BUILDER_ADD, the shop gets n.enabled while its alpha is 0, so it
                // takes touches though not shown.
                this.setShopAlpha(0.0f);
                this.setHudGroupAlpha(0.0f);
                this.setAchievementsAlpha(0.0f);
                this.setHeroAlpha(1.0f);
                this.setAttackAlpha(0.0f);
                this.setMenuTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setShopTouchable(com.badlogic.gdx.f.a.n.enabled);
                this.setAchievementsTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setHeroTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setAttackTouchable(com.badlogic.gdx.f.a.n.disabled);
            }
            else if (mode == GameMode.BUILDER_ADD) {
                this.setShopAlpha(0.0f);
                this.setHudGroupAlpha(0.0f);
                this.setAchievementsAlpha(0.0f);
                this.setHeroAlpha(1.0f);
                this.setAttackAlpha(0.0f);
                this.setMenuTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setShopTouchable(com.badlogic.gdx.f.a.n.enabled);
                this.setAchievementsTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setHeroTouchable(com.badlogic.gdx.f.a.n.disabled);
                this.setAttackTouchable(com.badlogic.gdx.f.a.n.disabled);
            }
            else {
                // A guide mode not listed above restores the full HUD, the same as outside the
                // guide except that the trophy button keeps n.disabled.
                this.setHudGroupAlpha(1.0f);
                this.setShopAlpha(1.0f);
                this.setAchievementsAlpha(1.0f);
                this.setHeroAlpha(1.0f);
                this.setAttackAlpha(1.0f);
                this.setMenuTouchable(com.badlogic.gdx.f.a.n.enabled);
                this.setShopTouchable(com.badlogic.gdx.f.a.n.enabled);
                this.setAchievementsTouchable(com.badlogic.gdx.f.a.n.enabled);
                this.setHeroTouchable(com.badlogic.gdx.f.a.n.enabled);
                this.setAttackTouchable(com.badlogic.gdx.f.a.n.enabled);
            }
        }
        else {
            // Outside the guide the trophy button gets n.enabled, undoing the guide branch, and
            // all five groups are shown and touchable.
            if (this.trophyButton != null) {
                this.trophyButton.a(com.badlogic.gdx.f.a.n.enabled);
            }
            this.setHudGroupAlpha(1.0f);
            this.setShopAlpha(1.0f);
            this.setAchievementsAlpha(1.0f);
            this.setHeroAlpha(1.0f);
            this.setAttackAlpha(1.0f);
            this.setMenuTouchable(com.badlogic.gdx.f.a.n.enabled);
            this.setShopTouchable(com.badlogic.gdx.f.a.n.enabled);
            this.setAchievementsTouchable(com.badlogic.gdx.f.a.n.enabled);
            this.setHeroTouchable(com.badlogic.gdx.f.a.n.enabled);
            this.setAttackTouchable(com.badlogic.gdx.f.a.n.enabled);
        }
    }
    
    public void setHeroPortrait(final HeroType type) {
        // A null type, or a hero type without a case, leaves the current portrait as it is.
        if (type != null) {
            switch (type) {
                case Hero_Archer: {
                    this.heroDialog.h(HudAssets.archerPortrait);
                    break;
                }
                case Hero_Axeman: {
                    this.heroDialog.h(HudAssets.axemanPortrait);
                    break;
                }
                case Hero_Pirate: {
                    this.heroDialog.h(HudAssets.piratePortrait);
                    break;
                }
                case Hero_Witch: {
                    this.heroDialog.h(HudAssets.witchPortrait);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
    
    public void clearHeroHealing() {
        // Passes false to heroDialog.d, the same call updateHero makes when the hero's heal and
        // cooldown times reach 0; reset runs it right after applyGuideState.
        this.heroDialog.d(false);
    }
    
    public void createHeroWidgets() {
        // heroIcon is a field because updateHeroBar hands it to heroDialog.a on every redraw. The
        // badge and status labels start empty and are filled by setHeroLevel and updateHero.
        this.heroIcon = new com.badlogic.gdx.graphics.g2d.p(HudAssets.heroBarFill);
        this.heroDialog = new HeroPortraitButton(HudAssets.heroButtonBackground, HudAssets.axemanPortrait, this.heroIcon, HudAssets.heroBarFrame, "", AssetCache.mainFont, 0.0f, 9.0f, 0.33333334f, 0.33333334f, 1);
        this.heroDialog.setAction(ButtonAction2.HERO_DIALOG_OPEN);
        this.heroDialog.a(705.0f, 360.0f);
        this.heroDialog.r(90.0f);
        this.heroDialog.k(6.3f, 21.5f);
        this.heroDialog.h(1.0f, 1.0f);
        this.heroDialog.j(0.65f, 0.65f);
        this.heroDialog.g(5.0f, 21.0f);
        this.heroDialog.b(com.badlogic.gdx.f.a.n.disabled);
        this.heroFrame = new ImageActor(HudAssets.heroLevelFrame);
        this.heroFrame.a(com.badlogic.gdx.f.a.n.disabled);
        this.heroFrame.a(702.0f, 374.0f);
        this.heroFrame.g(35.0f, 35.0f);
        this.heroBadgeLabel = WidgetFactory.createLabel("", AssetCache.mainFont, 707.0f, 367.0f, 26.0f, 50.0f, 0.33333334f, 0.33333334f);
        this.heroBadgeLabel.a(com.badlogic.gdx.f.a.n.disabled);
        this.heroBadgeLabel.b(1);
        this.heroStatusLabel = WidgetFactory.createLabel("", AssetCache.mainFont, 790.0f, 325.0f, 0.0f, 50.0f, 0.3888889f, 0.3888889f);
        this.heroStatusLabel.a(com.badlogic.gdx.f.a.n.disabled);
        this.heroStatusLabel.b(16);
    }
    
    /** The shop's tabs refreshed (the shop closed): in the guide, the HUD's buttons as its step has them. */
    public void refreshLayout() { this.applyGuideState(); }

    /** The guide is over: every HUD button takes touches again. */
    public void refreshHudInteraction() {
        // Only hudGroup's children, the chat, settings and battle-log buttons, get n.enabled here;
        // the shop, achievements, hero and attack buttons keep what applyGuideState last gave
        // them.
        this.setMenuTouchable(com.badlogic.gdx.f.a.n.enabled);
    }

    public void setMenuTouchable(final com.badlogic.gdx.f.a.n touchable) {
        // Acts on whatever hudGroup holds at call time, so a child added to hudGroup later is
        // covered as well.
        final an children = this.hudGroup.y();
        for (int size = children.b, i = 0; i < size; ++i) {
            ((com.badlogic.gdx.f.a.b_2)children.a(i)).a(touchable);
        }
    }
    
    public void setOkButtonState(final boolean enabled) {
        // Swaps the OK button's region between okButton and okButtonDisabled; with no Hud from the
        // ScreenHub nothing happens.
        final Hud hud = this.game.getScreenHub().getHud();
        if (hud != null) {
            if (enabled) {
                hud.a(HudAssets.okButton);
            }
            else {
                hud.a(HudAssets.okButtonDisabled);
            }
        }
    }
    
    public HeroButton createButton(final com.badlogic.gdx.graphics.g2d.p iconRegion, final float x, final float y, final ButtonAction action) {
        // onButtonClicked later switches on the action given here, so the settings button built
        // through this method opens the settings.
        final HeroButton button = new HeroButton(iconRegion);
        button.a(x, y);
        button.setAction(action);
        return button;
    }
    
    public void setPressed(final com.badlogic.gdx.f.a.b_2 target, final boolean pressed) {
        // Only ActorGroup targets change; anything else, including a null target such as a release
        // over empty space in handleTouchUp, is ignored. The aP flag is written directly and
        // b(true) follows it.
        if (target instanceof ActorGroup) {
            final ActorGroup group = (ActorGroup)target;
            group.aP = pressed;
            group.b(true);
        }
    }
    
    /**
     * Every touch-down goes through handleTouchDown, which returns true in all cases, so the HUD
     * reports each touch-down as handled whether or not it used it.
     */
    @Override
    public boolean a(final int x, final int y, final int pointer, final int button) {
        return this.handleTouchDown(x, y, pointer, button);
    }
    
    public boolean handleTouchDown(final int x, final int y, final int pointer, final int button) {
        // Touches are ignored while game.isTouchReady() is false, and for pointer ids outside 0..19, which
        // is the size of touchActors. The method still reports the event as handled.
        if (this.game.isTouchReady() && pointer >= 0 && pointer < this.touchActors.length) {
            this.a(this.touchPoint.a(x, y));
            // mainTouch is the HUD actor at the converted point, or null when the touch misses the
            // HUD.
            final com.badlogic.gdx.f.a.b_2 mainTouch = this.b(this.touchPoint.g, this.touchPoint.h, true);
            if (mainTouch != null) {
                // A second finger cannot press a HUD actor while another pointer holds one, and a
                // busy ActionPanel cannot be pressed; in both cases the touch is dropped and is
                // not passed to the Hud or the ActorSkin.
                if (!this.isTouching() && !this.isAnimating(mainTouch)) {
                    this.setPressed(mainTouch, true);
                    this.touchActors[pointer] = mainTouch;
                    super.a(x, y, pointer, button);
                }
            }
            else {
                // A touch that misses the HUD goes to the Hud first, and reaches the ActorSkin
                // only when hud.d(pointer) is still null afterwards. Unlike setOkButtonState, this
                // path does not test the Hud for null.
                final Hud hud = this.game.getScreenHub().getHud();
                hud.a(x, y, pointer, button);
                if (hud.d(pointer) == null) {
                    this.forwardTouchDown(x, y, pointer);
                }
            }
        }
        return true;
    }
    
    /**
     * Drags have no isTouchReady check, unlike touch-downs; a pointer that holds no HUD actor
     * still drags through the Hud and, when allowed, the ActorSkin.
     */
    @Override
    public boolean a(final int x, final int y, final int pointer) {
        if (pointer >= 0 && pointer < this.touchActors.length) {
            this.a(this.touchPoint.a(x, y));
            final com.badlogic.gdx.f.a.b_2 mainTouch = this.b(this.touchPoint.g, this.touchPoint.h, true);
            if (this.touchActors[pointer] != null) {
                // The finger slid off the actor it pressed: cancelTouch releases it on every such
                // drag event, but the slot keeps the actor, so the touch-up still clears the slot
                // and a release back over that same actor still counts as a click.
                if (this.touchActors[pointer] != mainTouch) {
                    this.cancelTouch(this.touchActors[pointer], pointer);
                }
                super.a(x, y, pointer);
            }
            else {
                final ScreenHub screenHub = this.game.getScreenHub();
                final Hud hud = screenHub.getHud();
                final ActorSkin overlay = screenHub.getActorSkin();
                hud.a(x, y, pointer);
                // Drags that miss the HUD reach the ActorSkin only when the Hud does not hold the
                // pointer and overlay.B() is true.
                if (hud.d(pointer) == null && overlay.B()) {
                    this.forwardTouchDragged(x, y, pointer);
                }
            }
        }
        return true;
    }
    
    public boolean handleTouchUp(final int x, final int y, final int pointer, final int button) {
        // A CLICKED event fires only when the pointer's slot is set and the release lands on the
        // actor it holds; the slot is cleared either way, before the base class gets the touch-up.
        if (pointer >= 0 && pointer < this.touchActors.length) {
            this.a(this.touchPoint.a(x, y));
            final com.badlogic.gdx.f.a.b_2 releaseTarget = this.b(this.touchPoint.g, this.touchPoint.h, true);
            if (this.touchActors[pointer] != null) {
                // The pressed flag is cleared on the actor under the release point, which may be
                // another actor or null, in which case setPressed does nothing.
                this.setPressed(releaseTarget, false);
                if (this.touchActors[pointer] == releaseTarget) {
                    this.fireTouchEvent(releaseTarget, TouchEventType.CLICKED);
                }
                this.touchActors[pointer] = null;
                super.b(x, y, pointer, button);
            }
            else {
                final ScreenHub screenHub = this.game.getScreenHub();
                final Hud hud = screenHub.getHud();
                final ActorSkin overlay = screenHub.getActorSkin();
                // The reverse of the touch-down order: the ActorSkin gets the touch-up before the
                // Hud does, and only when the Hud does not hold the pointer at that moment.
                if (hud.d(pointer) == null && overlay.B()) {
                    this.forwardTouchUp(x, y, pointer);
                }
                hud.b(x, y, pointer, button);
            }
        }
        return true;
    }
    
    @Override
    public boolean b(final int x, final int y, final int pointer, final int button) {
        return this.handleTouchUp(x, y, pointer, button);
    }
    
    public boolean isAnimating(final com.badlogic.gdx.f.a.b_2 t) {
        // An ActionPanel counts as busy while c().b is above 0; openAchievements tests the same
        // value the other way round before opening.
        return t instanceof ActionPanel && ((ActionPanel)t).c().b > 0;
    }
    
    public void cancelTouch(final com.badlogic.gdx.f.a.b_2 t, final int pointer) {
        // HeroButtons are released by sending the base class a touch-up at the last touch point
        // with button 0; ActionPanels and ResourceButtons have aP cleared, followed by M() or C()
        // respectively. Actors of any other kind are left as they are.
        if (t instanceof HeroButton) {
            super.b((int)this.touchPoint.g, (int)this.touchPoint.h, pointer, 0);
        }
        else if (t instanceof ActionPanel) {
            final ActionPanel button = (ActionPanel)t;
            button.aP = false;
            button.M();
        }
        else if (t instanceof ResourceButton) {
            final ResourceButton button2 = (ResourceButton)t;
            button2.aP = false;
            button2.C();
        }
    }
    
    /**
     * The three forward methods hand the raw screen coordinates and pointer to the ActorSkin's b,
     * c and d, for down, drag and up.
     */
    public void forwardTouchDown(final int x, final int y, final int pointer) {
        final ActorSkin overlay = this.game.getScreenHub().getActorSkin();
        overlay.b(x, y, pointer);
    }
    
    public void forwardTouchDragged(final int x, final int y, final int pointer) {
        final ActorSkin overlay = this.game.getScreenHub().getActorSkin();
        overlay.c(x, y, pointer);
    }
    
    public void forwardTouchUp(final int x, final int y, final int pointer) {
        final ActorSkin overlay = this.game.getScreenHub().getActorSkin();
        overlay.d(x, y, pointer);
    }
    
    public boolean isTouching() {
        // Scans all 20 slots and stops at the first set one, so the answer is true while any
        // pointer still holds a HUD actor.
        boolean dragging = false;
        for (int i = 0, count = this.touchActors.length; i < count; ++i) {
            if (this.touchActors[i] != null) {
                dragging = true;
                break;
            }
        }
        return dragging;
    }
    
    public void fireTouchEvent(final com.badlogic.gdx.f.a.b_2 touchable, final TouchEventType type) {
        // The event comes from the pool and goes back right after handleTouchEvent returns;
        // dispatch is synchronous, so no handler may keep the event.
        final TouchEvent event = PoolPreloader.obtain(TouchEvent.class);
        event.a(touchable);
        event.setType(type);
        this.handleTouchEvent(event);
        PoolPreloader.free(event);
        event.f_();
    }
    
    /** The back key on the village: the game center's banner closes, the top popup closes, or else the exit dialog asks. */
    @Override
    public boolean a(final int keyCode) {
        // Only key code 4 is handled here; any other code returns false.
        if (keyCode != 4) {
            return false;
        }
        final VillageController controller = this.game.getScreenHub().getVillageController();
        // Checked in this order: game.isReadyToRender wins over an open dialog, and the exit
        // dialog opens only when neither applies; true is returned in all three cases.
        if (this.game.isReadyToRender()) {
            this.game.navigateBack();
        }
        else if (controller.isTopActor()) {
            controller.closeDialog();
        }
        else {
            controller.open(com.zenvonia.clashofclans.ui.popup.ExitGameDialog.class);
        }
        return true;
    }

    public void handleTouchEvent(final TouchEvent event) {
        // Only CLICKED has a handler; every other event type is dropped.
        switch (event.getType()) {
            case CLICKED: {
                this.onClicked(event);
                break;
            }
            default: {
                break;
            }
        }
    }
    
    public void onClicked(final TouchEvent event) {
        // The click sound plays after the handler, and only for these three widget kinds; a
        // clicked actor of any other kind does nothing.
        final com.badlogic.gdx.f.a.b_2 touchable = event.b();
        if (touchable instanceof ActionPanel) {
            this.onActionPanelClicked((ActionPanel)touchable);
            SoundPlayer.play(HudAssets.clickSound);
        }
        else if (touchable instanceof HeroButton) {
            this.onButtonClicked((HeroButton)touchable);
            SoundPlayer.play(HudAssets.clickSound);
        }
        else if (touchable instanceof ResourceButton) {
            this.onResourceClicked((ResourceButton)touchable);
            SoundPlayer.play(HudAssets.clickSound);
        }
    }
    
    public void onActionPanelClicked(final ActionPanel button) {
        // The panel's own handleClick runs before the switch for every action, including actions
        // with no case here and panels with a null action.
        button.handleClick(this.game);
        final ButtonAction2 action = button.getButtonAction();
        if (action != null) {
            switch (action) {
                case HERO_DIALOG_OPEN: {
                    this.openHeroDialog();
                    break;
                }
                case ACHIEVEMENTS: {
                    this.openAchievements();
                    break;
                }
                case CHAT: {
                    this.openChat();
                    break;
                }
                case SHOP_OPEN: {
                    this.openShop(0, 0.0f);
                    break;
                }
                case ATTACK: {
                    this.onAttack();
                    break;
                }
                case BATTLE_LOG: {
                    this.openBattleLog();
                    break;
                }
                case CROWN_RANKING: {
                    this.openRanking();
                    break;
                }
                case INFOMATION: {
                    // selectedView is the building showActions last set; openInfo returns at once
                    // when it is null.
                    this.openInfo(this.selectedView);
                    break;
                }
                case TRAIN: {
                    if (this.selectedView != null) {
                        final VillageController controller = this.game.getScreenHub().getVillageController();
                        // The dialog is given the selected view before it opens, so it opens on
                        // that barracks.
                        controller.get(com.zenvonia.clashofclans.ui.popup.BarracksTrainingDialog.class).setActor(this.selectedView);
                        controller.open(com.zenvonia.clashofclans.ui.popup.BarracksTrainingDialog.class);
                    }
                    break;
                }
                case COLLECT: {
                    if (this.selectedView != null) {
                        // What came in flies off the collector; nothing to take makes its bar pop.
                        final Village village = this.game.getData().getVillage();
                        // The cast relies on the selected building being a CollectorBuilding, and
                        // showActions adds the collect panel only for collectors. The amount held
                        // after the collect minus the amount before is the burst size: 300 before
                        // and 420 after gives 120, and a collect that adds nothing gives 0; the
                        // burst starts and ends at the view's center.
                        final com.zenvonia.clashofclans.game.resource.ResourceType type = ((com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding) this.selectedView.getBuilding()).getMined().getType();
                        final int before = village.getResource(type);
                        this.runCommand(CommandFactory.collect(village, this.selectedView.getBuilding().getId()));
                        final float x = this.selectedView.getX() + this.selectedView.getWidth() / 2.0f, y = this.selectedView.getY() + this.selectedView.getHeight() / 2.0f;
                        com.zenvonia.clashofclans.layers.EffectManager.getInstance().addResourceBurst(type, 1.3f, x, y, x, y, village.getResource(type) - before, false, true, true);
                        // The row is rebuilt for the same view so its panels match the building's
                        // new state.
                        this.showActions(this.selectedView);
                    }
                    break;
                }
                case BUILDING_UPGRADE_FINISH: {
                    // The view is refreshed and the row rebuilt only when runCommand reports the
                    // speed-up was applied; a refused command leaves both as they were.
                    if (this.selectedView != null && this.runCommand(CommandFactory.speedUp(this.game.getData().getVillage(), this.selectedView.getBuilding().getId()))) {
                        this.selectedView.refreshStatus();
                        this.showActions(this.selectedView);
                    }
                    break;
                }
                case SELECT_ROW: {
                    if (this.selectedView != null) {
                        // Sums the next-level cost of every wall wallRow returns and shows it as a
                        // Gold amount: three walls at 1000 each give 3000. onConfirmed upgrades
                        // the row recomputed at that later time.
                        int cost = 0;
                        for (final Building wall : this.wallRow(this.selectedView.getBuilding())) {
                            cost += wall.getNextLevel().getCost().getAmount();
                        }
                        this.game.getScreenHub().getVillageController().get(com.zenvonia.clashofclans.ui.popup.ConfirmDialog.class)
                            .setUnitEffect(com.zenvonia.clashofclans.game.cost.ResourceAmounts.of(com.zenvonia.clashofclans.game.resource.ResourceType.Gold, cost));
                        this.confirm(ButtonAction2.WALL_ROW_UPGRADE_DIALOG, this.selectedView);
                    }
                    break;
                }
                case UPGRADE_CANCEL: {
                    // Opens the confirm dialog even with no building selected; onConfirmed checks
                    // that the actor is a BuildingView before cancelling.
                    this.confirm(ButtonAction2.UPGRADE_CANCEL_DIALOG, this.selectedView);
                    break;
                }
                case CLAN_REQUEST: { // troops for the clan castle, asked of the clan
                    this.game.getScreenHub().getVillageController().get(com.zenvonia.clashofclans.ui.popup.ClanRequestDialog.class).setSelectedOption(ButtonAction2.SEND_TROOP_REQUEST);
                    this.game.getScreenHub().getVillageController().open(com.zenvonia.clashofclans.ui.popup.ClanRequestDialog.class);
                    break;
                }
                case REMOVE: {
                    if (this.selectedView != null) {
                        // Runs the command built from the selected building's id and rebuilds the
                        // row whether or not the command was applied.
                        this.runCommand(CommandFactory.startTraining(this.game.getData().getVillage(), this.selectedView.getBuilding().getId()));
                        this.showActions(this.selectedView);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
    
    public void onButtonClicked(final HeroButton button) {
        // The shop indices here are 2 for the builder plate, 5 for the shield and 4 for gems; a
        // resource bar click also opens index 4.
        switch (button.getAction()) {
            case SHOP_ADD_OK: {
                this.confirmAdd(button);
                break;
            }
            case SHOP_ADD_CANCEL: {
                this.cancelAdd(button.getTarget());
                break;
            }
            case SETTING: {
                this.openSettings();
                break;
            }
            case SHOP_OPEN_BUILDER: {
                this.openShop(2, 0.0f);
                break;
            }
            case SHOP_OPEN_SHIELD: {
                this.openShop(5, 0.0f);
                break;
            }
            case SHOP_OPEN_GEM: {
                this.openShop(4, 0.0f);
                break;
            }
            default: {
                break;
            }
        }
    }
    
    public void onResourceClicked(final ResourceButton button) {
        // COIN and WATER open the same shop view; any other ResourceType, or null, does nothing.
        final ResourceType type = button.getResourceType();
        if (type != null) {
            switch (type) {
                case COIN:
                case WATER: {
                    this.openResourceShop(type);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
    
    public void openResourceShop(final ResourceType type) {
        // The type does not change the result: gold and elixir clicks both open shop index 4 at
        // height 340.
        this.openShop(4, 340.0f);
    }
    
    public void openShop(final int index, final float height) {
        // Nothing opens when the ScreenHub has no VillageController. In the guide's BARRACK_ADD
        // and BUILDER_ADD modes the shop switches to index 1 or 2 right after opening, whatever
        // index was asked for, and the guide is told SHOP_OPEN.
        final VillageController popup = this.game.getScreenHub().getVillageController();
        if (popup != null) {
            popup.a(index, height);
            if (this.game.isGuideMode()) {
                final GameMode mode = this.game.getGameMode();
                if (mode != null) {
                    switch (mode) {
                        case BARRACK_ADD: {
                            this.openBarrackTab(popup);
                            break;
                        }
                        case BUILDER_ADD: {
                            this.openBuilderTab(popup);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
            }
        }
    }
    
    public void openBarrackTab(final VillageController popup) {
        // Shows shop index 1 and reports SHOP_OPEN; openBuilderTab does the same with index 2.
        popup.a(1, 0.0f);
        this.game.onGuideEvent(GuideEvent.SHOP_OPEN);
    }
    
    public void openBuilderTab(final VillageController popup) {
        popup.a(2, 0.0f);
        this.game.onGuideEvent(GuideEvent.SHOP_OPEN);
    }
    
    public void openSettings() {
        final VillageController popup = this.game.getScreenHub().getVillageController();
        popup.bj();
    }
    
    public void openChat() {
        this.game.getScreenHub().getChatPanel().u();
    }
    
    public void onAttack() {
        // In the guide, any non-null mode starts the guide battle and only BATTLE also reports
        // BATTLE_START; a null mode does nothing. Outside the guide the attack goes ahead only
        // when canAttack is true.
        if (this.game.isGuideMode()) {
            final GameMode mode = this.game.getGameMode();
            if (mode != null) {
                this.startGuideBattle();
                switch (mode) {
                    case BATTLE: {
                        this.game.onGuideEvent(GuideEvent.BATTLE_START);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
        else if (this.canAttack()) {
            final ScreenHub screenHub = this.game.getScreenHub();
            final VillageController controller = screenHub.getVillageController();
            controller.bf();
            final GuideTrigger triggering = this.game.getGuide().getTrigger();
            if (triggering != null) {
                final Achievement achievement = triggering.getAchievement();
                final List list = this.game.getData().getVillage().getAchievements().getActive();
                // the arrow points at the first open achievement; attacking for it hides the arrow
                if (list != null && list.size() > 0 && achievement == list.get(0)) {
                    this.game.getScreenHub().getHomeHud().hideTutorialArrow();
                }
            }
        }
    }
    
    public void startGuideBattle() {
        // Calls actors.X() and then shows the GUIDE_BATTLE popup with null and 0 as its other
        // arguments.
        final ScreenHub screenHub = this.game.getScreenHub();
        final ActorSkin actors = screenHub.getActorSkin();
        final VillageController popup = screenHub.getVillageController();
        actors.X();
        popup.showPopup(SceneMode.GUIDE_BATTLE, null, 0);
    }
    
    public boolean canAttack() {
        // The answer is whatever the VillageController's az() returns.
        final VillageController popup = this.game.getScreenHub().getVillageController();
        return popup.az();
    }
    
    public void openBattleLog() {
        final VillageController controller = this.game.getScreenHub().getVillageController();
        controller.bg();
    }
    
    public void openRanking() {
        final VillageController controller = this.game.getScreenHub().getVillageController();
        controller.bh();
    }
    
    public void openHeroDialog() {
        final VillageController controller = this.game.getScreenHub().getVillageController();
        if (this.game.getData().getVillage().getHero() == null) controller.open(com.zenvonia.clashofclans.ui.popup.HeroChoiceScreen.class); // none chosen yet
        else controller.y();
    }
    
    public void openAchievements() {
        final ScreenHub screenHub = this.game.getScreenHub();
        // In the guide the achievements open only on an ACHIEVEMENT_OPEN step that is not yet
        // completed and while the button is not busy, that is c().b at 0 or below. Then the guide
        // is told, the selected actor goes back to NORMAL mode, and the ActorSkin gets b(false)
        // and aj(); on any other step the click does nothing.
        if (this.game.isGuideMode()) {
            final GuideStep step = this.game.getGuideStep();
            if (step != null && step.getType() == GuideStep.ACHIEVEMENT_OPEN && !step.isCompleted() && this.achievementsButton.c().b <= 0) {
                final VillageController controller = screenHub.getVillageController();
                controller.z();
                this.game.onGuideEvent(GuideEvent.ACHIEVEMENT_OPEN);
                final HomeHud hud = screenHub.getHomeHud();
                final ActorSkin actors = screenHub.getActorSkin();
                hud.resetSelectedActor();
                actors.b(false);
                actors.aj();
            }
        }
        else {
            final VillageController controller2 = screenHub.getVillageController();
            controller2.z();
        }
    }
    
    public void confirmAdd(final HeroButton button) {
        // The tests run in order and stop at the first false: aL() on the actor, then checkCost,
        // which may open the resource-shortage dialog, then checkBuilderAvailable, which may open
        // the builder-busy dialog. A player short of both resources and builders therefore sees
        // only the shortage dialog.
        final ActorGroup shop = button.getTarget();
        if (shop instanceof BuildingActor) {
            final BuildingActor addBuilding = (BuildingActor)shop;
            if (addBuilding.aL() && this.checkCost(addBuilding, this.game.getScreenHub().getHud().getAddingType(), ButtonAction2.ACTOR_ADD) && this.checkBuilderAvailable(addBuilding)) {
                this.placeBuilding(addBuilding);
            }
        }
    }
    
    public boolean checkBuilderAvailable(final BuildingActor addBuilding) {
        // Placement may go on when there is no village, when the entity is not a building, or when
        // its next level is instant. It is held back only when the cost needs a builder and none
        // is free, after opening the builder-busy dialog with ACTOR_ADD; g later places the actor
        // once this check passes.
        final Village village = this.game.getData().getVillage();
        if (village == null) {
            return true;
        }
        if (addBuilding.getEntity().getType().isBuilding()) {
            final Building building = (Building)addBuilding.getEntity();
            if (!building.getLevelState().isInstant()) {
                final BattleInfo definition = building.getNextLevel().getCost();
                if (definition.needsBuilder() && !village.hasFreeBuilder()) {
                    final VillageController controller = this.game.getScreenHub().getVillageController();
                    controller.showBuilderBusy(addBuilding, definition, ButtonAction2.ACTOR_ADD);
                    return false;
                }
            }
        }
        return true;
    }
    
    public void cancelAdd(final com.badlogic.gdx.f.a.b_2 t) {
        // The actor is removed first, then the guide's add step is told it was cancelled, as
        // BARRACK_ADD_CANCEL or BUILDER_ADD_CANCEL; any other mode reports nothing.
        this.removeAddingActor(t);
        if (this.game.isGuideMode()) {
            final GameMode mode = this.game.getGameMode();
            if (mode == GameMode.BARRACK_ADD) {
                this.game.onGuideEvent(GuideEvent.BARRACK_ADD_CANCEL);
            }
            else if (mode == GameMode.BUILDER_ADD) {
                this.game.onGuideEvent(GuideEvent.BUILDER_ADD_CANCEL);
            }
        }
    }
    
    public void removeAddingActor(final com.badlogic.gdx.f.a.b_2 t) {
        final ScreenHub screenHub = this.game.getScreenHub();
        final ActorSkin actors = screenHub.getActorSkin();
        // Nothing happens for a null actor or while actors.A() is false. Otherwise the actor
        // leaves the ActorSkin and the Hud gets a(false); a TroopVisual also gets ap() and a
        // BuildingActor's entity is discarded, and an actor of both kinds gets both.
        if (t != null && actors.A()) {
            final Hud hud = screenHub.getHud();
            actors.i(t);
            hud.a(false);
            if (t instanceof TroopVisual) {
                ((TroopVisual)t).ap();
            }
            if (t instanceof BuildingActor) {
                ((BuildingActor)t).getEntity().discard();
            }
        }
    }
    
    public void placeBuilding(final BuildingActor addBuilding) {
        // Without a village nothing is placed and no dialog opens.
        final Village village = this.game.getData().getVillage();
        if (village == null) {
            return;
        }
        final ScreenHub screenHub = this.game.getScreenHub();
        final ActorSkin actors = screenHub.getActorSkin();
        final Hud hud = screenHub.getHud();
        final VillageController controller = screenHub.getVillageController();
        final Building tpl = addBuilding.getEntity();
        final BuildingType type = tpl.getType();
        final float x = addBuilding.i();
        final float y = addBuilding.j();
        // Tile coordinates come from the entity and the actor's position through IsoMath; the same
        // tx and ty go into the entity and into the build command, so the village and the command
        // name the same tile.
        final int tx = IsoMath.toTileX(tpl, x, y);
        final int ty = IsoMath.toTileY(tpl, x, y);
        tpl.set(tx, ty);
        // When placeNew refuses, the method ends without touching the Hud or the actor, which
        // stays as it was.
        if (village.placeNew(tpl)) {
            // Placing a BuilderHut stops the music; no other type does.
            if (type == BuildingType.BuilderHut) {
                this.game.stopMusic();
            }
            actors.addBuilding(type, tpl, addBuilding);
            // Runs only after placeNew accepted the entity; the command carries the type and the
            // tile.
            this.game.execute(CommandFactory.createBuildCommand(village, type, tx, ty));
            // Both counts are read after placeNew, so they already include this building.
            final int currentCount = village.getBuildingCount(type);
            final int maxCount = village.getBuildingLimit(type);
            hud.b(true);
            hud.a(false);
            hud.setAddingActor(null);
            addBuilding.d(false);
            addBuilding.a(actors.B, actors.D);
            addBuilding.aN();
            addBuilding.c(true);
            // Only building types have their level passed to b; traps and decorations skip this
            // step.
            if (type.isBuilding()) {
                addBuilding.b(((Building)tpl).getLevelState().getLevel());
            }
            actors.b(true);
            actors.setActorMode(addBuilding, false, EditMode.EDIT);
            actors.a((com.badlogic.gdx.f.a.b_2)addBuilding, true);
            // WallActors are also registered with the ActorSkin through addWall.
            if (addBuilding instanceof WallActor) {
                actors.addWall((WallActor)addBuilding);
            }
            // The guide hears the OK before checkLimitReached and continueAdding run, so a guide
            // step sees the placement before any next actor starts.
            this.notifyAddOk();
            this.checkLimitReached(addBuilding, actors, controller, village, type, currentCount, maxCount);
            this.continueAdding(actors, addBuilding, type, village);
        }
    }
    
    /**
     * The buttons for the selected building in a row at the foot of the screen: info, then upgrade,
     * collect or remove as the building allows. None while nothing is selected.
     */
    public void showActions(final com.zenvonia.clashofclans.defense.BuildingView view) {
        // actionRow is built on the first call and reused; each call empties it first, so
        // showActions(null) clears the row and also sets selectedView to null.
        if (this.actionRow == null) {
            this.actionRow = new ActorGroup();
            this.a(this.actionRow);
        }
        this.actionRow.clearChildren();
        this.selectedView = view;
        final Building building = view == null ? null : view.getBuilding();
        if (building == null || building.getVillage() == null) {
            return;
        }
        final java.util.List<ActionPanel> panels = new java.util.ArrayList<ActionPanel>();
        panels.add(this.createInfoPanel());
        // An obstacle gets a remove panel only while its task is not active and never gets upgrade
        // panels. Other buildings get cancel and finish while an upgrade runs, or else an upgrade
        // panel aimed at this view when the type is upgradable and not at its top level.
        if (building instanceof com.zenvonia.clashofclans.game.entity.obstacle.Obstacle) {
            if (!((com.zenvonia.clashofclans.game.entity.obstacle.Obstacle) building).getTask().isActive()) {
                panels.add(this.createRemovePanel());
            }
        }
        else if (building.getUpgradeTask().isActive()) {
            panels.add(this.createUpgradeCancelPanel());
            panels.add(this.createUpgradeFinishPanel());
        }
        else if (building.getType().isUpgradable() && !building.getLevelInfo().isMaxLevel()) {
            final ActionPanel upgrade = this.createUpgradePanel();
            ((com.zenvonia.clashofclans.army.ui.ActionButton) upgrade).setTarget(view);
            panels.add(upgrade);
        }
        // The later panels are added regardless of the upgrade state: train for barracks,
        // select-row for walls neither upgrading nor maxed, collect for collectors, and clan
        // request for a clan castle while the player is in a clan.
        if (building instanceof com.zenvonia.clashofclans.model.objects.buildings.Barracks) {
            panels.add(this.createTrainPanel());
        }
        if (building.getType() == BuildingType.Wall && !building.getUpgradeTask().isActive() && !building.getLevelInfo().isMaxLevel()) {
            panels.add(this.createSelectRowPanel());
        }
        if (building instanceof com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding) {
            panels.add(this.createCollectPanel(((com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding) building).getMined().getType()));
        }
        if (building.getType() == BuildingType.ClanCastle && this.game.isInClan()) panels.add(this.createClanRequestPanel());
        // Panels are laid out 90 apart around x 400: with three panels the first x is 400 - 3 * 90
        // / 2 = 265, then 355 and 445, so the span from 265 to 535 centers on 400. All sit at y
        // 10.
        final float width = 90.0f;
        for (int i = 0; i < panels.size(); i++) {
            panels.get(i).a(400.0f - panels.size() * width / 2.0f + i * width, 10.0f);
            this.actionRow.b(panels.get(i));
        }
    }

    /** The building's details, in the info panel of its kind. */
    public void openInfo(final com.zenvonia.clashofclans.defense.BuildingView view) {
        if (view == null) {
            return;
        }
        final VillageController controller = this.game.getScreenHub().getVillageController();
        // The controller picks the info panel by building type and opens it for this view.
        controller.openFor(controller.infoPanel(view.getBuilding().getType()), view);
    }

    /** The upgrade confirmed: it starts here and on the server. */
    public void startUpgrade(final com.zenvonia.clashofclans.defense.BuildingView view) {
        final Village village = this.game.getData().getVillage();
        // cost is null when there is no view or village, and then nothing happens. When the held
        // amount is short, the shortage dialog gets the missing part: a cost of 2000 against 1500
        // held offers the 500 missing, with UPGRADE as the action.
        final BattleInfo cost = view == null || village == null ? null : view.getBuilding().getNextLevel().getCost();
        if (cost != null && village.getResource(cost.getCurrency()) < cost.getAmount()) { // short: the missing amount is offered for gems
            this.game.getScreenHub().getVillageController().showResourceShortage(view, null, null, null, null, null, ButtonAction2.UPGRADE, cost, cost.getCurrency(), cost.getAmount() - village.getResource(cost.getCurrency()), 0, cost.getAmount());
            return;
        }
        // The view is refreshed and the row rebuilt only when the upgrade command was applied.
        if (view != null && village != null && this.runCommand(CommandFactory.startUpgrade(village, view.getBuilding().getId()))) {
            view.refreshStatus();
            this.showActions(view);
        }
    }

    /** Asks the player to confirm an action on the view. */
    public com.zenvonia.clashofclans.ui.popup.ConfirmDialog confirm(final ButtonAction2 type, final com.badlogic.gdx.scenes.scene2d.Actor view) {
        final VillageController controller = this.game.getScreenHub().getVillageController();
        // The shared ConfirmDialog is given the actor and the type before it opens; onConfirmed
        // later receives the same pair and chooses its work by type.
        final com.zenvonia.clashofclans.ui.popup.ConfirmDialog dialog = controller.get(com.zenvonia.clashofclans.ui.popup.ConfirmDialog.class);
        dialog.setActor(view);
        dialog.setDialogType(type);
        return controller.open(com.zenvonia.clashofclans.ui.popup.ConfirmDialog.class);
    }

    /** The player said OK to a confirm dialog: what it asked is done here and on the server. */
    public void onConfirmed(final ButtonAction2 type, final com.badlogic.gdx.scenes.scene2d.Actor view) {
        final Village village = this.game.getData().getVillage();
        // Each branch tests its own type; a type with no branch, a view of another kind, or a
        // refused command changes nothing.
        if (type == ButtonAction2.UPGRADE_CANCEL_DIALOG && view instanceof com.zenvonia.clashofclans.defense.BuildingView
                && this.runCommand(CommandFactory.cancelUpgrade(village, ((com.zenvonia.clashofclans.defense.BuildingView) view).getBuilding().getId()))) {
            ((com.zenvonia.clashofclans.defense.BuildingView) view).refreshStatus();
            this.showActions((com.zenvonia.clashofclans.defense.BuildingView) view);
        }
        else if (type == ButtonAction2.WALL_ROW_UPGRADE_DIALOG && view instanceof com.zenvonia.clashofclans.defense.BuildingView) {
            // The row is recomputed from the view's wall, so walls that changed since the dialog
            // opened are included or left out by their current state. Each wall gets its own
            // command; a refused one is skipped and the rest still run, and the row is rebuilt at
            // the end.
            for (final Building wall : this.wallRow(((com.zenvonia.clashofclans.defense.BuildingView) view).getBuilding())) {
                if (this.runCommand(CommandFactory.startUpgrade(village, wall.getId())) && wall.getView() instanceof com.zenvonia.clashofclans.defense.BuildingView) {
                    ((com.zenvonia.clashofclans.defense.BuildingView) wall.getView()).refreshStatus();
                }
            }
            this.showActions((com.zenvonia.clashofclans.defense.BuildingView) view);
        }
        else if (type == ButtonAction2.FACEBOOK_CHANGE_DIALOG) { // the Facebook's village: its login saved, the game started anew on it
            final com.zenvonia.clashofclans.ui.popup.ConfirmDialog dialog = this.game.getScreenHub().getVillageController().get(com.zenvonia.clashofclans.ui.popup.ConfirmDialog.class);
            this.game.saveUserInfo(dialog.getTime(), dialog.getTitleText());
            this.game.restartApp();
        }
        else if (type == ButtonAction2.SHIELD_DIALOG && village != null && village.buyShield(this.shieldDays)) {
            // Runs only when the village accepts buyShield for shieldDays. A shieldDays of 7 is
            // sent as level 3 and any other count as itself, so 1 is sent as 1; the bars are
            // refreshed afterwards.
            com.zenvonia.clashofclans.network.DialogManager.getInstance().send(121, 1, com.zenvonia.clashofclans.protocol.Command.newBuilder().setLevel(this.shieldDays == 7 ? 3 : this.shieldDays).build().toByteArray());
            this.updateResources();
        }
    }

    /** The wall and the walls of its level joined to it in a line, along whichever way the line is longer. */
    public java.util.List<Building> wallRow(final Building wall) {
        // Tries both axes: dx 0 walks along y with x fixed and dx 1 along x with y fixed, outward
        // both ways from the wall until wallAt finds a gap, keeping the longer line; on a tie the
        // y line, found first, stays because the test is strict. Example: a wall at (5, 5) with
        // matching walls at (5, 6), (5, 7) and (4, 5) gives a y line of three and an x line of
        // two, so the y line is returned.
        java.util.List<Building> row = new java.util.ArrayList<Building>();
        for (int dx = 0; dx <= 1; dx++) {
            final java.util.List<Building> line = new java.util.ArrayList<Building>();
            // The starting wall is always in the line, even when it is upgrading or has no
            // matching neighbour, so the result never has fewer than one wall.
            line.add(wall);
            for (int step = -1; step <= 1; step += 2) {
                for (int i = 1; ; i++) {
                    final Building next = this.wallAt(wall, wall.getX() + step * i * dx, wall.getY() + step * i * (1 - dx));
                    if (next == null) {
                        break;
                    }
                    line.add(next);
                }
            }
            if (line.size() > row.size()) {
                row = line;
            }
        }
        return row;
    }

    private Building wallAt(final Building wall, final int x, final int y) {
        // Scans every wall of the village for each tile asked, so a line of n walls costs about n
        // full scans; a neighbour counts only at the same level and with no active upgrade.
        for (final Building b : wall.getVillage().buildingsOf(BuildingType.Wall)) {
            if (b.getX() == x && b.getY() == y && b.getLevel() == wall.getLevel() && !b.getUpgradeTask().isActive()) {
                return b;
            }
        }
        return null;
    }

    /** The days of the shield the shield dialog offers. */
    public int shieldDays;

    /** A village command of the player: applied to the village, and sent to the server when it was. */
    public boolean runCommand(final com.zenvonia.clashofclans.protocol.Command command) {
        // The village must accept the command first; only then is it passed to game.execute and
        // the bars refreshed. A missing village or a refused command returns false and nothing is
        // passed on.
        final Village village = this.game.getData().getVillage();
        if (village == null || !village.apply(command)) {
            return false;
        }
        this.game.execute(command);
        this.updateResources();
        return true;
    }

    private ActorGroup actionRow;
    /**
     * The building whose actions the row shows; the action cases in onActionPanelClicked act on
     * it, and it is null when nothing is selected.
     */
    private com.zenvonia.clashofclans.defense.BuildingView selectedView;

    public void notifyAddOk() {
        // Tells the guide which add step succeeded; outside the guide, or in any other mode,
        // nothing is reported.
        if (this.game.isGuideMode()) {
            final GameMode mode = this.game.getGameMode();
            if (mode == GameMode.BARRACK_ADD) {
                this.game.onGuideEvent(GuideEvent.BARRACK_ADD_OK);
            }
            else if (mode == GameMode.BUILDER_ADD) {
                this.game.onGuideEvent(GuideEvent.BUILDER_ADD_OK);
            }
        }
    }
    
    public void checkLimitReached(final BuildingActor addBuilding, final ActorSkin actors, final VillageController controller, final Village village, final BuildingType type, final int currentCount, final int maxCount) {
        // Only for actors whose aO() is true. When the count has reached the limit, the message
        // depends on the town hall: at its top level buildingLimitReached, otherwise
        // buildingLimitUpgradeHall; the actor is selected in either case.
        if (addBuilding.aO()) {
            final int count = village.getBuildingCount(type);
            if (village.getTownHallLevel() >= BuildingType.TownHall.getMaxLevel()) {
                if (count == maxCount) {
                    controller.b(LocalizedStrings.buildingLimitReached);
                }
            }
            else if (count == maxCount) {
                controller.b(LocalizedStrings.buildingLimitUpgradeHall);
            }
            actors.selectActor(addBuilding);
        }
    }
    
    public boolean checkCost(final BuildingActor addBuilding, final BuildingType type, final ButtonAction2 action) {
        final Village village = this.game.getData().getVillage();
        if (village == null) {
            return false;
        }
        BattleInfo definition;
        // The cost is looked up by kind: builder huts use the village's own cost, buildings and
        // traps the registry, decorations DecorationKind.
        if (type == BuildingType.BuilderHut) {
            definition = village.getBuilderHutCost();
        }
        else if (type.getCategory() == BuildingCategory.Building) {
            definition = BuildingRegistry.of(type).getCost();
        }
        else if (type.getCategory() == BuildingCategory.Trap) {
            definition = BuildingRegistry.of(type).getCost();
        }
        else {
            if (type.getCategory() != BuildingCategory.Decoration) {
                // A thrown AssertionError, not an assert statement, so it fires whether or not
                // assertions are enabled, for any category outside the three handled.
                throw new AssertionError("error type");
            }
            definition = DecorationKind.of(type).getCost();
        }
        return this.checkResources(village, addBuilding, definition, action);
    }
    
    public boolean checkResources(final Village village, final BuildingActor addBuilding, final BattleInfo definition, final ButtonAction2 action) {
        // A null cost blocks the placement without any dialog.
        if (definition == null) {
            return false;
        }
        final ScreenHub screenHub = this.game.getScreenHub();
        final com.zenvonia.clashofclans.game.resource.ResourceType resourceType = definition.getCurrency();
        this.availableAmount = village.getResource(resourceType);
        this.requiredAmount = definition.getAmount();
        // A QueuedBuildingActor that cannot be paid for is removed without a dialog and the
        // controller's action row is cleared; any other actor gets the shortage dialog, so with
        // 1000 needed and 750 held it offers 250.
        if (addBuilding instanceof QueuedBuildingActor) {
            if (this.availableAmount < this.requiredAmount) {
                screenHub.getHomeHud().removeAddingActor(addBuilding);
                screenHub.getVillageController().showActions(null);
                return false;
            }
        }
        else if (this.availableAmount < this.requiredAmount) {
            screenHub.getVillageController().showResourceShortage(addBuilding, null, null, null, null, null, action, definition, resourceType, this.requiredAmount - this.availableAmount, 0, this.requiredAmount);
            return false;
        }
        return true;
    }
    
    public void continueAdding(final ActorSkin actors, final BuildingActor addBuilding, final BuildingType type, final Village village) {
        // Both values are read after placement, so count already includes the building just
        // placed.
        final int count = village.getBuildingCount(type);
        final int max = village.getBuildingLimit(type);
        // Only aO() actors chain: they are selected, K() runs, and while the count is under the
        // limit the next actor of the same kind starts. The instanceof tests run in a fixed order,
        // and an aO() actor that matches none of the five kinds throws AssertionError.
        if (addBuilding.aO()) {
            actors.selectActor(addBuilding);
            actors.K();
            if (count < max) {
                if (addBuilding instanceof WallActor) {
                    actors.startAdding(BuildingAddType.WALL_ADD);
                }
                else if (addBuilding instanceof Bomb) {
                    actors.startAdding(BuildingAddType.BOMB_ADD);
                }
                else if (addBuilding instanceof AirBombTroop) {
                    actors.startAdding(BuildingAddType.AIR_BOMB_ADD);
                }
                else if (addBuilding instanceof GiantBombActor) {
                    actors.startAdding(BuildingAddType.GIANT_BOMB_ADD);
                }
                else {
                    if (!(addBuilding instanceof ThornActor)) {
                        throw new AssertionError("add failed");
                    }
                    actors.startAdding(BuildingAddType.THORN_ADD);
                }
            }
        }
    }
    
    public void resetSelectedActor() {
        // Puts the ActorSkin's O() actor back in NORMAL mode when it is a BuildingActor;
        // restoreEditMode below sets EDIT again, but only for an actor whose status is
        // EDIT_STATUS.
        final ActorSkin actors = this.game.getScreenHub().getActorSkin();
        final com.badlogic.gdx.f.a.b_2 handle = actors.O();
        if (handle instanceof BuildingActor) {
            actors.setActorMode((BuildingActor)handle, false, EditMode.NORMAL);
        }
    }
    
    public void restoreEditMode() {
        final ActorSkin actors = this.game.getScreenHub().getActorSkin();
        final com.badlogic.gdx.f.a.b_2 handle = actors.O();
        if (handle instanceof BuildingActor) {
            final BuildingActor addBuilding = (BuildingActor)handle;
            if (addBuilding.getStatus() == BuildingStatus.EDIT_STATUS) {
                actors.setActorMode(addBuilding, false, EditMode.EDIT);
            }
        }
    }
    
    public void updateResources() {
        // Runs every frame from a(delta) and after each accepted runCommand; with no village
        // nothing is updated.
        final Village village = this.game.getData().getVillage();
        if (village != null) {
            this.updateGold(village);
            this.updateElixir(village);
            this.updateBuilders(village);
            this.updateGems(village);
            this.updateTrophies(village);
            this.updateShield(village);
        }
    }
    
    public void updateAchievementCount() {
        // The text is written only when the count changes, but the badge's visibility is set every
        // frame: shown for a count above 0, hidden for 0.
        final int achievements = this.game.getData().getVillage().getAchievements().getClaimable().size();
        if (achievements != this.cachedAchievements) {
            this.achievementCountLabel.a(TextTemplates.formatInt(achievements));
            this.cachedAchievements = achievements;
        }
        if (achievements <= 0) {
            this.achievementCountLabel.f().a(false);
        }
        else {
            this.achievementCountLabel.f().a(true);
        }
    }
    
    public void updateBattleLogCount() {
        // Uses cachedRequests as its cache; the count comes from the VillageController's ap().
        final int count = this.game.getScreenHub().getVillageController().ap();
        if (count != this.cachedRequests) {
            this.battleLogCountLabel.a(TextTemplates.formatInt(count));
            this.cachedRequests = count;
        }
        if (count <= 0) {
            this.battleLogCountLabel.f().a(false);
        }
        else {
            this.battleLogCountLabel.f().a(true);
        }
    }
    
    public void updateChatCount() {
        // Same pattern for the chat count, read from the chat panel's r().
        final int count = this.game.getScreenHub().getChatPanel().r();
        if (count != this.cachedChatCount) {
            this.chatCountLabel.a(TextTemplates.formatInt(count));
            this.cachedChatCount = count;
        }
        if (count <= 0) {
            this.chatCountLabel.f().a(false);
        }
        else {
            this.chatCountLabel.f().a(true);
        }
    }
    
    public void updateHero() {
        // With no hero nothing below runs and lastHero keeps its previous value.
        final Village village = this.game.getData().getVillage();
        final HeroType hero = village.getHero();
        if (hero != null) {
            final long healTime = village.getHeroHealTime(hero);
            final long atackCooldownTime = village.getHeroCooldownTime(hero);
            // Heal and cooldown both at 0: if the portrait was in its healing state it leaves it,
            // stops blinking and, when game.f() is a ClanScreen, shows the hero-ready message.
            // Otherwise the first frame with heal or cooldown time starts the blink;
            // heroDialogVisible makes each change act once.
            if (healTime <= 0L && atackCooldownTime <= 0L) {
                if (this.heroDialogVisible) {
                    this.heroDialog.d(false);
                    this.stopHeroBlink(hero);
                    this.heroDialogVisible = false;
                    final VillageController popup = this.game.getScreenHub().getVillageController();
                    if (this.game.f() instanceof ClanScreen) {
                        popup.e(TextTemplates.format(LocalizedStrings.heroReady, HudAssets.getHeroName(hero)));
                    }
                }
            }
            else if (!this.heroDialogVisible) {
                this.heroDialog.d(true);
                this.startHeroBlink();
                this.heroDialogVisible = true;
            }
            final int required = village.getHeroUpgradeCost(hero);
            final int darkStored = village.getDarkElixirStored();
            final int townHallLevel = village.getTownHallLevel();
            // The bar is redrawn when the upgrade cost, the stored dark elixir or the town hall
            // level changes; the town hall counts because updateHeroBar picks its label from it.
            if (required != this.cachedHeroRequired || this.cachedDarkStored != darkStored || this.cachedTownHallLevel != townHallLevel) {
                this.updateHeroBar(village, hero, required, darkStored);
                this.cachedHeroRequired = required;
                this.cachedDarkStored = darkStored;
                this.cachedTownHallLevel = townHallLevel;
            }
            final int level = village.getHeroLevel(hero);
            // A new hero resyncs cachedHeroLevel, so a hero switch is not a level-up. For the same
            // hero a new level raises heroLevelDirty and is announced with the old and new level
            // once the guide is off and the phase is NORMAL; until then the cache stays behind, so
            // the check repeats and the badge is rewritten each frame. Example: 4 to 5 during a
            // transition keeps the cache at 4 until the phase is NORMAL, then announces 4 to 5.
            if (this.lastHero != hero) {
                this.cachedHeroLevel = level;
            }
            if (this.lastHero == hero && level != this.cachedHeroLevel) {
                this.heroLevelDirty = true;
                final ActorSkin actors = this.game.getScreenHub().getActorSkin();
                if (!this.game.isGuideMode() && actors.getPhase() == TransitionPhase.NORMAL) {
                    this.game.getScreenHub().getOverlay().a(this.cachedHeroLevel, level);
                    this.cachedHeroLevel = level;
                }
                this.setHeroLevel(level);
            }
            // Every frame the status label shows the hero message when the village has one and is
            // emptied otherwise.
            if (village.hasHeroMessage()) {
                final String message = village.getHeroMessage();
                this.heroStatusLabel.a((CharSequence)message);
            }
            else this.heroStatusLabel.a((CharSequence)""); // the healing over, its time left is cleared
            this.lastHero = hero;
        }
    }
    
    public void updateGuide() {
        final ActorSkin actors = this.game.getScreenHub().getActorSkin();
        // The request is consumed only in the NORMAL phase; during any other phase it waits for a
        // later frame.
        if (this.guideRequested && actors.getPhase() == TransitionPhase.NORMAL) {
            this.game.getScreenHub().getOverlay().p();
            this.guideRequested = false;
        }
    }
    
    public void updateSpellsAndSkills() {
        final Village village = this.game.getData().getVillage();
        // A finished upgrade is a flag that was true at the last poll with isUpgrading false now.
        // The message shows only when game.f() is a ClanScreen, but the flag is updated on any
        // screen, so a finish seen elsewhere is not announced later. A null ObstacleBody leaves
        // its flag unchanged.
        for (int i = 0, count = this.spellTypes.length; i < count; ++i) {
            final ObstacleBody spell = village.getUpgrade(this.spellTypes[i]);
            if (spell != null) {
                final boolean upgrading = spell.isUpgrading();
                if (this.spellUnlocked[i] && !upgrading && this.game.f() instanceof ClanScreen) {
                    final int level = village.getLevel(this.spellTypes[i]);
                    final VillageController popup = this.game.getScreenHub().getVillageController();
                    final com.badlogic.gdx.utils.ap spellName = AssetCache.getSpellName(this.spellTypes[i]);
                    popup.e(TextTemplates.format(LocalizedStrings.upgradeFinished, spellName, level));
                }
                this.spellUnlocked[i] = upgrading;
            }
        }
        for (int i = 0, count = this.skillTypes.length; i < count; ++i) {
            final ObstacleBody skill = village.getUpgrade(this.skillTypes[i]);
            if (skill != null) {
                final boolean upgrading = skill.isUpgrading();
                if (this.skillUnlocked[i] && !upgrading && this.game.f() instanceof ClanScreen) {
                    final int level = village.getLevel(this.skillTypes[i]);
                    final VillageController popup = this.game.getScreenHub().getVillageController();
                    final com.badlogic.gdx.utils.ap skillName = AssetCache.getSkillName(this.skillTypes[i]);
                    popup.e(TextTemplates.format(LocalizedStrings.upgradeFinished, skillName, level));
                }
                this.skillUnlocked[i] = upgrading;
            }
        }
    }
    
    public void updateTroops() {
        // Same edge test as for spells, without the ClanScreen condition: a finished troop upgrade
        // is announced whatever the current screen.
        final Village village = this.game.getData().getVillage();
        for (int i = 0, count = this.troopTypes.length; i < count; ++i) {
            final ObstacleBody troop = village.getUpgrade(this.troopTypes[i]);
            if (troop != null) {
                final boolean upgrading = troop.isUpgrading();
                if (this.troopUnlocked[i] && !upgrading) {
                    final int level = village.getLevel(this.troopTypes[i]);
                    final VillageController popup = this.game.getScreenHub().getVillageController();
                    final com.badlogic.gdx.utils.ap troopName = HudAssets.getTroopName(this.troopTypes[i]);
                    popup.e(TextTemplates.format(LocalizedStrings.upgradeFinished, troopName, level));
                }
                this.troopUnlocked[i] = upgrading;
            }
        }
    }
    
    public void setHeroLevel(final int level) {
        this.heroBadgeLabel.a(TextTemplates.formatInt(level));
    }
    
    public void updateHeroBar(final Village village, final HeroType hero, final int value, final int maxValue) {
        // The fill uses value over maxValue through heroDialog.a. updateHero passes the upgrade
        // cost and the stored dark elixir, while reset passes the cost and getHeroUpgradeCostMax.
        this.heroDialog.a(this.heroIcon, value, maxValue, AssetCache.heroBarX, AssetCache.heroBarY, AssetCache.heroBarMaxWidth, AssetCache.heroBarHeight, AssetCache.heroBarWidth);
        final int level = village.getHeroLevel(hero);
        final int maxLevel = hero.getBuildingType().getMaxLevel();
        // The next level is capped at maxLevel before the town hall test, and the label follows
        // this order: max level, then town hall needed, then the value as a number. Example: level
        // 5 of 5 looks up level 5 and shows heroMaxLevel; level 3 of 5 whose level 4 needs a
        // higher town hall shows heroNeedsTownHall.
        final boolean requireHall = hero.getRequiredTownHall((level + 1 <= maxLevel) ? (level + 1) : maxLevel) > village.getTownHallLevel();
        final boolean max = level >= maxLevel;
        if (max) {
            this.heroDialog.c(LocalizedStrings.heroMaxLevel);
        }
        else if (requireHall) {
            this.heroDialog.c(LocalizedStrings.heroNeedsTownHall);
        }
        else {
            this.heroDialog.c(TextTemplates.formatInt(value));
        }
    }
    
    public void updateGold(final Village village) {
        // A change starts a count from the old amount to the new one; e computes its duration and
        // aD returns it right after, so e must run before aD.
        final int gold = village.getResource(com.zenvonia.clashofclans.game.resource.ResourceType.Gold);
        final int maxCapacity = village.getCapacity(com.zenvonia.clashofclans.game.resource.ResourceType.Gold);
        if (gold != this.cachedGold) {
            this.goldBar.E();
            this.goldBar.c(this.e(this.cachedGold, gold));
            this.goldBar.g(1.0f, 1.0f);
            this.goldBar.G();
            this.goldBar.d(this.aD());
            this.cachedGold = gold;
            this.goldChanged = true;
        }
        final int townHallLevel = village.getTownHallLevel();
        final List buildings = village.getBuildings(BuildingType.GoldStorage, StorageBuilding.class);
        final int count = buildings.size();
        final int max1 = BuildingType.GoldStorage.getLimit(townHallLevel);
        final int max2 = BuildingType.GoldStorage.getMaxLevel();
        boolean allMaxed = true;
        // allMaxed stays true only when no storage has a next level within the type's top level
        // that the current town hall allows; one upgradable storage, such as a level 3 storage
        // whose level 4 the hall already permits, makes it false.
        for (int i = 0, size = buildings.size(); i < size; ++i) {
            final int nextlv = ((StorageBuilding)buildings.get(i)).getLevelState().getLevel() + 1;
            if (nextlv <= max2 && BuildingRegistry.GoldStorage.getRequiredTownHall(nextlv) <= townHallLevel) {
                allMaxed = false;
                break;
            }
        }
        // storage hints only while the town hall is low and storages can still be built or upgraded
        if (townHallLevel <= 3 && !(count >= max1 && allMaxed)) {
            // Example with capacity 1000: 850 plays the full message once, a later 900 plays
            // nothing, 500 clears both latches, and 810 after that plays full again. With capacity
            // 0 the float division gives Infinity for any gold above 0, which counts as full, and
            // NaN for 0, which falls through to the middle branch.
            final float ratio = (float)gold / maxCapacity;
            if (ratio > 0.8f) {
                if (!this.goldWarningShown) {
                    this.goldWarning.d();
                    this.goldWarning.b(1.0f, 1.0f, 1.0f, 0.0f);
                    final com.badlogic.gdx.utils.ap msg = TextTemplates.format(LocalizedStrings.storageFull, LocalizedStrings.gold);
                    this.goldWarning.a(msg);
                    this.goldWarning.a(this.createFadeAction());
                    this.goldWarningShown = true;
                    this.goldLowShown = false;
                }
            }
            else if (ratio < 0.1f) {
                if (!this.goldLowShown) {
                    this.goldWarning.d();
                    this.goldWarning.b(1.0f, 1.0f, 1.0f, 0.0f);
                    this.goldWarning.a(LocalizedStrings.storageLow);
                    this.goldWarning.a(this.createFadeAction());
                    this.goldWarningShown = false;
                    this.goldLowShown = true;
                }
            }
            else {
                this.goldWarningShown = false;
                this.goldLowShown = false;
            }
        }
        // A capacity change redraws the fill against the real gold; the cache starts at -1, so the
        // first call always redraws.
        if (maxCapacity != this.cachedGoldCapacity) {
            this.goldBar.d(maxCapacity);
            this.updateBarFill(this.goldBar.H(), this.goldIcon, gold, maxCapacity, AssetCache.goldBarX, AssetCache.goldBarY, AssetCache.goldBarMaxWidth, AssetCache.goldBarHeight, AssetCache.goldBarWidth);
            this.cachedGoldCapacity = maxCapacity;
        }
        // goldBar.a() is read back as the amount the bar shows. While it differs from the village
        // gold the fill follows it each frame, and once goldBar.F() is 0 or less after a change
        // the fill is redrawn one last time and goldChanged is cleared.
        final int shown = this.goldBar.a();
        if (shown != gold) {
            this.updateBarFill(this.goldBar.H(), this.goldIcon, shown, maxCapacity, AssetCache.goldBarX, AssetCache.goldBarY, AssetCache.goldBarMaxWidth, AssetCache.goldBarHeight, AssetCache.goldBarWidth);
        }
        if (this.goldChanged && this.goldBar.F() <= 0) {
            this.updateBarFill(this.goldBar.H(), this.goldIcon, shown, maxCapacity, AssetCache.goldBarX, AssetCache.goldBarY, AssetCache.goldBarMaxWidth, AssetCache.goldBarHeight, AssetCache.goldBarWidth);
            this.goldChanged = false;
        }
    }
    
    public void updateElixir(final Village village) {
        final int elixir = village.getResource(com.zenvonia.clashofclans.game.resource.ResourceType.Elixir);
        final int maxCapacity = village.getCapacity(com.zenvonia.clashofclans.game.resource.ResourceType.Elixir);
        // Same steps as updateGold, except that the count is built inline with the same duration
        // formula as e, and the scale pair is built here with 1.15 over 0.05 s and 1.0 over 0.4 s.
        if (elixir != this.cachedElixir) {
            int animateCount;
            if (elixir >= this.cachedElixir) {
                animateCount = elixir - this.cachedElixir;
            }
            else {
                animateCount = this.cachedElixir - elixir;
            }
            // Example: 500 to 520 is a gap of 20, 20 / 30 is about 0.667, times 1.3 about 0.867,
            // plus 0.1 about 0.97 s.
            final float variantTime = (animateCount / 30.0f < 1.0f ? (animateCount / 30.0f) : 1.0f) * 1.3f + 0.1f;
            final com.badlogic.gdx.f.a.a.h update = com.badlogic.gdx.f.a.a.a_2.a(this.cachedElixir, elixir, variantTime);
            this.elixirBar.E();
            this.elixirBar.c(update);
            this.elixirBar.g(1.0f, 1.0f);
            final com.badlogic.gdx.f.a.a.n scaleUp = com.badlogic.gdx.f.a.a.a_2.c(1.15f, 1.15f, 0.05f);
            final com.badlogic.gdx.f.a.a.n scaleBack = com.badlogic.gdx.f.a.a.a_2.c(1.0f, 1.0f, 0.4f);
            scaleBack.a(com.badlogic.gdx.math.b_2.C);
            this.elixirBar.G();
            this.elixirBar.d(com.badlogic.gdx.f.a.a.a_2.a(scaleUp, scaleBack));
            this.cachedElixir = elixir;
            this.elixirChanged = true;
        }
        final int townHallLevel = village.getTownHallLevel();
        final List buildings = village.getBuildings(BuildingType.ElixirStorage, StorageBuilding.class);
        final int count = buildings.size();
        final int max1 = BuildingType.ElixirStorage.getLimit(townHallLevel);
        final int max2 = BuildingType.ElixirStorage.getMaxLevel();
        boolean allMaxed = true;
        for (int i = 0, size = buildings.size(); i < size; ++i) {
            final int nextlv = ((StorageBuilding)buildings.get(i)).getLevelState().getLevel() + 1;
            if (nextlv <= max2 && BuildingRegistry.ElixirStorage.getRequiredTownHall(nextlv) <= townHallLevel) {
                allMaxed = false;
                break;
            }
        }
        if (townHallLevel <= 3 && !(count >= max1 && allMaxed)) {
            final float ratio = (float)elixir / maxCapacity;
            if (ratio > 0.8f) {
                if (!this.elixirWarningShown) {
                    this.elixirWarning.d();
                    this.elixirWarning.b(1.0f, 1.0f, 1.0f, 0.0f);
                    final com.badlogic.gdx.utils.ap msg = TextTemplates.format(LocalizedStrings.storageFull, LocalizedStrings.elixir);
                    this.elixirWarning.a(msg);
                    this.elixirWarning.a(this.createFadeAction());
                    this.elixirWarningShown = true;
                    this.elixirLowShown = false;
                }
            }
            else if (ratio < 0.1f) {
                if (!this.elixirLowShown) {
                    this.elixirWarning.d();
                    this.elixirWarning.b(1.0f, 1.0f, 1.0f, 0.0f);
                    this.elixirWarning.a(LocalizedStrings.storageLow);
                    this.elixirWarning.a(this.createFadeAction());
                    this.elixirWarningShown = false;
                    this.elixirLowShown = true;
                }
            }
            else {
                this.elixirWarningShown = false;
                this.elixirLowShown = false;
            }
        }
        if (maxCapacity != this.cachedElixirCapacity) {
            this.elixirBar.d(maxCapacity);
            this.updateBarFill(this.elixirBar.H(), this.elixirIcon, elixir, maxCapacity, AssetCache.elixirBarX, AssetCache.elixirBarY, AssetCache.elixirBarMaxWidth, AssetCache.elixirBarHeight, AssetCache.elixirBarWidth);
            this.cachedElixirCapacity = maxCapacity;
        }
        if (this.elixirBar.a() != elixir) {
            this.updateBarFill(this.elixirBar.H(), this.elixirIcon, this.elixirBar.a(), maxCapacity, AssetCache.elixirBarX, AssetCache.elixirBarY, AssetCache.elixirBarMaxWidth, AssetCache.elixirBarHeight, AssetCache.elixirBarWidth);
        }
        if (this.elixirChanged && this.elixirBar.F() <= 0) {
            this.updateBarFill(this.elixirBar.H(), this.elixirIcon, this.elixirBar.a(), maxCapacity, AssetCache.elixirBarX, AssetCache.elixirBarY, AssetCache.elixirBarMaxWidth, AssetCache.elixirBarHeight, AssetCache.elixirBarWidth);
            this.elixirChanged = false;
        }
    }
    
    /**
     * Each call builds a new action, so the gold and elixir labels never share one.
     */
    public com.badlogic.gdx.f.a.a_2 createFadeAction() {
        return com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.c(1.0f), com.badlogic.gdx.f.a.a.a_2.d(10.0f), com.badlogic.gdx.f.a.a.a_2.b(1.0f));
    }
    
    public void updateGems(final Village village) {
        final int gem = village.getResource(com.zenvonia.clashofclans.game.resource.ResourceType.Gem);
        // Same count and scale as elixir with its own cache; reset seeds cachedGems through
        // resetGems before the first frame, so the first call sees no change.
        if (gem != this.cachedGems) {
            int animateCount;
            if (gem >= this.cachedGems) {
                animateCount = gem - this.cachedGems;
            }
            else {
                animateCount = this.cachedGems - gem;
            }
            final float variantTime = (animateCount / 30.0f < 1.0f ? (animateCount / 30.0f) : 1.0f) * 1.3f + 0.1f;
            final com.badlogic.gdx.f.a.a.h update = com.badlogic.gdx.f.a.a.a_2.a(this.cachedGems, gem, variantTime);
            this.gemBar.B();
            this.gemBar.c(update);
            this.gemBar.h(1.0f, 1.0f);
            final com.badlogic.gdx.f.a.a.n scaleUp = com.badlogic.gdx.f.a.a.a_2.c(1.15f, 1.15f, 0.05f);
            final com.badlogic.gdx.f.a.a.n scaleBack = com.badlogic.gdx.f.a.a.a_2.c(1.0f, 1.0f, 0.4f);
            scaleBack.a(com.badlogic.gdx.math.b_2.C);
            this.gemBar.C();
            this.gemBar.d(com.badlogic.gdx.f.a.a.a_2.a(scaleUp, scaleBack));
            this.cachedGems = gem;
        }
    }
    
    public void updateBuilders(final Village village) {
        // The cache holds only the free count, so the label is rewritten when that count changes
        // and not when only the total does.
        final int builders = village.getBuilderCount();
        final int freeBuilders = village.getFreeBuilderCount();
        if (freeBuilders != this.cachedBuilders) {
            this.builderBar.a(TextTemplates.format(LocalizedStrings.builderCount, freeBuilders, builders));
            this.cachedBuilders = freeBuilders;
        }
    }
    
    public void updateTrophies(final Village village) {
        final int trophies = village.getTrophies();
        if (trophies != this.cachedTrophies) {
            this.trophyButton.c(TextTemplates.formatInt(trophies));
            this.cachedTrophies = trophies;
        }
    }
    
    public void updateShield(final Village village) {
        final long remain = village.getShieldTime();
        // With no shield the noShield text is written every frame; with one, the formatted time is
        // written only when the remaining time differs from the cache.
        if (remain <= 0L) {
            this.shieldBar.a(LocalizedStrings.noShield);
        }
        else {
            final com.badlogic.gdx.utils.ap time = TimeFormatter.formatDuration(remain, true);
            if (remain != this.cachedTimeRemaining) {
                this.shieldBar.a(time);
                this.cachedTimeRemaining = remain;
            }
        }
    }
    
    // crops the fill region to the value/maxValue share of the bar and sizes the image to it
    public void updateBarFill(final ImageActor image, final com.badlogic.gdx.graphics.g2d.p region, final int value, final int maxValue, final float x, final float y, final float maxWidth, final float height, final float fullWidth) {
        // Example with x 10, fullWidth 200 and maxWidth 210: 500 of 1000 gives 0.5 * 200 + 10 =
        // 110, while 1200 of 1000 gives 250, capped at 210. maxValue 0 skips the division and
        // passes 0 to both image calls.
        if (maxValue != 0) {
            final float width = (float)value / maxValue * fullWidth + x;
            region.c(x, y, !(width >= maxWidth) ? width : maxWidth, height);
            final float regionWidth = region.r();
            image.g(regionWidth);
            image.p(regionWidth);
        }
        else {
            image.g(0.0f);
            image.p(0.0f);
        }
    }
    
    /**
     * Each frame the base class runs first, then the polls in a fixed order: resources, the three
     * badges, the hero, the guide request, and the spell, skill and troop upgrades.
     */
    @Override
    public void a(final float delta) {
        super.a(delta);
        this.updateResources();
        this.updateAchievementCount();
        this.updateBattleLogCount();
        this.updateChatCount();
        this.updateHero();
        this.updateGuide();
        this.updateSpellsAndSkills();
        this.updateTroops();
    }
    
    @Override
    public void a() {
        final com.badlogic.gdx.graphics.g2d.h batch = this.j();
        super.e(batch);
        final ActorGroup group = this.cw();
        group.b(batch, 1.0f);
        group.c(batch, 1.0f);
        this.m();
    }
    
    public void updateBarsTouchable() {
        // In guide mode the five bars get n.disabled, outside it n.enabled; reset applies this on
        // every reset.
        if (this.game.isGuideMode()) {
            this.setBarsTouchable(com.badlogic.gdx.f.a.n.disabled);
        }
        else {
            this.setBarsTouchable(com.badlogic.gdx.f.a.n.enabled);
        }
    }
    
    public void updateBattleLogButton() {
        // The button is shown when there is at least one attack, or, when the attack list is
        // empty, at least one defense; a null history or attack list leaves it alone, and nothing
        // here hides it.
        final History history = this.game.getData().getHistory();
        if (history != null) {
            final List<BattleListener> items = history.getAttacks();
            if (items != null) {
                if (items.size() >= 1) {
                    this.showBattleLog();
                }
                else {
                    final List<BattleListener> defencs = history.getDefenses();
                    if (defencs != null && defencs.size() >= 1) {
                        this.showBattleLog();
                    }
                }
            }
        }
    }
    
    public void setBarsTouchable(final com.badlogic.gdx.f.a.n touchable) {
        this.goldBar.a(touchable);
        this.elixirBar.a(touchable);
        this.builderBar.b(touchable);
        this.gemBar.b(touchable);
        this.shieldBar.b(touchable);
    }
    
    public void setShopBadge(final int count) {
        // A count above 0 shows the badge with that number; 0 or less hides it.
        if (count > 0) {
            this.shopButton.d(true);
            this.shopButton.a(TextTemplates.formatInt(count));
        }
        else {
            this.shopButton.d(false);
        }
    }
    
    public ActionPanel createCornerPanel(final ButtonAction2 action) {
        final CornerButton ret = new CornerButton(HudAssets.panelBackground, HudAssets.panelIcon, HudAssets.costIcon, LocalizedStrings.cornerPanelLabel, LocalizedStrings.cornerPanelLabel, LocalizedStrings.cornerPanelLabel, AssetCache.mainFont, AssetCache.mainFont, AssetCache.mainFont, 0.0f, 35.0f, 0.0f, 35.0f, 0.0f, 58.0f, 0.41666666f, 0.41666666f, 0.33333334f, 0.33333334f, 0.30555555f, 0.30555555f, 1, 16, 1, action);
        ret.b(com.badlogic.gdx.f.a.n.disabled);
        ret.k(30.0f, 30.0f);
        ret.m(0.0f, 84.0f);
        ret.u(68.0f);
        ret.r(ret.k());
        ret.p(ret.k());
        ret.h(16.0f, 16.0f);
        ret.g(67.0f, 74.0f);
        ret.t(5.0f);
        return ret;
    }
    
    public ActionPanel createMiniPanel(final BuildingActor actor, final ButtonAction2 action) {
        final MiniIconButton ret = new MiniIconButton(HudAssets.panelBackground, HudAssets.panelIcon, LocalizedStrings.miniPanelLabel, LocalizedStrings.miniPanelLabel, AssetCache.mainFont, AssetCache.mainFont, 0.0f, 65.0f, 0.0f, 0.0f, 0.2777778f, 0.2777778f, 0.33333334f, 0.33333334f, 1, 1, action);
        ret.b(com.badlogic.gdx.f.a.n.disabled);
        ret.k(30.0f, 30.0f);
        ret.m(0.0f, 35.0f);
        ret.u(ret.k());
        ret.r(ret.k());
        ret.t(5.0f);
        // The panel is linked back to the actor when the actor is a MiniPanelActor or an
        // AltMiniPanelActor; an actor of both kinds gets both links.
        if (actor instanceof MiniPanelActor) {
            ((MiniPanelActor)actor).setMiniPanel(ret);
        }
        if (actor instanceof AltMiniPanelActor) {
            ((AltMiniPanelActor)actor).setMiniPanel(ret);
        }
        return ret;
    }
    
    public ActionPanel createCollectPanel(final com.zenvonia.clashofclans.game.resource.ResourceType type) {
        // Gold gets the gold icon and any other type the elixir icon; the two branches below
        // differ only in the x value, 21 or 29.
        final com.badlogic.gdx.graphics.g2d.p ii = (type == com.zenvonia.clashofclans.game.resource.ResourceType.Gold) ? HudAssets.collectGoldIcon : HudAssets.collectElixirIcon;
        final IconButton ret = new IconButton(HudAssets.panelBackground, ii, LocalizedStrings.collect, AssetCache.mainFont, 0.0f, 35.0f, 0.41666666f, 0.41666666f, 1, ButtonAction2.COLLECT);
        ret.b(com.badlogic.gdx.f.a.n.disabled);
        ret.r(ret.k());
        if (type == com.zenvonia.clashofclans.game.resource.ResourceType.Gold) {
            ret.k(21.0f, 25.0f);
        }
        else {
            ret.k(29.0f, 25.0f);
        }
        ret.t(5.0f);
        return ret;
    }
    
    public ActionPanel createRemoveCancelPanel() {
        final IconButton ret = new IconButton(HudAssets.panelBackground, HudAssets.cancelIcon, LocalizedStrings.cancel, AssetCache.mainFont, 0.0f, 35.0f, 0.41666666f, 0.41666666f, 1, ButtonAction2.REMOVE_CANCEL);
        ret.b(com.badlogic.gdx.f.a.n.disabled);
        ret.k(25.0f, 35.0f);
        ret.r(ret.k());
        ret.t(5.0f);
        return ret;
    }
    
    public ActionPanel createUpgradeCancelPanel() {
        // Carries UPGRADE_CANCEL, which onActionPanelClicked turns into a confirm dialog instead
        // of a direct cancel.
        final IconButton ret = new IconButton(HudAssets.panelBackground, HudAssets.cancelIcon, LocalizedStrings.cancel, AssetCache.mainFont, 0.0f, 35.0f, 0.41666666f, 0.41666666f, 1, ButtonAction2.UPGRADE_CANCEL);
        ret.b(com.badlogic.gdx.f.a.n.disabled);
        ret.k(25.0f, 32.0f);
        ret.r(ret.k());
        ret.t(5.0f);
        return ret;
    }
    
    public ActionPanel createInfoPanel() {
        // Carries INFOMATION as the action stands; showActions puts this panel first in every row.
        final IconButton ret = new IconButton(HudAssets.panelBackground, HudAssets.infoIcon, LocalizedStrings.info, AssetCache.mainFont, 0.0f, 35.0f, 0.41666666f, 0.41666666f, 1, ButtonAction2.INFOMATION);
        ret.b(com.badlogic.gdx.f.a.n.disabled);
        ret.k(35.0f, 35.0f);
        ret.r(ret.k());
        ret.t(5.0f);
        return ret;
    }
    
    public ActionPanel createClanInfoPanel() {
        final IconButton ret = new IconButton(HudAssets.panelBackground, HudAssets.infoIcon, LocalizedStrings.info, AssetCache.mainFont, 0.0f, 35.0f, 0.41666666f, 0.41666666f, 1, ButtonAction2.CLAN_INFORMATION);
        ret.b(com.badlogic.gdx.f.a.n.disabled);
        ret.k(35.0f, 35.0f);
        ret.r(ret.k());
        return ret;
    }
    
    public ActionPanel createClanRequestPanel() {
        // Added by showActions only for a clan castle while game.isInClan() is true.
        final IconButton ret = new IconButton(HudAssets.panelBackground, HudAssets.clanRequestIcon, LocalizedStrings.clanRequest, AssetCache.mainFont, 0.0f, 35.0f, 0.41666666f, 0.41666666f, 1, ButtonAction2.CLAN_REQUEST);
        ret.b(com.badlogic.gdx.f.a.n.disabled);
        ret.k(15.0f, 20.0f);
        ret.r(ret.k());
        ret.t(5.0f);
        return ret;
    }
    
    public ActionPanel createClanRequestFullPanel() {
        final IconButton ret = new IconButton(HudAssets.panelBackground, HudAssets.clanRequestIcon, LocalizedStrings.clanRequestFull, AssetCache.mainFont, 0.0f, 35.0f, 0.41666666f, 0.41666666f, 1, ButtonAction2.CLAN_REQUEST_FULL);
        ret.b(com.badlogic.gdx.f.a.n.disabled);
        ret.k(15.0f, 20.0f);
        ret.r(ret.k());
        ret.t(5.0f);
        return ret;
    }
    
    public ActionPanel createClanRequestNowPanel(final BuildingActor building) {
        // Linked back to the actor only when the actor is a ClanRequestActor.
        final SpriteButton ret = new SpriteButton(HudAssets.panelBackground, HudAssets.clanRequestIcon, HudAssets.costIcon, LocalizedStrings.clanRequestNow, LocalizedStrings.clanRequestNow, AssetCache.mainFont, AssetCache.mainFont, 14.0f, 35.0f, 0.0f, 35.0f, 0.41666666f, 0.41666666f, 0.33333334f, 0.33333334f, 1, 16, ButtonAction2.CLAN_REQUEST_NOW);
        ret.b(com.badlogic.gdx.f.a.n.disabled);
        ret.k(15.0f, 20.0f);
        ret.m(0.0f, 84.0f);
        ret.u(68.0f);
        ret.r(ret.k() - 25.0f);
        ret.h(16.0f, 16.0f);
        ret.g(67.0f, 74.0f);
        ret.t(5.0f);
        if (building instanceof ClanRequestActor) {
            ((ClanRequestActor)building).setRequestPanel(ret);
        }
        return ret;
    }
    
    public ActionPanel createClanPanel() {
        final IconButton ret = new IconButton(HudAssets.panelBackground, HudAssets.clanIcon, LocalizedStrings.clan, AssetCache.mainFont, 0.0f, 35.0f, 0.41666666f, 0.41666666f, 1, ButtonAction2.CLAN);
        ret.b(com.badlogic.gdx.f.a.n.disabled);
        ret.k(17.0f, 20.0f);
        ret.r(ret.k());
        ret.t(5.0f);
        return ret;
    }
    
    public ActionPanel createTrainPanel() {
        // Added by showActions for every Barracks building.
        final IconButton ret = new IconButton(HudAssets.panelBackground, HudAssets.trainIcon, LocalizedStrings.train, AssetCache.mainFont, 12.0f, 35.0f, 0.41666666f, 0.41666666f, 1, ButtonAction2.TRAIN);
        ret.b(com.badlogic.gdx.f.a.n.disabled);
        ret.k(15.0f, 20.0f);
        ret.r(ret.k() - 25.0f);
        ret.t(5.0f);
        return ret;
    }
    
    public ActionPanel createSelectRowPanel() {
        // Offered only for walls that are neither upgrading nor at their top level; its click sums
        // the row's cost.
        final IconButton ret = new IconButton(HudAssets.panelBackground, HudAssets.selectRowIcon, LocalizedStrings.selectRow, AssetCache.mainFont, 12.0f, 35.0f, 0.41666666f, 0.41666666f, 1, ButtonAction2.SELECT_ROW);
        ret.b(com.badlogic.gdx.f.a.n.disabled);
        ret.k(16.0f, 33.0f);
        ret.r(ret.k() - 22.0f);
        ret.t(5.0f);
        return ret;
    }
    
    public ActionPanel createSellPanel() {
        final IconButton ret = new IconButton(HudAssets.panelBackground, HudAssets.sellIcon, LocalizedStrings.sell, AssetCache.mainFont, 0.0f, 35.0f, 0.41666666f, 0.41666666f, 1, ButtonAction2.SELL);
        ret.b(com.badlogic.gdx.f.a.n.disabled);
        ret.k(22.0f, 27.0f);
        ret.r(ret.k());
        ret.t(5.0f);
        return ret;
    }
    
    public ActionPanel createRotatePanel() {
        final IconButton ret = new IconButton(HudAssets.panelBackground, HudAssets.rotateIcon, LocalizedStrings.rotate, AssetCache.mainFont, 0.0f, 35.0f, 0.41666666f, 0.41666666f, 1, ButtonAction2.ROTATE);
        ret.b(com.badlogic.gdx.f.a.n.disabled);
        ret.k(22.0f, 30.0f);
        ret.r(ret.k());
        ret.t(5.0f);
        return ret;
    }
    
    public MiniIconButton createUpgradeFinishPanel() {
        // showActions adds it next to the cancel panel while an upgrade runs; its click runs the
        // speed-up command.
        final MiniIconButton ret = new MiniIconButton(HudAssets.panelBackground, HudAssets.finishUpgradeIcon, LocalizedStrings.finishUpgrade, LocalizedStrings.finishUpgrade, AssetCache.mainFont, AssetCache.mainFont, 0.0f, 35.0f, 0.0f, 35.0f, 0.41666666f, 0.41666666f, 0.44444445f, 0.44444445f, 1, 1, ButtonAction2.BUILDING_UPGRADE_FINISH);
        ret.b(com.badlogic.gdx.f.a.n.disabled);
        ret.k(25.0f, 35.0f);
        ret.m(0.0f, 75.0f);
        ret.u(ret.k());
        ret.r(ret.k());
        ret.t(5.0f);
        return ret;
    }
    
    public ActionPanel createUpgradePanel() {
        // showActions casts this panel to ActionButton to set its target view, so what is built
        // here must stay an ActionButton.
        final UpgradeButton ret = new UpgradeButton(HudAssets.panelBackground, HudAssets.upgradeIcon, HudAssets.upgradeCostIcon, LocalizedStrings.upgrade, LocalizedStrings.upgrade, AssetCache.mainFont, AssetCache.mainFont, 0.0f, 35.0f, 0.0f, 35.0f, 0.41666666f, 0.41666666f, 0.33333334f, 0.33333334f, 1, 16, ButtonAction2.UPGRADE);
        ret.b(com.badlogic.gdx.f.a.n.disabled);
        ret.k(26.0f, 30.0f);
        ret.m(0.0f, 84.0f);
        ret.u(68.0f);
        ret.r(ret.k());
        ret.h(16.0f, 16.0f);
        ret.g(67.0f, 74.0f);
        ret.t(5.0f);
        return ret;
    }
    
    public ActionPanel createRemovePanel() {
        // showActions offers this only for obstacles whose task is not active.
        final SpriteButton ret = new SpriteButton(HudAssets.panelBackground, HudAssets.removeIcon, HudAssets.removeCostIcon, LocalizedStrings.remove, LocalizedStrings.remove, AssetCache.mainFont, AssetCache.mainFont, 0.0f, 35.0f, 0.0f, 35.0f, 0.41666666f, 0.41666666f, 0.33333334f, 0.33333334f, 1, 16, ButtonAction2.REMOVE);
        ret.b(com.badlogic.gdx.f.a.n.disabled);
        ret.k(25.0f, 35.0f);
        ret.m(0.0f, 84.0f);
        ret.u(68.0f);
        ret.r(ret.k());
        ret.h(16.0f, 16.0f);
        ret.g(67.0f, 74.0f);
        ret.t(5.0f);
        return ret;
    }
    
    public ActionPanel createRebuildPanel() {
        final SpriteButton ret = new SpriteButton(HudAssets.panelBackground, HudAssets.removeIcon, HudAssets.removeCostIcon, LocalizedStrings.rebuild, LocalizedStrings.rebuild, AssetCache.mainFont, AssetCache.mainFont, 0.0f, 35.0f, 0.0f, 35.0f, 0.41666666f, 0.41666666f, 0.33333334f, 0.33333334f, 1, 16, ButtonAction2.REBUILD);
        ret.b(com.badlogic.gdx.f.a.n.disabled);
        ret.k(25.0f, 35.0f);
        ret.m(0.0f, 84.0f);
        ret.u(68.0f);
        ret.r(ret.k());
        ret.h(16.0f, 16.0f);
        ret.g(67.0f, 74.0f);
        ret.t(5.0f);
        return ret;
    }
    
    public void setHudGroupAlpha(final float alpha) {
        this.hudGroup.b(1.0f, 1.0f, 1.0f, alpha);
    }
    
    public void fadeInHudGroup() {
        this.hudGroup.a(com.badlogic.gdx.f.a.a.a_2.c(0.15f));
    }
    
    public void setShopTouchable(final com.badlogic.gdx.f.a.n touchable) {
        this.shopButton.a(touchable);
    }
    
    public void setAchievementsTouchable(final com.badlogic.gdx.f.a.n touchable) {
        this.achievementsButton.a(touchable);
    }
    
    public void setBattleLogTouchable(final com.badlogic.gdx.f.a.n touchable) {
        this.battleLogButton.a(touchable);
    }
    
    public void setShopAlpha(final float alpha) {
        this.shopButton.b(1.0f, 1.0f, 1.0f, alpha);
    }
    
    public void setHeroTouchable(final com.badlogic.gdx.f.a.n touchable) {
        this.heroDialog.a(touchable);
    }
    
    public void startHeroBlink() {
        // updateHero calls this once when heal or cooldown time appears; heroDialog.B() runs
        // before the new action is stored, and heroDialog.d(true) follows.
        final com.badlogic.gdx.f.a.a.b_2 target = com.badlogic.gdx.f.a.a.a_2.d(0.0f, 1.0f);
        final com.badlogic.gdx.f.a.a.d delay = com.badlogic.gdx.f.a.a.a_2.d(0.5f);
        final com.badlogic.gdx.f.a.a.k forever = com.badlogic.gdx.f.a.a.a_2.b(com.badlogic.gdx.f.a.a.a_2.a(target, com.badlogic.gdx.f.a.a.a_2.d(1.0f, 1.0f), delay));
        this.heroDialog.B();
        this.heroDialog.c(forever);
        this.heroDialog.d(true);
    }
    
    public void stopHeroBlink(final HeroType type) {
        // Acts only when type is the village's current hero, so a stop for another hero leaves the
        // portrait alone.
        if (this.game.getData().getVillage().getHero() == type) {
            this.heroDialog.B();
            this.heroDialog.c(1.0f, 1.0f, 1.0f, 1.0f);
            this.heroDialog.d(false);
        }
    }
    
    public void fadeInAttack() {
        this.attackButton.a(com.badlogic.gdx.f.a.a.a_2.c(0.15f));
    }
    
    public void setAttackAlpha(final float alpha) {
        this.attackButton.b(1.0f, 1.0f, 1.0f, alpha);
    }
    
    public void setAttackTouchable(final com.badlogic.gdx.f.a.n touchable) {
        this.attackButton.a(touchable);
    }
    
    public void setTrophyTouchable(final com.badlogic.gdx.f.a.n touchable) {
        this.trophyButton.a(touchable);
    }
    
    public void fadeInShop() {
        this.shopButton.a(com.badlogic.gdx.f.a.a.a_2.c(0.15f));
    }
    
    public void fadeOutShop() {
        this.shopButton.a(com.badlogic.gdx.f.a.a.a_2.b(0.15f));
    }
    
    public void setAchievementsAlpha(final float alpha) {
        this.achievementsButton.b(1.0f, 1.0f, 1.0f, alpha);
    }
    
    public void fadeInAchievements() {
        this.achievementsButton.a(com.badlogic.gdx.f.a.a.a_2.c(0.15f));
    }
    
    public void fadeOutAchievements() {
        this.achievementsButton.a(com.badlogic.gdx.f.a.a.a_2.b(0.15f));
    }
    
    public void fadeInBattleLog() {
        this.battleLogButton.a(com.badlogic.gdx.f.a.a.a_2.c(0.15f));
    }
    
    public void fadeOutBattleLog() {
        this.battleLogButton.a(com.badlogic.gdx.f.a.a.a_2.b(0.15f));
    }
    
    public void setHeroStatusAlpha(final float alpha) {
        // Keeps the p, q and r values read from s() and replaces only the fourth with alpha.
        final com.badlogic.gdx.graphics.b_2 sc = this.heroStatusLabel.s();
        this.heroStatusLabel.b(sc.p, sc.q, sc.r, alpha);
    }
    
    public void fadeInHeroStatus() {
        this.heroStatusLabel.a(com.badlogic.gdx.f.a.a.a_2.c(0.15f));
    }
    
    public void setHeroAlpha(final float alpha) {
        // All three widgets take the same alpha, so the portrait, frame and badge show and hide
        // together; only the badge keeps its own first three values from s().
        final com.badlogic.gdx.graphics.b_2 lc = this.heroBadgeLabel.s();
        this.heroDialog.b(1.0f, 1.0f, 1.0f, alpha);
        this.heroBadgeLabel.b(lc.p, lc.q, lc.r, alpha);
        this.heroFrame.b(1.0f, 1.0f, 1.0f, alpha);
    }
    
    public void fadeInHero() {
        this.heroDialog.a(com.badlogic.gdx.f.a.a.a_2.c(0.15f));
        this.heroBadgeLabel.a(com.badlogic.gdx.f.a.a.a_2.c(0.15f));
        this.heroFrame.a(com.badlogic.gdx.f.a.a.a_2.c(0.15f));
    }
    
    public void showBattleLog() {
        // battleLogButton.a(true) runs only while h() is false.
        if (!this.battleLogButton.h()) {
            this.battleLogButton.a(true);
        }
    }
    
    public void hideBattleLog() {
        this.battleLogButton.a(false);
    }
    
    public void setGuideRequested(final boolean guideRequested) {
        this.guideRequested = guideRequested;
    }
    
    public void reset() {
        // n() runs first. Gold and elixir caches take the current amounts, so no count plays after
        // a reset, while the other caches go back to -1 so the next frame rewrites their widgets;
        // cachedHeroLevel is resynced only when the hero differs from lastHero.
        this.n();
        final Village village = this.game.getData().getVillage();
        final HeroType hero = village.getHero();
        this.cachedGold = village.getResource(com.zenvonia.clashofclans.game.resource.ResourceType.Gold);
        this.cachedElixir = village.getResource(com.zenvonia.clashofclans.game.resource.ResourceType.Elixir);
        this.goldBar.E();
        this.goldBar.G();
        this.goldBar.c(this.cachedGold);
        this.goldBar.a(this.cachedGold);
        this.goldBar.g(1.0f, 1.0f);
        this.elixirBar.E();
        this.elixirBar.G();
        this.elixirBar.c(this.cachedElixir);
        this.elixirBar.a(this.cachedElixir);
        this.elixirBar.g(1.0f, 1.0f);
        this.resetGems();
        this.cachedGoldCapacity = -1;
        this.cachedElixirCapacity = -1;
        this.cachedBuilders = -1;
        this.cachedTrophies = -1;
        this.cachedAchievements = -1;
        this.cachedRequests = -1;
        this.cachedChatCount = -1;
        this.cachedHeroRequired = -1;
        this.cachedDarkStored = -1;
        this.cachedTownHallLevel = -1;
        this.cachedTimeRemaining = -1L;
        this.goldChanged = false;
        this.elixirChanged = false;
        this.heroDialogVisible = false;
        if (this.lastHero != hero) {
            this.initHeroLevel();
        }
        this.lastHero = hero;
        this.goldWarningShown = false;
        this.goldLowShown = false;
        this.elixirWarningShown = false;
        this.elixirLowShown = false;
        // With a hero the bar, portrait and badge are drawn at once rather than waiting for a
        // change; without one they keep what they had.
        if (hero != null) {
            this.updateHeroBar(village, hero, village.getHeroUpgradeCost(hero), village.getHeroUpgradeCostMax(hero));
            this.setHeroPortrait(hero);
            this.setHeroLevel(village.getHeroLevel(hero));
        }
        // The guide state, the healing display, the bars' touchability and the battle-log button
        // are all recomputed from the current game.
        this.applyGuideState();
        this.clearHeroHealing();
        this.updateBarsTouchable();
        this.updateBattleLogButton();
        this.dialogGroup.b(1.0f, 1.0f, 1.0f, 0.0f);
    }
    
    public void initHeroLevel() {
        // With no hero cachedHeroLevel keeps its value.
        final Village village = this.game.getData().getVillage();
        final HeroType hero = village.getHero();
        if (hero != null) {
            this.cachedHeroLevel = village.getHeroLevel(hero);
        }
    }
    
    public void resetGems() {
        // The cache and label are set without a count, so the next updateGems sees no change.
        this.cachedGems = this.game.getData().getVillage().getResource(com.zenvonia.clashofclans.game.resource.ResourceType.Gem);
        this.gemBar.B();
        this.gemBar.a(TextTemplates.formatInt(this.cachedGems));
    }
    
    public void setHeroLevelDirty(final boolean heroLevelDirty) {
        this.heroLevelDirty = heroLevelDirty;
    }
    
    public boolean isHeroLevelDirty() {
        return this.heroLevelDirty;
    }
    
    public void setCancelPending(final boolean cancelPending) {
        this.cancelPending = cancelPending;
    }
    
    public boolean isCancelPending() {
        return this.cancelPending;
    }
    
    public void showTutorialArrow() {
        // The group is added each time the arrow is shown, and the arrow gets a fresh action from
        // createArrowAction.
        this.tutorialArrow.d();
        this.tutorialArrow.a(this.createArrowAction());
        this.dialogGroup.b(1.0f, 1.0f, 1.0f, 0.0f);
        this.dialogGroup.d();
        this.dialogGroup.a(com.badlogic.gdx.f.a.a.a_2.c(0.3f));
        this.a(this.dialogGroup);
    }
    
    public com.badlogic.gdx.f.a.a.k createArrowAction() {
        final com.badlogic.gdx.f.a.a.k callTweenAction = com.badlogic.gdx.f.a.a.a_2.b(com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.a(0.0f, 0.0f, 0.2f), com.badlogic.gdx.f.a.a.a_2.c(0.6f, 0.4f, 0.3f), com.badlogic.gdx.f.a.a.a_2.b(com.badlogic.gdx.f.a.a.a_2.a(-20.0f, 20.0f, 0.3f), com.badlogic.gdx.f.a.a.a_2.c(0.6f, 0.6f, 0.3f))));
        callTweenAction.a();
        return callTweenAction;
    }
    
    public void hideTutorialArrow() {
        // Called from onAttack when the attack answers the first active achievement; the group is
        // not removed here.
        this.dialogGroup.d();
        this.dialogGroup.b(1.0f, 1.0f, 1.0f, 1.0f);
        this.dialogGroup.a(com.badlogic.gdx.f.a.a.a_2.b(0.3f));
    }
    
    @Override
    public void n() {
        // The base class's n runs first; reset and e() both call this.
        super.n();
        this.hudGroup.d();
        this.attackButton.d();
        this.shopButton.d();
        this.achievementsButton.d();
        this.battleLogButton.d();
        this.heroStatusLabel.d();
        this.heroDialog.d();
        this.heroBadgeLabel.d();
        this.heroFrame.d();
        this.goldBar.E();
        this.goldBar.G();
        this.elixirBar.E();
        this.elixirBar.G();
        this.gemBar.B();
        this.gemBar.C();
    }
    
    @Override
    public void e() {
        // e() ends with n(), the same step reset begins with.
        super.e();
        this.n();
    }

    // A collector that has nothing to give makes the bar of its resource pop.
    public HomeHud getResourcePanel() { return this; }
    public void highlight(final com.zenvonia.clashofclans.game.resource.ResourceType type) {
        // Gold picks the gold bar and any other type, null included, the elixir bar.
        final ResourceButton bar = type == com.zenvonia.clashofclans.game.resource.ResourceType.Gold ? this.goldBar : this.elixirBar;
        if (bar != null) bar.a(com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.c(1.2f, 1.2f, 0.1f), com.badlogic.gdx.f.a.a.a_2.c(1.0f, 1.0f, 0.1f)));
    }

    // What other screens call: the overlays' flags, the buttons' fades, the edit state, the three-star reward.
    public boolean getHeroLevelDirty() { return this.isHeroLevelDirty(); }
    public boolean getCancelPending() { return this.isCancelPending(); }
    /**
     * These aliases share state: setHeroLevelUpShowing writes heroLevelDirty, which updateHero
     * also raises, and setRatePromptShowing writes cancelPending.
     */
    public void setHeroLevelUpShowing(final boolean showing) { this.setHeroLevelDirty(showing); }
    public void setRatePromptShowing(final boolean showing) { this.setCancelPending(showing); }
    public void updateHelpHint() { this.updateBattleLogButton(); }
    public void finishEdit() { this.restoreEditMode(); }
    public void cancelEdit() { this.resetSelectedActor(); }
    public void pulseShop() { this.shopButton.a(com.badlogic.gdx.f.a.a.a_2.c(0.2f)); }
    public void pulseShopBack() { this.shopButton.a(com.badlogic.gdx.f.a.a.a_2.b(0.2f)); }
    public void pulseAchievements() { this.achievementsButton.a(com.badlogic.gdx.f.a.a.a_2.c(0.2f)); }
    public void pulseAchievementsBack() { this.achievementsButton.a(com.badlogic.gdx.f.a.a.a_2.b(0.2f)); }
    public void pulseBattleLog() { this.battleLogButton.a(com.badlogic.gdx.f.a.a.a_2.c(0.2f)); }
    public void pulseBattleLogBack() { this.battleLogButton.a(com.badlogic.gdx.f.a.a.a_2.b(0.2f)); }
    public void pulseHero() {
        this.heroDialog.a(com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.c(1.15f, 1.15f, 0.05f), com.badlogic.gdx.f.a.a.a_2.c(1.0f, 1.0f, 0.4f)));
    }
    /** The three-star streak's reward: the rate popup, asked for and kept up until it is closed. */
    public void setRewardReady(final boolean ready) { this.setGuideRequested(ready); }
    /**
     * Writes cancelPending too, the same flag as setRatePromptShowing and setCancelPending, while
     * setRewardReady above writes guideRequested.
     */
    public void setRewardVisible(final boolean visible) { this.setRatePromptShowing(visible); }

    /** Counts a bar's amount from one value to another: a gap of 30 or more takes the longest, 1.4 s. */
    private float countDuration;

    /**
     * Example: 100 to 115 is a gap of 15, 15 / 30 is 0.5, times 1.3 is 0.65, plus 0.1 gives 0.75
     * s. The value stays in countDuration for aD until the next e call overwrites it.
     */
    public com.badlogic.gdx.f.a.a.h e(final int from, final int to) {
        this.countDuration = Math.min(Math.abs(to - from) / 30.0f, 1.0f) * 1.3f + 0.1f;
        return com.badlogic.gdx.f.a.a.a_2.a(from, to, this.countDuration);
    }

    /** How long the last count runs. */
    public float aD() { return this.countDuration; }
    public void playHeroCallout() { this.pulseHero(); }
    // The deploy panel's forms, with the engine's Touchable.
    public void setShopTouchable(final com.badlogic.gdx.scenes.scene2d.Touchable touchable) { this.setShopTouchable(com.badlogic.gdx.f.a.n.valueOf(touchable.name())); }
    /**
     * Each overload looks up the matching value by the Touchable's name() and passes it to the
     * setter of the same name.
     */
    public void setAchievementsTouchable(final com.badlogic.gdx.scenes.scene2d.Touchable touchable) { this.setAchievementsTouchable(com.badlogic.gdx.f.a.n.valueOf(touchable.name())); }
    public void setBattleLogTouchable(final com.badlogic.gdx.scenes.scene2d.Touchable touchable) { this.setBattleLogTouchable(com.badlogic.gdx.f.a.n.valueOf(touchable.name())); }
    /** A building held back for want of a builder is put down once the builder is there. */
    public void g(final com.badlogic.gdx.scenes.scene2d.Actor actor) {
        // Only the builder check runs here; the cost check confirmAdd makes is not repeated before
        // placing.
        if (actor instanceof BuildingActor && this.checkBuilderAvailable((BuildingActor) actor)) {
            this.placeBuilding((BuildingActor) actor);
        }
    }
}
