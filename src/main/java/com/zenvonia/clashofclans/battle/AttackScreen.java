/*
 * Runs the on-screen controls of one attack. The constructor builds every HUD widget once. Each
 * touch goes either to the HUD widget under the finger or to the battle map, and a short tap on
 * the map sets down a troop, the hero or the hero's spell. Every frame the loot, timer, star and
 * hero displays are redrawn. setupBattle must run with a Battle before the first frame, because
 * the update methods read battleSource without checking it; it also registers this screen as that
 * battle's listener, the BattleObserver whose onBattleStart, onStats and onBattleEnd are
 * implemented here. battleState goes from WAITING to ATTACKING through onBattleStart and
 * startAttack, to ATTACK_END in onBattleEnd, and to RETURN_HOME in updateReturnHome, and each
 * phase chooses which refreshes updateBattle runs. The last-shown values start at -1 and are
 * seeded by resetLoot, so counters and bars are redrawn only when a number changes.
 */
package com.zenvonia.clashofclans.battle;

import com.badlogic.gdx.math.ag;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.assets.TaskSingleText;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.common.StatsParams;
import com.zenvonia.clashofclans.common.TroopButtonFactory;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.event.ClickState;
import com.zenvonia.clashofclans.event.PooledMC;
import com.zenvonia.clashofclans.guide.scene.GuideScene;
import com.zenvonia.clashofclans.guide.step.GuideCommand;
import com.zenvonia.clashofclans.guide.step.GuideStep;
import com.zenvonia.clashofclans.game.SceneType;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.battle.Battle;
import com.zenvonia.clashofclans.game.battle.BattleObserver;
import com.zenvonia.clashofclans.game.battle.BattleShieldConfig;
import com.zenvonia.clashofclans.game.battle.BattleState;
import com.zenvonia.clashofclans.game.battle.Resources;
import com.zenvonia.clashofclans.game.battle.TroopQueue;
import com.zenvonia.clashofclans.game.battle.TrophyInfo;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.timing.ProgressTimer;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.r.pools.PoolPreloader;
import com.zenvonia.clashofclans.protocol.Stats;
import com.zenvonia.clashofclans.screen.ScreenHub;
import com.zenvonia.clashofclans.settings.Settings;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.util2.TimeFormatter;
import com.zenvonia.clashofclans.ui.popup.SceneMode;
import com.zenvonia.clashofclans.army.ui.ActionPanel;
import com.zenvonia.clashofclans.ui.widget.ButtonAction;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.FlashingImage;
import com.zenvonia.clashofclans.army.ui.HeroButton;
import com.zenvonia.clashofclans.army.ui.IconButton;
import com.zenvonia.clashofclans.army.ui.IntroBanner;
import com.zenvonia.clashofclans.ui.widget.ResourceBarType;
import com.zenvonia.clashofclans.army.ui.ResourceButton;
import com.zenvonia.clashofclans.army.ui.TroopButton2;
import com.zenvonia.clashofclans.army.ui.TroopCategory;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.engine.ui.UiGroup;
import com.zenvonia.engine.ui.UiImage;
import com.zenvonia.engine.ui.UiLabel;
import com.zenvonia.ui.widget.UiProgressBar;
import com.zenvonia.engine.ui.UiScrollPane;

/**
 * Holds one battle at a time in battleSource. setBattle removes this listener from the previous
 * battle before adding it to the new one, and detachBattle drops it when a new search begins or
 * the battle ends.
 */
public class AttackScreen extends BaseStage implements BattleObserver
{
    /**
     * Shows the destruction percentage, rewritten every frame by updateStars through
     * LocalizedStrings.damageFormat.
     */
    public UiLabel troopCountLabel;
    public UiLabel campaignNameLabel;
    /**
     * The stats column lists the loot still on the defender's side: goldSlotFrame, elixirSlotFrame
     * and darkElixirSlotFrame are rolled to new amounts by setGoldAvailable, setElixirAvailable
     * and setDarkElixirAvailable.
     */
    public UiLabel goldSlotFrame;
    public UiLabel elixirSlotFrame;
    public UiLabel darkElixirSlotFrame;
    /**
     * updateTrophies writes the win-trophy value into goldStorageLabel and the loss-trophy value
     * into elixirStorageLabel; darkElixirLabel keeps the fixed available-loot caption.
     */
    public UiLabel goldStorageLabel;
    public UiLabel elixirStorageLabel;
    public UiLabel darkElixirLabel;
    public UiImage trophyIcon;
    /**
     * A second trophy icon beside the loss value, shown and hidden together with it by
     * setInfoVisible.
     */
    public UiImage canDeploy;
    public UiImage darkElixirSlotIcon;
    /**
     * Hero life and energy bars. Each fill image draws from a region owned by this screen,
     * elixirProgressRegion for life and darkElixirProgressRegion for energy, and updateProgressBar
     * crops that region to the current share.
     */
    public UiImage heroLifeFrame;
    public UiImage heroLifeFill;
    public UiImage heroEnergyFrame;
    public UiImage heroEnergyFill;
    /**
     * The countdown digits played by updateTimer before the attack starts. All three share one
     * spot and are hidden again by resetLoot.
     */
    public UiImage countdownThree;
    public UiImage countdownTwo;
    public UiImage countdownOne;
    public UiGroup statsGroup;
    public UiGroup troopBarGroup;
    /**
     * The three fixed star slots inside troopBarGroup.
     */
    public UiImage[] troopSlotIcons;
    /**
     * The three stars that fly into those slots. They belong to no group until animateStar adds
     * one to getRootGroup, and resetStars takes them all out again.
     */
    public FlashingImage[] troopSlotBackgrounds;
    public HeroButton coinNeedBackground;
    public HeroButton coinNeedSearch;
    /**
     * The next-match button group. Its BATTLE_NEXT action leads to findNextMatch, and
     * coinNeedNumber inside it shows the search cost.
     */
    public ActionPanel battleTimerGroup;
    /**
     * Its BATTLE_END action leads to endBattle. The caption switches between returnHomeText and
     * endBattleText as the phase changes and when the first star is won.
     */
    public IconButton battleStartButton;
    private ClickableWidget timerBackground;
    /**
     * The battle on show. It is null until the first setupBattle, and most update methods assume
     * it is set.
     */
    private Battle battleSource;
    public UiGroup overlayGroup;
    /**
     * The top loot bars show the amount looted against the most that can be looted; setGoldLooted
     * and setElixirLooted count them up.
     */
    public ResourceButton goldSlotButton;
    public ResourceButton elixirSlotButton;
    /**
     * Takes the hero spell's cooldown fraction from updateSpellCooldown. updateSpellButton shows
     * it only while the spell is ready to cast.
     */
    public UiProgressBar heroHealthBar;
    public UiGroup getRootGroup;
    /**
     * Fill regions owned by this screen and cropped in place: goldProgressRegion for the gold bar,
     * goldBarRegion for the elixir bar, elixirProgressRegion for hero life and
     * darkElixirProgressRegion for hero energy.
     */
    public com.badlogic.gdx.graphics.g2d.p goldProgressRegion;
    public com.badlogic.gdx.graphics.g2d.p goldBarRegion;
    public com.badlogic.gdx.graphics.g2d.p darkElixirProgressRegion;
    public com.badlogic.gdx.graphics.g2d.p elixirProgressRegion;
    /**
     * Wraps troopScrollGroup. layoutTroopButtons attaches it to the root only when the wide row is
     * needed.
     */
    private UiScrollPane refreshScrollPane;
    private UiGroup troopScrollGroup;
    /**
     * Ten fixed troop buttons, used while the army needs ten slots or fewer.
     */
    private TroopButton2[] armyButtons;
    /**
     * Thirteen buttons in the scrolling row, used when more than ten slots are needed.
     */
    private TroopButton2[] armyButtonsWide;
    /**
     * The SKILL-category button that updateSpellButton fills with the hero's spell, its charges
     * and its colour.
     */
    private TroopButton2 clanCastleButton;
    private TroopButton2 heroButton;
    /**
     * The selected button. deployAt reads its category and troop type on every map tap, and
     * selectButton(null) leaves it as it was.
     */
    private TroopButton2 getPlayerState;
    /**
     * Tagged "heroBackground" so that a tap on the portrait frame selects the hero.
     */
    public UiImage heroPortraitBg;
    /**
     * attackTimerLabel carries the caption and attackTimerShadow the remaining time; setTimerColor
     * colours both together.
     */
    public UiLabel attackTimerLabel;
    public UiLabel attackTimerShadow;
    public UiLabel coinNeedNumber;
    public UiLabel returnHomeLabel;
    /**
     * WAITING until onBattleStart calls startAttack, then ATTACKING. onBattleEnd sets ATTACK_END
     * when a unit was set down, and updateReturnHome sets RETURN_HOME once it asks for the result
     * panel.
     */
    private BattlePhase battleState = BattlePhase.WAITING;
    /**
     * Stars already flown into the bar, from 0 to 3. updateStars adds at most one per frame.
     */
    private int deployedCount = 0;
    /**
     * Star count seen by the previous updateStars call. A move from 0 to at least 1 sets
     * attackedFlag.
     */
    private int lastDeployCount = 0;
    /**
     * The mode passed to setupBattle. updateTitle looks up a mission name with it, and onBattleEnd
     * completes that mission on a win.
     */
    private int battleMode = 0;
    /**
     * Set once a star is won; endBattle passes it to the end dialog.
     */
    private boolean attackedFlag = false;
    /**
     * The replaySource flag from setupBattle. While true, event logging, the bonus-time text and
     * the first-search log are skipped, the title comes from missionNames, and onBattleEnd takes
     * its mission branch.
     */
    private boolean replayFlag = false;
    /**
     * Set when checkHeroDeath has reacted to the hero's death, so the spell button is refreshed
     * only once per battle; setupBattle clears it.
     */
    private boolean giantPlacedFlag = false;
    /**
     * Whether clan troops take a slot. layoutTroopButtons fixes it and refreshTroopButtons reuses
     * it, so a refresh keeps the slot count of the layout.
     */
    private boolean hasSpellsFlag = false;
    /**
     * Each countdown digit plays at most once per battle; resetLoot clears all three flags.
     */
    private boolean setWarning3Shown = false;
    private boolean setWarning2Shown = false;
    private boolean setWarning1Shown = false;
    /**
     * Cleared by onExit so that updateReturnHome stops waiting out its 1.2 s delay; resetLoot sets
     * it again.
     */
    private boolean inputEnabled = true;
    /**
     * Per-pointer record of the HUD widget a finger went down on, for pointers 0 to 19. A slot
     * stays set until that finger lifts, and while any slot is set a new HUD press is ignored.
     */
    private com.badlogic.gdx.f.a.b_2[] getPlacedTroops = new com.badlogic.gdx.f.a.b_2[20];
    /**
     * One instance reused by all three touch handlers for the hit test, so no object is made per
     * event.
     */
    private ag getTouchPoint = new ag();
    /**
     * Bonus time last posted. updateBonusTime sends new text only when the score's value differs
     * from it.
     */
    private long lastLootValue = -1L;
    /**
     * Looted gold last counted on the bar; setGoldLooted rolls the count from this value to the
     * new one.
     */
    private int lastGoldSlotCount = -1;
    /**
     * Available gold last shown in the stats column.
     */
    private int lastGoldValue = -1;
    /**
     * Gold-bar maximum last applied; a change resets the button's capacity and redraws the bar.
     */
    private int lastGoldSlot = -1;
    /**
     * Looted elixir last counted on the bar.
     */
    private int lastElixirSlotCount = -1;
    /**
     * Available elixir last shown in the stats column.
     */
    private int lastElixirValue = -1;
    /**
     * Available dark elixir last shown in the stats column.
     */
    private int lastElixirSlot = -1;
    /**
     * Elixir-bar maximum last applied.
     */
    private int lastElixirCapacity = -1;
    /**
     * Hero health last drawn by updateHeroBars; -1 forces the next frame to redraw.
     */
    private int lastGoldBarValue = -1;
    /**
     * Hero energy last drawn by updateHeroBars; -1 forces the next frame to redraw.
     */
    private int lastElixirBarValue = -1;
    /**
     * Point the select steps send the guide banner to, kept so that updateGuidePlacement can send
     * it back there.
     */
    private float deployX = 0.0F;
    private float deployY = 0.0F;
    /**
     * Seconds spent in ATTACK_END. Past 1.2 the result panel is requested.
     */
    private float returnHomeTimer = 0.0F;
    private Building spellTarget = null;
    private boolean goldFlashing = false;
    private boolean elixirFlashing = false;
    /**
     * Set by onBattleStart and cleared by resetLoot and onBattleEnd. The countdown digits play
     * only while it is false, and deployAt uses it to start the attack on the first unit set down.
     */
    private boolean battleStarted = false;
    private boolean battleEnded = false;
    /**
     * True while the wide scrolling row is in use; setupBattle picks the default selection from
     * that row.
     */
    private boolean heroSpellRow = false;
    private ClashGame game;
    private AssetCache assets;

    /**
     * game and assets are stored before initLayout runs, because the init methods read assets and
     * call game.getQuality().
     */
    public AttackScreen(ClashGame clashGame, AssetCache cache, float width, float height, boolean shouldUpdate, com.badlogic.gdx.graphics.g2d.h spriteBatch)
    {
        super(width, height, shouldUpdate, spriteBatch);
        game = clashGame;
        assets = cache;
        initLayout();
    }

    /**
     * getRootGroup is made before any init step because most of them use it, and it is handed to
     * this stage's a method only after it has been filled. initStatsButtons, initFogOverlays and
     * the two resource buttons pass their widgets to that same stage call directly rather than to
     * getRootGroup, so the tint and fades set on getRootGroup are not set on them.
     */
    public void initLayout()
    {
        getRootGroup = new UiGroup();
        initGoldPanel();
        initElixirPanel();
        initDarkPanel();
        initTimerPanel();
        initSlotsPanel();
        initTroopButtons();
        initHeroPanel();
        initSurrenderPanel();
        initClanCastlePanel();
        initHealthBars();
        initHeroTimerGroup();
        initStatsButtons();
        initResourcePanels();
        initFogOverlays();
        initTroopCount();
        a(getRootGroup);
    }

    public void initTroopCount()
    {
        overlayGroup = new UiGroup();
    }

    public void onExit()
    {
        // Clearing inputEnabled before finishing the battle means that, if the screen ends up in
        // ATTACK_END, updateReturnHome does not wait out its 1.2 s delay.
        inputEnabled = false;
        battleSource.finish();
    }

    public void initGoldPanel()
    {
        timerBackground = new ClickableWidget(assets.panelRegion, 14, 14, 14, 14);
        timerBackground.a(10.0F, 6.0F, 779.0F, 99.0F);
        getRootGroup.b(timerBackground);
    }

    public void initElixirPanel()
    {
        com.badlogic.gdx.graphics.g2d.p topDecoration = assets.endButtonRegion;
        UiFont primaryFont = AssetCache.primaryFont;
        // Starts with returnHomeText. startAttack changes it to endBattleText in player battles,
        // and updateStars sets returnHomeText again once the first star is won.
        battleStartButton = new IconButton(topDecoration, LocalizedStrings.returnHomeText, primaryFont, 0.0F, 17.0F, 0.3888889F, 0.3888889F, 1);
        battleStartButton.setAction(ButtonAction.BATTLE_END);
        battleStartButton.d(com.badlogic.gdx.f.a.n.disabled);
        battleStartButton.a(20.0F, 438.0F);
        battleStartButton.e(topDecoration);
        battleStartButton.h(8.0F, 15.0F);
        getRootGroup.b(battleStartButton);
    }

