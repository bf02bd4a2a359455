/*
 * Builds and refreshes a popup that shows one troop type's stats at the home village's current
 * level, the gain each stat makes at the next level, and the cost and time of that upgrade.
 * buildLayout creates every widget, and addChildren then attaches and positions them, so it must
 * run after buildLayout. open calls onLoad, which reads the selected troop and its village level
 * and writes text, colours, icons and positions into those widgets, then makes the dialog visible
 * and touchable. The troop comes from setUnitModel and is null until then, in which case onLoad
 * does nothing. Several update methods write numbers through the inherited sharedList buffer and
 * clear it before each use.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.game.Village;

/**
 * Dialog for upgrading a unit.
 * Extends UnitInfoDialog to display detailed unit information and upgrade options.
 */
public class UpgradeDialog extends UnitInfoDialog {

    // ========== Widget References ==========

    protected com.zenvonia.ui.widget.TextLabel row3CostLabel;
    /**
     * Increase label for stat row A, placed right after the damage or heal value. row3CostLabel
     * above does the same for row C's training cost.
     */
    protected com.zenvonia.ui.widget.TextLabel row2CostLabel;

    /**
     * Increase label for stat row B. It shows the hitpoint gain at the next level and is hidden
     * when that gain is zero.
     */
    protected com.zenvonia.ui.widget.TextLabel row1CostLabel;
    /**
     * Label made with createTextButton and the localized upgrade text. It is drawn over
     * upgradeButton2 inside buttonGroup.
     */
    protected com.zenvonia.ui.widget.TextLabel cancelButton;

    /** Group holding the upgrade button and its labels */
    protected com.zenvonia.gui.widget.ActorGroup buttonGroup;

    /**
     * Image behind the upgrade area in buttonGroup, built from the inherited paddingBounds.
     */
    protected com.zenvonia.clashofclans.army.ui.ClickableWidget upgradeButton2;

    /** Shows the upgrade cost, red when the village cannot afford it */
    protected com.zenvonia.ui.widget.TextLabel timeLabel;

    /** Label showing the upgrade time */
    protected com.zenvonia.ui.widget.TextLabel costLabel;

    /** Upgrade button showing the upgrade cost */
    protected com.zenvonia.clashofclans.army.ui.ModelActor closeButton2;

    /**
     * Resource icon inside closeButton2 beside the cost. updateResourceIcon swaps it between gold
     * and elixir together with statIconC.
     */
    protected com.zenvonia.gui.widget.ImageWidget coinIcon;

    // ========== State Fields ==========

    private boolean finished;

    /**
     * Troop shown by the dialog, set through setUnitModel. While it is null, onLoad returns at
     * once, and every update method assumes it is set.
     */
    private com.zenvonia.clashofclans.game.unit.troop.TroopType unitType;

    /**
     * Back control whose second model holds the popup to return to. setUnitTarget writes it and
     * getBackPopup reads it, so both need buildBackButton to have run first.
     */
    protected com.zenvonia.clashofclans.army.ui.ModelPanel backButton2;

    /**
     * Constructor that initializes the upgrade dialog.
     *
     * @param game The game instance
     * @param assets The asset cache
     */
    public UpgradeDialog(ClashGame game, com.zenvonia.clashofclans.assets.AssetCache assets) {
        super(game, assets);
        paused = true;
    }

    // ========== Overridden Methods ==========

    /**
     * Builds all layout components for the upgrade dialog.
     * Calls all the build methods for various sections of the UI.
     */
    @Override
    public void buildLayout() {
        // Every widget that addChildren and the update methods use is created here, so this must
        // run before either of them. buildBackdrop has to come before buildContentFrame, which
        // calls setSize on backdrop and would fail on a null field.
        buildResourceLabels();
        buildBackdrop();
        buildContentFrame();
        buildCloseButton();
        buildBackButton();

        // Build stat rows
        buildStatRowA();
        buildStatRowB();
        buildStatRowC();

        buildLevelIcon();
        buildUnitPreview();
        buildStatCells();
        buildDescription();
        buildButtonGroup();

        // buildInfoPanel creates coinIcon and timeLabel, which updateResourceIcon and
        // updateLevelCost later write to.
        buildInfoPanel();

        buildUnitPortrait();
    }

