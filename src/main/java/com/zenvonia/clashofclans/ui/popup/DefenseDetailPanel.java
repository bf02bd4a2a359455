/*
 * Shows the stat rows of a defense building's detail popup: a header with an icon, a level value
 * and the gain at the next level, then four rows of label and value. The constructor builds every
 * widget through initialize and places them with layout. onLoad later refills the text when the
 * popup's actor is a BuildingView of a defense building. updateStatus fills the header, and
 * updateForBuilding picks either the fog generator path or the normal path for the rows. Both
 * paths set the fourth value label's x and alignment and costLabel's visibility, so each path
 * replaces what the other last set.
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

import java.text.DecimalFormat;

public class DefenseDetailPanel extends UpgradePanel2 {

    /**
     * Row labels for ordinary defenses, built in the static block; they differ from fogFrames only
     * in the fourth entry.
     */
    private static final ap[] normalFrames;
    /**
     * Row labels used when the building is the fog generator.
     */
    private static final ap[] fogFrames;
    private ClickableWidget background;
    private ImageActor[] iconFrames;
    /**
     * Left-column labels, one per row, whose text is swapped between normalFrames and fogFrames.
     */
    private TextLabel[] iconSprites;
    /**
     * Right-column labels: index 0 holds the troop type, 1 the attack target, 2 the spawn marker
     * and 3 the numeric value.
     */
    private TextLabel[] valueSprites;
    private ImageActor iconImage;
    private ActorGroup container;
    private TextLabel nameLabel;
    private TextLabel detailLabel;
    /**
     * Label for the fog generator's gain at the next level, drawn on the fourth row beside its
     * value.
     */
    private TextLabel costLabel;
    /**
     * Formats values kept in hundredths with exactly one decimal, so 250 shows as 2.5.
     */
    private DecimalFormat oneDecimalFormat;

    public DefenseDetailPanel(final ClashGame game, final AssetCache assetCache) {
        super(game, assetCache);
        this.oneDecimalFormat = new DecimalFormat("0.0");
        // initialize must run before layout, because layout reads the arrays and labels that the
        // create methods allocate.
        this.initialize();
        this.layout();
    }

    /**
     * The background is a clickable widget cut from the panel atlas with the shared
     * subtitleBounds, then stretched to 280 by 113 at (45, 90) behind the four rows.
     */
    public void createBackground() {
        (this.background = new ClickableWidget(this.atlas.panelBackground, subtitleBounds[0], subtitleBounds[1], subtitleBounds[2], subtitleBounds[3])).setBounds(45.0f, 90.0f, 280.0f, 113.0f);
    }

    public void createHeader() {
        this.container = new ActorGroup();
        (this.iconImage = new ImageActor(this.atlas.statIcon)).setSize(32.0f, 32.0f);
        this.iconImage.setOrigin(32.0f, 32.0f);
        this.iconImage.setPosition(-20.0f, 0.0f);
        // The high quality path uses primaryFont at smaller scales; the other path uses
        // secondaryFont at larger scales and colours the name dark brown.
        if (this.game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            this.nameLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15.0f, -7.0f, 300.0f, 50.0f, 0.41666666f, 0.44444445f);
            this.detailLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15.0f, -7.0f, 300.0f, 50.0f, 0.3888889f, 0.3888889f);
        }
        else {
            this.nameLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15.0f, -7.0f, 300.0f, 50.0f, 0.625f, 0.6666667f);
            this.detailLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15.0f, -7.0f, 300.0f, 50.0f, 0.5833333f, 0.5833333f);
            this.nameLabel.setColor(AssetCache.darkBrown);
        }
        // detailLabel gets its x from the name label in updateStatus, so it follows the name on
        // the same line.
        this.detailLabel.setTextAlignment(8);
        this.detailLabel.setColor(AssetCache.colorGrass);
        this.container.addActor(this.iconImage);
        this.container.addActor(this.nameLabel);
        this.container.addActor(this.detailLabel);
        // The container moves the icon and both labels together; children keep their own offsets,
        // such as the icon at x -20.
        this.container.setPosition(420.0f, 68.0f);
    }

    /**
     * Builds four rows; each array has four entries to match the four entries of normalFrames and
     * fogFrames, which the loops index with the same counter.
     */
    public void createIcons() {
        this.iconFrames = new ImageActor[4];
        for (int i = 0; i < this.iconFrames.length; ++i) {
            (this.iconFrames[i] = new ImageActor(this.atlas.rowDivider)).setWidth(245.0f);
        }
        this.iconSprites = new TextLabel[4];
        for (int j = 0; j < this.iconSprites.length; ++j) {
            (this.iconSprites[j] = WidgetFactory.createButtonFromSource(DefenseDetailPanel.normalFrames[j], AssetCache.secondaryFont, 0.0f, 40.0f, 50.0f, 62.0f, 0.625f, 0.625f)).setColor(AssetCache.darkBrown);
            this.iconSprites[j].setAlignment(9, 1);
        }
        this.valueSprites = new TextLabel[4];
        for (int n = 0; n < this.valueSprites.length; ++n) {
            (this.valueSprites[n] = WidgetFactory.createButtonFromSource(DefenseDetailPanel.normalFrames[n], AssetCache.secondaryFont, 0.0f, 40.0f, 0.0f, 62.0f, 0.625f, 0.625f)).setAlignment(17, 1);
            this.valueSprites[n].setColor(AssetCache.darkBrown);
        }
        (this.costLabel = WidgetFactory.createTextButton("", AssetCache.primaryFont, 0.0f, 40.0f, 45.0f, 62.0f, 0.41666666f, 0.41666666f)).setAlignment(9, 1);
        this.costLabel.setColor(AssetCache.colorGrass);
        this.costLabel.setY(155.0f);
    }

    public void initialize() {
        this.createIcons();
        this.createHeader();
        this.createBackground();
    }

    /**
     * Rows are 20 apart from y 110: dividers at 110, 130, 150 and 170, and each row's text 16
     * lower at 94, 114, 134 and 154; labels start at x 64 and values at x 305.
     */
    public void layout() {
        this.addActorIfNotNull(this.background);
        for (int i = 0; i < this.iconFrames.length; ++i) {
            this.iconFrames[i].setPosition(64.0f, i * 20.0f + 110.0f);
            this.addActorIfNotNull(this.iconFrames[i]);
        }
        for (int j = 0; j < this.iconSprites.length; ++j) {
            this.iconSprites[j].setPosition(64.0f, j * 20.0f + 110.0f - 16.0f);
            this.addActorIfNotNull(this.iconSprites[j]);
        }
        for (int k = 0; k < this.valueSprites.length; ++k) {
            this.valueSprites[k].setPosition(305.0f, k * 20.0f + 110.0f - 16.0f);
            this.addActorIfNotNull(this.valueSprites[k]);
        }
        this.addActorIfNotNull(this.container);
        // costLabel is added on top, so it draws over the other actors.
        this.addActorOnTop(this.costLabel);
    }

    @Override
    public void onLoad() {
        // The base class runs first; the rows are filled only when the popup's actor is a
        // BuildingView, and otherwise keep their last text.
        super.onLoad();
        if (super.actor instanceof BuildingView) {
            this.updateFromComponent((BuildingView)super.actor);
        }
    }

    public void updateFromComponent(final BuildingView buildingView) {
        final Building entity = buildingView.getBuilding();
        // Only defense buildings update the panel; for other kinds the widgets keep whatever they
        // showed before.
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

    /**
     * The fog generator shows fog icons in the first three rows and its fog value in the fourth,
     * with the gain at the next level beside it in costLabel.
     */
    public void applyFogVisuals(final Building building, final BuildingRegistry registry) {
        // Set all icon sprites to fog frames
        for (int length = this.iconSprites.length, i = 0; i < length; ++i) {
            this.iconSprites[i].setText(DefenseDetailPanel.fogFrames[i]);
        }
        if (this.valueSprites == null) {
            return;
        }

        // First 3 slots show fog icons instead of troop type / attack type / spawn info
        this.valueSprites[0].setText(LocalizedStrings.fogIcon);
        this.valueSprites[1].setText(LocalizedStrings.fogIcon);
        this.valueSprites[2].setText(LocalizedStrings.fogIcon);

        // Slot 3: current fog level value / next level bonus
        if (this.valueSprites.length > 3 && this.valueSprites[3] != null) {
            // At max level the next value is taken as the current one, so the gain is 0 and
            // costLabel is hidden.
            final int curLevel = building.getLevel();
            final int curFogValue = registry.getFogLevelValue(curLevel);
            final int nextFogValue = building.getLevelInfo().isMaxLevel() ? curFogValue : registry.getFogLevelValue(curLevel + 1);
            final int bonusLevelValue = nextFogValue - curFogValue;
            if (bonusLevelValue != 0) {
                this.costLabel.setVisible(true);
                // Values are in hundredths; show one decimal only when needed
                if (bonusLevelValue % 100 == 0) {
                    this.costLabel.setText(TextTemplates.fillCount(LocalizedStrings.plusFormat, bonusLevelValue / 100));
                }
                else {
                    final String str = this.oneDecimalFormat.format(bonusLevelValue / 100.0f);
                    this.costLabel.setText(TextTemplates.fillName(LocalizedStrings.plusDecimalFormat, str));
                }
            }
            else {
                this.costLabel.setVisible(false);
            }
            final int currentFogValue = curFogValue;
            // The same rule holds for the current value: 300 becomes 3 through countFormat, and
            // 250 becomes 2.5 through decimalNameFormat.
            if (currentFogValue % 100 == 0) {
                this.valueSprites[3].setText(TextTemplates.fillCount(LocalizedStrings.countFormat, currentFogValue / 100));
            }
            else {
                final String str = this.oneDecimalFormat.format(currentFogValue / 100.0f);
                this.valueSprites[3].setText(TextTemplates.fillName(LocalizedStrings.decimalNameFormat, str));
            }
            // Right-align the value and the bonus next to each other at x = 305
            final float a = this.valueSprites[3].getTextBounds().a;
            // a2 is 0 when no gain is shown, so then only the value label's own text-bounds a
            // value moves it left of 305.
            final float a2 = bonusLevelValue != 0 ? this.costLabel.getTextBounds().a : 0.0f;
            // The value label is moved left of 305 by both labels' a values and costLabel by its
            // own, so the pair sits against the x where layout put the value column.
            this.valueSprites[3].setX(305.0f - a - a2);
            this.costLabel.setX(305.0f - a2);
            // Alignment 8 here replaces the 17 that applyNormalVisuals sets, since both paths
            // share this label.
            this.valueSprites[3].setTextAlignment(8);
            this.costLabel.setVisible(bonusLevelValue != 0);
        }
    }

    /**
     * Troop type, attack targets and spawn count come from the registry alone; the building
     * parameter is not read here.
     */
    public void applyNormalVisuals(final Building building, final BuildingRegistry buildingRegistry) {
        for (int length = this.iconSprites.length, i = 0; i < length; ++i) {
            this.iconSprites[i].setText(DefenseDetailPanel.normalFrames[i]);
        }
        final TroopType troopType = buildingRegistry.getTroopType();
        // Attack types map to one icon: both air and ground, air only, or else ground, which also
        // covers a list with neither.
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
            if (b && b2) {
                this.valueSprites[1].setText(LocalizedStrings.bothIcon);
            }
            else if (b) {
                this.valueSprites[1].setText(LocalizedStrings.airIcon);
            }
            else {
                this.valueSprites[1].setText(LocalizedStrings.groundIcon);
            }
            // Any positive spawn count shows hasSpawnIcon; zero or a negative count shows
            // noSpawnIcon.
            if (spawnCount > 0) {
                this.valueSprites[2].setText(LocalizedStrings.hasSpawnIcon);
            }
            else {
                this.valueSprites[2].setText(LocalizedStrings.noSpawnIcon);
            }
            if (this.valueSprites.length > 3 && this.valueSprites[3] != null) {
                // Registry values are in hundredths and integer division truncates, so a min of
                // 1250 shows 12; a max that divides to 0, such as 0 or 99, shows only the min,
                // otherwise pairFormat gets the max first and the min second.
                final int value = buildingRegistry.getMinValue() / 100;
                final int value2 = buildingRegistry.getMaxValue() / 100;
                if (value2 == 0) {
                    this.valueSprites[3].setText(TextTemplates.fillCount(LocalizedStrings.countFormat, value));
                }
                else {
                    this.valueSprites[3].setText(TextTemplates.fillTwoCounts(LocalizedStrings.pairFormat, value2, value));
                }
                // These lines restore alignment 17, x 305 and a hidden costLabel, so a panel that
                // last showed a fog generator does not keep its shifted value or bonus.
                this.valueSprites[3].setTextAlignment(17);
                this.valueSprites[3].setX(305.0f);
                this.costLabel.setVisible(false);
            }
        }
    }

    public void updateLabels(final Building building, final BuildingRegistry buildingRegistry) {
        this.updateStatus(building, buildingRegistry);
    }

    /**
     * The fog generator hides the whole header; other defenses show their level value in nameLabel
     * and, below max level, the gain to the next level in detailLabel.
     */
    public void updateStatus(final Building building, final BuildingRegistry buildingRegistry) {
        if (buildingRegistry == BuildingRegistry.FogGenerator) {
            this.iconImage.setVisible(false);
            this.nameLabel.setVisible(false);
            this.detailLabel.setVisible(false);
        }
        else {
            this.iconImage.setVisible(true);
            this.nameLabel.setVisible(true);
            this.detailLabel.setVisible(true);
            final int level = building.getLevel();
            final int levelValue = buildingRegistry.getLevelValue(level);
            final int n = level + 1;
            // sharedList is passed 0 and the current level value through b and c, then set as the
            // name text.
            this.sharedList.b(0);
            this.sharedList.c(levelValue);
            this.nameLabel.setText(this.sharedList);
            if (!building.getLevelInfo().isMaxLevel()) {
                final int levelValue2 = buildingRegistry.getLevelValue(n);
                // Example: a level value of 40 now and 45 at the next level shows +5; equal values
                // hide detailLabel.
                if (levelValue2 != levelValue) {
                    this.detailLabel.setVisible(true);
                    this.detailLabel.setText(TextTemplates.fillCount(LocalizedStrings.plusFormat, levelValue2 - levelValue));
                    // detailLabel is placed at the name label's x plus its text-bounds a value, so
                    // it moves with the name label's text.
                    this.detailLabel.setX(this.nameLabel.getX() + this.nameLabel.getTextBounds().a);
                }
                else {
                    this.detailLabel.setVisible(false);
                }
            }
            else {
                this.detailLabel.setVisible(false);
            }
        }
    }

    static {
        // Both arrays share their first three entries; only the fourth differs, which is how the
        // fourth row's label changes between a normal defense and the fog generator.
        normalFrames = new ap[] { LocalizedStrings.frameBase, LocalizedStrings.frameRing, LocalizedStrings.frameCap, LocalizedStrings.normalCenter };
        fogFrames = new ap[] { LocalizedStrings.frameBase, LocalizedStrings.frameRing, LocalizedStrings.frameCap, LocalizedStrings.fogCenter };
    }
}