    public void initDarkPanel()
    {
        // Both labels start empty: resetPhase and startAttack set the caption in attackTimerLabel,
        // and updateTimer writes the time into attackTimerShadow.
        attackTimerLabel = WidgetFactory.label("", AssetCache.primaryFont, 0.0F, 402.0F, 148.0F, 50.0F, 0.3888889F, 0.3888889F);
        attackTimerLabel.b(1);
        attackTimerShadow = WidgetFactory.label("", AssetCache.primaryFont, 0.0F, 382.0F, 138.0F, 50.0F, 0.5F, 0.5F);
        attackTimerShadow.b(1);
        getRootGroup.b(attackTimerLabel);
        getRootGroup.b(attackTimerShadow);
    }

    public void initTimerPanel()
    {
        battleTimerGroup = WidgetFactory.nextButton(assets.nextButtonRegion, assets.nextButtonDownRegion, assets.goldIconRegion);
        battleTimerGroup.a(615.0F, 116.0F);
        // Children of the factory-built group are looked up by name, so these names must match the
        // ones WidgetFactory.nextButton gives them, and each cast throws ClassCastException if the
        // type differs.
        coinNeedNumber = (UiLabel) battleTimerGroup.b("coinNeedNumberName");
        coinNeedNumber.a((CharSequence) "");
        coinNeedBackground = (HeroButton) battleTimerGroup.b("coinNeedBackgroundName");
        coinNeedSearch = (HeroButton) battleTimerGroup.b("coinNeedSearchName");
        // BATTLE_NEXT is routed by onActionButton to findNextMatch.
        battleTimerGroup.setAction(ButtonAction.BATTLE_NEXT);
        addIfPresent(battleTimerGroup);
    }

    public void initSlotsPanel()
    {
        troopBarGroup = new UiGroup();
        ClickableWidget troopBar = new ClickableWidget(assets.panelRegion, 14, 14, 14, 14);
        troopBar.c(130.0F, 70.0F);
        troopBar.a(com.badlogic.gdx.f.a.n.disabled);
        troopBarGroup.b(troopBar);
        // Caption of the star bar; troopCountLabel below it holds the percentage itself.
        UiLabel barFullLabel = WidgetFactory.localizedLabel(LocalizedStrings.overallDamageText, AssetCache.primaryFont, 0.0F, 35.0F, 130.0F, 50.0F, 0.33333334F, 0.33333334F);
        barFullLabel.b(1);
        barFullLabel.a(com.badlogic.gdx.f.a.n.disabled);
        // The flying stars are built here but not added to troopBarGroup. animateStar adds each
        // one to getRootGroup when it is won.
        troopSlotBackgrounds = new FlashingImage[3];

        for (int slotIndex = 0; slotIndex < troopSlotBackgrounds.length; ++slotIndex)
        {
            troopSlotBackgrounds[slotIndex] = new FlashingImage(assets.starRegion);
            troopSlotBackgrounds[slotIndex].c(30.0F, 30.0F);
            troopSlotBackgrounds[slotIndex].g(30.0F, 30.0F);
            troopSlotBackgrounds[slotIndex].e(15.0F, 15.0F);
            troopSlotBackgrounds[slotIndex].a(com.badlogic.gdx.f.a.n.disabled);
        }

        troopSlotIcons = new UiImage[3];

        for (int slotIndex = 0; slotIndex < troopSlotIcons.length; ++slotIndex)
        {
            // Slot icons are placed at x = 13 + 36 * slotIndex, that is 13, 49 and 85 inside the
            // 130-wide bar.
            troopSlotIcons[slotIndex] = new UiImage(assets.starSlotRegion);
            troopSlotIcons[slotIndex].a(13.0F + slotIndex * 36.0F, 20.0F);
            troopSlotIcons[slotIndex].c(30.0F, 30.0F);
            troopSlotIcons[slotIndex].g(30.0F, 30.0F);
            troopSlotIcons[slotIndex].a(com.badlogic.gdx.f.a.n.disabled);
            troopBarGroup.b(troopSlotIcons[slotIndex]);
        }

        // Filled each frame by updateStars with the destruction percentage.
        troopCountLabel = WidgetFactory.label("", AssetCache.primaryFont, 0.0F, -11.0F, 134.0F, 50.0F, 0.5F, 0.5F);
        troopCountLabel.b(1);
        troopCountLabel.a(com.badlogic.gdx.f.a.n.disabled);
        troopBarGroup.b(troopCountLabel);
        troopBarGroup.b(barFullLabel);
        troopBarGroup.a(659.0F, 110.0F, 130.0F, 70.0F);
        troopBarGroup.a(com.badlogic.gdx.f.a.n.disabled);
        getRootGroup.b(troopBarGroup);
    }

    public void initTroopButtons()
    {
        // Each fixed button starts with the troop icon of its own index and x = 100 + 67 * index,
        // from 100 to 703, so assets.troopIconRegions needs at least ten entries; fillButtons
        // later sets the real icons and counts.
        armyButtons = new TroopButton2[10];

        for (int buttonIndex = 0; buttonIndex < armyButtons.length; ++buttonIndex)
        {
            armyButtons[buttonIndex] = TroopButtonFactory.create(assets.slotRegion, assets.troopIconRegions[buttonIndex], assets.troopSlotFrame, true,
                    TroopCategory.ARMY, 100 + 67 * buttonIndex, 12.0F, 1.0F, 1.0F, 1.0F, 1.0F, 8.0F, 26.0F, 0.0F, 0.0F);
        }

        troopScrollGroup = new UiGroup();
        // All thirteen scrolling buttons start with troopIconRegions[0] until fillWideButtons
        // replaces it, and each is then placed at buttonIndex * 67 inside troopScrollGroup.
        armyButtonsWide = new TroopButton2[13];

        for (int buttonIndex = 0; buttonIndex < armyButtonsWide.length; ++buttonIndex)
        {
            armyButtonsWide[buttonIndex] = TroopButtonFactory.create(assets.slotRegion, assets.troopIconRegions[0], assets.troopSlotFrame, true,
                    TroopCategory.ARMY, 100 + 65 * buttonIndex, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 8.0F, 26.0F, 0.0F, 0.0F);
            armyButtonsWide[buttonIndex].a(buttonIndex * 67, 10.0F);
            armyButtonsWide[buttonIndex].c(100.0F, 100.0F);
            troopScrollGroup.b(armyButtonsWide[buttonIndex]);
        }

        // The row is given 869 by 100 and the pane 672 by 100, so the last slots are reached by
        // dragging. selectTroop ignores a click that arrives while this pane is dragging.
        troopScrollGroup.c(869.0F, 100.0F);
        refreshScrollPane = new UiScrollPane(troopScrollGroup);
        refreshScrollPane.a(102.0F, 2.0F, 672.0F, 100.0F);
    }

    public void initHeroPanel()
    {
        // The only HERO-category button. selectHero, the portrait tag and setCountersVisible all
        // refer back to it.
        heroButton = TroopButtonFactory.create(assets.heroSlotRegion, assets.heroIconRegion, assets.heroSlotFrame, false,
                TroopCategory.HERO, 0.0F, 0.0F, 1.0F, 1.0F, 0.65F, 0.65F, -22.5F, -23.5F, -8.0F, -25.0F);
        heroButton.g(0.52F, 0.52F);
        heroButton.a(15.0F, 30.0F);
        // The "heroBackground" tag is what handleClick checks, turning a tap on the portrait frame
        // into a click on heroButton.
        heroPortraitBg = new UiImage(assets.slotRegion);
        heroPortraitBg.a(8.0F, 4.0F);
        heroPortraitBg.c(84.0F, 103.0F);
        heroPortraitBg.g(84.0F, 103.0F);
        heroPortraitBg.a("heroBackground");
        getRootGroup.b(heroPortraitBg);
        getRootGroup.b(heroButton);
    }

    public void initSurrenderPanel()
    {
        // Hint caption that showHint animates and resetHint restores at the start of each battle.
        returnHomeLabel = WidgetFactory.localizedLabel(LocalizedStrings.hintText, AssetCache.primaryFont, 10.0F, 112.0F, 700.0F, 50.0F, 0.5555556F, 0.5555556F);
        returnHomeLabel.b(1);
        getRootGroup.b(returnHomeLabel);
    }

    public void initClanCastlePanel()
    {
        // Starts with the first spell icon. updateSpellButton sets its spell type, icon, charges
        // and colour whenever the hero or the spell state changes.
        clanCastleButton = TroopButtonFactory.create(assets.spellSlotRegion, assets.spellIconRegions[0], assets.spellSlotFrame, true,
                TroopCategory.SKILL, 6.0F, 105.0F, 1.0F, 1.0F, 1.0F, 1.0F, 10.0F, 10.0F, 0.0F, 0.0F);
        clanCastleButton.b(AssetCache.colorGrass);
        clanCastleButton.p(58.0F);
        clanCastleButton.h(0.0F, -2.0F);
        clanCastleButton.f(16);
        getRootGroup.b(clanCastleButton);
    }

    public void initHealthBars()
    {
        // Placed by the spell button; updateSpellCooldown sets its fill and updateSpellButton
        // shows or hides it.
        heroHealthBar = new UiProgressBar(assets.spellBarRegion, 12.5F, 111.3F);
        getRootGroup.b(heroHealthBar);
    }

    public void initHeroTimerGroup()
    {
        // Region objects owned by the hero bars and made from heroLifeRegion and heroEnergyRegion.
        // updateProgressBar changes their bounds, and updateHeroBarRegions sets them back to live
        // or disabled art.
        elixirProgressRegion = new com.badlogic.gdx.graphics.g2d.p(assets.heroLifeRegion);
        heroLifeFrame = new UiImage(assets.heroLifeFrameRegion);
        heroLifeFill = new UiImage(elixirProgressRegion);
        darkElixirProgressRegion = new com.badlogic.gdx.graphics.g2d.p(assets.heroEnergyRegion);
        heroEnergyFrame = new UiImage(assets.heroEnergyFrameRegion);
        heroEnergyFill = new UiImage(darkElixirProgressRegion);
        heroLifeFrame.a(15.5F, 21.0F);
        heroLifeFill.a(16.5F, 22.0F);
        heroEnergyFrame.a(15.5F, 11.5F);
        heroEnergyFill.a(16.5F, 12.5F);
        heroLifeFrame.a(com.badlogic.gdx.f.a.n.disabled);
        heroLifeFill.a(com.badlogic.gdx.f.a.n.disabled);
        heroEnergyFrame.a(com.badlogic.gdx.f.a.n.disabled);
        heroEnergyFill.a(com.badlogic.gdx.f.a.n.disabled);
        getRootGroup.b(heroLifeFrame);
        getRootGroup.b(heroLifeFill);
        getRootGroup.b(heroEnergyFrame);
        getRootGroup.b(heroEnergyFill);
    }

    public void initStatsButtons()
    {
        // Title of the battle: a mission name, or the defender's name, set by updateTitle.
        campaignNameLabel = WidgetFactory.label("", AssetCache.primaryFont, 574.0F, 435.0F, 214.0F, 50.0F, 0.6111111F, 0.6111111F);
        campaignNameLabel.b(17);
        UiImage goldIcon = new UiImage(assets.goldIconRegion);
        goldIcon.c(34.0F, 34.0F);
        goldIcon.g(34.0F, 34.0F);
        goldIcon.a(760.0F, 402.0F);
        // The three available-loot labels share one width and scale and are stacked at 395, 362
        // and 329, each beside its icon.
        goldSlotFrame = WidgetFactory.label("", AssetCache.primaryFont, 0.0F, 395.0F, 753.0F, 50.0F, 0.5555556F, 0.5555556F);
        goldSlotFrame.b(16);
        UiImage elixirIcon = new UiImage(assets.elixirIconRegion);
        elixirIcon.c(36.0F, 36.0F);
        elixirIcon.g(36.0F, 36.0F);
        elixirIcon.a(760.0F, 370.0F);
        elixirSlotFrame = WidgetFactory.label("", AssetCache.primaryFont, 0.0F, 362.0F, 753.0F, 50.0F, 0.5555556F, 0.5555556F);
        elixirSlotFrame.b(16);
        darkElixirSlotIcon = new UiImage(assets.darkElixirIconRegion);
        darkElixirSlotIcon.c(36.0F, 36.0F);
        darkElixirSlotIcon.g(36.0F, 36.0F);
        darkElixirSlotIcon.a(760.0F, 333.0F);
        darkElixirSlotFrame = WidgetFactory.label("", AssetCache.primaryFont, 0.0F, 329.0F, 753.0F, 50.0F, 0.5555556F, 0.5555556F);
        darkElixirSlotFrame.b(16);
        trophyIcon = new UiImage(assets.trophyIconRegion);
        trophyIcon.c(34.0F, 34.0F);
        trophyIcon.g(34.0F, 34.0F);
        trophyIcon.a(760.0F, 301.0F);
        // Win-trophy value, set by updateTrophies.
        goldStorageLabel = WidgetFactory.label("", AssetCache.primaryFont, 0.0F, 293.0F, 753.0F, 50.0F, 0.5555556F, 0.5555556F);
        goldStorageLabel.b(16);
        // Fixed caption above the two trophy rows; setInfoVisible hides it together with them.
        darkElixirLabel = WidgetFactory.localizedLabel(LocalizedStrings.availableLootText, AssetCache.primaryFont, 730.0F, 257.0F, 780.0F, 50.0F, 0.44444445F, 0.44444445F);
        darkElixirLabel.e(730.0F);
        // Icon for the loss-trophy row below.
        canDeploy = new UiImage(assets.trophyIconRegion);
        canDeploy.c(30.0F, 30.0F);
        canDeploy.g(34.0F, 34.0F);
        canDeploy.a(760.0F, 237.0F);
        // Loss-trophy value in pink, set by updateTrophies.
        elixirStorageLabel = WidgetFactory.label("", AssetCache.primaryFont, 0.0F, 229.0F, 753.0F, 50.0F, 0.5F, 0.5F);
        elixirStorageLabel.b(16);
        elixirStorageLabel.a(AssetCache.colorPink);
        // The whole stats column goes into statsGroup, which is handed to the stage directly
        // instead of to getRootGroup.
        statsGroup = new UiGroup();
        statsGroup.b(goldIcon);
        statsGroup.b(elixirIcon);
        statsGroup.b(darkElixirSlotIcon);
        statsGroup.b(trophyIcon);
        statsGroup.b(darkElixirLabel);
        statsGroup.b(canDeploy);
        statsGroup.b(goldSlotFrame);
        statsGroup.b(elixirSlotFrame);
        statsGroup.b(darkElixirSlotFrame);
        statsGroup.b(goldStorageLabel);
        statsGroup.b(elixirStorageLabel);
        statsGroup.b(campaignNameLabel);
        goldIcon.a(com.badlogic.gdx.f.a.n.disabled);
        elixirIcon.a(com.badlogic.gdx.f.a.n.disabled);
        trophyIcon.a(com.badlogic.gdx.f.a.n.disabled);
        canDeploy.a(com.badlogic.gdx.f.a.n.disabled);
        a(statsGroup);
    }

    public void initResourcePanels()
    {
        initGoldButton();
        initElixirButton();
    }