    @Override
    public void addChildren() {
        // Relies on buildLayout having filled levelBadges, statButtons and statCells. A null array
        // would fail in the loops below when its length is read.
        addActorIfNotNull(backdrop);
        addActorIfNotNull(unitPortrait);
        addActorIfNotNull(unitPreview);
        addActorIfNotNull(contentFrame);
        addActorIfNotNull(levelIcon);
        addActorIfNotNull(backButton2);
        addActorIfNotNull(closeButton);
        addActorIfNotNull(resourceLabel);
        addActorIfNotNull(statRowA);
        addActorIfNotNull(statRowB);
        addActorIfNotNull(statRowC);
        addActorIfNotNull(buttonGroup);
        addActorIfNotNull(closeButton2);
        // The six badges stack upward 23 units apart from y 100: badge 0 sits at 100 and badge 5
        // at 215.
        for (int i = 0; i < levelBadges.length; ++i) {
            levelBadges[i].setPosition(64, 100 + i * 23);
            addActorIfNotNull(levelBadges[i]);
        }
        for (int i = 0; i < statButtons.length; ++i) {
            // Each stat name sits 16 below its badge, so row 2 is at y 130 against badge y 146.
            // statCells below use the same y at x 204, so each name and its value share a line.
            statButtons[i].setPosition(64, 100 + i * 23 - 16);
            addActorIfNotNull(statButtons[i]);
        }

        for (int i = 0; i < statCells.length; ++i) {
            statCells[i].setPosition(204, 100 + i * 23 - 16);
            addActorIfNotNull(statCells[i]);
        }
        addActorIfNotNull(descriptionLabel);
    }

    // ========== Layout Building Methods ==========

    /**
     * Builds the title label at the top.
     */
    @Override
    public void buildResourceLabels() {
        // The title first holds the raw troopLevelTitle template, and updateCostLabels later fills
        // in the next level. Both scale factors are 1000/1800, about 0.56.
        resourceLabel = com.zenvonia.clashofclans.enummap.WidgetFactory.createTextLabelWithStyle(
                com.zenvonia.clashofclans.assets.LocalizedStrings.troopLevelTitle,
                com.zenvonia.clashofclans.assets.AssetCache.primaryFont,
                20, 340, 360, 50,
                1000f / 1800f, 1000f / 1800f);
        resourceLabel.setColor(com.zenvonia.clashofclans.assets.AssetCache.tan);
        resourceLabel.setAlignment(1);
    }

    /**
     * Builds the button group with the upgrade button and its labels.
     */
    public void buildButtonGroup() {
        buttonGroup = new com.zenvonia.gui.widget.ActorGroup();

        // Positions below are inside buttonGroup, which is moved to 390,-35 at the end.
        // upgradeButton2 at 100,185 therefore lands at 490,150 in the dialog.
        upgradeButton2 = new com.zenvonia.clashofclans.army.ui.ClickableWidget(
                atlas.upgradeButtonRegion,
                paddingBounds[0], paddingBounds[1], paddingBounds[2], paddingBounds[3]);
        upgradeButton2.setBounds(100, 185, 100, 50);

        cancelButton = com.zenvonia.clashofclans.enummap.WidgetFactory.createTextButton(
                com.zenvonia.clashofclans.assets.LocalizedStrings.upgradeText, com.zenvonia.clashofclans.assets.AssetCache.primaryFont, 130, 195, 40, 54,
                1000f / 3600f, 1000f / 3600f);
        cancelButton.setAlignment(1);

        // costLabel starts empty and later receives the formatted upgrade time from
        // updateUpgradeTime.
        costLabel = com.zenvonia.clashofclans.enummap.WidgetFactory.createTextLabelWithStyle(
                "", com.zenvonia.clashofclans.assets.AssetCache.primaryFont, 0, 175, 300, 60,
                800f / 1800f, 800f / 1800f);
        costLabel.setAlignment(1);
        buttonGroup.addActor(upgradeButton2);
        buttonGroup.addActor(cancelButton);
        buttonGroup.addActor(costLabel);
        buttonGroup.setPosition(390, -35);
    }

    /**
     * Builds stat row B.
     * Shows icon, current value and increase.
     */
    @Override
    public void buildStatRowB() {
        statRowB = new com.zenvonia.gui.widget.ActorGroup();

        statIconB = new com.zenvonia.gui.widget.ImageWidget(atlas.hitpointsIconRegion);
        statIconB.setSize(32, 32);
        statIconB.setImageSize(32, 32);
        statIconB.setPosition(-20, 0);

        // High quality uses primaryFont. Otherwise secondaryFont is used with every scale 1.5
        // times larger (800 to 1200, 650 to 975, 700 to 1050) and a darkBrown value colour.
        if (game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            statValueB = com.zenvonia.clashofclans.enummap.WidgetFactory.createTextLabelWithStyle(
                    "", com.zenvonia.clashofclans.assets.AssetCache.primaryFont, 15, -7, 300, 50,
                    800f / 1800f, 800f / 1800f);
            statValueB.setAlignment(9);

            row1CostLabel = com.zenvonia.clashofclans.enummap.WidgetFactory.createTextLabelWithStyle(
                    "", com.zenvonia.clashofclans.assets.AssetCache.primaryFont, 0, -7, 300, 50,
                    650f / 1800f, 700f / 1800f);
        } else {
            statValueB = com.zenvonia.clashofclans.enummap.WidgetFactory.createTextLabelWithStyle(
                    "", com.zenvonia.clashofclans.assets.AssetCache.secondaryFont, 15, -7, 300, 50,
                    1200f / 1800f, 1200f / 1800f);
            statValueB.setColor(com.zenvonia.clashofclans.assets.AssetCache.darkBrown);
            statValueB.setAlignment(9);

            row1CostLabel = com.zenvonia.clashofclans.enummap.WidgetFactory.createTextLabelWithStyle(
                    "", com.zenvonia.clashofclans.assets.AssetCache.secondaryFont, 0, -7, 300, 50,
                    975f / 1800f, 1050f / 1800f);
        }

        // The increase label is green in both quality modes. Its X is set again on each update so
        // it follows the width of the value text.
        row1CostLabel.setColor(com.zenvonia.clashofclans.assets.AssetCache.colorGrass);
        row1CostLabel.setAlignment(9);

        statRowB.addActor(statIconB);
        statRowB.addActor(statValueB);
        statRowB.addActor(row1CostLabel);

        // Row B sits at y 97, above row A at 68 and row C at 39, so the rows are 29 units apart.
        statRowB.setPosition(420, 97);
    }

