/*
 * Shows a defense building's stats in an info popup: a header with an icon and the level value,
 * and four rows of label and value. The constructor builds the widgets in initialize and places
 * them in layout; onLoad refills them when the popup's actor is a BuildingView of a defense
 * building. updateStatus handles the header and updateForBuilding chooses between the fog
 * generator rows and the normal rows. Unlike DefenseDetailPanel it shows no gain for the next
 * level, so the fourth value label keeps the alignment and x that createIcons and layout give it.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.logic.combat.AttackType;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

public class DefenseInfoPanel extends DetailPopup {
    private static final ap[] normalFrames;
    private static final ap[] fogFrames;
    /**
     * Right-column labels: troop type, attack target, spawn marker, then the numeric value at
     * index 3.
     */
    private TextLabel[] valueSprites;
    private TextLabel nameLabel;
    private ClickableWidget background;
    private ActorGroup container;
    private ImageActor[] iconFrames;
    private ImageActor iconImage;
    /**
     * Left-column labels, retitled from normalFrames or fogFrames for each building.
     */
    private TextLabel[] iconSprites;

    public DefenseInfoPanel(final ClashGame game, final AssetCache assetCache) {
        super(game, assetCache);
        this.initialize();
        this.layout();
    }

    /**
     * The fog generator puts fog icons in the first three rows and its fog value for the current
     * level in the fourth.
     */
    public void applyFogVisuals(final Building building, final BuildingRegistry buildingRegistry) {
        for (int length = this.iconSprites.length, i = 0; i < length; ++i) {
            this.iconSprites[i].setText(DefenseInfoPanel.fogFrames[i]);
        }
        if (this.valueSprites != null) {
            this.valueSprites[0].setText(LocalizedStrings.fogIcon);
            this.valueSprites[1].setText(LocalizedStrings.fogIcon);
            this.valueSprites[2].setText(LocalizedStrings.fogIcon);
            if (this.valueSprites.length > 3 && this.valueSprites[3] != null) {
                // Registry values are kept in hundredths
                final int value = buildingRegistry.getFogLevelValue(building.getLevel()) / 100;
                // Integer division truncates, so a fog value of 250 shows as 2 and 300 as 3.
                this.valueSprites[3].setText(TextTemplates.fillCount(LocalizedStrings.countFormat, value));
            }
        }
    }

    /**
     * The rows come from the registry alone; the building parameter is not read.
     */
    public void applyNormalVisuals(final Building building, final BuildingRegistry buildingRegistry) {
        for (int length = this.iconSprites.length, i = 0; i < length; ++i) {
            this.iconSprites[i].setText(DefenseInfoPanel.normalFrames[i]);
        }
        final TroopType troopType = buildingRegistry.getTroopType();
        final boolean b = buildingRegistry.getAttackTypes().contains(AttackType.Air);
        final boolean b2 = buildingRegistry.getAttackTypes().contains(AttackType.Ground);
        final int spawnCount = buildingRegistry.getSpawnCount();
        if (this.valueSprites != null) {
            if (troopType == null) {
                this.valueSprites[0].setText(LocalizedStrings.noneTroopIcon);
            }
            else {
                this.valueSprites[0].setText(this.atlas.getEffectTint(troopType));
            }
            // Both air and ground give bothIcon, air only gives airIcon, and anything else,
            // including neither, gives groundIcon.
            if (b && b2) {
                this.valueSprites[1].setText(LocalizedStrings.bothIcon);
            }
            else if (b) {
                this.valueSprites[1].setText(LocalizedStrings.airIcon);
            }
            else {
                this.valueSprites[1].setText(LocalizedStrings.groundIcon);
            }
            // A spawn count above 0 shows hasSpawnIcon; otherwise noSpawnIcon.
            if (spawnCount > 0) {
                this.valueSprites[2].setText(LocalizedStrings.hasSpawnIcon);
            }
            else {
                this.valueSprites[2].setText(LocalizedStrings.noSpawnIcon);
            }
            if (this.valueSprites.length > 3 && this.valueSprites[3] != null) {
                // Values are in hundredths: a min of 1250 shows 12; a max that divides to 0, such
                // as 0 or 99, leaves just the min, otherwise pairFormat gets the max first and the
                // min second.
                final int value = buildingRegistry.getMinValue() / 100;
                final int value2 = buildingRegistry.getMaxValue() / 100;
                if (value2 == 0) {
                    this.valueSprites[3].setText(TextTemplates.fillCount(LocalizedStrings.countFormat, value));
                }
                else {
                    this.valueSprites[3].setText(TextTemplates.fillTwoCounts(LocalizedStrings.pairFormat, value2, value));
                }
            }
        }
    }

    /**
     * Same background as DefenseDetailPanel: the subtitleBounds region of the panel atlas,
     * stretched to 280 by 113 at (45, 90).
     */
    public void createBackground() {
        (this.background = new ClickableWidget(this.atlas.panelBackground, subtitleBounds[0], subtitleBounds[1], subtitleBounds[2], subtitleBounds[3])).setBounds(45.0f, 90.0f, 280.0f, 113.0f);
    }

    public void createHeader() {
        this.container = new ActorGroup();
        (this.iconImage = new ImageActor(this.atlas.statIcon)).setSize(32.0f, 32.0f);
        this.iconImage.setOrigin(32.0f, 32.0f);
        this.iconImage.setPosition(-20.0f, 0.0f);
        // High quality uses primaryFont at smaller scales; otherwise secondaryFont at larger
        // scales, coloured dark brown.
        if (this.game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            this.nameLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15.0f, -7.0f, 300.0f, 50.0f, 0.41666666f, 0.44444445f);
        }
        else {
            (this.nameLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15.0f, -7.0f, 300.0f, 50.0f, 0.625f, 0.6666667f)).setColor(AssetCache.darkBrown);
        }
        this.container.addActor(this.iconImage);
        this.container.addActor(this.nameLabel);
        this.container.setPosition(420.0f, 68.0f);
    }

    /**
     * Four rows, matching the four entries of normalFrames and fogFrames that the loops index with
     * the same counter.
     */
    public void createIcons() {
        this.iconFrames = new ImageActor[4];
        for (int i = 0; i < this.iconFrames.length; ++i) {
            (this.iconFrames[i] = new ImageActor(this.atlas.rowDivider)).setWidth(245.0f);
        }
        this.iconSprites = new TextLabel[4];
        for (int j = 0; j < this.iconSprites.length; ++j) {
            (this.iconSprites[j] = WidgetFactory.createButtonFromSource(DefenseInfoPanel.normalFrames[j], AssetCache.secondaryFont, 0.0f, 40.0f, 50.0f, 62.0f, 0.625f, 0.625f)).setColor(AssetCache.darkBrown);
            this.iconSprites[j].setAlignment(8, 1);
        }
        this.valueSprites = new TextLabel[4];
        for (int k = 0; k < this.valueSprites.length; ++k) {
            (this.valueSprites[k] = WidgetFactory.createButtonFromSource(DefenseInfoPanel.normalFrames[k], AssetCache.secondaryFont, 0.0f, 40.0f, 45.0f, 62.0f, 0.625f, 0.625f)).setTextAlignment(16);
            this.valueSprites[k].setColor(AssetCache.darkBrown);
        }
    }

    /**
     * Widgets must exist before layout places them, which the constructor's call order ensures.
     */
    public void initialize() {
        this.createIcons();
        this.createHeader();
        this.createBackground();
    }

    /**
     * Rows sit 20 apart from y 108: dividers at 108, 128, 148 and 168, text 16 lower at 92, 112,
     * 132 and 152; labels at x 64 and values at x 260.
     */
    public void layout() {
        this.addActorIfNotNull(this.background);
        for (int i = 0; i < this.iconFrames.length; ++i) {
            this.iconFrames[i].setPosition(64.0f, i * 20.0f + 108.0f);
            this.addActorIfNotNull(this.iconFrames[i]);
        }
        for (int j = 0; j < this.iconSprites.length; ++j) {
            this.iconSprites[j].setPosition(64.0f, j * 20.0f + 108.0f - 16.0f);
            this.addActorIfNotNull(this.iconSprites[j]);
        }
        for (int k = 0; k < this.valueSprites.length; ++k) {
            this.valueSprites[k].setPosition(260.0f, k * 20.0f + 108.0f - 16.0f);
            this.addActorIfNotNull(this.valueSprites[k]);
        }
        this.addActorIfNotNull(this.container);
    }

    @Override
    public void onLoad() {
        // The base class runs first; the rows are filled only for a BuildingView actor and
        // otherwise keep their last text.
        super.onLoad();
        if (super.actor instanceof BuildingView) {
            this.updateFromComponent((BuildingView)super.actor);
        }
    }

    public void updateFromComponent(final BuildingView buildingView) {
        final Building entity = buildingView.getBuilding();
        // Non-defense buildings leave the panel as it was.
        if (entity.getKind().isDefense()) {
            final Building building = (Building)entity;
            final BuildingRegistry buildingRegistry = building.getRegistry();
            // Header first, then the rows; the fog generator takes its own branch in both steps.
            this.updateLabels(building, buildingRegistry);
            this.updateForBuilding(building, buildingRegistry);
        }
    }

    public void updateForBuilding(final Building building, final BuildingRegistry buildingRegistry) {
        if (buildingRegistry == BuildingRegistry.FogGenerator) {
            this.applyFogVisuals(building, buildingRegistry);
        }
        else {
            this.applyNormalVisuals(building, buildingRegistry);
        }
    }

    public void updateLabels(final Building building, final BuildingRegistry buildingRegistry) {
        this.updateStatus(building, buildingRegistry);
    }

    /**
     * The fog generator hides the icon and name; other defenses show the current level's value in
     * nameLabel.
     */
    public void updateStatus(final Building building, final BuildingRegistry buildingRegistry) {
        if (buildingRegistry == BuildingRegistry.FogGenerator) {
            this.iconImage.setVisible(false);
            this.nameLabel.setVisible(false);
        }
        else {
            this.iconImage.setVisible(true);
            this.nameLabel.setVisible(true);
            final int levelValue = buildingRegistry.getLevelValue(building.getLevel());
            if (this.nameLabel != null) {
                // sharedList is passed 0 and the level value through b and c before becoming the
                // name text.
                this.sharedList.b(0);
                this.sharedList.c(levelValue);
                this.nameLabel.setText(this.sharedList);
            }
        }
    }

    static {
        // Only the fourth entry differs between the two arrays, which changes the fourth row's
        // label for the fog generator.
        normalFrames = new ap[] { LocalizedStrings.frameBase, LocalizedStrings.frameRing, LocalizedStrings.frameCap, LocalizedStrings.normalCenter };
        fogFrames = new ap[] { LocalizedStrings.frameBase, LocalizedStrings.frameRing, LocalizedStrings.frameCap, LocalizedStrings.fogCenter };
    }
}