    public void initFogOverlays()
    {
        countdownThree = new UiImage(assets.countdownThreeRegion);
        countdownTwo = new UiImage(assets.countdownTwoRegion);
        countdownOne = new UiImage(assets.countdownOneRegion);
        // Each digit is sized at half its region in both directions, and all three sit at 350,
        // 200. Only one plays at a time, because updateTimer's windows for them do not overlap.
        scaleToRegion(countdownOne, assets.countdownOneRegion, 0.5F, 0.5F);
        scaleToRegion(countdownTwo, assets.countdownTwoRegion, 0.5F, 0.5F);
        scaleToRegion(countdownThree, assets.countdownThreeRegion, 0.5F, 0.5F);
        countdownOne.a(350.0F, 200.0F);
        countdownTwo.a(350.0F, 200.0F);
        countdownThree.a(350.0F, 200.0F);
        countdownOne.a(com.badlogic.gdx.f.a.n.disabled);
        countdownTwo.a(com.badlogic.gdx.f.a.n.disabled);
        countdownThree.a(com.badlogic.gdx.f.a.n.disabled);
        a(countdownThree);
        a(countdownTwo);
        a(countdownOne);
    }

    public void initGoldButton()
    {
        // The gold bar gets a region object of its own, so cropping it leaves the shared
        // goldFillRegion untouched.
        goldProgressRegion = new com.badlogic.gdx.graphics.g2d.p(assets.goldFillRegion);
        goldSlotButton = new ResourceButton(assets.resourceFrameRegion, assets.goldIconRegion, goldProgressRegion, 200.0F, 433.0F,
                ResourceBarType.COIN, game.getQuality());
        goldSlotButton.a(com.badlogic.gdx.f.a.n.disabled);
        a(goldSlotButton);
    }

    public void initElixirButton()
    {
        // The elixir bar gets a region object of its own, built from elixirFillRegion.
        goldBarRegion = new com.badlogic.gdx.graphics.g2d.p(assets.elixirFillRegion);
        elixirSlotButton = new ResourceButton(assets.resourceFrameRegion, assets.elixirIconRegion, goldBarRegion, 400.0F, 433.0F,
                ResourceBarType.WATER, game.getQuality());
        elixirSlotButton.a(com.badlogic.gdx.f.a.n.disabled);
        a(elixirSlotButton);
    }

    /**
     * Only ActionPanel widgets keep a pressed look; every other widget passes through unchanged.
     */
    public void setPressed(com.badlogic.gdx.f.a.b_2 widget, boolean pressed)
    {
        if (widget instanceof ActionPanel)
        {
            ActionPanel group = (ActionPanel) widget;
            group.pressed = pressed;
            group.b(true);
        }
    }

    /**
     * Touch-down. A press in range goes to the HUD widget under it when no other finger holds one;
     * otherwise it goes to the map, as long as the attack can still take input. It always returns
     * true, so the press counts as handled either way.
     */
    @Override
    public boolean a(int x, int y, int pointer, int button)
    {
        // Presses are ignored until the game reports touch ready, for pointers outside 0 to 19,
        // and in ATTACK_END.
        if (game.isTouchReady() && pointer >= 0 && pointer < getPlacedTroops.length
                && !isTouchBlocked())
        {
            // The screen point is converted and hit-tested against this stage's widgets before any
            // choice is made.
            a(getTouchPoint.a(x, y));
            com.badlogic.gdx.f.a.b_2 hitActor =
                    b(getTouchPoint.g, getTouchPoint.h, true);

            if (hitActor != null)
            {
                // A second finger landing on a HUD widget while another finger already holds one
                // is dropped; it is not sent to the map either.
                if (!hasPlacedTroops() && pointer >= 0 && pointer < getPlacedTroops.length)
                {
                    setPressed(hitActor, true);
                    getPlacedTroops[pointer] = hitActor;
                    super.a(x, y, pointer, button);
                }
            }
            else if (game.getScreens().getBattleMap().isTouchEnabled() && canAttack())
            {
                // Empty space under the finger: the press goes to the map, and forwardTouchDown
                // records where it landed for the tap test on lift.
                forwardTouchDown(x, y, pointer);
            }
        }

        return true;
    }

    /**
     * Touch-drag. A finger that holds a HUD widget releases that widget's press as soon as it
     * slides off, but keeps its slot so the lift is still handled by the HUD; a finger with no
     * widget sends the drag to the map.
     */
    @Override
    public boolean a(int x, int y, int pointer)
    {
        if (pointer >= 0 && pointer < getPlacedTroops.length && !isTouchBlocked())
        {
            a(getTouchPoint.a(x, y));
            com.badlogic.gdx.f.a.b_2 hitActor =
                    b(getTouchPoint.g, getTouchPoint.h, true);

            if (getPlacedTroops[pointer] != null)
            {
                // The test runs on every move, so a finger that slides off and then back on does
                // not press the widget again.
                if (hitActor != getPlacedTroops[pointer])
                {
                    releaseActor(getPlacedTroops[pointer], pointer);
                }

                super.a(x, y, pointer);
            }
            else if (game.getScreens().getBattleMap().isTouchEnabled() && canAttack())
            {
                forwardTouchDragged(x, y, pointer);
            }
        }

        return true;
    }

    /**
     * Touch-up. A click fires only when the finger lifts over the same widget it went down on, and
     * the pointer's slot is cleared either way.
     */
    @Override
    public boolean b(int x, int y, int pointer, int button)
    {
        if (pointer >= 0 && pointer < getPlacedTroops.length && !isTouchBlocked())
        {
            a(getTouchPoint.a(x, y));
            com.badlogic.gdx.f.a.b_2 hitActor =
                    b(getTouchPoint.g, getTouchPoint.h, true);

            if (getPlacedTroops[pointer] != null)
            {
                setPressed(hitActor, false);

                if (getPlacedTroops[pointer] == hitActor)
                {
                    // The click goes through the pooled event path, fireEvent and handleEvent,
                    // into handleClick.
                    fireEvent(hitActor, ClickState.CLICKED);
                }

                getPlacedTroops[pointer] = null;
                super.b(x, y, pointer, button);
            }
            else if (game.getScreens().getBattleMap().isTouchEnabled() && canAttack())
            {
                // A lift with no held widget goes to the map, where forwardTouchUp may turn it
                // into a deployment.
                forwardTouchUp(x, y, pointer);
            }
        }

        return true;
    }

    /**
     * HeroButton and ActionPanel are the two widget kinds that can hold a press; any other widget
     * is left alone.
     */
    public void releaseActor(com.badlogic.gdx.f.a.b_2 widget, int pointer)
    {
        if (widget instanceof HeroButton)
        {
            HeroButton button = (HeroButton) widget;
            button.release();
        }
        else if (widget instanceof ActionPanel)
        {
            ActionPanel group = (ActionPanel) widget;
            group.pressed = false;
            group.release();
        }
    }

    /**
     * The map accepts input in WAITING and ATTACKING. isTouchBlocked shuts out every touch only in
     * ATTACK_END, so in RETURN_HOME the HUD still responds while the map does not.
     */
    public boolean canAttack()
    {
        return battleState != BattlePhase.ATTACK_END && battleState != BattlePhase.RETURN_HOME;
    }

    /**
     * Stops at the first held slot; with no finger holding a widget it returns false.
     */
    public boolean hasPlacedTroops()
    {
        boolean hasTroops = false;

        for (int troopIndex = 0; troopIndex < getPlacedTroops.length; troopIndex++)
        {
            if (getPlacedTroops[troopIndex] != null)
            {
                hasTroops = true;
                break;
            }
        }

        return hasTroops;
    }

    public void forwardTouchDown(int x, int y, int pointer)
    {
        // The down point is stored in mapTouch in screen coordinates before the map sees it, and
        // forwardTouchUp measures the lift against it.
        mapTouch.a(x, y);
        game.getScreens().getBattleMap().touchDownMap(x, y, pointer);
    }

    public void forwardTouchDragged(int x, int y, int pointer)
    {
        game.getScreens().getBattleMap().touchDraggedMap(x, y, pointer);
    }

    public void forwardTouchUp(int x, int y, int pointer)
    {
        game.getScreens().getBattleMap().touchUpMap(x, y, pointer);
        // The map always receives the lift first. A lift within 10 px of the down point on both
        // axes also counts as a tap: down at (200, 300) and up at (205, 296) deploys a unit, while
        // up at (215, 300) is only a drag.
        if (Math.abs(x - mapTouch.g) < 10 && Math.abs(y - mapTouch.h) < 10) deployAt(x, y);
    }

    /**
     * Down point of the current map touch, read by forwardTouchUp.
     */
    private final ag mapTouch = new ag();
    /**
     * Pre-incremented in deployAt, so troop ids run 1, 2, 3 and so on; nothing here resets it
     * between battles.
     */
    private int troopsSent;

    /** A tap on the map sets one troop of the selected kind down on the tile under it; the first one starts the attack (and says so to the server). */
    public void deployAt(int x, int y)
    {
        // Hero and spell taps take their own path. With nothing selected, both category and type
        // are null and the troop path below returns at once.
        TroopCategory category = getPlayerState == null ? null : getPlayerState.getCategory();
        if (category == TroopCategory.HERO || category == TroopCategory.SKILL) { deploySpecial(category, x, y); return; }
        TroopType type = getPlayerState == null ? null : getPlayerState.getTroopType();
        TroopQueue queue = battleSource == null ? null : battleSource.getArmy().getTroopQueue();
        int level = 1;
        // The troop level comes from the queue entry of the same type. If several entries match
        // the last one wins, and with no match the level stays 1.
        for (int i = 0; queue != null && i < queue.size(); i++) if (queue.getType(i) == type) level = queue.getLevel(i);
        // The checks run in order, so take is asked only once a type is selected and the battle is
        // running; the no-troops message appears only while the battle is running.
        if (type == null || !battleSource.isRunning() || !queue.take(type)) {
            if (battleSource != null && battleSource.isRunning()) game.getScreens().getBattleLayer().handleNoTroops(); // none of the kind left to send
            return;
        }
        // A troop sent into battle leaves the home camps for good.
        game.getVillages().getHome().getArmy().remove(type, 1);
        ActorSkin map = game.getScreens().getBattleMap();
        // The tap goes through the map's a conversion, and adding the camera's values gives world
        // coordinates. IsoMath turns these into tile coordinates, rounded to whole tiles, and
        // deploySpecial uses the same sum.
        ag at = map.a(new ag(x, y));
        float worldX = at.g + map.getCamera().g, worldY = at.h + map.getCamera().h;
        Village village = battleSource.getVillage();
        com.zenvonia.clashofclans.game.troop.Troop troop = new com.zenvonia.clashofclans.game.troop.Troop(++troopsSent, type, level, village,
                Math.round(com.zenvonia.clashofclans.util.IsoMath.screenToTileX(worldX, worldY)), Math.round(com.zenvonia.clashofclans.util.IsoMath.screenToTileY(worldX, worldY)));
        // The troop joins the defender's village from battleSource, where the battle runs it.
        village.addTroop(troop);
        // The replay stores kind, type ordinal, level and tile, in the order the taps came.
        battleSource.getReplay().record(com.zenvonia.clashofclans.game.battle.Replay.TROOP, type.ordinal(), level, troop.getX(), troop.getY());
        // Its view stands on the map and follows it.
        map.showUnit(troop);
        // Once a troop is down the battle has a result to show.
        ActorSkin.resultEnabled = true;
        // Redraws the counts on the troop buttons, greying a kind whose count has reached zero.
        refreshTroopButtons();
        // Only giants, dragons and gipsies have guide steps; any other type passes null, which
        // guidePlaced ignores.
        guidePlaced(type == TroopType.Giant ? GuideStep.GIANT_ARMY_PLACE : type == TroopType.Dragon ? GuideStep.DRAGON_ARMY_PLACE
                : type == TroopType.Gipsy ? GuideStep.GISPY_ARMY_PLACE : null);
        // The first unit set down starts the attack from here if onBattleStart has not run yet,
        // and battleStarted then stops a second call.
        if (!battleStarted) onBattleStart(battleSource);
    }

    /** In the guided battle, a unit set down where its place step asks for it completes that step. */
    private void guidePlaced(GuideStep step)
    {
        // The step must be the one the guide is waiting for. GISPY_ARMY_PLACE is sent as
        // GIPSY_ARMY_PLACE by hand; every other step is looked up by name through valueOf, which
        // throws IllegalArgumentException if a step passed here has no command of the same name.
        if (step != null && game.isGuideActive() && game.getGuideStep() == step)
            game.applyGuideCommand(step == GuideStep.GISPY_ARMY_PLACE ? GuideCommand.GIPSY_ARMY_PLACE : GuideCommand.valueOf(step.name()));
    }

    /** The hero set down on the tile under a tap, or its spell cast there. */
    private void deploySpecial(TroopCategory category, int x, int y)
    {
        // The hero and its spell both need a hero in the army and a running battle; only a hero
        // tap shows the no-troops message when the army has none.
        BattleState army = battleSource == null ? null : battleSource.getArmy();
        HeroType hero = army == null ? null : army.getHero();
        if (hero == null || !battleSource.isRunning()) {
            if (army != null && battleSource.isRunning() && category == TroopCategory.HERO) game.getScreens().getBattleLayer().handleNoTroops(); // no hero to send
            return;
        }
        ActorSkin map = game.getScreens().getBattleMap();
        ag at = map.a(new ag(x, y));
        // Screen to tile by the same route as a troop in deployAt.
        float worldX = at.g + map.getCamera().g, worldY = at.h + map.getCamera().h;
        int tileX = Math.round(com.zenvonia.clashofclans.util.IsoMath.screenToTileX(worldX, worldY)), tileY = Math.round(com.zenvonia.clashofclans.util.IsoMath.screenToTileY(worldX, worldY));
        Village village = battleSource.getVillage();
        // The hero goes out only when army.deployHero() agrees, and the spell only when castSpell
        // accepts the spell type's interval. A hero refused by deployHero reaches the final
        // branch.
        if (category == TroopCategory.HERO && army.deployHero())
        {
            // with the hit points it came with, out of its most (its level's and its skill's)
            com.zenvonia.clashofclans.game.model.hero.HeroInstance unit = com.zenvonia.clashofclans.game.model.hero.HeroInstanceFactory.create(hero, army.getHeroMaxHealth() > 0 ? army.getHeroMaxHealth() : hero.getHpAt(army.getHeroLevel()));
            // With a recorded maximum, the hero is made with that maximum and spend is given the
            // gap to its current health: a maximum of 1200 and a health of 900 pass 300. With no
            // recorded maximum, the hero is built from getHpAt for its level and nothing is spent.
            if (army.getHeroMaxHealth() > 0) unit.storage().spend(army.getHeroMaxHealth() - army.getHeroHealth());
            unit.setLevel(army.getHeroLevel());
            unit.moveTo(tileX, tileY);
            village.addHeroInstance(unit);
            // The replay gets a HERO record with the hero's ordinal, level and tile.
            battleSource.getReplay().record(com.zenvonia.clashofclans.game.battle.Replay.HERO, hero.ordinal(), army.getHeroLevel(), tileX, tileY);
            map.showUnit(unit);
            updateHero();
            guidePlaced(GuideStep.HERO_PLACE);
        }
        else if (category == TroopCategory.SKILL && army.castSpell(hero.getSpellType().getInterval()))
        {
            // The spell type comes from the hero and its level from the army; it is placed on the
            // tapped tile.
            com.zenvonia.clashofclans.h.x.spell.Spell spell = com.zenvonia.clashofclans.h.x.spell.SpellFactory.create(hero.getSpellType(), army.getSpellLevel());
            spell.setPosition(tileX, tileY);
            // A bolt's strikes are shown on the map as they fall.
            if (spell instanceof com.zenvonia.clashofclans.h.x.spell.LightningSpell)
                com.zenvonia.clashofclans.enummap.EntityFactory.createLightningEffect((com.zenvonia.clashofclans.h.x.spell.LightningSpell) spell, game.getAssets(), map);
            village.addSpell(spell);
            // The SPELL record stores the hero's ordinal, from which the spell type follows, and
            // the army's spell level.
            battleSource.getReplay().record(com.zenvonia.clashofclans.game.battle.Replay.SPELL, hero.ordinal(), army.getSpellLevel(), tileX, tileY);
            guidePlaced(GuideStep.SPELL_PLACE);
        }
        else {
            // A refused spell returns quietly; only a refused hero shows the message.
            if (category == TroopCategory.HERO) game.getScreens().getBattleLayer().handleNoTroops(); // the hero is out already
            return;
        }
        ActorSkin.resultEnabled = true; // the hero or its spell down, the battle has a result as with a troop
        // The spell button's charges and colour depend on whether the hero is out, so it is
        // redrawn after either deployment.
        updateSpellButton();
        if (!battleStarted) onBattleStart(battleSource);
    }