    /**
     * Builds stat row A.
     * Shows icon, current value and increase.
     */
    @Override
    public void buildStatRowA() {
        statRowA = new com.zenvonia.gui.widget.ActorGroup();

        statIconA = new com.zenvonia.gui.widget.ImageWidget(atlas.damageIconRegion);
        statIconA.setSize(32, 32);
        statIconA.setImageSize(32, 32);
        statIconA.setPosition(-20, 0);

        // Same quality split as row B: the low-quality scales are 1.5 times the high-quality ones,
        // 750 to 1125 and 800 to 1200.
        if (game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            statValueA = com.zenvonia.clashofclans.enummap.WidgetFactory.createTextLabelWithStyle(
                    "", com.zenvonia.clashofclans.assets.AssetCache.primaryFont, 15, -7, 300, 50,
                    750f / 1800f, 800f / 1800f);

            row2CostLabel = com.zenvonia.clashofclans.enummap.WidgetFactory.createTextLabelWithStyle(
                    "", com.zenvonia.clashofclans.assets.AssetCache.primaryFont, 0, -7, 300, 50,
                    700f / 1800f, 700f / 1800f);
        } else {
            statValueA = com.zenvonia.clashofclans.enummap.WidgetFactory.createTextLabelWithStyle(
                    "", com.zenvonia.clashofclans.assets.AssetCache.secondaryFont, 15, -7, 300, 50,
                    1125f / 1800f, 1200f / 1800f);
            statValueA.setColor(com.zenvonia.clashofclans.assets.AssetCache.darkBrown);

            row2CostLabel = com.zenvonia.clashofclans.enummap.WidgetFactory.createTextLabelWithStyle(
                    "", com.zenvonia.clashofclans.assets.AssetCache.secondaryFont, 0, -7, 300, 50,
                    1050f / 1800f, 1050f / 1800f);
        }

        row2CostLabel.setColor(com.zenvonia.clashofclans.assets.AssetCache.colorGrass);

        statRowA.addActor(statIconA);
        statRowA.addActor(statValueA);
        statRowA.addActor(row2CostLabel);

        statRowA.setPosition(420, 68);
    }

    /**
     * Builds stat row C for cost display.
     * Shows cost icon, amount and increase.
     */
    @Override
    public void buildStatRowC() {
        statRowC = new com.zenvonia.gui.widget.ActorGroup();

        statIconC = new com.zenvonia.gui.widget.ImageWidget(atlas.elixirIconRegion);
        statIconC.setSize(32, 32);
        statIconC.setImageSize(32, 32);
        statIconC.setPosition(-20, 0);

        // Built like row A. The icon starts as elixir, and updateResourceIcon switches it to gold
        // when the troop trains with gold.
        if (game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            statValueC = com.zenvonia.clashofclans.enummap.WidgetFactory.createTextLabelWithStyle(
                    "", com.zenvonia.clashofclans.assets.AssetCache.primaryFont, 15, -7, 300, 50,
                    750f / 1800f, 800f / 1800f);

            row3CostLabel = com.zenvonia.clashofclans.enummap.WidgetFactory.createTextLabelWithStyle(
                    "", com.zenvonia.clashofclans.assets.AssetCache.primaryFont, 0, -7, 300, 50,
                    700f / 1800f, 700f / 1800f);
        } else {
            statValueC = com.zenvonia.clashofclans.enummap.WidgetFactory.createTextLabelWithStyle(
                    "", com.zenvonia.clashofclans.assets.AssetCache.secondaryFont, 15, -7, 300, 50,
                    1125f / 1800f, 1200f / 1800f);
            statValueC.setColor(com.zenvonia.clashofclans.assets.AssetCache.darkBrown);

            row3CostLabel = com.zenvonia.clashofclans.enummap.WidgetFactory.createTextLabelWithStyle(
                    "", com.zenvonia.clashofclans.assets.AssetCache.secondaryFont, 0, -7, 300, 50,
                    1050f / 1800f, 1050f / 1800f);
        }

        row3CostLabel.setColor(com.zenvonia.clashofclans.assets.AssetCache.colorGrass);

        statRowC.addActor(statIconC);
        statRowC.addActor(statValueC);
        statRowC.addActor(row3CostLabel);

        statRowC.setPosition(420, 39);
    }

