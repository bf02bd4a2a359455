/*
 * Shows a troop's info popup: the troop's name and level, portrait, hitpoints, damage, training
 * cost, a six-row stat table, a description, and upgrade or finish buttons. The constructor builds
 * every widget through buildLayout and then attaches them with addChildren. setUnitModel picks the
 * troop, and open then calls onLoad, which refills every label from the home village's troop level
 * and upgrade state. update polls the troop's upgrade timer to refresh the remaining time and gem
 * cost, and reloads the dialog when the upgrade ends. onButton uses the flags last set by
 * updateButtons to decide whether an upgrade tap opens UpgradeDialog or is refused.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.attribute.LocalizedText;
import com.zenvonia.clashofclans.logic.combat.AttackType;
import com.zenvonia.clashofclans.game.resource.CostCalc;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.model.building.BuildingCategory;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.ui.widget.ButtonAction;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.clashofclans.army.ui.ModelPanel;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.util2.TimeFormatter;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

public class UnitInfoDialog extends AbstractPopup {
    /**
     * Labels for the six stat-table rows, indexed 0 speed, 1 training time, 2 housing space, 3
     * targets, 4 damage type, 5 favorite target; updateStats writes each row's value into
     * statCells at the same index, and swaps the label at index 4 for Healer.
     */
    protected static final ap iconIds[] = {
        LocalizedStrings.speedLabel, LocalizedStrings.trainingTimeLabel, LocalizedStrings.housingSpaceLabel, LocalizedStrings.targetsLabel, LocalizedStrings.damageTypeLabel, LocalizedStrings.favoriteTargetLabel};

    protected ImageActor unitPreview;
    protected ModelActor closeButton;
    protected ClickableWidget backdrop;
    protected ClickableWidget contentFrame;
    protected ModelPanel backButton;
    protected TextLabel resourceLabel;
    protected TextLabel resourceSubLabel;
    protected ActorGroup statRowA;
    protected ActorGroup statRowB;
    protected ActorGroup statRowC;
    protected TextLabel statValueA;
    protected TextLabel statValueB;
    protected TextLabel statValueC;
    protected ImageActor statIconA;
    protected ImageActor statIconB;
    protected ImageActor statIconC;
    protected ImageActor unitPortrait;
    protected ImageActor levelIcon;
    protected ImageActor upgradeIcon;
    protected TextLabel descriptionLabel;
    protected ImageActor[] levelBadges;
    protected TextLabel[] statButtons;
    protected TextLabel[] statCells;
    protected ModelActor upgradeButton;
    protected ModelActor upgradeFinishButton;
    protected TextLabel upgradeTimeLabel;
    protected ImageActor upgradeFinishIcon;

    protected TextLabel rewardLabel;

    /**
     * Upgrade-gating flags recomputed by updateButtons and read by onButton; notOwned starts true,
     * so an upgrade tap before the first onLoad falls through to handleLocked.
     */
    private boolean notOwned = true;
    private boolean isUpgrading = false;
    private boolean otherUpgrading = false;
    private boolean maxLevel = false;
    private boolean townHallTooLow = false;
    /**
     * The previous poll's upgrade state, kept so that updateUpgradeState reloads only on the
     * change from upgrading to not upgrading.
     */
    private boolean wasUpgrading = false;
    /**
     * Town hall level that updateButtons found necessary for the troop's next level, capped at the
     * max level.
     */
    private int nextRequirement = 0;
    /**
     * Set by updateButtons to the first TroopType.ALL entry with an active upgrade; it keeps its
     * old value when none is found.
     */
    private TroopType activeTroop = null;

    private com.badlogic.gdx.scenes.scene2d.Actor hostActor;
    private TroopType troopType;

    /**
     * buildLayout must run before addChildren, because addChildren reads the lengths of the
     * levelBadges, statButtons and statCells arrays that buildStatCells creates. The 320,200 pair
     * passed to e is half of the 640,400 pair passed to c and centerSelf.
     */
    public UnitInfoDialog(ClashGame game, AssetCache assets) {
        super(game, assets);
        paused = true;
        buildLayout();
        addChildren();
        c(640.0f, 400.0f);
        e(320.0f, 200.0f);
        centerSelf(640.0f, 400.0f);
    }

    /**
     * Order matters: buildBackdrop must come before buildContentFrame, which calls backdrop.c, and
     * buildStatCells reads the static iconIds array.
     */
    public void buildLayout() {
        buildResourceLabels();
        buildBackdrop();
        buildContentFrame();
        buildCloseButton();
        buildBackButton();
        buildStatRowA();
        buildStatRowB();
        buildStatRowC();
        buildLevelIcon();
        buildUnitPreview();
        buildUnitPortrait();
        buildStatCells();
        buildDescription();
        buildUpgradeButton();
        buildUpgradeFinishButton();
        buildRewardLabel();
    }

    /**
     * Each stat-table row i sits at y = 100 + 23*i; for example, row 2 gets its background badge
     * at 64,146 and its label and value 16 lower at 64,130 and 204,130. Labels start at x 64 and
     * values at x 204.
     */
    public void addChildren() {
        int i = 0;
        addActorIfNotNull(backdrop);
        addActorIfNotNull(unitPreview);
        addActorIfNotNull(levelIcon);
        addActorIfNotNull(contentFrame);
        addActorIfNotNull(backButton);
        addActorIfNotNull(unitPortrait);
        addActorIfNotNull(resourceLabel);
        addActorIfNotNull(resourceSubLabel);
        addActorIfNotNull(statRowA);
        addActorIfNotNull(statRowB);
        addActorIfNotNull(statRowC);
        addActorIfNotNull(closeButton);
        addActorIfNotNull(upgradeButton);
        addActorIfNotNull(upgradeFinishButton);
        addActorIfNotNull(rewardLabel);
        for (int i2 = 0; i2 < levelBadges.length; i2++) {
            levelBadges[i2].a(64.0f, (i2 * 23.0f) + 100.0f);
            addActorIfNotNull(levelBadges[i2]);
        }
        for (int i3 = 0; i3 < statButtons.length; i3++) {
            statButtons[i3].a(64.0f, ((i3 * 23.0f) + 100.0f) - 16.0f);
            addActorIfNotNull(statButtons[i3]);
        }
        // Walks statCells like the two loops above, and adds descriptionLabel only after the last
        // row.
        while (true) {
            int i4 = i;
            if (i4 < statCells.length) {
                statCells[i4].a(204.0f, ((i4 * 23.0f) + 100.0f) - 16.0f);
                addActorIfNotNull(statCells[i4]);
                i = i4 + 1;
            } else {
                addActorIfNotNull(descriptionLabel);
                return;
            }
        }
    }

    /**
     * Calls backdrop.c again with the size buildBackdrop already set, and builds the inner panel
     * from the base class's four panelSplits values.
     */
    public void buildContentFrame() {
        backdrop.c(640.0f, 400.0f);
        contentFrame = new ClickableWidget(atlas.infoPanel, panelSplits[0], panelSplits[1], panelSplits[2], panelSplits[3]);
        contentFrame.a(45.0f, 80.0f, 280.0f, 170.0f);
    }

    public void buildUnitPortrait() {
        unitPortrait = new ImageActor(atlas.portraitFrame);
        unitPortrait.a(340.0f, 50.0f);
    }

    /**
     * resourceLabel (y 340, larger scale) is later filled with the troop's name, and
     * resourceSubLabel (y 314) with the level line; both are filled by updateCostLabels.
     */
    public void buildResourceLabels() {
        resourceLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 20.0f, 340.0f, 340.0f, 50.0f, 0.7777778f, 0.7777778f);
        resourceLabel.a(AssetCache.tan);
        resourceLabel.b(1);
        resourceSubLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 20.0f, 314.0f, 340.0f, 50.0f, 0.5555556f, 0.5555556f);
        resourceSubLabel.b(1);
        resourceSubLabel.a(AssetCache.tan);
    }

    /**
     * Hitpoints row at y 97, filled by updateStatValueB; rows A, B and C are spaced 29 apart (68,
     * 97, 39+29). High quality uses the primary font at a smaller scale without a color; otherwise
     * the secondary font is tinted dark brown.
     */
    public void buildStatRowB() {
        statRowB = new ActorGroup();
        statIconB = new ImageActor(atlas.hitpointsIcon);
        statIconB.c(32.0f, 32.0f);
        statIconB.g(32.0f, 32.0f);
        statIconB.a(-20.0f, 0.0f);
        if (game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            statValueB = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15.0f, -7.0f, 300.0f, 50.0f, 0.44444445f, 0.44444445f);
            statValueB.b(9);
        } else {
            statValueB = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15.0f, -7.0f, 300.0f, 50.0f, 0.6666667f, 0.6666667f);
            statValueB.a(AssetCache.darkBrown);
            statValueB.b(9);
        }
        statRowB.b(statIconB);
        statRowB.b(statValueB);
        statRowB.a(420.0f, 97.0f);
    }

    /**
     * Damage row at y 68, filled with damage per second by updateStatValueA; updateStatIcon swaps
     * its icon to the heal icon for Healer.
     */
    public void buildStatRowA() {
        statRowA = new ActorGroup();
        statIconA = new ImageActor(atlas.damageIcon);
        statIconA.c(32.0f, 32.0f);
        statIconA.g(32.0f, 32.0f);
        statIconA.a(-20.0f, 0.0f);
        if (game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            statValueA = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15.0f, -7.0f, 300.0f, 50.0f, 0.41666666f, 0.44444445f);
        } else {
            statValueA = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15.0f, -7.0f, 300.0f, 50.0f, 0.625f, 0.6666667f);
            statValueA.a(AssetCache.darkBrown);
        }
        statRowA.b(statIconA);
        statRowA.b(statValueA);
        statRowA.a(420.0f, 68.0f);
    }

    /**
     * Training-cost row at y 39, filled by updateStatValueC; its icon starts as elixir, and
     * updateResourceIcon changes it to match the troop's training resource.
     */
    public void buildStatRowC() {
        statRowC = new ActorGroup();
        statIconC = new ImageActor(atlas.elixirIcon);
        statIconC.c(32.0f, 32.0f);
        statIconC.g(32.0f, 32.0f);
        statIconC.a(-20.0f, 0.0f);
        if (game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            statValueC = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15.0f, -7.0f, 300.0f, 50.0f, 0.41666666f, 0.44444445f);
        } else {
            statValueC = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15.0f, -7.0f, 300.0f, 50.0f, 0.625f, 0.6666667f);
            statValueC.a(AssetCache.darkBrown);
        }
        statRowC.b(statIconC);
        statRowC.b(statValueC);
        statRowC.a(420.0f, 39.0f);
    }

    /**
     * Background image drawn at 382,28; addChildren adds it right after unitPreview.
     */
    public void buildLevelIcon() {
        levelIcon = new ImageActor(atlas.previewBackground);
        levelIcon.a(382.0f, 28.0f);
    }

    /**
     * Starts with the icon of the first TroopType; updatePreview later sets the selected troop's
     * image and position.
     */
    public void buildUnitPreview() {
        unitPreview = new ImageActor(atlas.troopIcons.get(TroopType.values()[0]));
    }

    /**
     * Builds three parallel six-entry arrays: row backgrounds, row labels taken from iconIds, and
     * value cells. The value cells also start with the iconIds text until updateStats overwrites
     * them.
     */
    public void buildStatCells() {
        int i = 0;
        levelBadges = new ImageActor[6];
        for (int i2 = 0; i2 < levelBadges.length; i2++) {
            levelBadges[i2] = new ImageActor(atlas.statRowBackground);
            levelBadges[i2].p(245.0f);
        }
        statButtons = new TextLabel[6];
        for (int i3 = 0; i3 < statButtons.length; i3++) {
            statButtons[i3] = WidgetFactory.createButtonFromSource(iconIds[i3], AssetCache.secondaryFont, 0.0f, 55.0f, 130.0f, 62.0f, 0.625f, 0.625f);
            statButtons[i3].a(AssetCache.darkBrown);
            statButtons[i3].a(8, 1);
        }
        statCells = new TextLabel[6];
        while (true) {
            int i4 = i;
            if (i4 < statCells.length) {
                statCells[i4] = WidgetFactory.createButtonFromSource(iconIds[i4], AssetCache.secondaryFont, 0.0f, 55.0f, 100.0f, 62.0f, 0.625f, 0.625f);
                statCells[i4].a(AssetCache.darkBrown);
                statCells[i4].a(16, 1);
                i = i4 + 1;
            } else {
                return;
            }
        }
    }

    public void buildDescription() {
        descriptionLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 53.0f, 275.0f, 400.0f, 50.0f, 0.6666667f, 0.6666667f);
        descriptionLabel.b(10);
        descriptionLabel.a(AssetCache.brown);
        descriptionLabel.r(-2.0f);
    }

    /**
     * The button is sized as the active-button region plus 16 in width and 30 in height, with the
     * icon at 8,15, which leaves 8 on each side horizontally and 15 above and below. For example,
     * a 100x40 region gives a 116x70 button, and the second call gets 58,35, its center. Tapping
     * it reports ROLE_UPGRADE to onButton.
     */
    public void buildUpgradeButton() {
        upgradeButton = new ModelActor();
        upgradeIcon = new ImageActor(atlas.buttonActive);
        TextLabel upgradeLabel = WidgetFactory.createButtonFromSource(LocalizedStrings.upgradeButtonText, AssetCache.primaryFont, 0.0f, -5.0f, 124.0f, 54.0f, 0.5555556f, 0.5555556f);
        upgradeLabel.b(1);
        upgradeIcon.a(n.disabled);
        upgradeLabel.a(n.disabled);
        upgradeButton.b(upgradeIcon);
        upgradeButton.b(upgradeLabel);
        upgradeIcon.a(8.0f, 15.0f);
        upgradeLabel.a(8.0f, 10.0f);
        p region = atlas.buttonActive;
        if (region != null) {
            float width = region.r();
            float height = region.s();
            upgradeButton.c(16.0f + width, 30.0f + height);
            upgradeButton.e((0.5f * width) + 8.0f, (0.5f * height) + 15.0f);
        }
        upgradeButton.setModel(this);
        upgradeButton.setAction(ButtonAction.ROLE_UPGRADE);
        upgradeButton.a(122.0f, 17.0f);
    }

    /**
     * Shares its padding and sizing with the upgrade button and sits at nearly the same spot
     * (122,10 vs 122,17); updateButtons shows only one of the two at a time. upgradeTimeLabel
     * receives the gem cost from updateUpgradeState, and the gem image at 93,17 sits beside it.
     */
    public void buildUpgradeFinishButton() {
        upgradeFinishButton = new ModelActor();
        upgradeFinishIcon = new ImageActor(atlas.buttonActive);
        ImageActor finishFrame = new ImageActor(atlas.gemIcon);
        finishFrame.c(32.0f, 32.0f);
        finishFrame.g(32.0f, 32.0f);
        finishFrame.a(85.0f, 2.0f);
        upgradeTimeLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 0.0f, -5.0f, 80.0f, 53.0f, 0.5555556f, 0.5555556f);
        upgradeTimeLabel.a(16, 1);
        upgradeFinishIcon.a(n.disabled);
        finishFrame.a(n.disabled);
        upgradeTimeLabel.a(n.disabled);
        upgradeFinishButton.b(upgradeFinishIcon);
        upgradeFinishButton.b(finishFrame);
        upgradeFinishButton.b(upgradeTimeLabel);
        upgradeFinishIcon.a(8.0f, 15.0f);
        finishFrame.a(93.0f, 17.0f);
        upgradeTimeLabel.a(8.0f, 10.0f);
        p region = atlas.buttonActive;
        if (region != null) {
            float width = region.r();
            float height = region.s();
            upgradeFinishButton.c(16.0f + width, 30.0f + height);
            upgradeFinishButton.e((0.5f * width) + 8.0f, (0.5f * height) + 15.0f);
        }
        upgradeFinishButton.setModel(this);
        upgradeFinishButton.setAction(ButtonAction.ROLE_UPGRADE_FINISH);
        upgradeFinishButton.a(122.0f, 10.0f);
    }

    /**
     * Shows the remaining upgrade time written by updateUpgradeState, and is visible only while
     * the troop is upgrading.
     */
    public void buildRewardLabel() {
        rewardLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 0.0f, 52.0f, 380.0f, 44.0f, 0.44444445f, 0.44444445f);
        rewardLabel.b(1);
    }

    public void buildBackdrop() {
        backdrop = new ClickableWidget(atlas.dialogBackground, backgroundSplits[0], backgroundSplits[1], backgroundSplits[2], backgroundSplits[3]);
        backdrop.c(640.0f, 400.0f);
    }

    /**
     * Pads the close image by 15 on every side, so the tap area is 30 larger in each direction
     * than the image; for example, a 40x40 image gives a 70x70 button, and the second call gets
     * 35,35.
     */
    public void buildCloseButton() {
        closeButton = new ModelActor();
        closeButton.setModel(this);
        closeButton.setAction(ButtonAction.DIALOG_CLOSE);
        closeButton.a(570.0f, 330.0f);
        if (atlas.closeIcon != null) {
            ImageActor closeFrame = new ImageActor(atlas.closeIcon);
            float width = atlas.closeIcon.r();
            float height = atlas.closeIcon.s();
            closeButton.e((0.5f * width) + 15.0f, (0.5f * height) + 15.0f);
            closeButton.c(width + 30.0f, height + 30.0f);
            closeButton.b(closeFrame);
            closeFrame.a(15.0f, 15.0f);
            closeFrame.a(n.disabled);
        }
    }

    /**
     * Unlike the close button, the back button is exactly the back image's size, with no padding.
     */
    public void buildBackButton() {
        backButton = new ModelPanel();
        backButton.setModel(this);
        backButton.setAction(ButtonAction.DIALOG_BACK);
        backButton.a(15.0f, 340.0f);
        if (atlas.backIcon != null) {
            ImageActor backFrame = new ImageActor(atlas.backIcon);
            float width = atlas.backIcon.r();
            float height = atlas.backIcon.s();
            backButton.e(0.5f * width, 0.5f * height);
            backButton.c(width, height);
            backButton.b(backFrame);
            backFrame.a(n.disabled);
        }
    }

    /**
     * Stores the popup that the back button, and a successful upgrade start in onButton, return
     * to.
     */
    public void setUnitTarget(AbstractPopup backPopup) {
        backButton.setPreviousPopup(backPopup);
    }

    /** The popup the back button returns to. */
    protected AbstractPopup getBackPopup() {
        return backButton.getBackTarget();
    }

    /**
     * Upgrade: the upgrade dialog, when the troop is owned, the town hall high enough and no other
     * troop upgrading; its price starts the upgrade (back here, where it runs); finish: its gems end
     * it; back.
     */
    @Override
    public void onButton(com.badlogic.gdx.f.a.b_2 tapped) {
        super.onButton(tapped);
        com.zenvonia.clashofclans.battle.VillageController controller = game.getScreenHub().getVillageController();
        com.zenvonia.clashofclans.game.Village village = game.getHomeVillage().getMainVillage();
        String action = com.zenvonia.clashofclans.clan.PopupButtonListener.actionOf(tapped);
        // back can also be set further down, when an upgrade start command succeeds.
        boolean back = "DIALOG_BACK".equals(action);
        // Opens UpgradeDialog only if the last updateButtons found the troop owned, the town hall
        // high enough and no upgrade active. This dialog is passed as the upgrade dialog's back
        // target, so backing out of it returns here.
        if ("ROLE_UPGRADE".equals(action) && !notOwned && !townHallTooLow && !otherUpgrading) {
            UpgradeDialog next = controller.get(UpgradeDialog.class);
            next.setUnitModel(troopType);
            next.setUnitTarget(this);
            controller.onRemoveItem(this);
            controller.open(UpgradeDialog.class);
        } else if ("ROLE_UPGRADE".equals(action)) {
            controller.handleLocked();
        } else if ("UPGRADE_COST".equals(action) || "ROLE_UPGRADE_FINISH".equals(action)) {
            // 31 researches the troop's next level, 33 finishes the research for gems
            boolean start = "UPGRADE_COST".equals(action);
            // Requests the level after the current one, for example a command for level 4 when the
            // village has the troop at level 3. The troop's ordinal goes into the resourceType
            // field.
            com.zenvonia.clashofclans.protocol.CommandBuilder command = com.zenvonia.clashofclans.protocol.Command.newBuilder();
            command.setRevision(village.getRevision()).setType(start ? 31 : 33).setResourceType(getUnitModel().ordinal())
                .setLevel(village.getTroopLevel(getUnitModel()) + 1);
            // A rejected command reports not enough resources. A successful start is handled like
            // a back tap, and a successful finish reloads this dialog so the new level shows.
            if (!game.getScreenHub().getHomeHud().runCommand(command.build())) controller.handleNotEnough();
            else if (start) back = true;
            else onLoad();
        }
        // Nothing happens for back without a back popup set. Otherwise this dialog is removed and
        // the back popup is reopened by its class through the controller.
        if (back && getBackPopup() != null) {
            controller.onRemoveItem(this);
            controller.open(getBackPopup().getClass());
        }
    }

    @Override
    public void setUnitModel(TroopType unitModel) {
        // Must be set before open; onLoad does nothing while it is null.
        troopType = unitModel;
    }

    @Override
    public TroopType getUnitModel() {
        return troopType;
    }

    @Override
    public void setActor(com.badlogic.gdx.scenes.scene2d.Actor actor) {
        hostActor = actor;
    }

    @Override
    public com.badlogic.gdx.scenes.scene2d.Actor getActor() {
        return hostActor;
    }

    @Override
    public void open() {
        // Fills the widgets before input is enabled, so the dialog never accepts taps with stale
        // flags.
        onLoad();
        enableInput();
    }

    @Override
    public void enableInput() {
        setActive(true);
        a(true);
        b(1.0f, 1.0f, 1.0f, 1.0f);
        f(1.0f, 1.0f);
        a(n.enabled);
    }

    @Override
    public void onLoad() {
        // Clearing wasUpgrading first means the next update poll cannot treat this reload as the
        // end of an upgrade. updateButtons runs last, so the gating flags reflect the same state
        // as the labels.
        if (troopType != null) {
            super.onLoad();
            wasUpgrading = false;
            updateResourceIcon();
            updateStatValueA();
            updateStatValueB();
            updateStatValueC();
            updateStats();
            updatePreview();
            updateCostLabels();
            updateDescription();
            updateStatIcon();
            updateButtons();
        }
    }

    @Override
    public void update(float deltaTime) {
        // Calls updateUpgradeState on every update, whatever the deltaTime.
        updateUpgradeState();
    }

    public void updateUpgradeState() {
        ObstacleBody<?> barracks = game.getHomeVillage().getVillage().getTroopUpgrade(troopType);
        boolean newState = barracks.isActive();
        // For a running upgrade, refreshes the remaining time in rewardLabel, and the gem cost
        // from CostCalc.getGemCost in upgradeTimeLabel through sharedList.
        if (newState) {
            // remaining upgrade time and the gem cost to finish it now
            long remaining = barracks.getTimer().getRemainingTime();
            rewardLabel.a(TimeFormatter.formatDurationFull(remaining, true));
            int gemCost = CostCalc.getGemCost(remaining);
            sharedList.b(0);
            sharedList.c(gemCost);
            upgradeTimeLabel.a(sharedList);
        }
        // the upgrade just finished, refresh the whole dialog
        if (wasUpgrading && !newState) {
            onLoad();
        }
        wasUpgrading = newState;
    }

    public void updateResourceIcon() {
        // Reads the training resource from the level-1 stats. Only Gold and Elixir change the
        // icon; any other type leaves whatever icon was set before.
        ResourceType resType = troopType.getLevelStats(1).getResourceType();
        if (resType == ResourceType.Gold) {
            statIconC.b(atlas.goldIcon);
        } else if (resType == ResourceType.Elixir) {
            statIconC.b(atlas.elixirIcon);
        }
    }

    public void updateCostLabels() {
        // Level 0 (troop not owned) is shown as level 1.
        int level = game.getHomeVillage().getVillage().getTroopLevel(troopType);
        if (level <= 1) {
            level = 1;
        }
        sharedList.b(0);
        sharedList.a(atlas.getTroopName(troopType));
        resourceLabel.a(sharedList);
        resourceSubLabel.a(TextTemplates.fillCount(LocalizedStrings.levelFormat, level));
    }

    public void updateDescription() {
        ap unitDesc = PoolRegistry.getDescription(troopType);
        // Wraps the troop's description to a width of 290 for descriptionLabel.
        descriptionLabel.a(PoolRegistry.wrapText(unitDesc, 290.0f, descriptionLabel));
    }

    public void updateStatIcon() {
        if (troopType == TroopType.Healer) {
            statIconA.b(atlas.healIcon);
        } else {
            statIconA.b(atlas.damageIcon);
        }
    }

    public void updateButtons() {
        Village village = game.getHomeVillage().getVillage();
        int level = village.getTroopLevel(troopType);
        if (level <= 0) {
            notOwned = true;
        } else {
            notOwned = false;
        }
        // Example: with max level 5 and the troop at 5, maxLevel is set and requestLevel 6 is
        // capped to 5, so nextRequirement is the town hall level for level 5 itself.
        int maxLevel2 = troopType.getDefinition().getMaxLevel();
        if (level == maxLevel2) {
            maxLevel = true;
        } else {
            maxLevel = false;
        }
        int requestLevel = level + 1;
        int townHallLevel = game.getHomeVillage().getVillage().getTownHallLevel();
        if (requestLevel > maxLevel2) {
            requestLevel = maxLevel2;
        }
        nextRequirement = troopType.getRequiredTownHallLevel(requestLevel);
        if (townHallLevel < nextRequirement) {
            townHallTooLow = true;
        } else {
            townHallTooLow = false;
        }
        if (village.getTroopUpgrade(troopType).isActive()) {
            isUpgrading = true;
        } else {
            isUpgrading = false;
        }
        // Running upgrade: shows the finish button and time label and hides the upgrade button;
        // otherwise the reverse.
        if (isUpgrading) {
            upgradeFinishButton.a(true);
            rewardLabel.a(true);
            upgradeButton.a(false);
        } else {
            upgradeFinishButton.a(false);
            rewardLabel.a(false);
            upgradeButton.a(true);
        }
        // only one troop can be upgraded at a time
        otherUpgrading = false;
        int j = 0;
        while (true) {
            int i = j;
            if (i < TroopType.ALL.length) {
                if (village.getTroopUpgrade(TroopType.ALL[i]).isActive()) {
                    activeTroop = TroopType.ALL[i];
                    otherUpgrading = true;
                    break;
                }
                j = i + 1;
            } else {
                break;
            }
        }
        // Any failed condition gives the upgrade button the inactive image, matching the checks
        // onButton makes before opening UpgradeDialog.
        if (notOwned || townHallTooLow || otherUpgrading) {
            upgradeIcon.b(atlas.buttonInactive);
        } else {
            upgradeIcon.b(atlas.buttonActive);
        }
        // Overrides the visibility set above: a maxed or unowned troop shows neither button nor
        // the time label.
        if (maxLevel || notOwned) {
            upgradeFinishButton.a(false);
            rewardLabel.a(false);
            upgradeButton.a(false);
        }
    }

    public boolean isNotOwned() {
        return notOwned;
    }

    public boolean isTownHallTooLow() {
        return townHallTooLow;
    }

    public boolean isUpgrading() {
        return isUpgrading;
    }

    public boolean isMaxLevel() {
        return maxLevel;
    }

    public boolean isOtherUpgrading() {
        return otherUpgrading;
    }

    public TroopType getActiveTroop() {
        return activeTroop;
    }

    /**
     * Centers the image on x 483; for example, a 100-wide region goes to x 433. Balloon and Dragon
     * sit at y 147, Healer at 142 and the rest at 132. A null region leaves the position
     * unchanged.
     */
    public void updatePreview() {
        p region = atlas.getTroopImage(troopType);
        unitPreview.b(region);
        if (region != null) {
            float width = region.r();
            if (troopType == TroopType.Balloon) {
                unitPreview.a(483.0f - (0.5f * width), 147.0f);
            } else if (troopType == TroopType.Healer) {
                unitPreview.a(483.0f - (0.5f * width), 142.0f);
            } else if (troopType == TroopType.Dragon) {
                unitPreview.a(483.0f - (0.5f * width), 147.0f);
            } else {
                unitPreview.a((483.0f - (0.5f * width)) - 0.0f, 132.0f);
            }
        }
    }

    public void updateStats() {
        if (troopType == TroopType.Healer) {
            statButtons[4].a(LocalizedStrings.healTypeLabel);
        } else {
            statButtons[4].a(LocalizedStrings.damageTypeLabel);
        }
        // A splash radius of 0 reads as single target, and anything else as area splash. Targets
        // reading both ground and air gives groundAndAir, air alone gives airOnly, and every other
        // case gives groundOnly. Speed is divided by 10 with integer division, so 24 shows as 2.
        // Training time uses the current level, with 0 treated as 1.
        BuildingCategory target = troopType.getPreferredTarget();
        int targetType = troopType.getSplashRadius();
        LocalizedText attackType = troopType.getTargets();
        int housingCost = troopType.getHousingSpace();
        int level = game.getHomeVillage().getVillage().getTroopLevel(troopType);
        if (level <= 0) {
            level = 1;
        }
        long trainingTime = troopType.getLevelStats(level).getTrainingTime();
        int speed = troopType.getSpeed() / 10;
        statCells[5].a(atlas.getTargetName(target));
        if (targetType == 0) {
            statCells[4].a(LocalizedStrings.singleTarget);
        } else {
            statCells[4].a(LocalizedStrings.areaSplash);
        }
        if (attackType.contains(AttackType.Ground) && attackType.contains(AttackType.Air)) {
            statCells[3].a(LocalizedStrings.groundAndAir);
        } else if (attackType.contains(AttackType.Air)) {
            statCells[3].a(LocalizedStrings.airOnly);
        } else {
            statCells[3].a(LocalizedStrings.groundOnly);
        }
        statCells[2].a(TextTemplates.formatInt(housingCost));
        statCells[1].a(TimeFormatter.formatDuration(trainingTime, false));
        statCells[0].a(TextTemplates.formatInt(speed));
    }

    public void updateStatValueA() {
        // Shows the current level's damage per second, with 0 treated as level 1. A negative value
        // is shown positive, so -20 displays as 20.
        int level = game.getHomeVillage().getVillage().getTroopLevel(troopType);
        if (level <= 0) {
            level = 1;
        }
        int maxLevel2 = troopType.getDefinition().getMaxLevel();
        int levelDps = troopType.getDamagePerSecond(level);
        int maxDps = troopType.getDamagePerSecond(maxLevel2);
        if (levelDps < 0) {
            levelDps = -levelDps;
        }
        if (maxDps < 0) {
            int i = -maxDps;
        }
        statValueA.a(TextTemplates.formatInt(levelDps));
    }

    /**
     * Shows hitpoints at the current level, with 0 treated as level 1.
     */
    public void updateStatValueB() {
        int level = game.getHomeVillage().getVillage().getTroopLevel(troopType);
        if (level <= 0) {
            level = 1;
        }
        statValueB.a(TextTemplates.formatInt(troopType.getHitpoints(level)));
    }

    /**
     * Shows the training cost at the current level, with 0 treated as level 1; updateResourceIcon
     * sets the row's resource icon.
     */
    public void updateStatValueC() {
        int level = game.getHomeVillage().getVillage().getTroopLevel(troopType);
        if (level <= 0) {
            level = 1;
        }
        statValueC.a(TextTemplates.formatInt(troopType.getLevelStats(level).getTrainingCost()));
    }

    /**
     * Valid only after updateButtons has run for the current troop.
     */
    public int getNextRequirement() {
        return nextRequirement;
    }

    @Override
    public void reset() {
        super.reset();
    }
}