    public boolean isTouchBlocked()
    {
        return battleState == BattlePhase.ATTACK_END;
    }

    /**
     * True in the same two phases in which canAttack is false.
     */
    public boolean isAttackOver()
    {
        return battleState == BattlePhase.ATTACK_END || battleState == BattlePhase.RETURN_HOME;
    }

    public void fireEvent(com.badlogic.gdx.f.a.b_2 source, ClickState event)
    {
        // The event is taken from PoolPreloader's pool, dispatched synchronously and given back,
        // so no handler may keep it after it returns.
        PooledMC pooledEvent = PoolPreloader.obtainObject(PooledMC.class);
        pooledEvent.setActor(source);
        pooledEvent.setState(event);
        handleEvent(pooledEvent);
        PoolPreloader.releaseObject(pooledEvent);
        pooledEvent.f_();
    }

    public void handleEvent(PooledMC event)
    {
        // Only CLICKED does anything; every other state falls through.
        switch (event.getState())
        {
            case CLICKED:
                handleClick(event);
                break;

            default:
                break;
        }
    }

    public void handleClick(PooledMC event)
    {
        com.badlogic.gdx.f.a.b_2 source = event.getActor();

        // Troop, hero and spell buttons are all TroopButton2 and share one path; HeroButton clicks
        // are ignored here.
        if (source instanceof TroopButton2)
        {
            TroopButton2 button = (TroopButton2) source;
            onTroopButtonClicked(button);
        }
        else if (!(source instanceof HeroButton))
        {
            // An ActionPanel runs its action and plays the tap sound; an image counts only if it
            // carries the "heroBackground" tag.
            if (source instanceof ActionPanel)
            {
                ActionPanel button = (ActionPanel) source;
                onActionButton(button);
                SoundPlayer.playTap(assets.tapSound);
            }
            else if (source instanceof UiImage)
            {
                UiImage image = (UiImage) source;
                String tagName = image.t();

                if (tagName != null && tagName.equals("heroBackground"))
                {
                    onTroopButtonClicked(heroButton);
                }
            }
        }
    }

    /**
     * Selects the button by its category, then steers the battle guide: a SELECT step whose unit
     * was picked moves to its PLACE step, and a PLACE step whose unit was swapped for another
     * falls back to SELECT. A button with no category, such as an empty slot, does nothing.
     */
    public void onTroopButtonClicked(TroopButton2 source)
    {
        TroopCategory category = source.getCategory();
        TroopType type = source.getTroopType();

        if (category != null)
        {
            // Army buttons play their tap sound in selectTroop, and only when the pick goes
            // through; every other category plays it here.
            if (category != TroopCategory.ARMY)
            {
                SoundPlayer.playTap(assets.tapSound);
            }

            switch (category)
            {
                case HERO:
                    selectHero(source);
                    break;

                case ARMY:
                    selectTroop(source);
                    break;

                case SKILL:
                    selectSpell(source);
                    break;

                case CLAN:
                    selectClanCastle(source);
                    break;

                default:
                    break;
            }

            // The guide reacts only in its battle scene and only to steps listed in the switch
            // below.
            if (game.isGuideActive() && game.getGuideScene() == GuideScene.BATTLE)
            {
                GuideStep battleStep = game.getGuideStep();

                if (battleStep != null)
                {
                    switch (battleStep)
                    {
                        case HERO_SELECT:
                            handleHeroSelectStep(category);
                            break;

                        case HERO_PLACE:
                            handleHeroPlaceStep(category);
                            break;

                        case SPELL_SELECT:
                            handleSpellSelectStep(category);
                            break;

                        case SPELL_PLACE:
                            handleSpellPlaceStep(category);
                            break;

                        case GIANT_ARMY_SELECT:
                            handleGiantSelectStep(category, type);
                            break;

                        case GIANT_ARMY_PLACE:
                            handleGiantPlaceStep(category, type);
                            break;

                        case DRAGON_ARMY_SELECT:
                            handleDragonSelectStep(category, type);
                            break;

                        case DRAGON_ARMY_PLACE:
                            handleDragonPlaceStep(category, type);
                            break;

                        case GISPY_ARMY_SELECT:
                            handleGipsySelectStep(category, type);
                            break;

                        case GISPY_ARMY_PLACE:
                            handleGipsyPlaceStep(category, type);
                            break;

                        default:
                            break;
                    }
                }
            }
        }
    }

    public void handleHeroSelectStep(TroopCategory category)
    {
        // The command is applied before the banner checks, so the step moves on even with no
        // banner; a banner that is found is pointed at 1248, 610.
        if (category == TroopCategory.HERO && canDeployNow() && battleSource != null && !battleSource.getArmy().isHeroDeployed())
        {
            game.applyGuideCommand(GuideCommand.HERO_PLACE);
            ActorSkin storyHero = game.getScreens().getBattleMap();

            if (storyHero != null)
            {
                IntroBanner introOverlay = storyHero.getGuideBanner();

                if (introOverlay != null)
                {
                    deployX = 1248.0F;
                    deployY = 610.0F;
                    introOverlay.g(deployX, deployY);
                }
            }
        }
    }

    public void handleSpellSelectStep(TroopCategory category)
    {
        // Moves on only while no spell has been cast yet.
        if (category == TroopCategory.SKILL && canDeployNow() && battleSource.getArmy().getSpellsCast() <= 0)
        {
            HeroType heroType = game.getVillages().getHome().getSelectedHero();
            ActorSkin storyHero = game.getScreens().getBattleMap();

            if (storyHero != null)
            {
                IntroBanner introOverlay = storyHero.getGuideBanner();

                if (introOverlay != null)
                {
                    if (heroType != null)
                    {
                        SpellType t = heroType.getSpellType();

                        // Healing and rage spells get the area hint and every other spell the
                        // target hint. The command is applied only once a banner exists, and with
                        // no selected hero the step still moves on, without a hint.
                        if (t != SpellType.HealingSpell && t != SpellType.RageSpell)
                        {
                            introOverlay.showTargetHint();
                        }
                        else
                        {
                            introOverlay.showAreaHint();
                        }
                    }

                    game.applyGuideCommand(GuideCommand.SPELL_PLACE);
                }
            }
        }
    }

    public void handleGiantSelectStep(TroopCategory category, TroopType type)
    {
        // Unlike the hero step, the command here is applied only after the banner has been found
        // and pointed at 1248, 610.
        if (category == TroopCategory.ARMY && type == TroopType.Giant && canDeployNow())
        {
            ActorSkin storyHero = game.getScreens().getBattleMap();

            if (storyHero != null)
            {
                IntroBanner introOverlay = storyHero.getGuideBanner();

                if (introOverlay != null)
                {
                    deployX = 1248.0F;
                    deployY = 610.0F;
                    introOverlay.g(deployX, deployY);
                    game.applyGuideCommand(GuideCommand.GIANT_ARMY_PLACE);
                }
            }
        }
    }

    public void handleDragonSelectStep(TroopCategory category, TroopType type)
    {
        // The dragon's select step follows the same pattern as the giant's.
        if (category == TroopCategory.ARMY && type == TroopType.Dragon && canDeployNow())
        {
            ActorSkin storyHero = game.getScreens().getBattleMap();

            if (storyHero != null)
            {
                IntroBanner introOverlay = storyHero.getGuideBanner();

                if (introOverlay != null)
                {
                    deployX = 1248.0F;
                    deployY = 610.0F;
                    introOverlay.g(deployX, deployY);
                    game.applyGuideCommand(GuideCommand.DRAGON_ARMY_PLACE);
                }
            }
        }
    }

    public void handleGipsySelectStep(TroopCategory category, TroopType type)
    {
        // The gipsy's select step follows the same pattern as the giant's.
        if (category == TroopCategory.ARMY && type == TroopType.Gipsy && canDeployNow())
        {
            ActorSkin storyHero = game.getScreens().getBattleMap();

            if (storyHero != null)
            {
                IntroBanner introOverlay = storyHero.getGuideBanner();

                if (introOverlay != null)
                {
                    deployX = 1248.0F;
                    deployY = 610.0F;
                    introOverlay.g(deployX, deployY);
                    game.applyGuideCommand(GuideCommand.GIPSY_ARMY_PLACE);
                }
            }
        }
    }

    /**
     * Returns false in one case only: the hero is out, it has cast a spell or died, and the map
     * reports nothing undeployed in the troop queue. A hero out with one spell cast and every
     * troop sent gives false; the same with a troop still queued gives true. Every guide handler
     * checks it before moving a step.
     */
    public boolean canDeployNow()
    {
        BattleState state = battleSource.getArmy();
        TroopQueue troops = state.getTroopQueue();
        ActorSkin storyHero = game.getScreens().getBattleMap();
        // Once the hero is out and has cast a spell or fallen, the map decides by the troop queue
        return (state.isHeroDeployed() && state.getSpellsCast() > 0 || state.isHeroDeployed() && state.isHeroDead())
                && !storyHero.hasUndeployed(troops) ? false : true;
    }

    public void clearHint()
    {
    }

    public void handleGiantPlaceStep(TroopCategory category, TroopType type)
    {
        // During the giant's placing step, picking anything but a giant sends the guide back to
        // GIANT_ARMY_SELECT.
        if (battleSource != null && (category != TroopCategory.ARMY || type != TroopType.Giant) && canDeployNow())
        {
            game.applyGuideCommand(GuideCommand.GIANT_ARMY_SELECT);
        }
    }

    public void handleDragonPlaceStep(TroopCategory category, TroopType type)
    {
        // Picking anything but a dragon during its placing step sends the guide back to
        // DRAGON_ARMY_SELECT.
        if (battleSource != null && (category != TroopCategory.ARMY || type != TroopType.Dragon) && canDeployNow())
        {
            game.applyGuideCommand(GuideCommand.DRAGON_ARMY_SELECT);
        }
    }

    public void handleGipsyPlaceStep(TroopCategory category, TroopType type)
    {
        // Picking anything but a gipsy during its placing step sends the guide back to
        // GISPY_ARMY_SELECT.
        if (battleSource != null && (category != TroopCategory.ARMY || type != TroopType.Gipsy) && canDeployNow())
        {
            game.applyGuideCommand(GuideCommand.GISPY_ARMY_SELECT);
        }
    }

    public void handleSpellPlaceStep(TroopCategory category)
    {
        // Before any spell is cast, picking something other than the spell during SPELL_PLACE goes
        // back to SPELL_SELECT.
        if (category != TroopCategory.SKILL && canDeployNow() && battleSource.getArmy().getSpellsCast() <= 0)
        {
            game.applyGuideCommand(GuideCommand.SPELL_SELECT);
        }
    }

    public void handleHeroPlaceStep(TroopCategory category)
    {
        // While the hero is still home, picking something else during HERO_PLACE goes back to
        // HERO_SELECT.
        if (category != TroopCategory.HERO && canDeployNow() && !battleSource.getArmy().isHeroDeployed())
        {
            game.applyGuideCommand(GuideCommand.HERO_SELECT);
        }
    }

    public void selectHero(TroopButton2 source)
    {
        selectButton(source);
    }

    public void selectTroop(TroopButton2 source)
    {
        // A click that arrives while the enclosing scroll pane is dragging counts as a scroll and
        // is ignored.
        com.badlogic.gdx.f.a.b_2 parent = source.f();
        com.badlogic.gdx.f.a.g group;

        if (parent != null)
        {
            group = parent.f();

            if (group instanceof UiScrollPane && ((UiScrollPane) group).isDragging())
            {
                return;
            }
        }

        // Empty slots have a null troop type and cannot be picked, so they make no sound either.
        if (source.getTroopType() != null)
        {
            selectButton(source);
            SoundPlayer.playTap(assets.tapSound);
        }
    }

    public void selectClanCastle(TroopButton2 source)
    {
        selectButton(source);
    }

    public void selectSpell(TroopButton2 source)
    {
        // The spell button can be picked only after updateSpellButton has given it a spell type.
        if (source.getSpellType() != null)
        {
            selectButton(source);
        }
    }

    public void selectButton(TroopButton2 troopButton)
    {
        // Every button is cleared first, so exactly one shows as selected. With null, every button
        // is deselected but getPlayerState keeps its earlier value.
        setCountersVisible(false);

        if (troopButton != null)
        {
            getPlayerState = troopButton;
            troopButton.setSelected(true);
        }
    }

    public void setCountersVisible(boolean visible)
    {
        // Sets the same selected state on the hero button, all 23 troop buttons and the spell
        // button; selectButton calls it with false.
        heroButton.setSelected(visible);
        int armyIndex;

        for (armyIndex = 0; armyIndex < armyButtons.length; armyIndex++)
        {
            armyButtons[armyIndex].setSelected(visible);
        }

        for (armyIndex = 0; armyIndex < armyButtonsWide.length; armyIndex++)
        {
            armyButtonsWide[armyIndex].setSelected(visible);
        }

        clanCastleButton.setSelected(visible);
    }

    public void onActionButton(ActionPanel button)
    {
        // Only the next and end actions are handled; any other action does nothing.
        switch (button.getAction())
        {
            case BATTLE_NEXT:
                findNextMatch();
                break;

            case BATTLE_END:
                endBattle();
                break;

            default:
                break;
        }
    }

    public void returnHome()
    {
        // The battle layer shows the HOME panel and the map is reset; in the guide,
        // BATTLE_COMPLETED is applied as well.
        ScreenHub hub = game.getScreens();
        hub.getBattleLayer().showThirdPanel(SceneMode.HOME, null, -1);
        hub.getBattleMap().resetMap();

        if (game.isGuideActive())
        {
            game.applyGuideCommand(GuideCommand.BATTLE_COMPLETED);
        }
    }

    public void findNextMatch()
    {
        ScreenHub screenController = game.getScreens();
        VillageController villageController = screenController.getBattleLayer();

        // Offline, no search starts and the battle layer is told the search is blocked.
        if (DialogManager.getInstance().offline)
        {
            if (villageController != null)
            {
                villageController.onSearchBlocked();
            }
        }
        else if (hasGoldForNext(true) && screenController.getBattleMap().isSearchReady())
        {
            // hasGoldForNext(true) shows the shortage panel itself when gold is short; the map
            // must also report itself ready to search.
            screenController.getBattleMap().resetMap();
            villageController.showThirdPanel(SceneMode.MATCH_FIND_BATTLE, null, -1);
            // The old battle loses this listener before the next battle is set up.
            detachBattle();
            DialogManager dialogManager = DialogManager.getInstance();

            // The first search is logged once, outside replays, and the flag is then cleared so it
            // is not logged again.
            if (!replayFlag && dialogManager.isFirstSearch())
            {
                dialogManager.logFirstEvent(113, 1, StatsParams.forSearch(game.getVillages().getHome().getLevel()));
                dialogManager.setFirstSearch(false);
            }
        }
    }