    /**
     * Builds level icon widget.
     */
    @Override
    public void buildLevelIcon() {
        levelIcon = new com.zenvonia.gui.widget.ImageWidget(atlas.levelIconRegion);
        levelIcon.setPosition(382, 28);
    }

    /**
     * Builds unit preview image.
     */
    @Override
    public void buildUnitPreview() {
        // Starts with the first flag region. updatePreview replaces the region and recentres the
        // widget for the chosen troop.
        unitPreview = new com.zenvonia.gui.widget.ImageWidget(atlas.flagRegions[0]);

        unitPreview.setPosition(382, 160);
    }

    /**
     * Builds the upgrade button with its icon, resource icon and cost label.
     */
    public void buildInfoPanel() {
        // closeButton2 is the upgrade-cost control: its action is UPGRADE_COST, and it carries
        // upgradeIcon, coinIcon and timeLabel.
        closeButton2 = new com.zenvonia.clashofclans.army.ui.ModelActor();


        upgradeIcon = new com.zenvonia.gui.widget.ImageWidget(atlas.upgradeIconRegion);
        coinIcon = new com.zenvonia.gui.widget.ImageWidget(atlas.elixirIconRegion);
        coinIcon.setSize(25, 25);
        coinIcon.setImageSize(25, 25);
        coinIcon.setPosition(85,5);

        timeLabel  = com.zenvonia.clashofclans.enummap.WidgetFactory.createTextLabelWithStyle(
                "", com.zenvonia.clashofclans.assets.AssetCache.primaryFont, 0, -6, 85, 53,
                1250f/3000f, 1250f/3000f);
        timeLabel.setAlignment(16, 1);
        // Disabling touch on the three children keeps them from taking hits, so a tap inside the
        // box is handled by closeButton2 and its action.
        upgradeIcon.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        coinIcon.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        timeLabel.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        closeButton2.addActor(upgradeIcon);
        closeButton2.addActor(coinIcon);
        closeButton2.addActor(timeLabel);
        // Positions are set after the children are added, and the later call wins, so coinIcon
        // ends at 93,20.
        upgradeIcon.setPosition(8, 15);
        coinIcon.setPosition(93,20);
        timeLabel.setPosition(8, 9);
        final com.badlogic.gdx.graphics.g2d.p upgradeIconRegion = atlas.upgradeIconRegion;
        if (upgradeIconRegion != null) {
            final float halfWidth = upgradeIconRegion.r();
            final float halfHeight = upgradeIconRegion.s();
            // The size adds 16 and 30 to the region values, and the origin is the centre of that
            // box. Values of 40 and 20 give a 56 by 50 box with origin 28,25. Without a region,
            // size and origin stay as they were.
            closeButton2.setSize(16 + halfWidth, 30 + halfHeight);
            closeButton2.setOrigin(8 + halfWidth * 0.5f, 15 + halfHeight * 0.5f);
        }
        closeButton2.setPosition(122, 17);

        closeButton2.setModel(this);
        closeButton2.setAction(com.zenvonia.clashofclans.army.ui.ButtonAction2.UPGRADE_COST);
    }

    /**
     * Builds unit portrait widget.
     */
    @Override
    public void buildUnitPortrait() {
        unitPortrait = new com.zenvonia.gui.widget.ImageWidget(atlas.portraitFrameRegion);
        unitPortrait.setPosition(340, 50);
    }

    /**
     * Builds the stat table: badges, stat names and stat values.
     */
    @Override
    public void buildStatCells() {
        // Each array has six rows, which addChildren and updateStats index as 0 to 5. The label
        // texts start from iconIds, so that array needs at least six entries.
        levelBadges = new com.zenvonia.gui.widget.ImageWidget[6];
        for (int i = 0; i < levelBadges.length; ++i) {
            levelBadges[i] = new com.zenvonia.gui.widget.ImageWidget(atlas.levelBadgeRegion);
            levelBadges[i].setWidth(245);
        }

        statButtons = new com.zenvonia.ui.widget.TextLabel[6];
        for (int i = 0; i < statButtons.length; ++i) {
            statButtons[i] = com.zenvonia.clashofclans.enummap.WidgetFactory.createTextButton(
                    iconIds[i], com.zenvonia.clashofclans.assets.AssetCache.secondaryFont, 0, 55, 130, 62,
                    1250f/2000f, 1250f/2000f);
            statButtons[i].setColor(com.zenvonia.clashofclans.assets.AssetCache.darkBrown);
            statButtons[i].setAlignment(8, 1);
        }

        statCells = new com.zenvonia.ui.widget.TextLabel[6];
        for (int i = 0; i < statCells.length; ++i) {
            statCells[i] = com.zenvonia.clashofclans.enummap.WidgetFactory.createTextButton(
                    iconIds[i], com.zenvonia.clashofclans.assets.AssetCache.secondaryFont, 0, 55, 100, 62,
                    1250f/2000f, 1250f/2000f);
            statCells[i].setColor(com.zenvonia.clashofclans.assets.AssetCache.darkBrown);
            statCells[i].setAlignment(16, 1);
        }
    }

