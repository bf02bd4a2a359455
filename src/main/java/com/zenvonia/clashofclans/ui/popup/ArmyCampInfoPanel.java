/*
 * Adds a unit info section to the detail popup: four caption/value rows over bar images, a
 * capacity row and a cost row with a resource icon. The constructor builds every widget through
 * initAll and then positions and attaches them in addActors. When the popup loads with a
 * BuildingView whose building type reports isUnit, updateFromFocus casts the building to
 * UnitEntity. It then passes the unit's UnitData to updateAll and updateTroopLabels, which write
 * into the inherited icon and info label, the capacity label, the cost row and the four value
 * labels.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.logic.combat.AttackType;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.logic.buildings.units.UnitData;
import com.zenvonia.clashofclans.logic.buildings.units.UnitEntity;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

import java.text.DecimalFormat;

public class ArmyCampInfoPanel extends DetailPopup {
    /**
     * Captions for the four rows in row order: preferred target, attack targets, damage type and
     * speed. createSlots indexes this array by row number, so it must hold at least four entries.
     */
    private static final com.badlogic.gdx.utils.ap[] armyIconRegions = {
            LocalizedStrings.preferredTargetCaption, LocalizedStrings.attackTargetsCaption,
            LocalizedStrings.damageTypeCaption, LocalizedStrings.speedCaption
    };

    private TextLabel[] troopLabels;
    private TextLabel[] troopIcons;
    private TextLabel capacityLabel;
    private ClickableWidget background2;
    private ActorGroup resourceGroup;
    private ActorGroup capacityGroup;
    private ImageActor[] slotBars;
    private ImageActor resourceIcon;
    private TextLabel resourceLabel;
    private ImageActor capacityIcon;
    /**
     * Shared by updateTroopLabels and updateCapacityText to print values stored in hundredths with
     * one decimal place; for example 150 / 100f gives 1.5.
     */
    private DecimalFormat numberFormat = new DecimalFormat("0.0");

    public ArmyCampInfoPanel(ClashGame c, AssetCache a) {

        super(c, a);
        // Order matters: addActors reads slotBars, troopIcons and troopLabels, which initAll
        // creates, so calling it first would fail on the null arrays.
        initAll();
        addActors();
    }

    public void initAll() {
        createSlots();
        createCapacityRow();
        createResourceRow();
        createBackground2();
    }

    public void createBackground2() {
        background2 = new ClickableWidget(atlas.region299, subtitleBounds[0], subtitleBounds[1],
                subtitleBounds[2], subtitleBounds[3]);
        // setBounds replaces the placement given to the constructor, so the backdrop runs from y
        // 90 to 203 behind the four rows that addActors places.
        background2.setBounds(45, 90, 280, 113);
    }

    public void createSlots() {
        slotBars = new ImageActor[4];

        for (int i = 0; i < slotBars.length; i++) {
            slotBars[i] = new ImageActor(atlas.region300);
            slotBars[i].setWidth(245);
        }

        troopIcons = new TextLabel[4];
        for (int i = 0; i < troopIcons.length; i++) {
            // Both the icons and the labels start with the row caption. Nothing here changes the
            // icons' text later, so they keep the caption, while updateTroopLabels overwrites the
            // labels' text with the unit's values.
            troopIcons[i] = WidgetFactory.createButtonFromSource(armyIconRegions[i],
                    AssetCache.secondaryFont, 0, 40, 50, 62, 0.625f, 0.625f);
            troopIcons[i].setColor(AssetCache.darkBrown);
            troopIcons[i].setAlignment(8, 1);
        }

        troopLabels = new TextLabel[4];
        for (int i = 0; i < troopLabels.length; i++) {
            troopLabels[i] = WidgetFactory.createButtonFromSource(
                    armyIconRegions[i], AssetCache.secondaryFont, 0, 40, 50, 62,
                    0.625f, 0.625f);
            // Uses a different alignment value from the captions' 8, so values and captions sit on
            // opposite sides of each row.
            troopLabels[i].setAlignment(16);
            troopLabels[i].setColor(AssetCache.darkBrown);
        }
    }

    public void createCapacityRow() {
        capacityGroup = new ActorGroup();
        capacityIcon = new ImageActor(atlas.region310);
        capacityIcon.setSize(32, 32);
        capacityIcon.setImageSize(32, 32);
        capacityIcon.setPosition(-20, 0);

        // High quality uses primaryFont at smaller scales and keeps the font's own color. The
        // other path uses secondaryFont at larger scales and forces darkBrown.
        if (game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            capacityLabel = WidgetFactory
                    .createTextLabelWithStyle("", AssetCache.primaryFont, 15, -7, 300, 50,
                            0.41666666f, 0.44444445f);
        } else {
            capacityLabel = WidgetFactory
                    .createTextLabelWithStyle("", AssetCache.secondaryFont, 15, -7, 300, 50,
                            0.625f, 0.6666667f);
            capacityLabel.setColor(AssetCache.darkBrown);
        }

        capacityGroup.addActor(capacityIcon);
        capacityGroup.addActor(capacityLabel);
        // Child positions are relative to this origin: the 32-wide icon at x -20 ends at x 12,
        // just before the label that starts at x 15.
        capacityGroup.setPosition(420, 68);
    }

    public void createResourceRow() {
        resourceGroup = new ActorGroup();
        resourceIcon = new ImageActor(atlas.region309);
        resourceIcon.setSize(32, 32);
        resourceIcon.setImageSize(32, 32);
        resourceIcon.setPosition(-20, 0);

        if (game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            resourceLabel = WidgetFactory
                    .createTextLabelWithStyle("", AssetCache.primaryFont, 15, -7, 300, 50,
                            0.41666666f, 0.44444445f);
        } else {
            resourceLabel = WidgetFactory
                    .createTextLabelWithStyle("", AssetCache.secondaryFont, 15, -7, 300, 50,
                            0.625f, 0.6666667f);
            resourceLabel.setColor(AssetCache.darkBrown);
        }

        resourceGroup.addActor(resourceIcon);
        resourceGroup.addActor(resourceLabel);
        // Sits 29 below the capacity row at y 68, so the two rows stack in the same column.
        resourceGroup.setPosition(420, 39);
    }

    public void addActors() {
        addActorIfNotNull(background2);
        for (int i = 0; i < slotBars.length; i++) {
            // Rows are 20 apart starting at y 108, giving bars at 108, 128, 148 and 168. The
            // captions and values below are placed 16 lower, at 92 through 152.
            slotBars[i].setPosition(64, i * 20 + 108);
            addActorIfNotNull(slotBars[i]);
        }

        for (int i = 0; i < troopIcons.length; i++) {
            troopIcons[i].setPosition(64, i * 20 + 108 - 16);
            addActorIfNotNull(troopIcons[i]);
        }


        for (int i = 0; i < troopLabels.length; i++) {
            troopLabels[i].setPosition(250, i * 20 + 108 - 16);
            addActorIfNotNull(troopLabels[i]);
        }

        addActorIfNotNull(capacityGroup);
        addActorIfNotNull(resourceGroup);
    }

    @Override
    public void onLoad() {
        super.onLoad();

        // Only a BuildingView focus fills the panel; any other actor, or none, leaves the widgets
        // showing their previous text.
        if (actor instanceof BuildingView) {
            BuildingView b = (BuildingView) actor;
            updateFromFocus(b);
        }
    }

    public void updateTroopLabels(UnitEntity ac, UnitData cm) {
        // A unit that lists neither Air nor Ground falls through to the ground-only text, the same
        // result as for a ground-only unit.
        boolean canFly = cm.getTargets().contains(AttackType.Air);
        boolean canGround = cm.getTargets().contains(AttackType.Ground);
        // Any positive damage radius counts as area damage; zero or a negative value shows the
        // single-target text.
        int activeCount = cm.getDamageRadius();

        if (troopLabels != null) {
            // Row 0 always shows the any-target text, whatever the unit data says.
            troopLabels[0].setText(LocalizedStrings.preferredTargetAny);

            if (canFly && canGround)
                troopLabels[1].setText(LocalizedStrings.targetsAirAndGround);
            else if (canFly)
                troopLabels[1].setText(LocalizedStrings.targetsAir);
            else
                troopLabels[1].setText(LocalizedStrings.targetsGround);

            if (activeCount > 0)
                troopLabels[2].setText(LocalizedStrings.damageTypeArea);
            else
                troopLabels[2].setText(LocalizedStrings.damageTypeSingle);

            // Speed is stored in hundredths. 200 divides evenly and goes through the whole-number
            // template as 2. 150 is not a multiple of 100, so numberFormat turns it into 1.5 for
            // the decimal template.
            if (troopLabels.length > 3 && troopLabels[3] != null) {
                int carryCap = cm.getSpeed();

                if (carryCap % 100 == 0) {
                    int actualCap = (carryCap / 100);
                    troopLabels[3].setText(TextTemplates.fillCount(LocalizedStrings.wholeNumberFormat, actualCap));
                } else {
                    float fractionCap = (carryCap / 100f);
                    String s = numberFormat.format(fractionCap);
                    troopLabels[3].setText(TextTemplates.fillName(LocalizedStrings.decimalNumberFormat, s));
                }
            }
        }
    }

    public void updateFromFocus(BuildingView b) {
        Building e = b.getBuilding();

        // Buildings that are not units are skipped entirely, so the cast below runs only when the
        // type reports isUnit.
        if (e.getType().isUnit()) {
            UnitEntity ac = (UnitEntity) e;
            UnitData cm = ac.getData();
            // updateAll fills the housing, capacity and cost rows; the four caption rows are
            // filled separately by updateTroopLabels.
            updateAll(ac, cm);
            updateTroopLabels(ac, cm);
        }
    }

    public void updateAll(UnitEntity ac, UnitData cm) {
        updateHousing(ac, cm);
        updateCapacityText(ac, cm);
        updateResourceRow(ac, cm);
    }

    /**
     * icon and infoLabel belong to PopupDialog; here they show the unit's housing space.
     */
    public void updateHousing(UnitEntity ac, UnitData cm) {
        int housingSpace = cm.getHousingSpace();
        icon.setRegion(atlas.region306);
        infoLabel.setText(TextTemplates.formatInt(housingSpace));
    }

    public void updateCapacityText(UnitEntity ac, UnitData cm) {
        // The capacity row shows the damage radius in hundredths, formatted the same way as the
        // speed row: 300 becomes 3 and 250 becomes 2.5.
        int carryCap = cm.getDamageRadius();

        if (carryCap % 100 == 0) {
            int actualCap = (carryCap / 100);
            capacityLabel.setText(TextTemplates.fillCount(LocalizedStrings.wholeNumberFormat, actualCap));
        } else {
            float fractionCap = (carryCap / 100f);
            String s = numberFormat.format(fractionCap);
            capacityLabel.setText(TextTemplates.fillName(LocalizedStrings.decimalNumberFormat, s));
        }
    }

    public void updateResourceRow(UnitEntity ac, UnitData cm) {
        BattleInfo battleInfo = cm.getCost();
        ResourceType resourceKind = battleInfo.getResourceType();

        // Only Gold and Elixir change the icon. Any other resource type keeps whichever region the
        // icon last had, starting with region309, which createResourceRow sets and Gold also uses.
        if (resourceKind == ResourceType.Gold)
            resourceIcon.setRegion(atlas.region309);
        else if (resourceKind == ResourceType.Elixir)
            resourceIcon.setRegion(atlas.region308);

        // The cost amount is printed as a plain integer whichever icon was chosen.
        resourceLabel.setText(TextTemplates.formatInt(battleInfo.getAmount()));
    }
}