    /**
     * Compares home gold with the search cost. With 150 gold and a cost of 200 it returns false
     * and, if asked, shows the shortage panel for the missing 50; with exactly 200 it returns
     * true.
     */
    public boolean hasGoldForNext(boolean showMessage)
    {
        boolean enough = false;
        Village village = game.getVillages().getHome();
        int currentGold = village.getResource(ResourceType.Gold);
        int cost = village.getSearchCost().getGold();

        if (currentGold < cost)
        {
            if (showMessage)
            {
                game.getScreens().getHud().showResourceShortage(null, null, null, null, null, null, ButtonAction.BATTLE_ATTACK_NEXT,
                        null, ResourceType.Gold, cost - currentGold, 0, 0);
            }
        }
        else
        {
            enough = true;
        }

        return enough;
    }

    /**
     * Per-frame step. After the base stage update, the guide path runs the same battle update plus
     * its placement check.
     */
    @Override
    public void a(float deltaTime)
    {
        super.a(deltaTime);

        if (game.isGuideActive())
        {
            updateGuide(deltaTime);
        }
        else
        {
            updateBattle(deltaTime);
        }
    }

    public void updateGuide(float deltaTime)
    {
        updateBattle(deltaTime);
        updateGuidePlacement();
    }

    public void updateGuidePlacement()
    {
        GuideStep battleStep = game.getGuideStep();

        // Only the five placing steps can move the banner.
        if (battleStep == GuideStep.HERO_PLACE
                || battleStep == GuideStep.SPELL_PLACE
                || battleStep == GuideStep.GIANT_ARMY_PLACE
                || battleStep == GuideStep.DRAGON_ARMY_PLACE
                || battleStep == GuideStep.GISPY_ARMY_PLACE)
        {
            ActorSkin storyHero = game.getScreens().getBattleMap();

            // Acts only in SPELL_PLACE, once spellTarget is set and its status reports finished.
            if (storyHero != null && battleStep == GuideStep.SPELL_PLACE && spellTarget != null && spellTarget.getStatus().isFinished())
            {
                IntroBanner introOverlay = storyHero.getGuideBanner();

                if (introOverlay != null)
                {
                    HeroType heroType = game.getVillages().getHome().getSelectedHero();

                    if (heroType != null)
                    {
                        SpellType t = heroType.getSpellType();

                        // For lightning or freeze the banner goes back to the point the select
                        // step stored before it follows its target.
                        if (t == SpellType.LightningSpell || t == SpellType.FreezeSpell)
                        {
                            clearHint();
                            introOverlay.g(deployX, deployY);
                        }
                    }

                    introOverlay.followTarget();
                }
            }
        }
    }

    /** Troops are on the field: the attack is on or has ended. */
    public boolean isArmyReady()
    {
        return battleState == BattlePhase.ATTACKING || battleState == BattlePhase.ATTACK_END;
    }

    public boolean isHeroReady()
    {
        return battleSource != null && battleSource.getArmy().isHeroDeployed();
    }

    public void updateBattle(float deltaTime)
    {
        // RETURN_HOME has no case, so nothing is refreshed once the result panel has been asked
        // for.
        switch (battleState)
        {
            case WAITING:
                updateWaiting(deltaTime);
                break;

            case ATTACKING:
                updateAttacking(deltaTime);
                break;

            case ATTACK_END:
                updateAttackEnd(deltaTime);
                break;

            default:
                break;
        }

        // Runs after the phase's refresh, and acts only in ATTACK_END.
        updateReturn(deltaTime);
    }

    /**
     * Before the attack there is no hero-death check and no bonus time.
     */
    public void updateWaiting(float deltaTime)
    {
        updateTimer();
        updateLootAvailable();
        updateLootBars();
        updateStars();
        updateSpellCooldown();
        updateHeroBars();
    }

    public void updateAttacking(float deltaTime)
    {
        // The full set: everything from the waiting phase plus the hero-death check and the bonus
        // time.
        onAttackTick();
        updateTimer();
        updateLootAvailable();
        updateLootBars();
        checkHeroDeath();
        updateStars();
        updateBonusTime();
        updateSpellCooldown();
        updateHeroBars();
    }

    /**
     * Spell cooldown and hero bars stop updating here, while loot, timer, stars and bonus time go
     * on so late counts still arrive.
     */
    public void updateAttackEnd(float deltaTime)
    {
        updateLootAvailable();
        updateTimer();
        updateLootBars();
        updateStars();
        updateBonusTime();
    }

    public void updateReturn(float deltaTime)
    {
        switch (battleState)
        {
            case ATTACK_END:
                updateReturnHome(deltaTime);
                break;

            default:
                break;
        }
    }

    public void updateReturnHome(float deltaTime)
    {
        // With inputEnabled set the screen waits until more than 1.2 s has built up: at 60 frames
        // a second that is about 73 frames. After onExit it moves on at the next frame.
        returnHomeTimer += deltaTime;

        if (returnHomeTimer <= 1.2F && inputEnabled)
        {
            return;
        }

        int stars = battleSource.getScore().getStars();
        ScreenHub screenController = game.getScreens();
        // Setting RETURN_HOME before the panel means updateReturn never calls this method again,
        // so the panel and the sound happen at most once per battle.
        battleState = BattlePhase.RETURN_HOME;
        VillageController controller = screenController.getBattleLayer();

        // If the result is already showing, only the phase change happens.
        if (!controller.isResultShowing())
        {
            fadeOutRoot();
            controller.showFirstPanel(battleSource, replayFlag);

            // Any star counts as a win for the sound: one star plays winSound, and zero plays
            // loseSound.
            if (stars > 0)
            {
                SoundPlayer.playSound(assets.winSound);
            }
            else
            {
                SoundPlayer.playSound(assets.loseSound);
            }

            screenController.getBattleMap().onReturnHome();
        }
    }

    public void onAttackTick()
    {
    }

    public void startAttack()
    {
        // Acts only from WAITING, so a repeated call from onBattleStart changes nothing.
        if (battleState == BattlePhase.ATTACK_END || battleState == BattlePhase.RETURN_HOME || battleState == BattlePhase.ATTACKING)
        {
            return;
        }

        battleState = BattlePhase.ATTACKING;

        // Only player battles change the captions and play the fade between the next button and
        // the star bar.
        if (battleSource.getDefender().getSceneType() == SceneType.Player)
        {
            battleStartButton.a(LocalizedStrings.endBattleText);
            attackTimerLabel.a(LocalizedStrings.battleEndsInText);
            animateAttackStart();
        }

        // The next button is given the disabled setting in every scene type, even when the fade
        // above is skipped.
        battleTimerGroup.a(com.badlogic.gdx.f.a.n.disabled);
    }

    public void animateAttackStart()
    {
        // The next-match group gets fadeOutAction and the star bar fadeInAction, both 0.4 s long.
        battleTimerGroup.d();
        troopBarGroup.d();
        battleTimerGroup.a(fadeOutAction());
        troopBarGroup.a(fadeInAction());
    }

    public com.badlogic.gdx.f.a.a.b_2 fadeOutAction()
    {
        return com.badlogic.gdx.f.a.a.a_2.b(0.4F);
    }

    public com.badlogic.gdx.f.a.a.b_2 fadeInAction()
    {
        return com.badlogic.gdx.f.a.a.a_2.c(0.4F);
    }

    public void updateTimer()
    {
        // An elapsed or negative clock shows 0 and skips both the blinking and the countdown.
        long remainingMillis = battleSource.getClock().getRemaining();

        if (remainingMillis <= 0L)
        {
            attackTimerShadow.a(TextTemplates.number(0));
        }
        else
        {
            com.badlogic.gdx.utils.ap timeText = TimeFormatter.countdown(remainingMillis, true);
            attackTimerShadow.a(timeText);

            if (battleState == BattlePhase.ATTACKING && remainingMillis / 1000L < 30L)
            {
                // Under 30 s of the attack the timer changes colour each second: 12,400 ms gives
                // 13 seconds, odd, so white; 11,400 ms gives 12, even, so red.
                int secondsLeft = (int) (remainingMillis / 1000L) + 1;

                if ((secondsLeft & 1) == 0)
                {
                    setTimerColor(1.0F, 0.0F, 0.0F);
                }
                else
                {
                    setTimerColor(1.0F, 1.0F, 1.0F);
                }
            }

            // 3-2-1 countdown before the attack starts
            if (!battleStarted)
            {
                // Each digit has a window that lasts longer than a frame: 3 between 3300 and 2500
                // ms and 2 between 2300 and 1500 ms. A frame that jumps across a whole window
                // skips that digit.
                if (!setWarning3Shown && remainingMillis <= 3300L && remainingMillis >= 2500L)
                {
                    countdownThree.d();
                    countdownThree.a(countdownAction());
                    setWarning3Shown = true;
                }

                if (!setWarning2Shown && remainingMillis <= 2300L && remainingMillis >= 1500L)
                {
                    countdownTwo.d();
                    countdownTwo.a(countdownAction());
                    setWarning2Shown = true;
                }

                // The digit 1 has no lower bound, so it still plays on the first frame at or under
                // 1300 ms.
                if (!setWarning1Shown && remainingMillis <= 1300L)
                {
                    countdownOne.d();
                    countdownOne.a(countdownAction());
                    setWarning1Shown = true;
                }
            }
        }
    }