    /**
     * Builds description label widget.
     */
    @Override
    public void buildDescription() {
        // The factory X of 0 is replaced by setX(53). updateDescription later wraps the troop text
        // to 290 before setting it.
        descriptionLabel = com.zenvonia.clashofclans.enummap.WidgetFactory.createTextLabelWithStyle(
                "", com.zenvonia.clashofclans.assets.AssetCache.secondaryFont, 0, 275, 400, 50,
                1200f / 1800f, 1200f / 1800f);
        descriptionLabel.setAlignment(10);
        descriptionLabel.setX(53);
        descriptionLabel.setColor(com.zenvonia.clashofclans.assets.AssetCache.brown);
        descriptionLabel.setLineSpacing(-2);
    }

    /**
     * Builds backdrop widget.
     */
    @Override
    public void buildBackdrop() {
        // Stretched with the inherited backgroundBounds and sized to 640 by 400. The corner
        // controls sit inside that area, with close at 570,330 and back at 15,340.
        backdrop = new com.zenvonia.clashofclans.army.ui.ClickableWidget(
                atlas.backdropRegion,
                backgroundBounds[0], backgroundBounds[1], backgroundBounds[2], backgroundBounds[3]);
        backdrop.setSize(640, 400);
    }

    /**
     * Builds content frame widget with inner border.
     */
    @Override
    public void buildContentFrame() {
        backdrop.setSize(640, 400);
        // backdrop must already exist here. The frame spans 45,80 to 325,250, behind the six-row
        // stat table that starts at x 64.
        contentFrame = new com.zenvonia.clashofclans.army.ui.ClickableWidget(
                atlas.contentFrameRegion,
                subtitleBounds[0], subtitleBounds[1], subtitleBounds[2], subtitleBounds[3]);
        contentFrame.setBounds(45, 80, 280, 170);
    }

    /**
     * Builds close button in top-right corner.
     */
    @Override
    public void buildCloseButton() {
        // A click runs DIALOG_CLOSE with this dialog as the model.
        closeButton = new com.zenvonia.clashofclans.army.ui.ModelActor();
        closeButton.setModel(this);
        closeButton.setAction(com.zenvonia.clashofclans.army.ui.ButtonAction2.DIALOG_CLOSE);
        closeButton.setPosition(570, 330);

        if (atlas.closeButtonRegion != null) {
            final com.zenvonia.gui.widget.ImageWidget close = new com.zenvonia.gui.widget.ImageWidget(atlas.closeButtonRegion);
            final float halfWidth = atlas.closeButtonRegion.r();
            final float halfHeight = atlas.closeButtonRegion.s();
            // The image is inset 15 on every side, so the touch box is 30 larger than the region
            // values and the origin sits at its centre. Values of 40 and 20 give 70 by 50 with
            // origin 35,25.
            closeButton.setOrigin(15 + halfWidth * 0.5f, 15 + halfHeight * 0.5f);
            closeButton.setSize(30 + halfWidth, 30 + halfHeight);
            closeButton.addActor(close);
            close.setPosition(15, 15);
            close.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        }
    }

    /**
     * Builds back button in top-left corner.
     */
    @Override
    public void buildBackButton() {
        backButton2 = new com.zenvonia.clashofclans.army.ui.ModelPanel();
        backButton2.setModel(this);
        backButton2.setAction(com.zenvonia.clashofclans.army.ui.ButtonAction2.DIALOG_BACK);
        backButton2.setPosition(15, 340);

        if (atlas.backButtonRegion != null) {
            final com.zenvonia.gui.widget.ImageWidget back = new com.zenvonia.gui.widget.ImageWidget(atlas.backButtonRegion);
            final float halfWidth = atlas.backButtonRegion.r();
            final float halfHeight = atlas.backButtonRegion.s();
            // Unlike the close control there is no margin: the size equals the region values, and
            // the origin is their centre.
            backButton2.setOrigin(halfWidth * 0.5f, halfHeight * 0.5f);
            backButton2.setSize(halfWidth, halfHeight);
            backButton2.addActor(back);
            back.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        }
    }

