/*
 * Shows an upgrade popup for a building: its name, the next level, the cost and its resource icon,
 * a duration, a town hall requirement and a stat change. onLoad acts only when the actor is a
 * BuildingView. It first stores the cost, affordability, resource type and required town hall
 * level, then fills each widget from those fields and the building. bindTarget asks the view to
 * build a preview into pinGroup, which it hands to contentGroup, and a tap on costGroup closes the
 * popup and starts the upgrade through the home HUD. Widgets are made once in the constructor and
 * reused for every building shown.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.engine.scene.Actor;
import com.zenvonia.ui.scene.Group;
import com.zenvonia.ui.scene.Image;
import com.zenvonia.ui.widget.TextLabel;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.ui.widget.ButtonAction;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.GameText;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.world.data.building.UpgradableBuilding;
import com.zenvonia.clashofclans.world.upgrade.UpgradeInfo;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.util2.TimeFormatter;

public class UpgradePanel2 extends PopupDialog {
    protected TextLabel titleLabel;
    protected TextLabel levelLabel;
    protected TextLabel closeButton3;
    protected Group upgradeGroup;
    protected Group pinGroup;
    protected TextLabel buildIcon;
    protected ClickableWidget upgradeButton;
    protected Actor leftPin;
    protected Actor rightPin;
    protected ModelActor costGroup;
    protected Image resourceIcon;
    protected Image costIcon;
    protected TextLabel costLabel;
    protected TextLabel upgradeTimeLabel;
    protected TextLabel maxLevelLabel;
    protected ResourceType resourceType;
    /**
     * Holds the cost amount of the next upgrade, not a level; 0 when there is no next upgrade.
     */
    private int requiredLevel;
    /**
     * Town hall level the next upgrade needs; 0 when there is none, which keeps updateMaxLevel's
     * check false for any non-negative village level.
     */
    private int townHallLevel;
    /**
     * True unless the village holds less of the cost's resource than the amount.
     */
    private boolean canAfford;

    public UpgradePanel2(ClashGame game, AssetCache atlas) {
        super(game, atlas);
        // The widgets must exist before addChildren passes them on.
        initComponents2();
        addChildren();
    }

    public void initComponents2() {
        initUpgradeButton();
        initLevelLabel();
        initCostPanel();
        initMaxLevelLabel();
        initQualityLabel();
        initCloseButton();
        initPins();

    }

    public void initCloseButton() {
        // Despite its name, this label shows the building's name, set in updateTitle.
        closeButton3 = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 45, 273, 290, 50, 0.6666667f, 0.6666667f);
        closeButton3.b(10);
        closeButton3.a(AssetCache.brown);
        closeButton3.r(-2);
    }

    public void initPins() {
        pinGroup = new Group();
        leftPin = new Actor();
        rightPin = new Actor();
        pinGroup.b(leftPin);
        pinGroup.b(rightPin);
    }

    public void initUpgradeButton() {
        upgradeGroup = new Group();
        upgradeButton = new ClickableWidget(atlas.upgradeButtonBackground, this.paddingBounds[0], this.paddingBounds[1], this.paddingBounds[2], this.paddingBounds[3]);
        upgradeButton.a(100, 185, 100, 50);
        buildIcon = WidgetFactory.createButtonFromSource(GameText.upgradeButtonText, AssetCache.primaryFont, 130, 195, 40, 55, 0.2777778f, 0.2777778f);
        buildIcon.b(1);
        titleLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 0, 177, 302, 56, 0.44444445f, 0.44444445f);
        titleLabel.b(1);
        upgradeGroup.b(upgradeButton);
        upgradeGroup.b(buildIcon);
        upgradeGroup.b(titleLabel);
        // The group is offset by 390 and -35, that is 300 + 45 + 45 and 215 - 250.
        upgradeGroup.a(300 + 45 + 45, 215 - 250);
    }

    public void initLevelLabel() {
        levelLabel = WidgetFactory.createTextLabelWithStyle(GameText.levelFormat, AssetCache.primaryFont, 20, 340, 360, 50, 0.5555556f, 0.5555556f);
        levelLabel.a(AssetCache.tan);
        levelLabel.b(1);
    }

    public void initCostPanel() {
        p backgroundRegion = this.atlas.costButtonBackground;
        costGroup = new ModelActor();
        costIcon = new Image(backgroundRegion);
        // Starts with the gold icon; updateResourceIcon swaps it for each building.
        resourceIcon = new Image(atlas.goldIcon); //gold icon
        resourceIcon.c(28, 28);
        resourceIcon.g(28, 28);
        resourceIcon.a(85, 4);
        costLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 0, -6, 84, 50, 0.41666666f, 0.41666666f);
        costLabel.b(16);
        costIcon.a(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        resourceIcon.a(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        costLabel.a(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        costGroup.b(costIcon);
        costGroup.b(resourceIcon);
        costGroup.b(costLabel);

        // Size is set only when the background region exists: a 100 by 40 region gives 116 by 70,
        // with e() given 58 and 35.
        if (backgroundRegion != null) {
            float width = backgroundRegion.r();
            float height = backgroundRegion.s();
            costGroup.c(16 + width, 30 + height);
            costGroup.e(width * 0.5f + 8, height * 0.5f + 15);
        }
        costIcon.a(8, 15);
        resourceIcon.a(93, 19);
        costLabel.a(8, 9);
        costGroup.a(112, 23);
        // With this popup as listener and the UPGRADE_COST action, taps on costGroup arrive in
        // onButton.
        costGroup.setListener(this);
        costGroup.setAction(ButtonAction.UPGRADE_COST);

    }

    public void initQualityLabel() {
        GraphicsQuality quality = game.getQuality();
        // Only HIGH_QUALITY uses the primary font at scale 0.3888889; other settings use the
        // secondary font at 0.5833333, in the same 400 by 50 box at x 435.
        if (quality == GraphicsQuality.HIGH_QUALITY) {
            upgradeTimeLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont,
                    85 + 350, 90, 400, 50,
                    0.3888889f, 0.3888889f);
        } else {
            upgradeTimeLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont,
                    85 + 350, 90, 400, 50,
                    0.5833333f, 0.5833333f);
        }
        upgradeTimeLabel.a(AssetCache.colorGrass);
    }

    public void initMaxLevelLabel() {
        maxLevelLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont,
                5 + 80, 2, 200, 50,
                0.3888889f, 0.3888889f);
        maxLevelLabel.b(1);
        // Given (1, 0, 0, 1), the same values updateCostLabel uses when the cost is not
        // affordable.
        maxLevelLabel.b(1, 0, 0, 1);
        maxLevelLabel.r(-2);
    }

    public void addChildren() {
        addContent(costGroup);
        addContent(upgradeGroup);
        addContent(levelLabel);
        addContent(upgradeTimeLabel);
        addContent(maxLevelLabel);
        // closeButton3 goes through b() directly, while the other widgets go through addContent.
        b(closeButton3);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Order matters. applyResourceState must run first, because updateResourceIcon,
        // updateCostLabel and updateMaxLevel read the cost, affordability, resource type and town
        // hall level it stores. It fills those only for an upgradable building below max level;
        // otherwise it clears them.
        if (actor instanceof BuildingView) {
            BuildingView buildingView = (BuildingView) actor;
            applyResourceState(buildingView);
            bindTarget(buildingView);
            updateTitle(buildingView);
            updateLevelLabel(buildingView);
            updateResourceIcon();
            updateCostLabel();
            updateTimeLabel(buildingView);
            updateMaxLevel(buildingView);
            updateUpgradeTime(buildingView);
        }
    }

    /** The cost button confirms the upgrade of the building shown. */
    @Override
    public void onButton(com.badlogic.gdx.f.a.b_2 tapped) {
        // super handles the tap first; only a tap on costGroup while a building is shown starts an
        // upgrade.
        super.onButton(tapped);
        if (tapped == costGroup && actor instanceof BuildingView) {
            // The popup is removed before startUpgrade runs for the same BuildingView.
            game.getScreenHub().getVillageController().onRemoveItem(this);
            game.getScreenHub().getHomeHud().startUpgrade((BuildingView) actor);
        }
    }

    public void updateTitle(BuildingView buildingView) {
        BuildingType type = buildingView.getBuilding().getType();
        ap buildingName = PoolRegistry.getBuildingPool(type);
        // The type's name text is wrapped by PoolRegistry using closeButton3.k() and the label
        // itself.
        closeButton3.a(PoolRegistry.wrapText(buildingName, closeButton3.k(), closeButton3));
    }

    public void applyResourceState(BuildingView buildingView) {
        Building building = buildingView.getBuilding();
        // Defaults for a building with no next upgrade: cost 0, affordable, no resource type and
        // no town hall need, so the later steps show 0 with (1, 1, 1, 1), the default icon and no
        // requirement.
        requiredLevel = 0;
        canAfford = true;
        resourceType = null;
        townHallLevel = 0;
        if (building.getType().isUpgradable()) {
            UpgradableBuilding building1 = (UpgradableBuilding) building;
            if (!building1.getLevelInfo().isMaxLevel()) {
                UpgradeInfo upgradeInfo = building1.getUpgradeInfo();
                BattleInfo battleInfo = upgradeInfo.getCost();

                // Amount and affordability, then resource type, then the town hall need, all come
                // from the same next-upgrade info.
                setRequirements(battleInfo);
                setResourceType(battleInfo);
                setTownHallLevel(upgradeInfo);
            }
        }
    }

    public void setRequirements(BattleInfo battleInfo) {
        requiredLevel = battleInfo.getAmount();
        Village village = game.getHomeVillage().getVillage();
        int resourceAmount = village.getResourceAmount(battleInfo.getResourceType());
        // With a cost of 1000 and 800 in store, canAfford is false; exactly 1000 is enough.
        canAfford = (resourceAmount >= requiredLevel);
    }

    public void setResourceType(BattleInfo cost) {
        resourceType = cost.getResourceType();
    }

    public void setTownHallLevel(UpgradeInfo upgradeInfo) {
        townHallLevel = upgradeInfo.getRequiredTownHallLevel();
    }

    @Override
    public void bindTarget(BuildingView buildingView) {
        // A building handed in from outside is shown whole: its labels are filled as on load.
        if (actor != buildingView) {
            // onLoad calls bindTarget again with this view, and that call gets past the check
            // above only if actor now equals it.
            setActor(buildingView);
            onLoad();
            return;
        }
        // Both pins are reset to 0, 0 before buildPreview receives them for this building.
        leftPin.a(0, 0);
        rightPin.a(0, 0);

        buildingView.buildPreview(pinGroup, leftPin, rightPin);

        if (pinGroup != null) {
            // contentGroup.x() runs before pinGroup is passed in. The scaled pinGroup is then
            // centred in a 180-wide column starting at 395, so a group 100 wide at scale 1 gets x
            // 435.
            contentGroup.x();

            contentGroup.b(pinGroup);

            groupWidth = pinGroup.k() * scale;
            groupHeight = pinGroup.l() * scale;
            groupX = 350 + 45 + 0.5f * (180 - groupWidth);
            groupY = 175;

            contentGroup.a(groupX, groupY, groupWidth, groupHeight);
        }

    }

    public void updateLevelLabel(BuildingView buildingView) {
        Building building = buildingView.getBuilding();
        if (building.getType().isUpgradable()) {
            UpgradableBuilding building1 = (UpgradableBuilding) building;
            ap format = GameText.levelFormat;
            // Shows the level after the upgrade: a building at level 4 shows 5.
            ap text = TextTemplates.fillCount(format, building1.getLevelInfo().getLevel() + 1);
            levelLabel.a(text);
        }
    }

    public void updateResourceIcon() {
        if (resourceIcon != null) {
            // Gold and Elixir get their own icons; any other type, null included, gets the default
            // icon.
            if (resourceType == ResourceType.Gold) {
                resourceIcon.b(atlas.goldIcon);
            } else if (resourceType == ResourceType.Elixir) {
                resourceIcon.b(atlas.elixirIcon);
            } else {
                resourceIcon.b(atlas.defaultResourceIcon);
            }
        }
    }

    public void updateCostLabel() {
        if (costLabel != null) {
            // For a building with no next upgrade, the stored 0 is printed here.
            costLabel.a(TextTemplates.formatInt(requiredLevel));
            if (canAfford) {
                costLabel.b(1, 1, 1, 1);
            } else {
                costLabel.b(1, 0, 0, 1);
            }
        }
    }

    public void updateTimeLabel(BuildingView buildingView) {
        if (titleLabel != null) {
            Building building = buildingView.getBuilding();
            if (building.getType().isUpgradable()) {
                UpgradableBuilding building1 = (UpgradableBuilding) building;
                if (!building1.getLevelInfo().isMaxLevel()) {
                    UpgradeInfo upgradeInfo = building1.getUpgradeInfo();
                    BattleInfo duration = upgradeInfo.getCost();
                    // The duration comes from the same cost info as the amount; 0 or less shows
                    // zeroTimeText instead of a formatted span.
                    long materials = duration.getDuration();
                    if (materials <= 0) {
                        titleLabel.a(GameText.zeroTimeText);
                    } else {
                        long remaining = materials;
                        titleLabel.a(TimeFormatter.formatDuration(remaining, true));
                    }
                }
            }
        }
    }

    public void updateMaxLevel(BuildingView buildingView) {
        ClashGame game1 = this.game;
        Village village = game1.getHomeVillage().getVillage();
        // With no village, the requirement label and the cost images keep what they had.
        if (village != null) {
            int townHallLevel = village.getTownHallLevel();
            // The requirement shows only when the village's town hall is below the one needed and
            // the building is not the town hall itself: a level 5 town hall against a need of 6
            // puts 6 into the text.
            if ((townHallLevel < this.townHallLevel) && (buildingView.getBuilding().getType() != BuildingType.TownHall)) {
                setMaxLevelVisible(true);
                ap currentCount = GameText.townHallRequiredFormat;
                ap text = TextTemplates.fillCount(currentCount, this.townHallLevel);
                TextLabel label = maxLevelLabel;
                label.a(PoolRegistry.wrapText(text, label.k(), label));
                //found to be below townhall
                costIcon.b(atlas.costButtonBackgroundDisabled);

                if (resourceType == ResourceType.Gold) {
                    resourceIcon.b(atlas.goldIconDisabled);
                } else if (resourceType == ResourceType.Elixir) {
                    resourceIcon.b(atlas.elixirIconDisabled);
                }
            } else {
                setMaxLevelVisible(false);
                // Only the cost background is restored here; updateResourceIcon has already set
                // the resource icon earlier in onLoad.
                costIcon.b(atlas.costButtonBackground);
            }
        }
    }

    public void setMaxLevelVisible(boolean visible) {
        maxLevelLabel.a(visible);
    }

    public void updateUpgradeTime(BuildingView buildingView) {
        Building building = buildingView.getBuilding();
        BuildingType type = building.getType();
        if (type.isUpgradable()) {
            UpgradableBuilding building1 = (UpgradableBuilding) building;
            BuildingRegistry registry = building1.getStats();
            // upgradeSeconds is the building's current stat value and nextLevelSeconds the value
            // at the type's max level; both are passed on.
            int upgradeSeconds = building1.getCurrentStats().getValue();
            int nextLevelSeconds = registry.getValueAtLevel(type.getMaxLevel());
            int level = building1.getLevelInfo().getLevel();
            updateNextLevelLabel(building1, registry, upgradeSeconds, nextLevelSeconds, level);
        }
    }

    public void updateNextLevelLabel(UpgradableBuilding building, BuildingRegistry registry, int upgradeSeconds, int nextLevelSeconds, int level) {
        int nextLevel = level + 1;
        if (!building.getLevelInfo().isMaxLevel()) {
            // infoLabel gets the current value, and the change is shown only when the next level's
            // value differs: 300 now and 340 next puts 40 into increaseFormat.
            infoLabel.a(TextTemplates.formatInt(upgradeSeconds));
            int nextState = registry.getValueAtLevel(nextLevel);
            if (nextState != upgradeSeconds) {
                int newTime = nextState - upgradeSeconds;
                upgradeTimeLabel.a(true);
                ap upgradesText = GameText.increaseFormat;
                ap timeText = TextTemplates.fillCount(upgradesText, newTime);
                upgradeTimeLabel.a(timeText);
                // The label's x, given to e(), is the sum of iconGroup.i(), infoLabel.i() and
                // infoLabel.C().a.
                float x = iconGroup.i() + infoLabel.i() + infoLabel.C().a;
                upgradeTimeLabel.e(x);
            } else {
                upgradeTimeLabel.a(false);
            }
        }
    }
}