    public com.badlogic.gdx.f.a.a_2 countdownAction()
    {
        // A new action is built on each call, so each digit runs its own instance.
        com.badlogic.gdx.f.a.a.i in = com.badlogic.gdx.f.a.a.a_2.b(com.badlogic.gdx.f.a.a.a_2.a(1.0F),
                com.badlogic.gdx.f.a.a.a_2.b(0.0F, 0.0F));
        com.badlogic.gdx.f.a.a.n willColor = com.badlogic.gdx.f.a.a.a_2.c(1.0F, 1.0F, 0.4F);
        willColor.a(com.badlogic.gdx.math.b_2.g);
        return com.badlogic.gdx.f.a.a.a_2.a(in, willColor,
                com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.c(0.8F, 0.8F, 0.1F),
                        com.badlogic.gdx.f.a.a.a_2.d(0.2F), com.badlogic.gdx.f.a.a.a_2.a(0.0F)));
    }

    public void updateLootAvailable()
    {
        // Available loot is what is still left to take; the setters redraw only when an amount
        // changes.
        Resources villageResources = battleSource.getLoot();

        int gold = villageResources.getAvailable(ResourceType.Gold);
        int elixir = villageResources.getAvailable(ResourceType.Elixir);
        int darkElixir = battleSource.getDarkLoot().getAmount();
        setGoldAvailable(gold);
        setElixirAvailable(elixir);
        setDarkElixirAvailable(darkElixir);
    }

    public void updateLootBars()
    {
        // getCurrent is the amount looted so far and getMax the most that can be looted.
        Resources resources = battleSource.getLoot();
        Resources.Bar gold = resources.getBar(ResourceType.Gold);
        Resources.Bar elixir = resources.getBar(ResourceType.Elixir);
        setGoldLooted(gold.getCurrent(), gold.getMax());
        setElixirLooted(elixir.getCurrent(), elixir.getMax());
    }

    public void updateSpellCooldown()
    {
        ProgressTimer cooldown = battleSource.getArmy().getCooldown();
        long duration = cooldown.getDuration();
        // Elapsed over duration, for example 3000 ms of 10000 gives 0.3.
        float barProgress = (float) cooldown.getElapsed() / duration;
        heroHealthBar.p(barProgress);
    }

    public void updateHeroBars()
    {
        if (battleSource != null)
        {
            BattleState state = battleSource.getArmy();

            if (state != null)
            {
                int heroHealth = state.getHeroHealth();
                int heroEnergy = state.getHeroEnergy();

                // Redraws only on change. resetLoot sets both caches to -1, so the first frame of
                // each battle always redraws.
                if (heroHealth != lastGoldBarValue)
                {
                    int healthLimit = state.getHeroMaxHealth();
                    updateProgressBar(heroLifeFill, elixirProgressRegion, heroHealth, healthLimit,
                            AssetCache.bloodU, AssetCache.bloodV,
                            AssetCache.bloodU2, AssetCache.bloodV2, AssetCache.bloodWidth);
                    lastGoldBarValue = heroHealth;
                }

                if (heroEnergy != lastElixirBarValue)
                {
                    int energyLimit = state.getHeroMaxEnergy();
                    updateProgressBar(heroEnergyFill, darkElixirProgressRegion, heroEnergy, energyLimit,
                            AssetCache.magicU, AssetCache.magicV,
                            AssetCache.magicU2, AssetCache.magicV2, AssetCache.magicWidth);
                    lastElixirBarValue = heroEnergy;
                }
            }
        }
    }

    public void checkHeroDeath()
    {
        // The spell button turns grey once the hero dies; giantPlacedFlag keeps this to one
        // refresh per battle.
        if (battleSource.getArmy().isHeroDead() && !giantPlacedFlag)
        {
            updateSpellButton();
            giantPlacedFlag = true;
        }
    }

    public void updateStars()
    {
        // The percentage is rewritten every frame even when no star changes.
        troopCountLabel.a(TextTemplates.formatNumber(LocalizedStrings.damageFormat, battleSource.getScore().getDestruction()));
        int reinforcementUnits = battleSource.getScore().getStars();
        int slotLimit = troopSlotBackgrounds.length + 1;

        // Star counts outside 1 to 4 are ignored; 0 stars leave the bar as it is.
        if (reinforcementUnits < 1 || reinforcementUnits > slotLimit)
        {
            return;
        }

        // The first star sets attackedFlag and puts returnHomeText back on the end button.
        if (lastDeployCount <= 0 && reinforcementUnits >= 1)
        {
            attackedFlag = true;
            battleStartButton.a(LocalizedStrings.returnHomeText);
        }

        lastDeployCount = reinforcementUnits;

        // Stars are added one at a time, and each waits for the one before it to land. A jump from
        // 0 to 2 stars lights star 0 at once, then lights star 1 on the first frame after star 0
        // has landed.
        if (deployedCount < reinforcementUnits)
        {
            boolean showNextSlot = false;

            if (deployedCount == 0)
            {
                showNextSlot = true;
            }
            else
            {
                FlashingImage previousSlot = troopSlotBackgrounds[deployedCount - 1];

                if (previousSlot.isLanded())
                {
                    showNextSlot = true;
                }
            }

            if (showNextSlot)
            {
                troopSlotBackgrounds[deployedCount].setLit(true);
                animateStar(deployedCount);
                ++deployedCount;
            }
        }
    }

    public void updateBonusTime()
    {
        // Replays never post bonus time.
        if (replayFlag)
        {
            return;
        }

        long curValue = battleSource.getScore().getBonusTime();

        // Posts only when the value changes; resetLoot seeds lastLootValue so the starting value
        // is not posted.
        if (lastLootValue != curValue)
        {
            com.badlogic.gdx.utils.ap lootText = TimeFormatter.duration(curValue, true);
            com.badlogic.gdx.utils.ap text = TextTemplates.formatText(LocalizedStrings.bonusTimeFormat, lootText);
            game.getScreens().getHud().showBonusText(text);
            lastLootValue = curValue;
        }
    }

    public void animateStar(int index)
    {
        com.badlogic.gdx.f.a.b_2 source = troopSlotBackgrounds[index];
        // The target point adds the bar group's values to the slot icon's own.
        float targetX = troopBarGroup.i() + troopSlotIcons[index].i();
        float targetY = troopBarGroup.j() + troopSlotIcons[index].j();
        // The star starts at 385, 225, grows, waits 0.1 s, and then moves for 0.65 s while its
        // colour action runs alongside.
        source.a(385.0F, 225.0F);
        source.m(0.1F);
        com.badlogic.gdx.f.a.a.n scaleUp = com.badlogic.gdx.f.a.a.a_2.c(2.5F, 2.5F, 0.15F);
        com.badlogic.gdx.f.a.a.d wait = com.badlogic.gdx.f.a.a.a_2.d(0.1F);
        com.badlogic.gdx.f.a.a.n willColor = com.badlogic.gdx.f.a.a.a_2.c(1.0F, 1.0F, 0.4F);
        com.badlogic.gdx.f.a.a.g moveTo = com.badlogic.gdx.f.a.a.a_2.a(targetX, targetY, 0.65F);
        moveTo.a(com.badlogic.gdx.math.b_2.e);
        source.a(com.badlogic.gdx.f.a.a.a_2.a(scaleUp, wait, com.badlogic.gdx.f.a.a.a_2.b(willColor, moveTo)));
        // The star joins getRootGroup only now, which is why resetStars and clearAnimations deal
        // with it separately.
        getRootGroup.b(source);
    }

    public void setGoldAvailable(int goldValue)
    {
        // The label rolls from the last shown amount to the new one, so a first call with
        // lastGoldValue at -1 would roll up from -1; resetLoot seeds it to avoid this.
        if (lastGoldValue != goldValue)
        {
            goldSlotFrame.d();
            goldSlotFrame.a(rollText(lastGoldValue, goldValue));
            lastGoldValue = goldValue;
        }
    }

    public void setElixirAvailable(int elixirValue)
    {
        if (lastElixirValue != elixirValue)
        {
            elixirSlotFrame.d();
            elixirSlotFrame.a(rollText(lastElixirValue, elixirValue));
            lastElixirValue = elixirValue;
        }
    }

    public void setDarkElixirAvailable(int evilAmount)
    {
        // Dark elixir uses the same change test and roll as gold and elixir.
        if (lastElixirSlot != evilAmount)
        {
            darkElixirSlotFrame.d();
            darkElixirSlotFrame.a(rollText(lastElixirSlot, evilAmount));
            lastElixirSlot = evilAmount;
        }
    }

    public void setGoldLooted(int slotCount, int amount)
    {
        // A change in the looted amount restarts the count. rollDuration must be read right after
        // rollText, because it returns the duration that call stored.
        if (slotCount != this.lastGoldSlotCount)
        {
            goldSlotButton.stopCount();
            goldSlotButton.startCount(rollText(this.lastGoldSlotCount, slotCount));
            goldSlotButton.g(1.0F, 1.0F);
            goldSlotButton.resetCount();
            goldSlotButton.setCountDuration(rollDuration());
            this.lastGoldSlotCount = slotCount;
        }

        // A change in the maximum resets the capacity and redraws the bar at the new target share.
        if (amount != this.lastGoldSlot)
        {
            goldSlotButton.setCapacity(amount);
            updateProgressBar(goldSlotButton.getBarImage(), goldProgressRegion,
                    slotCount, amount, AssetCache.coinProgressU, AssetCache.coinProgressV,
                    AssetCache.coinProgressU2, AssetCache.coinProgressV2, AssetCache.coinProgressWidth);
            this.lastGoldSlot = amount;
        }

        // While the count is still rolling, the bar follows the button's shown value instead of
        // the target, so bar and number grow together.
        int curGoldValue = goldSlotButton.getValue();

        if (curGoldValue != slotCount)
        {
            updateProgressBar(goldSlotButton.getBarImage(), goldProgressRegion,
                    curGoldValue, amount, AssetCache.coinProgressU, AssetCache.coinProgressV,
                    AssetCache.coinProgressU2, AssetCache.coinProgressV2, AssetCache.coinProgressWidth);
        }

        if (goldFlashing && goldSlotButton.getCountRemaining() <= 0)
        {
            updateProgressBar(goldSlotButton.getBarImage(), goldProgressRegion,
                    curGoldValue, amount, AssetCache.coinProgressU, AssetCache.coinProgressV,
                    AssetCache.coinProgressU2, AssetCache.coinProgressV2, AssetCache.coinProgressWidth);
            goldFlashing = false;
        }
    }

    public void setElixirLooted(int slotCount, int amount)
    {
        // The elixir bar repeats setGoldLooted's three steps with its own caches and
        // goldBarRegion.
        if (slotCount != this.lastElixirSlotCount)
        {
            elixirSlotButton.stopCount();
            elixirSlotButton.startCount(rollText(this.lastElixirSlotCount, slotCount));
            elixirSlotButton.g(1.0F, 1.0F);
            elixirSlotButton.resetCount();
            elixirSlotButton.setCountDuration(rollDuration());
            this.lastElixirSlotCount = slotCount;
        }

        if (amount != this.lastElixirCapacity)
        {
            elixirSlotButton.setCapacity(amount);
            updateProgressBar(elixirSlotButton.getBarImage(), goldBarRegion,
                    slotCount, amount, AssetCache.elixirProgressU, AssetCache.elixirProgressV,
                    AssetCache.elixirProgressU2, AssetCache.elixirProgressV2, AssetCache.elixirProgressWidth);
            this.lastElixirCapacity = amount;
        }

        if (elixirSlotButton.getValue() != slotCount)
        {
            updateProgressBar(elixirSlotButton.getBarImage(), goldBarRegion,
                    elixirSlotButton.getValue(), amount, AssetCache.elixirProgressU, AssetCache.elixirProgressV,
                    AssetCache.elixirProgressU2, AssetCache.elixirProgressV2, AssetCache.elixirProgressWidth);
        }

        if (elixirFlashing && elixirSlotButton.getCountRemaining() <= 0)
        {
            updateProgressBar(elixirSlotButton.getBarImage(), goldBarRegion,
                    elixirSlotButton.getValue(), amount, AssetCache.elixirProgressU, AssetCache.elixirProgressV,
                    AssetCache.elixirProgressU2, AssetCache.elixirProgressV2, AssetCache.elixirProgressWidth);
            elixirFlashing = false;
        }
    }

    // Crops the region to the filled share and sizes the image to the cropped width
    public void updateProgressBar(UiImage image, com.badlogic.gdx.graphics.g2d.p progressRegion, int currentAmount, int maxAmount,
            float minU, float minV, float maxU, float maxV, float regionWidth)
    {
        // With no region there is nothing to crop, and the image is left as it was.
        if (progressRegion == null)
        {
            return;
        }

        // Float division by a zero maximum would give an infinite or undefined share, so the image
        // is given zero width instead.
        if (maxAmount != 0)
        {
            // The filled width adds to minU and is capped at maxU. For example 500 of 1000 with
            // regionWidth 0.2 and minU 0.1 gives 0.2; 1200 of 1000 would give 0.34 and is capped
            // if maxU is smaller.
            float progressU = (float) currentAmount / maxAmount * regionWidth + minU;

            if (progressU >= maxU)
            {
                progressU = maxU;
            }

            progressRegion.c(minU, minV, progressU, maxV);
            float regionRenderWidth = progressRegion.r();
            image.g(regionRenderWidth);
            image.p(regionRenderWidth);
        }
        else
        {
            image.g(0.0F);
            image.p(0.0F);
        }
    }

    public TroopButton2 getSelectedButton()
    {
        return getPlayerState;
    }

    @Override
    public void a()
    {
        com.badlogic.gdx.graphics.g2d.h spriteBatch = j();
        super.e(spriteBatch);
        UiGroup gameGroup = getUiRoot();
        gameGroup.b(spriteBatch, 1.0F);
        gameGroup.c(spriteBatch, 1.0F);
    }

    public void showHint()
    {
        // Plays hintAction on the hint label.
        returnHomeLabel.a(hintAction());
    }

    public com.badlogic.gdx.f.a.a.o hintAction()
    {
        // A 3.0 s step between two 0.2 s steps, built the same way as fadeInAction and
        // fadeOutAction.
        return com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.c(0.2F), com.badlogic.gdx.f.a.a.a_2.d(3.0F),
                com.badlogic.gdx.f.a.a.a_2.b(0.2F));
    }

    public BattlePhase getBattlePhase()
    {
        return battleState;
    }

    /**
     * 初始化战斗VS界面
     */
    public void setupBattle(Battle battle, int mode, boolean replaySource, boolean animationEnabled)
    {
        // clearAnimations runs first so nothing from the last battle keeps animating, and
        // setBattle comes before every step that reads battleSource.
        clearAnimations();
        replayFlag = replaySource;
        battleMode = mode;
        setBattle(battle);
        resetHint();
        updateSearchCost();
        resetPhase();
        // replaySource is passed on as updateTitle's isCampaignBattle, so the title comes from
        // missionNames when it is true.
        updateTitle(replaySource, mode);
        showRoot();
        updateHero();
        layoutTroopButtons();
        updateSpellButton();
        setDeployedCount(0);
        setLastDeployCount(0);
        setAttackedFlag(false);
        resetStars();

        // In the guide the controls are hidden and nothing is selected; the guide steps pick the
        // units instead.
        if (game.isGuideActive())
        {
            setControlsVisible(false);
            selectButton(null);
        }
        else
        {
            setControlsVisible(true);

            // Outside the guide the first troop slot of the row in use is selected, or the hero
            // when that slot is empty.
            if (heroSpellRow)
            {
                if (armyButtonsWide[0].getCategory() != null)
                {
                    selectButton(armyButtonsWide[0]);
                }
                else
                {
                    selectButton(heroButton);
                }
            }
            else
            {
                if (armyButtons[0].getCategory() != null)
                {
                    selectButton(armyButtons[0]);
                }
                else
                {
                    selectButton(heroButton);
                }
            }
        }

        updateTrophies();
        updateSceneMode();
        // resetLoot runs after setBattle and resetPhase; it seeds every cached value from the new
        // battle and resets the countdown and timers.
        resetLoot();
        // With animationEnabled the next button is hidden entirely; otherwise it keeps the
        // visibility set above.
        hideNextButton(animationEnabled);

        // For missions, the root group's alpha is 0 in the guide and 1 otherwise.
        if (replaySource)
        {
            if (game.isGuideActive())
            {
                getRootGroup.b(1.0F, 1.0F, 1.0F, 0.0F);
            }
            else
            {
                getRootGroup.b(1.0F, 1.0F, 1.0F, 1.0F);
            }
        }

        giantPlacedFlag = false;
        battleEnded = false;
    }

    public void resetLoot()
    {
        Resources villageResources = battleSource.getLoot();
        Resources.Bar goldResources = villageResources.getBar(ResourceType.Gold);
        Resources.Bar elixirResources = villageResources.getBar(ResourceType.Elixir);
        // Every cached value is seeded from the battle's current numbers, so the first frame rolls
        // nothing and posts no bonus time.
        lastGoldSlotCount = goldResources.getCurrent();
        lastElixirSlotCount = elixirResources.getCurrent();
        goldSlotButton.stopCount();
        goldSlotButton.resetCount();
        goldSlotButton.setDisplayedValue(lastGoldSlotCount);
        goldSlotButton.setValue(lastGoldSlotCount);
        goldSlotButton.g(1.0F, 1.0F);
        elixirSlotButton.stopCount();
        elixirSlotButton.resetCount();
        elixirSlotButton.setDisplayedValue(lastElixirSlotCount);
        elixirSlotButton.setValue(lastElixirSlotCount);
        elixirSlotButton.g(1.0F, 1.0F);
        // -1 matches no real health or energy, so updateHeroBars redraws both bars on the next
        // frame.
        lastGoldBarValue = -1;
        lastElixirBarValue = -1;
        lastGoldValue = villageResources.getAvailable(ResourceType.Gold);
        lastElixirValue = villageResources.getAvailable(ResourceType.Elixir);
        lastElixirSlot = battleSource.getDarkLoot().getAmount();
        goldSlotFrame.d();
        goldSlotFrame.a(TextTemplates.number(lastGoldValue));
        goldSlotFrame.setValue(lastGoldValue);
        elixirSlotFrame.d();
        elixirSlotFrame.a(TextTemplates.number(lastElixirValue));
        elixirSlotFrame.setValue(lastElixirValue);
        darkElixirSlotFrame.d();
        darkElixirSlotFrame.a(TextTemplates.number(lastElixirSlot));
        darkElixirSlotFrame.setValue(lastElixirSlot);
        lastLootValue = battleSource.getScore().getBonusTime();
        goldFlashing = false;
        elixirFlashing = false;
        // These flags let onBattleStart, the countdown digits and updateReturnHome run again for
        // the new battle.
        battleStarted = false;
        setWarning3Shown = false;
        setWarning2Shown = false;
        setWarning1Shown = false;
        inputEnabled = true;
        returnHomeTimer = 0.0F;
        Resources.Bar goldAmount = villageResources.getBar(ResourceType.Gold);
        // Both loot bars are drawn at their starting shares right away, before any count runs.
        updateProgressBar(goldSlotButton.getBarImage(), goldProgressRegion, goldAmount.getCurrent(), goldAmount.getMax(), AssetCache.coinProgressU, AssetCache.coinProgressV, AssetCache.coinProgressU2, AssetCache.coinProgressV2, AssetCache.coinProgressWidth);
        Resources.Bar elixirAmount = villageResources.getBar(ResourceType.Elixir);
        updateProgressBar(elixirSlotButton.getBarImage(), goldBarRegion, elixirAmount.getCurrent(), elixirAmount.getMax(), AssetCache.elixirProgressU, AssetCache.elixirProgressV, AssetCache.elixirProgressU2, AssetCache.elixirProgressV2, AssetCache.elixirProgressWidth);
        // The countdown digits start invisible, with alpha 0, until updateTimer plays them.
        countdownOne.b(1.0F, 1.0F, 1.0F, 0.0F);
        countdownTwo.b(1.0F, 1.0F, 1.0F, 0.0F);
        countdownThree.b(1.0F, 1.0F, 1.0F, 0.0F);
        setTimerColor(10.0F, 1.0F, 1.0F);
    }

    public void setControlsVisible(boolean visible)
    {
        // Covers the next button, the end button and both timer labels at once.
        battleTimerGroup.a(visible);
        battleStartButton.a(visible);
        attackTimerLabel.a(visible);
        attackTimerShadow.a(visible);
    }

    public void fadeOutRoot()
    {
        // Alpha is set to 1 first, so the fade always starts fully visible.
        getRootGroup.b(1.0F, 1.0F, 1.0F, 1.0F);
        getRootGroup.d();
        getRootGroup.a(com.badlogic.gdx.f.a.a.a_2.b(0.35F));
    }

    public void fadeInRoot()
    {
        // Alpha is set to 0 first, so the fade always starts invisible.
        getRootGroup.b(1.0F, 1.0F, 1.0F, 0.0F);
        getRootGroup.d();
        getRootGroup.a(com.badlogic.gdx.f.a.a.a_2.c(0.3F));
    }

    public void showRoot()
    {
        getRootGroup.b(1.0F, 1.0F, 1.0F, 1.0F);
        getRootGroup.a(true);
    }

    public void resetPhase()
    {
        // Back to WAITING with the waiting captions: the next group opaque, the star bar
        // transparent and the next button enabled.
        battleState = BattlePhase.WAITING;
        battleStartButton.a(LocalizedStrings.returnHomeText);
        attackTimerLabel.a(LocalizedStrings.battleStartsInText);
        battleTimerGroup.b(1.0F, 1.0F, 1.0F, 1.0F);
        troopBarGroup.b(1.0F, 1.0F, 1.0F, 0.0F);
        battleTimerGroup.a(com.badlogic.gdx.f.a.n.enabled);
        // With resultEnabled false, an end before any unit is set down counts as a quit in
        // onBattleEnd, and endBattle finishes the battle without asking.
        ActorSkin.resultEnabled = false;
    }

    public void updateTrophies()
    {
        // Win trophies go to goldStorageLabel and loss trophies to elixirStorageLabel.
        TrophyInfo trophies = battleSource.getTrophies();
        int currentGold = trophies.getWinTrophies();
        int maxGold = trophies.getLoseTrophies();
        goldStorageLabel.a(TextTemplates.number(currentGold));
        elixirStorageLabel.a(TextTemplates.number(maxGold));
    }

    public void updateSceneMode()
    {
        SceneType sceneType = battleSource.getDefender().getSceneType();

        // Missions and the guide hide the trophy and loot info and show the star bar at once;
        // other scenes keep the star bar transparent until the attack fades it in.
        if (sceneType == SceneType.Mission || sceneType == SceneType.Guide)
        {
            setInfoVisible(false);
            troopBarGroup.a(true);
            troopBarGroup.b(1.0F, 1.0F, 1.0F, 1.0F);
        }
        else
        {
            setInfoVisible(true);
            troopBarGroup.a(true);
            troopBarGroup.b(1.0F, 1.0F, 1.0F, 0.0F);
        }
    }

    public void hideNextButton(boolean hideEntirely)
    {
        // Only hides; false leaves the next button as it is.
        if (hideEntirely)
        {
            battleTimerGroup.a(false);
        }
    }

    public void setInfoVisible(boolean visible)
    {
        // Overlaps with setControlsVisible on the timer labels and the next button; whichever runs
        // last decides.
        goldStorageLabel.a(visible);
        elixirStorageLabel.a(visible);
        canDeploy.a(visible);
        trophyIcon.a(visible);
        darkElixirLabel.a(visible);
        attackTimerLabel.a(visible);
        attackTimerShadow.a(visible);
        battleTimerGroup.a(visible);
    }

    public void updateTitle(boolean isCampaignBattle, int battleMode)
    {
        if (isCampaignBattle)
        {
            // A mode with no mission entry leaves the title empty; a found title is wrapped to the
            // label's width.
            TaskSingleText taskName = LocalizedStrings.missionNames.get(battleMode);

            if (taskName == null)
            {
                campaignNameLabel.a((CharSequence) "");
            }
            else
            {
                campaignNameLabel.a(PoolRegistry.wrapText(taskName.title, campaignNameLabel.k(), campaignNameLabel));
            }
        }
        else
        {
            // In other battles the title is the defender's name.
            String villageName = battleSource.getDefender().getName();
            campaignNameLabel.a((CharSequence) villageName);
        }
    }

    public void setBattle(Battle battle)
    {
        // The screen is removed from a different previous battle before it listens to the new one.
        if (battleSource != null && battleSource != battle)
        {
            battleSource.removeListener(this);
        }

        battleSource = battle;
        battleSource.addListener(this);
    }

    public void detachBattle()
    {
        // Removes only this listener; battleSource stays set, so the display can still read it.
        battleSource.removeListener(this);
    }

    public void updateSearchCost()
    {
        // Shows the gold cost of the next search on the next button.
        int searchCost = game.getVillages().getHome().getSearchCost().getGold();
        coinNeedNumber.a(TextTemplates.number(searchCost));
    }

    public void resetHint()
    {
        // The hint label is made fully visible again for the new battle.
        returnHomeLabel.d();
        returnHomeLabel.b(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void updateHero()
    {
        // The hero looks usable only when the army has one that has not yet been deployed;
        // otherwise the portrait, slot and frame switch to their disabled art.
        HeroType heroType = battleSource.getArmy().getHero();
        heroButton.setHero(heroType);
        BattleState state = battleSource.getArmy();
        boolean isAvailable = state.hasHero();
        boolean isSelected = state.isHeroDeployed();
        boolean useFullColor = isAvailable && !isSelected;
        com.badlogic.gdx.graphics.g2d.p portraitRegion = useFullColor ? assets.heroPortrait(heroType)
                : assets.heroPortraitDisabled(heroType);
        com.badlogic.gdx.graphics.g2d.p buttonRegion = useFullColor ? assets.heroSlotRegion
                : assets.heroSlotDisabledRegion;
        com.badlogic.gdx.graphics.g2d.p frameRegion = useFullColor ? assets.slotRegion
                : assets.slotDisabledRegion;
        heroButton.setSlotRegion(buttonRegion);
        heroButton.setIconRegion(portraitRegion);
        heroPortraitBg.b(frameRegion);
        // The bar art follows the same state, and onHeroStateChanged is told whether the hero is
        // out.
        updateHeroBarRegions();
        onHeroStateChanged(isSelected);
    }

    public void updateHeroBarRegions()
    {
        if (battleSource != null)
        {
            BattleState state = battleSource.getArmy();

            if (state != null)
            {
                // Live art is used while the hero is alive and either out or available; a dead
                // hero, or no hero at all, gets the disabled art.
                if (!state.isHeroDead() && (state.isHeroDeployed() || state.hasHero()))
                {
                    elixirProgressRegion.a(assets.heroLifeRegion);
                    darkElixirProgressRegion.a(assets.heroEnergyRegion);
                    heroLifeFill.b(elixirProgressRegion);
                    heroEnergyFill.b(darkElixirProgressRegion);
                }
                else
                {
                    com.badlogic.gdx.graphics.g2d.p lifeDisabled = assets.heroLifeDisabledRegion;
                    com.badlogic.gdx.graphics.g2d.p energyDisabled = assets.heroEnergyDisabledRegion;
                    elixirProgressRegion.a(lifeDisabled);
                    darkElixirProgressRegion.a(energyDisabled);
                    heroLifeFill.b(lifeDisabled);
                    heroEnergyFill.b(energyDisabled);
                }

                // Errors while reading the hero values are printed and do not stop the frame.
                try
                {
                    int heroHealth = state.getHeroHealth();
                    int heroEnergy = state.getHeroEnergy();

                    // With zero health or energy the fill gets no region at all.
                    if (heroHealth <= 0)
                    {
                        heroLifeFill.b((com.badlogic.gdx.graphics.g2d.p) null);
                    }
                    else
                    {
                        updateProgressBar(heroLifeFill, elixirProgressRegion,
                                heroHealth, state.getHeroMaxHealth(),
                                AssetCache.bloodU, AssetCache.bloodV,
                                AssetCache.bloodU2, AssetCache.bloodV2, AssetCache.bloodWidth);
                    }

                    if (heroEnergy <= 0)
                    {
                        heroEnergyFill.b((com.badlogic.gdx.graphics.g2d.p) null);
                    }
                    else
                    {
                        updateProgressBar(heroEnergyFill, darkElixirProgressRegion,
                                heroEnergy, state.getHeroMaxEnergy(),
                                AssetCache.magicU, AssetCache.magicV,
                                AssetCache.magicU2, AssetCache.magicV2, AssetCache.magicWidth);
                    }
                }
                catch (Exception error)
                {
                    error.printStackTrace();
                }
            }
        }
    }

    public void onHeroStateChanged(boolean deployed)
    {
    }

    /**
     * Slot count is the number of troop kinds plus one when clan troops exist. Nine kinds and clan
     * troops make 10 and use the fixed row; ten kinds and clan troops make 11 and use the wide
     * row, with its scroll reset to the start.
     */
    public void layoutTroopButtons()
    {
        BattleState state = battleSource.getArmy();
        TroopQueue troopQueue = state.getTroopQueue();
        hasSpellsFlag = state.hasClanTroops();
        int troopsCount = troopQueue.size();
        int totalUnits = (hasSpellsFlag ? 1 : 0) + troopsCount;

        if (totalUnits > 10)
        {
            heroSpellRow = true;
            int maxSlots = armyButtonsWide.length;
            // Both rows are taken off before one is put back, so the two rows are never shown at
            // once.
            removeTroopButtons();
            getRootGroup.b(refreshScrollPane);
            refreshScrollPane.p(0.0F);
            refreshScrollPane.r(0.0F);
            fillWideButtons(troopQueue, state, totalUnits, maxSlots);
        }
        else
        {
            heroSpellRow = false;
            int maxSlots = armyButtons.length;
            removeTroopButtons();

            for (int buttonIndex = 0; buttonIndex < armyButtons.length; buttonIndex++)
            {
                getRootGroup.b(armyButtons[buttonIndex]);
            }

            fillButtons(troopQueue, state, totalUnits, maxSlots);
        }
    }

    public void refreshTroopButtons()
    {
        // Keeps the row chosen by layoutTroopButtons, because the same threshold and the stored
        // hasSpellsFlag are used.
        BattleState state = battleSource.getArmy();
        TroopQueue troopQueue = state.getTroopQueue();
        int troopsCount = troopQueue.size();
        int totalUnits = (hasSpellsFlag ? 1 : 0) + troopsCount;

        if (totalUnits > 10)
        {
            fillWideButtons(troopQueue, state, totalUnits, armyButtonsWide.length);
        }
        else
        {
            fillButtons(troopQueue, state, totalUnits, armyButtons.length);
        }
    }

    public void removeTroopButtons()
    {
        // The wide buttons leave along with their pane.
        getRootGroup.c(refreshScrollPane);

        for (int buttonIndex = 0; buttonIndex < armyButtons.length; buttonIndex++)
        {
            getRootGroup.c(armyButtons[buttonIndex]);
        }
    }

    public void fillWideButtons(TroopQueue troopQueue, BattleState state, int totalUnits, int buttonCount)
    {
        // Troop slots come first in queue order, the clan slot last at totalUnits - 1, and the
        // rest are emptied. With clan troops only totalUnits - 1 queue entries are read.
        if (hasSpellsFlag)
        {
            for (int buttonIndex = 0; buttonIndex < totalUnits - 1; ++buttonIndex)
            {
                TroopType troopType = troopQueue.getType(buttonIndex);
                int troopLevel = troopQueue.getLevel(buttonIndex);
                int availableTroops = troopQueue.getCount(buttonIndex);

                // A kind with zero left keeps its slot but shows disabled art, so the row does not
                // shift as troops run out.
                if (availableTroops > 0)
                {
                    armyButtonsWide[buttonIndex].setSlotRegion(assets.slotRegion);
                    armyButtonsWide[buttonIndex].setIconRegion(assets.troopIcons.get(troopType));
                }
                else
                {
                    armyButtonsWide[buttonIndex].setSlotRegion(assets.slotDisabledRegion);
                    armyButtonsWide[buttonIndex].setIconRegion(assets.troopDisabledIcons.get(troopType));
                }

                armyButtonsWide[buttonIndex].setTroopType(troopType);
                armyButtonsWide[buttonIndex].setLevel(troopLevel);
                armyButtonsWide[buttonIndex].setCount(availableTroops);
                armyButtonsWide[buttonIndex].setAvailable(true);
                armyButtonsWide[buttonIndex].setCategory(TroopCategory.ARMY);
            }

            // Used clan troops keep the slot with a count of 0 and the used icon.
            if (state.isClanTroopsUsed())
            {
                armyButtonsWide[totalUnits - 1].setSlotRegion(assets.slotDisabledRegion);
                armyButtonsWide[totalUnits - 1].setIconRegion(assets.clanCastleUsedRegion);
                armyButtonsWide[totalUnits - 1].setCount(0);
            }
            else
            {
                armyButtonsWide[totalUnits - 1].setSlotRegion(assets.slotRegion);
                armyButtonsWide[totalUnits - 1].setIconRegion(assets.clanCastleRegion);
                armyButtonsWide[totalUnits - 1].setCount(1);
            }

            armyButtonsWide[totalUnits - 1].setCategory(TroopCategory.CLAN);
            armyButtonsWide[totalUnits - 1].setAvailable(true);

            // Empty slots lose their type, icon and category, so selectTroop and
            // onTroopButtonClicked ignore them.
            for (int buttonIndex = totalUnits; buttonIndex < buttonCount; ++buttonIndex)
            {
                armyButtonsWide[buttonIndex].setTroopType((TroopType) null);
                armyButtonsWide[buttonIndex].setLevel(0);
                armyButtonsWide[buttonIndex].setIconRegion((com.badlogic.gdx.graphics.g2d.p) null);
                armyButtonsWide[buttonIndex].setCategory((TroopCategory) null);
                armyButtonsWide[buttonIndex].setSlotRegion(assets.slotEmptyRegion);
                armyButtonsWide[buttonIndex].setAvailable(false);
            }
        }
        else
        {
            // Without clan troops every slot up to totalUnits is a troop kind.
            for (int buttonIndex = 0; buttonIndex < totalUnits; ++buttonIndex)
            {
                TroopType troopType = troopQueue.getType(buttonIndex);
                int availableTroops = troopQueue.getCount(buttonIndex);
                int troopLevel = troopQueue.getLevel(buttonIndex);

                if (availableTroops > 0)
                {
                    armyButtonsWide[buttonIndex].setSlotRegion(assets.slotRegion);
                    armyButtonsWide[buttonIndex].setIconRegion(assets.troopIcons.get(troopType));
                }
                else
                {
                    armyButtonsWide[buttonIndex].setSlotRegion(assets.slotDisabledRegion);
                    armyButtonsWide[buttonIndex].setIconRegion(assets.troopDisabledIcons.get(troopType));
                }

                armyButtonsWide[buttonIndex].setTroopType(troopType);
                armyButtonsWide[buttonIndex].setLevel(troopLevel);
                armyButtonsWide[buttonIndex].setCategory(TroopCategory.ARMY);
                armyButtonsWide[buttonIndex].setCount(availableTroops);
                armyButtonsWide[buttonIndex].setAvailable(true);
            }

            for (int buttonIndex = totalUnits; buttonIndex < buttonCount; ++buttonIndex)
            {
                armyButtonsWide[buttonIndex].setTroopType((TroopType) null);
                armyButtonsWide[buttonIndex].setLevel(0);
                armyButtonsWide[buttonIndex].setIconRegion((com.badlogic.gdx.graphics.g2d.p) null);
                armyButtonsWide[buttonIndex].setCategory((TroopCategory) null);
                armyButtonsWide[buttonIndex].setSlotRegion(assets.slotEmptyRegion);
                armyButtonsWide[buttonIndex].setAvailable(false);
            }
        }
    }

    public void fillButtons(TroopQueue troopQueue, BattleState state, int totalUnits, int buttonCount)
    {
        // Fills the fixed row the same way. Three kinds plus clan troops give troop slots 0 to 2,
        // the clan slot 3 and empty slots 4 to 9.
        if (hasSpellsFlag)
        {
            for (int buttonIndex = 0; buttonIndex < totalUnits - 1; ++buttonIndex)
            {
                TroopType troopType = troopQueue.getType(buttonIndex);
                int availableTroops = troopQueue.getCount(buttonIndex);
                int troopLevel = troopQueue.getLevel(buttonIndex);

                if (availableTroops > 0)
                {
                    armyButtons[buttonIndex].setSlotRegion(assets.slotRegion);
                    armyButtons[buttonIndex].setIconRegion(assets.troopIcons.get(troopType));
                }
                else
                {
                    armyButtons[buttonIndex].setSlotRegion(assets.slotDisabledRegion);
                    armyButtons[buttonIndex].setIconRegion(assets.troopDisabledIcons.get(troopType));
                }

                armyButtons[buttonIndex].setTroopType(troopType);
                armyButtons[buttonIndex].setLevel(troopLevel);
                armyButtons[buttonIndex].setCount(availableTroops);
                armyButtons[buttonIndex].setAvailable(true);
                armyButtons[buttonIndex].setCategory(TroopCategory.ARMY);
            }

            if (state.isClanTroopsUsed())
            {
                armyButtons[totalUnits - 1].setSlotRegion(assets.slotDisabledRegion);
                armyButtons[totalUnits - 1].setIconRegion(assets.clanCastleUsedRegion);
                armyButtons[totalUnits - 1].setCount(0);
            }
            else
            {
                armyButtons[totalUnits - 1].setSlotRegion(assets.slotRegion);
                armyButtons[totalUnits - 1].setIconRegion(assets.clanCastleRegion);
                armyButtons[totalUnits - 1].setCount(1);
            }

            armyButtons[totalUnits - 1].setCategory(TroopCategory.CLAN);
            armyButtons[totalUnits - 1].setAvailable(true);

            for (int buttonIndex = totalUnits; buttonIndex < buttonCount; ++buttonIndex)
            {
                armyButtons[buttonIndex].setIconRegion((com.badlogic.gdx.graphics.g2d.p) null);
                armyButtons[buttonIndex].setTroopType((TroopType) null);
                armyButtons[buttonIndex].setLevel(0);
                armyButtons[buttonIndex].setCategory((TroopCategory) null);
                armyButtons[buttonIndex].setSlotRegion(assets.slotEmptyRegion);
                armyButtons[buttonIndex].setAvailable(false);
            }
        }
        else
        {
            for (int buttonIndex = 0; buttonIndex < totalUnits; ++buttonIndex)
            {
                TroopType troopType = troopQueue.getType(buttonIndex);
                int availableTroops = troopQueue.getCount(buttonIndex);
                int troopLevel = troopQueue.getLevel(buttonIndex);

                if (availableTroops > 0)
                {
                    armyButtons[buttonIndex].setSlotRegion(assets.slotRegion);
                    armyButtons[buttonIndex].setIconRegion(assets.troopIcons.get(troopType));
                }
                else
                {
                    armyButtons[buttonIndex].setSlotRegion(assets.slotDisabledRegion);
                    armyButtons[buttonIndex].setIconRegion(assets.troopDisabledIcons.get(troopType));
                }

                armyButtons[buttonIndex].setTroopType(troopType);
                armyButtons[buttonIndex].setLevel(troopLevel);
                armyButtons[buttonIndex].setCategory(TroopCategory.ARMY);
                armyButtons[buttonIndex].setCount(availableTroops);
                armyButtons[buttonIndex].setAvailable(true);
            }

            for (int buttonIndex = totalUnits; buttonIndex < buttonCount; ++buttonIndex)
            {
                armyButtons[buttonIndex].setIconRegion((com.badlogic.gdx.graphics.g2d.p) null);
                armyButtons[buttonIndex].setTroopType((TroopType) null);
                armyButtons[buttonIndex].setLevel(0);
                armyButtons[buttonIndex].setCategory((TroopCategory) null);
                armyButtons[buttonIndex].setSlotRegion(assets.slotEmptyRegion);
                armyButtons[buttonIndex].setAvailable(false);
            }
        }
    }

    public void setDeployedCount(int value)
    {
        deployedCount = value;
    }

    public void setLastDeployCount(int value)
    {
        lastDeployCount = value;
    }

    public void setAttackedFlag(boolean value)
    {
        attackedFlag = value;
    }

    public boolean isAttackedFlag()
    {
        return attackedFlag;
    }

    public Battle getBattle()
    {
        return battleSource;
    }

    public void setBattleStarted(boolean started)
    {
        battleStarted = started;
    }

    public boolean isBattleStarted()
    {
        return battleStarted;
    }

    public void setBattleEnded(boolean battleEnded)
    {
        this.battleEnded = battleEnded;
    }

    public boolean isBattleEnded()
    {
        return battleEnded;
    }

    public void setTimerColor(float r, float g, float b)
    {
        // Only the colour changes; the fourth value is read back from each label itself.
        attackTimerLabel.b(r, g, b, attackTimerLabel.s().s);
        attackTimerShadow.b(r, g, b, attackTimerShadow.s().s);
    }

    public void resetStars()
    {
        // Every star is unlit and taken out of getRootGroup, ready for animateStar to add it
        // again.
        for (int starIndex = 0; starIndex < troopSlotBackgrounds.length; ++starIndex)
        {
            troopSlotBackgrounds[starIndex].setLit(false);
            getRootGroup.c(troopSlotBackgrounds[starIndex]);
        }
    }

    public void updateSpellButton()
    {
        BattleState state = battleSource.getArmy();
        HeroType heroType = state.getHero();
        // The spell type follows the army's hero through AssetCache.spellOf.
        clanCastleButton.setSpellType(AssetCache.spellOf(heroType));
        SpellType spell = clanCastleButton.getSpellType();

        // With no spell slots, both the button and the cooldown bar are hidden.
        if (state.getSpellSlots() > 0)
        {
            clanCastleButton.a(true);
            clanCastleButton.f(105.0F);
            int readyTroops = state.getSpellCharges();
            // Ready means at least one charge with the hero deployed and alive; a hero still at
            // home gives a grey button with the charges shown.
            boolean hasClanTroops = readyTroops >= 1 && !state.isHeroDead() && state.isHeroDeployed();
            setSpellButton(clanCastleButton, heroType, hasClanTroops, readyTroops, AssetCache.spellIndex(spell));

            if (!hasClanTroops)
            {
                heroHealthBar.a(false);
                clanCastleButton.b(AssetCache.colorGrey);
            }
            else
            {
                heroHealthBar.a(true);
                clanCastleButton.b(AssetCache.colorGrass);
            }
        }
        else
        {
            clanCastleButton.a(false);
            heroHealthBar.a(false);
        }
    }

    public void setSpellButton(TroopButton2 clanCastleButton, HeroType heroType, boolean hasClanTroops, int readyTroops, int spellIndex)
    {
        // With no hero, the button keeps its previous art.
        if (heroType != null)
        {
            applySpellButton(clanCastleButton, hasClanTroops, readyTroops, assets.spellIconRegions[spellIndex], assets.spellDisabledIconRegions[spellIndex]);
        }
    }

    public void applySpellButton(TroopButton2 clanCastleButton, boolean hasClanTroops, int readyTroops, com.badlogic.gdx.graphics.g2d.p background, com.badlogic.gdx.graphics.g2d.p backgroundOverlay)
    {
        // The charge count is set in both states; only the slot and icon art switch between ready
        // and disabled.
        clanCastleButton.setCharges(readyTroops);

        if (hasClanTroops)
        {
            clanCastleButton.setSlotRegion(assets.spellSlotRegion);
            clanCastleButton.setIconRegion(background);
        }
        else
        {
            clanCastleButton.setSlotRegion(assets.spellSlotDisabledRegion);
            clanCastleButton.setIconRegion(backgroundOverlay);
        }
    }

    public void addIfPresent(com.badlogic.gdx.f.a.b_2 widget)
    {
        // A null widget is skipped, and anything else is passed to the stage.
        if (widget != null)
        {
            a(widget);
        }
    }

    @Override
    public void onShowTarget(BuildingType target, float x, float y)
    {
        // The map is passed null as its first argument, with the building type and position.
        game.getScreens().getBattleMap().showTarget(null, target, x, y);
    }

    @Override
    public void onBattleStart(Battle battle)
    {
        // Set before startAttack, so the countdown digits stop and a later deployAt does not start
        // the attack again.
        battleStarted = true;
        game.getScreens().getHud().endDeploy(true);
        startAttack();
        game.switchMusic(assets.battleMusic);

        // Outside replays the graphics resume and the start is logged with the home level and the
        // battle time so far.
        if (!replayFlag)
        {
            game.resumeCustomGraphics();
            Village selfVillage = game.getVillages().getHome();
            DialogManager.getInstance().logEvent(121, 1, StatsParams.forBattleStart(selfVillage.getLevel(), battle.getClock().getElapsed()));
        }
    }

    @Override
    public void onBattleUpdate(Battle source)
    {
    }

    @Override
    public void onStats(Battle source, Stats result)
    {
        // Stats are passed on only outside replays.
        if (!replayFlag)
        {
            game.dispatchGraphicsEvent(result);
        }
    }

    /**
     * 一场战斗结束，显示战斗结束界面。
     */
    @Override
    public void onBattleEnd(Battle battle)
    {
        // This listener is removed at once, so no further calls from this battle reach the screen.
        battleStarted = false;
        battleEnded = true;
        ScreenHub screenController = game.getScreens();
        game.getScreens().getHud().endDeploy(true);
        detachBattle();
        long battleDurationMillis = battle.getClock().getRemaining();

        // battleStarted was cleared just above, so this comes down to whether no unit was set
        // down: then the screen goes straight home and, outside replays, the battle is logged as a
        // quit.
        if (!ActorSkin.resultEnabled && (!battleStarted || battleStarted && battleDurationMillis > 0L))
        {
            returnHome();

            if (!replayFlag)
            {
                game.pauseCustomGraphics();
                DialogManager.getInstance().logEvent(125, 1, StatsParams.forBattleQuit(battle.getClock().getElapsed()));
            }
        }
        else
        {
            // ATTACK_END with the timer at 0 lets updateReturnHome show the result after 1.2 s.
            returnHomeTimer = 0.0F;
            battleState = BattlePhase.ATTACK_END;
            BattleShieldConfig shieldConfig = battle.getScore();
            Resources villageResources = battle.getLoot();
            TrophyInfo trophies = battle.getTrophies();
            int stars = shieldConfig.getStars();
            int destructionPercent = shieldConfig.getDestruction();
            int goldLooted = villageResources.getLooted(ResourceType.Gold);
            int spellUsageLooted = villageResources.getLooted(ResourceType.Elixir);
            int trophiesEarned = trophies.getEarned();

            // Outside replays the result is logged with its replay text, counted in the
            // achievements, and the looted gold and elixir are added to the home village.
            if (!replayFlag)
            {
                game.pauseCustomGraphics();
                DialogManager.getInstance().logEvent(125, 1, StatsParams.forBattleResult(goldLooted, spellUsageLooted, trophiesEarned, destructionPercent, stars, battle.getClock().getElapsed(), battle.getReplay().toText()));
                game.getVillages().getHome().getAchievements().countBattle(goldLooted, stars, destructionPercent); // the tasks count it as the server does
                // The loot goes to the home village's storages, as the server credits it.
                game.getVillages().getHome().addResource(ResourceType.Gold, goldLooted);
                game.getVillages().getHome().addResource(ResourceType.Elixir, spellUsageLooted);
            }
            else if (!game.isGuideActive())
            {
                // The mission's result command goes to the server; its loot comes home.
                com.zenvonia.clashofclans.protocol.Command result = game.getVillages().getLastCommand();
                // For a mission outside the guide, the stored village is loaded before the loot is
                // added, the last command is dispatched when there is one, and at least one star
                // completes the mission for battleMode.
                game.loadVillage(game.getVillages().getStored());
                if (result != null) game.dispatchEvent(result);
                game.getVillages().getHome().addResource(ResourceType.Gold, goldLooted);
                game.getVillages().getHome().addResource(ResourceType.Elixir, spellUsageLooted);

                if (stars >= 1)
                {
                    game.completeMission(battleMode);
                }
            }
            // The hero that went out comes home with the hit points it had left, to heal there, from a campaign's level as from a player's village.
            if (battle.getArmy().isHeroDeployed())
            {
                // A hero that went out sends its remaining health home through a hero command,
                // which runs only when the home village accepts it.
                com.zenvonia.clashofclans.protocol.Command hurt = com.zenvonia.clashofclans.enummap.CommandFactory.hero(game.getVillages().getHome(), 117, battle.getArmy().getHero(), battle.getArmy().getHeroHealth());
                if (game.getVillages().getHome().apply(hurt)) game.execute(hurt);
            }
        }

        // The home music returns on every path, quit or result.
        game.switchMusic(assets.homeMusic);

        if (!game.isGuideActive())
        {
            BattleShieldConfig shieldConfig = battle.getScore();
            Settings settings = Settings.getInstance();
            int streak = settings.getStarStreak();

            // Only three-star wins outside the guide count. A streak of 0 becomes 1 and 1 becomes
            // 2; at 2 the third win readies and shows the reward and sets the streak to 4; from 3
            // upward nothing changes.
            if (shieldConfig.getStars() >= 3)
            {
                int nextStep = streak + 1;

                if (nextStep < 3)
                {
                    game.setStarStreak(nextStep);
                    settings.setStarStreak(nextStep);
                }
                else if (nextStep == 3)
                {
                    HomeHud hud = screenController.getInventory();
                    hud.setRewardReady(true);
                    hud.setRewardVisible(true);
                    game.setStarStreak(4);
                    settings.setStarStreak(4);
                }
            }
        }

        if (game.isGuideActive())
        {
            // In the guide the battle is marked done, BATTLE_END is applied and guide event 501 is
            // sent.
            game.setGuideBattleDone(true);
            game.applyGuideCommand(GuideCommand.BATTLE_END);
            game.sendGuideEvent(501);
        }
    }

    public void endBattle()
    {
        VillageController villageController = game.getScreens().getBattleLayer();
        boolean isMission = battleSource.getDefender().getSceneType() == SceneType.Mission;

        // Once a unit is down, the end dialog asks first, told whether this is a mission and
        // whether a star was won; before that the battle is finished directly.
        if (ActorSkin.resultEnabled)
        {
            villageController.showBattleEndDialog(isMission, attackedFlag);
        }
        else if (battleSource != null)
        {
            battleSource.finish();
        }
    }

    public void scaleToRegion(UiImage image, com.badlogic.gdx.graphics.g2d.p differentFrame, float factorU, float factorV)
    {
        // Both an image and a region are needed; the image is sized from the region's r and s
        // values times factorU and factorV.
        if (image != null && differentFrame != null)
        {
            image.e(differentFrame.r() * factorU, differentFrame.s() * factorV);
        }
    }

    public void clearAnimations()
    {
        // Cleared widget by widget, because the stars, countdown digits and stats labels are not
        // all inside getRootGroup.
        getRootGroup.d();
        goldSlotButton.stopCount();
        goldSlotButton.resetCount();
        elixirSlotButton.stopCount();
        elixirSlotButton.resetCount();
        goldSlotFrame.d();
        elixirSlotFrame.d();
        battleTimerGroup.d();
        troopBarGroup.d();
        returnHomeLabel.d();
        countdownOne.d();
        countdownTwo.d();
        countdownThree.d();
        int starCount = troopSlotBackgrounds.length;

        for (int backgroundIndex = 0; backgroundIndex < starCount; ++backgroundIndex)
        {
            troopSlotBackgrounds[backgroundIndex].d();
        }

        int slotCount = troopSlotIcons.length;

        for (int iconIndex = 0; iconIndex < slotCount; ++iconIndex)
        {
            troopSlotIcons[iconIndex].d();
        }
    }

    /**
     * Clears the animations after the base e method has run.
     */
    @Override
    public void e()
    {
        super.e();
        clearAnimations();
    }

    // Counts a label from one amount to another: a gap of 30 or more takes the longest, 1.4 s.
    private float lastCountDuration;

    /**
     * Example: a gap of 15 gives 0.5 * 1.3 + 0.1 = 0.75 s, and a gap of 0 gives 0.1 s. The value
     * is also kept for rollDuration.
     */
    public com.badlogic.gdx.f.a.a.h rollText(int from, int to) {
        lastCountDuration = Math.min(Math.abs(to - from) / 30.0f, 1.0f) * 1.3f + 0.1f;
        return com.badlogic.gdx.f.a.a.a_2.a(from, to, lastCountDuration);
    }

    /**
     * Returns the duration of the most recent rollText call, so it must be read right after that
     * call.
     */
    public float rollDuration() { return lastCountDuration; }
    /** A spell cast moves the guide on as a placement does. */
    public void onSpellCast() { updateGuidePlacement(); }
}