    @Override
    public void setUnitTarget(com.zenvonia.clashofclans.ui.popup.AbstractPopup horizontalPanel) {
        // The popup is kept on backButton2 rather than in a field here, so the back control and
        // getBackPopup always see the same popup.
        backButton2.setModel2(horizontalPanel);
    }

    @Override
    protected com.zenvonia.clashofclans.ui.popup.AbstractPopup getBackPopup() {
        return backButton2.getModel2();
    }

    @Override
    public void setUnitModel(com.zenvonia.clashofclans.game.unit.troop.TroopType type) {
        this.unitType = type;
    }

    @Override
    public com.zenvonia.clashofclans.game.unit.troop.TroopType getUnitModel() {
        return unitType;
    }

    @Override
    public void open() {
        // onLoad runs before the dialog is shown, so the first visible frame already has current
        // values. With no troop set, it returns and the widgets keep whatever they held.
        onLoad();
        enableInput();
    }

    @Override
    public void enableInput() {
        // Restores full opacity, unit scale, visibility and touch, undoing any alpha, scale or
        // touch changes made to the dialog.
        setActive(true);
        setVisible(true);
        setColor(1, 1, 1, 1);
        setScale(1, 1);
        setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
    }

    @Override
    public void update(float dt) {
    }

    // ========== Data Update Methods ==========

    /**
     * Refreshes every widget from the selected unit.
     * Does nothing until a unit has been set.
     */
    @Override
    public void onLoad() {
        // The guard also runs before super.onLoad, so nothing at all is refreshed without a troop.
        if (unitType == null) {
            return;
        }
        super.onLoad();
        // Each step reads the home village's troop level itself, so every widget reflects the
        // level at the moment onLoad runs.
        updateResourceIcon();
        updateStatValueA();
        updateStatValueB();
        updateRowThree(unitType);
        updateLevelCost();
        updateUpgradeTime();
        updateStats();
        updatePreview();
        updateCostLabels();
        updateDescription();
        updateStatIcon();

    }

    @Override
    public void updateResourceIcon() {
        // The resource comes from training level 1 only. Any type other than Gold or Elixir leaves
        // both icons as they were, which is elixir at build time.
        final com.zenvonia.clashofclans.game.resource.ResourceType resourceType = unitType.getTrainingLevel(1).getResourceType();
        if (resourceType == com.zenvonia.clashofclans.game.resource.ResourceType.Gold) {
            statIconC.setRegion(atlas.goldIconRegion);
            coinIcon.setRegion(atlas.goldIconRegion);
        } else if (resourceType == com.zenvonia.clashofclans.game.resource.ResourceType.Elixir) {
            statIconC.setRegion(atlas.elixirIconRegion);
            coinIcon.setRegion(atlas.elixirIconRegion);
        }
    }

    @Override
    public void updateDescription() {
        // The troop's text pool goes to wrapText with the width 290 and descriptionLabel, and the
        // returned text replaces the label's content.
        final com.badlogic.gdx.utils.ap texts = com.zenvonia.clashofclans.ui.text.PoolRegistry.getTroopPool(unitType);
        descriptionLabel.setText(com.zenvonia.clashofclans.ui.text.PoolRegistry.wrapText(texts, 290, descriptionLabel));
    }

    public void updateLevelCost() {
        // Reads the cost of the next level and writes it into timeLabel on the upgrade control.
        // With a cost of 5000 and only 3000 of that resource the label turns red; with 5000 or
        // more it is white. At max level the label is left unchanged.
        final Village village = game.getHomeVillage().getVillage();
        final int currentLevel = village.getTroopLevel(unitType);
        if (currentLevel != unitType.getConfig().getMaxLevel()) {
            final com.zenvonia.clashofclans.game.cost.BattleInfo battleInfo = unitType.getUpgradeLevel(currentLevel + 1);
            final int cost = battleInfo.getCost();
            // sharedList is cleared first because updateStats and updateStatValueA write into the
            // same buffer.
            sharedList.setLength(0);
            sharedList.append(cost);
            timeLabel.setText(sharedList);
            if (village.getResourceAmount(battleInfo.getResourceType()) < cost) {
                timeLabel.setColor(1, 0, 0, 1);
            } else {
                timeLabel.setColor(1, 1, 1, 1); //Reset color to solid white
            }
        }
    }

    public void updateUpgradeTime() {
        // Puts the next level's time, in seconds, through formatDuration into costLabel in
        // buttonGroup. At max level nothing is written.
        final Village village = game.getHomeVillage().getVillage();
        final int currentLevel = village.getTroopLevel(unitType);
        if (currentLevel != unitType.getConfig().getMaxLevel()) {
            final com.zenvonia.clashofclans.game.cost.BattleInfo battleInfo = unitType.getUpgradeLevel(currentLevel + 1);
            final long seconds = battleInfo.getTime();
            costLabel.setText(com.zenvonia.clashofclans.util2.TimeFormatter.formatDuration(seconds , false));
        } //Can't be upgraded if the unit is at max level
    }

    /**
     * Updates the title with the next level.
     */
    @Override
    public void updateCostLabels() {
        // The title shows the level the upgrade leads to: a troop at level 3 gives 4.
        final int fillCount = game.getHomeVillage().getVillage().getTroopLevel(unitType) + 1;
        resourceLabel.setText(com.zenvonia.clashofclans.util2.TextTemplates.fillCount(com.zenvonia.clashofclans.assets.LocalizedStrings.troopLevelTitle, fillCount));
    }

    @Override
    public void updateStatIcon() {
        // Healer swaps row A's icon to heal. updateStats renames stat row 4 the same way.
        if (unitType == com.zenvonia.clashofclans.game.unit.troop.TroopType.Healer) {
            statIconA.setRegion(atlas.healIconRegion);
        } else {
            statIconA.setRegion(atlas.damageIconRegion);
        }
    }

    /**
     * Updates the unit preview image and its position.
     */
    @Override
    public void updatePreview() {
        // Centres the preview on x 483, so a region value of 100 places it at 433. Balloon and
        // Dragon sit at y 147, Healer at 142 and all others at 132. A null flag still replaces the
        // region but keeps the old position.
        final com.badlogic.gdx.graphics.g2d.p flag = atlas.getFlag(unitType);
        unitPreview.setRegion(flag);
        if (flag != null) {
            final float flagWidth = flag.r();
            if (unitType == com.zenvonia.clashofclans.game.unit.troop.TroopType.Balloon) {
                unitPreview.setPosition(483 - flagWidth * 0.5f, 147);
            } else if (unitType == com.zenvonia.clashofclans.game.unit.troop.TroopType.Healer) {
                unitPreview.setPosition(483  - flagWidth * 0.5f, 142);
            } else if (unitType == com.zenvonia.clashofclans.game.unit.troop.TroopType.Dragon) {
                unitPreview.setPosition(483  - flagWidth * 0.5f, 147);
            } else {
                unitPreview.setPosition(483 - flagWidth * 0.5f, 132);
            }
        }
    }

    /**
     * Updates the stat table with the unit's values.
     */
    @Override
    public void updateStats() {
        if (unitType == com.zenvonia.clashofclans.game.unit.troop.TroopType.Healer) {
            statButtons[4].setText(com.zenvonia.clashofclans.assets.LocalizedStrings.healStatName);
        } else {
            statButtons[4].setText(com.zenvonia.clashofclans.assets.LocalizedStrings.damageStatName);
        }
        // The local names do not match their getters: isAir holds the splash radius, dps the
        // housing space and population the speed. Each cell is filled by getter, not by variable
        // name.
        final com.zenvonia.clashofclans.game.model.building.BuildingCategory preferredTarget = unitType.getPreferredTarget();
        final int isAir = unitType.getSplashRadius();
        final com.zenvonia.clashofclans.game.attribute.LocalizedText attackType = unitType.getTargets();
        final int dps = unitType.getHousingSpace();
        final int currentLevel = game.getHomeVillage().getVillage().getTroopLevel(unitType);
        // A troop at level 0 uses training level 1 for the time, so this cell never asks for level
        // 0.
        final int oneOfTheLevels = currentLevel > 0 ? currentLevel : 1;
        final long productionTime = unitType.getTrainingLevel(oneOfTheLevels).getTime();
        // Integer division drops the remainder, so a speed of 24 shows as 2 and anything
        // below 10 shows as 0, as in UnitInfoDialog.
        final int population = unitType.getSpeed() / 10;

        // Cell indices match iconIds' rows: 0 speed, 1 production time, 2 housing space,
        // 3 targets, 4 single or area, 5 preferred target.
        statCells[5].setText(atlas.getPaletteFor(preferredTarget));
        // A radius of 0 shows single target. Any other value, including a negative one, shows area
        // damage.
        if (isAir == 0) {
            statCells[4].setText(com.zenvonia.clashofclans.assets.LocalizedStrings.singleTargetText);
        } else {
            statCells[4].setText(com.zenvonia.clashofclans.assets.LocalizedStrings.areaDamageText);
        }
        // Ground and Air together give the combined text, and Air alone gives air only. Any other
        // set, even one without Ground, falls back to ground only.
        if (attackType.contains(com.zenvonia.clashofclans.logic.combat.AttackType.Ground) && attackType.contains(com.zenvonia.clashofclans.logic.combat.AttackType.Air)) {
            statCells[3].setText(com.zenvonia.clashofclans.assets.LocalizedStrings.groundAndAirText);
        } else if (attackType.contains(com.zenvonia.clashofclans.logic.combat.AttackType.Air)) {
            statCells[3].setText(com.zenvonia.clashofclans.assets.LocalizedStrings.airOnlyText);
        } else {
            statCells[3].setText(com.zenvonia.clashofclans.assets.LocalizedStrings.groundOnlyText);
        }

        sharedList.setLength(0);
        sharedList.append(dps);
        statCells[2].setText(sharedList);

        statCells[1].setText(com.zenvonia.clashofclans.util2.TimeFormatter.formatDuration(productionTime, false));

        sharedList.setLength(0);
        sharedList.append(population);
        statCells[0].setText(sharedList);
    }

    /**
     * Updates stat value A.
     * Shows the current value and its increase at the next level.
     */
    @Override
    public void updateStatValueA() {
        // Values are made positive, so a negative figure shows as its size: current -20 and next
        // -25 give 20 and an increase of 5. At max level the text and the increase label are not
        // touched.
        final int levelRank = game.getHomeVillage().getVillage().getTroopLevel(unitType);
        final int maxLevel = unitType.getConfig().getMaxLevel();

        int currentLevelValue = unitType.getDamagePerSecond(levelRank);
        if (currentLevelValue < 0) currentLevelValue = -currentLevelValue;
        int maxLevelValue = unitType.getDamagePerSecond(maxLevel);
        if (maxLevelValue < 0) maxLevelValue = -maxLevelValue;

        if (levelRank != maxLevel) {
            int nextLevelValue = unitType.getDamagePerSecond(levelRank + 1);
            if (nextLevelValue < 0) nextLevelValue = -nextLevelValue;
            sharedList.setLength(0);
            sharedList.append(currentLevelValue);
            statValueA.setText(sharedList);
            // The increase label is hidden when the next level adds nothing. Otherwise it is
            // placed after the value text, its X being statValueA's X plus an amount read from
            // that label's text bounds.
            if (nextLevelValue != currentLevelValue) {
                row2CostLabel.setVisible(true);
                row2CostLabel.setText(com.zenvonia.clashofclans.util2.TextTemplates.fillCount(com.zenvonia.clashofclans.assets.LocalizedStrings.increaseTemplate, nextLevelValue - currentLevelValue));
                row2CostLabel.setX(statValueA.getX() + statValueA.getTextBounds().a);
            } else {
                row2CostLabel.setVisible(false);
            }
        }
    }

    /**
     * Updates stat value B.
     * Shows the current value and its increase at the next level.
     */
    @Override
    public void updateStatValueB() {
        final int levelRank = game.getHomeVillage().getVillage().getTroopLevel(unitType);
        // Same pattern as row A but without sign handling. 400 now and 450 next shows 400 with an
        // increase of 50, and a drop to 380 passes -20 to the template.
        final int currentLevelValue = unitType.getHitpoints(levelRank);

        if (levelRank != unitType.getConfig().getMaxLevel()) {
            final int nextLevelValue = unitType.getHitpoints(levelRank + 1);
            statValueB.setText(com.zenvonia.clashofclans.util2.TextTemplates.formatInt(currentLevelValue));
            if (nextLevelValue != currentLevelValue) {
                row1CostLabel.setVisible(true);
                row1CostLabel.setText(com.zenvonia.clashofclans.util2.TextTemplates.fillCount(com.zenvonia.clashofclans.assets.LocalizedStrings.increaseTemplate, nextLevelValue - currentLevelValue));
                row1CostLabel.setX(statValueB.getX() + statValueB.getTextBounds().a);
            } else {
                row1CostLabel.setVisible(false);
            }
        }
    }

    /**
     * Updates stat value C.
     * Shows the current cost and its increase at the next level.
     *
     * @param unit The unit being displayed
     */
    public void updateRowThree(com.zenvonia.clashofclans.game.unit.troop.TroopType unit) {
        // Row C compares training costs, not upgrade costs: a troop at level 2 shows the training
        // cost of level 2 and its gap to level 3. The troop comes from the parameter, while the
        // labels written are this dialog's.
        final int levelRank = game.getHomeVillage().getVillage().getTroopLevel(unit);
        final int currentLevelValue = unit.getTrainingLevel(levelRank).getCost();

        if (levelRank != unit.getConfig().getMaxLevel()) {
            final int nextLevelValue = unit.getTrainingLevel(levelRank + 1).getCost();
            statValueC.setText(com.zenvonia.clashofclans.util2.TextTemplates.formatInt(currentLevelValue));
            if (nextLevelValue != currentLevelValue) {
                row3CostLabel.setVisible(true);
                row3CostLabel.setText(com.zenvonia.clashofclans.util2.TextTemplates.fillCount(com.zenvonia.clashofclans.assets.LocalizedStrings.increaseTemplate, nextLevelValue - currentLevelValue));
                row3CostLabel.setX(statValueC.getX() + statValueC.getTextBounds().a);
            } else {
                row3CostLabel.setVisible(false);
            }
        }
    }

    @Override
    public boolean isUpgrading() {
        return finished;
    }

    @Override
    public void reset() {
        super.reset();
    }
}
