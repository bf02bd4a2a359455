/*
 * Drives one troop slot in a barracks training dialog. It shows the troop's image, a level-pip
 * row, a cost with its resource icon, an optional boost label, an upgrade-progress bar and an info
 * button, and a tap on it queues that troop in the barracks. The constructor builds every widget
 * once. refresh binds the cell to a building view and a troop type and clears the cached state.
 * update is then called repeatedly: it recomputes the lock from the barracks level, and the later
 * steps read that lock. The last* fields hold the values last shown, so labels and pips change
 * only when a value changes.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.enummap.CommandFactory;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.training.TrainingQueue;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.objects.buildings.Barracks;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.time.TimeRange;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.ui.popup.BarracksTrainingDialog;
import com.zenvonia.clashofclans.ui.popup.TroopLists;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.util2.TimeFormatter;
import com.zenvonia.ui.widget.GroupWidget;
import com.zenvonia.ui.widget.ImageWidget;
import com.zenvonia.ui.widget.TextLabel;

import java.util.List;

public class TroopTrainingCell extends ModelActor {

    private TroopType troopType;
    private boolean selected;
    private boolean locked;
    private boolean boosted;
    /**
     * Holds troopType.getRequiredBuildingLevel(), not a housing figure. updateCapacity compares it
     * with the barracks level, and getLevel returns it.
     */
    private int housingSpace;
    private ap pipValues;

    public ImageWidget background;
    public ImageWidget roleIcon;
    public ClickableWidget frame;
    public IconLabelRow actionButton;
    public GroupWidget contentGroup;
    public TextLabel speedLabel;
    public TextLabel capacityLabel;
    public GroupWidget progressGroup;
    public ImageWidget bonusIcon;
    public ImageWidget bonusFill;
    public TextLabel timeLabel;
    public ImageWidget costIcon;
    public ImageWidget[] pips;
    public GroupWidget pipGroup;
    public TextLabel costLabel;
    /**
     * Cache of what was last shown. resetState puts -1 in the ints, which no count, level or cost
     * matches, so the first update after refresh rewrites the pips and the cost.
     */
    private int lastTrainedCount;
    private int lastHousingCost;
    private int lastState;
    private boolean lastLocked;
    private ClashGame game;
    private AssetCache assets;
    private p progressRegion;
    private float slotWidth;
    private float slotHeight;
    /**
     * Filled from the village's getTroopLevel, so it is the troop's level. trainUnits and
     * handleClick price a troop at Math.max(1, trainedCount), so level 0 is priced as level 1.
     */
    private int trainedCount;
    private int housingCost;
    private int boost;
    private ResourceType resourceType;

    /**
     * bindScreen has to run before the init methods, because they read assets and screen. The slot
     * is 125 by 190, which layoutRoleIcon centres the troop image in. The widgets are passed to
     * this group's b(...) in the order listed.
     */
    public TroopTrainingCell(ClashGame game, BarracksTrainingDialog dialog, int pipCount, int cellIndex) {
        selected = false;
        pipValues = new ap();
        slotWidth = 125.0f;
        slotHeight = 190.0f;
        bindScreen(dialog);
        this.game = game;
        assets = dialog.assets;
        progressRegion = new p(dialog.assets.trainingProgressFill);
        initBackground();
        initPips(pipCount);
        initCapacityLabel();
        initSpeedLabel();
        initActionButton();
        initProgress();
        b(background);
        b(roleIcon);
        b(actionButton);
        b(contentGroup);
        b(progressGroup);
        b(capacityLabel);
        b(speedLabel);
    }

    public void initBackground() {
        background = new ImageWidget(assets.troopSlotNormal);
        background.a(Touchable.disabled);
        // troopType has no value yet here, because only refresh sets it. layoutRoleIcon later
        // gives roleIcon its real region, size and place.
        p flag = assets.getFlag(troopType);
        roleIcon = new ImageWidget(flag);
        if (flag != null) {
            // The image is scaled to 0.585 of its region and centred in the slot. A 100x80 region
            // gives 58.5x46.8, placed at (33.25, 71.6).
            float iconW = flag.r() * 0.585f;
            float iconH = flag.s() * 0.585f;
            roleIcon.a((slotWidth - iconW) * 0.5f, (slotHeight - iconH) * 0.5f);
        }
        roleIcon.a(Touchable.disabled);
    }

    public void initCapacityLabel() {
        capacityLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 8.0f, 25.0f, 110.0f, 50.0f, 0.33333334f, 0.33333334f);
        capacityLabel.b(1);
        capacityLabel.a(AssetCache.white);
        capacityLabel.r(0.0f);
    }

    public void initSpeedLabel() {
        speedLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 10.0f, 150.0f, 105.0f, 50.0f, 0.6111111f, 0.6111111f);
        speedLabel.a(AssetCache.white);
        speedLabel.b(16);
    }

    public void initActionButton() {
        p region = assets.troopInfoButton;
        actionButton = new IconLabelRow(region);
        if (region != null) {
            float rw = region.r();
            float rh = region.s();
            // The button area is the region padded by 30 and 40, with half of each passed to
            // e(...). A 40x30 region gives 70x70 and e(35, 35).
            actionButton.c(rw + 30.0f, rh + 40.0f);
            actionButton.e((rw + 30.0f) * 0.5f, (rh + 40.0f) * 0.5f);
            actionButton.a(3.0f, 120.0f);
        }
    }

    public void initProgress() {
        progressGroup = new GroupWidget();
        bonusIcon = new ImageWidget(assets.trainingProgressBackground);
        bonusFill = new ImageWidget(assets.trainingProgressFill);
        bonusFill.a(1.0f, 1.3f);
        timeLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 0.0f, -16.0f, 110.0f, 50.0f, 0.33333334f, 0.33333334f);
        timeLabel.b(1);
        timeLabel.a(AssetCache.white);
        progressGroup.b(bonusIcon);
        progressGroup.b(bonusFill);
        progressGroup.b(timeLabel);
        progressGroup.a(8.5f, 10.0f);
    }

    public void initPips(int pipCount) {
        contentGroup = new GroupWidget();
        frame = new ClickableWidget(assets.troopCostFrame, 5, 5, 6, 6);
        pips = new ImageWidget[pipCount];
        costLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 0.0f, -2.0f, 93.0f, 50.0f, 0.3888889f, 0.3888889f);
        costLabel.b(16);
        costIcon = new ImageWidget();
        costIcon.a(95.0f, 12.0f);
        costIcon.c(18.0f, 18.0f);
        costIcon.g(18.0f, 18.0f);
        frame.a(Touchable.disabled);
        costIcon.a(Touchable.disabled);
        frame.a(8.0f, 10.0f, 110.0f, 20.0f);
        setPrimaryRegion(assets.troopSlotNormal);
        setSecondaryRegion(assets.troopSlotNormal);
        pipGroup = new GroupWidget();
        // Pips sit 10 apart starting at 9, so pip 0 is at 9 and pip 4 is at 49, all at 35. Each
        // starts with false passed to a(...); updateUnitPips later passes true to the first
        // trainedCount of them.
        for (int i = 0; i < pips.length; ++i) {
            pips[i] = new ImageWidget(assets.troopLevelPip);
            pips[i].a(i * 10 + 9, 35.0f);
            pips[i].a(Touchable.disabled);
            pips[i].a(false);
            pips[i].g(10.0f, 10.0f);
            pipGroup.b(pips[i]);
        }
        contentGroup.b(frame);
        contentGroup.b(costIcon);
        contentGroup.b(pipGroup);
        contentGroup.b(costLabel);
    }

    /**
     * setTroopType has to come before updateCostIcon and layoutRoleIcon, which read troopType.
     * clearPips and resetState together make the next update redraw the pips and the cost from
     * scratch.
     */
    public void refresh(ClashGame game, BuildingView buildingView, TroopType troopType) {
        setOwner(buildingView);
        setTroopType(troopType);
        setButtonRole(troopType);
        setTarget(buildingView);
        updateCostIcon();
        clearPips();
        layoutRoleIcon();
        resetState();
        updateActionButton(game);
    }

    /**
     * Does nothing until refresh has set a troop type. updateCapacity runs first because it sets
     * locked, and updateSpeedLabel, updateAvailability and updateRoleTint all branch on it. The
     * cost and tint are refreshed only when the troop has level data for its current level.
     */
    public void update(ClashGame game, BarracksTrainingDialog dialog, Barracks building, TrainingQueue armyState, int boostLevel, int selectedIndex) {
        if (troopType == null) {
            return;
        }
        boost = boostLevel;
        housingSpace = troopType.getRequiredBuildingLevel();
        updateCapacity(dialog, building, selectedIndex);
        updateUnitPips(game);
        updateSpeedLabel();
        updateAvailability(game, dialog, armyState, selectedIndex);
        updateProgress(game, dialog);
        updateTime(game);
        trainedCount = game.getHomeVillage().current().getTroopLevel(troopType);
        BattleInfo battleInfo = troopType.getLevelData(trainedCount);
        if (battleInfo != null) {
            housingCost = battleInfo.getCost();
            updateCost();
            updateRoleTint(game, dialog, selectedIndex);
        }
    }

    /**
     * The troop is locked when its required building level (housingSpace) is above the barracks'
     * current level. A barracks at level 3 locks a troop needing 4, and a troop needing 3 stays
     * open.
     */
    public void updateCapacity(BarracksTrainingDialog dialog, Barracks building, int selectedIndex) {
        int currentLevel = building.getLevelInfo().getLevel();
        if (housingSpace > currentLevel) {
            contentGroup.a(false);
            capacityLabel.a(true);
            speedLabel.a(false);
            locked = true;
        } else {
            contentGroup.a(true);
            capacityLabel.a(false);
            speedLabel.a(true);
            locked = false;
        }
        // This block runs only when the lock differs from the last update. Since resetState sets
        // lastLocked to false, the text is built on the first update after refresh only for a
        // locked troop. The required-level text is filled only when owner is a BuildingView.
        if (locked != lastLocked) {
            if (owner instanceof BuildingView) {
                BuildingView boundView = (BuildingView) owner;
                ap ownerName = boundView.getNameText();
                ap formatted = TextTemplates.fillNameBuilderCount(LocalizedStrings.requiredLevelFormat, ownerName, housingSpace);
                formatted = PoolRegistry.wrapText(formatted, capacityLabel.k(), capacityLabel);
                capacityLabel.a(formatted);
            }
            background.b(dialog.assets.troopSlotLocked);
            roleIcon.b(dialog.assets.getAltRegion(troopType));
            lastLocked = locked;
        }
    }

    /**
     * Locked troops keep their last costLabel values. Otherwise costLabel.b gets (1,0,0,1) when
     * the cost is above the stored amount of resourceType, else (1,1,1,1). A cost of 500 against
     * 400 stored takes the first branch.
     */
    public void updateRoleTint(ClashGame game, BarracksTrainingDialog dialog, int selectedIndex) {
        if (!locked) {
            int available = game.getHomeVillage().current().getResourceAmount(resourceType);
            if (housingCost > available) {
                costLabel.b(1.0f, 0.0f, 0.0f, 1.0f);
            } else {
                costLabel.b(1.0f, 1.0f, 1.0f, 1.0f);
            }
        }
    }

    /**
     * In guide mode the figure is the army's used housing plus the queued housing of every
     * barracks whose upgrade is not active, compared against capacity. Outside guide mode it
     * checks whether this troop's housing space exceeds the queue's free space.
     */
    public void updateAvailability(ClashGame game, BarracksTrainingDialog dialog, TrainingQueue armyState, int selectedIndex) {
        if (!locked) {
            Village home = game.getHomeVillage().current();
            if (game.isGuideMode()) {
                int armyCapacity = home.getArmyHousing().getUsed();
                int troopSpace = home.getArmyHousing().getCapacity();
                List<Barracks> camps = home.getBuildings(BuildingType.Barracks_A, Barracks.class);
                for (int i = 0; i < camps.size(); ++i) {
                    Barracks campInst = camps.get(i);
                    if (!campInst.getUpgrade().isActive()) {
                        armyCapacity += campInst.getTrainingQueue().getHousingSpace();
                    }
                }
                // A sum below capacity passes false and returns early; reaching capacity passes
                // true. The boosted field is not touched in this branch.
                if (armyCapacity < troopSpace) {
                    setAvailable(false);
                    return;
                }
                setAvailable(true);
            } else {
                // boosted records the same test that picks the argument. A troop of housing 5
                // against 3 free space gives true for both, and against 5 free space gives false.
                int maxSpace = armyState.getFreeSpace();
                if (troopType.getHousingSpace() > maxSpace) {
                    setAvailable(true);
                    boosted = true;
                } else {
                    setAvailable(false);
                    boosted = false;
                }
            }
        }
    }

    /**
     * true selects troopSlotDisabled and the troop's alternate region; false selects
     * troopSlotNormal and its flag.
     */
    public void setAvailable(boolean available) {
        if (available) {
            background.b(screen.assets.troopSlotDisabled);
            roleIcon.b(screen.assets.getAltRegion(troopType));
        } else {
            background.b(screen.assets.troopSlotNormal);
            roleIcon.b(screen.assets.getFlag(troopType));
        }
    }

    /**
     * While the troop's upgrade task runs, 20 goes to contentGroup.f and the progress group gets
     * true; otherwise it gets 0 and false.
     */
    public void updateProgress(ClashGame game, BarracksTrainingDialog dialog) {
        ObstacleBody<?> progressBody = game.getHomeVillage().current().getUpgradeTask(troopType);
        if (progressBody.isRunning()) {
            contentGroup.f(20.0f);
            progressGroup.a(true);
            TimeRange timeRange = progressBody.getTimeRange();
            long total = timeRange.getDuration();
            long current = timeRange.getElapsed();
            // A zero duration skips the division and passes 0 for both bonusFill values.
            if (total != 0L) {
                float start = dialog.assets.progressU;
                // The elapsed fraction maps onto a span starting at progressU and is capped at
                // progressMaxU. With progressU 0.2, span 0.5 and half the time elapsed, end =
                // 0.45.
                float t = (float) current / total;
                float end = t * dialog.assets.progressUSpan + start;
                if (end >= dialog.assets.progressMaxU) {
                    end = dialog.assets.progressMaxU;
                }
                progressRegion.c(dialog.assets.progressU, dialog.assets.progressV, end, dialog.assets.progressV2);
                float drawW = progressRegion.r();
                bonusFill.b(progressRegion);
                bonusFill.g(drawW);
                bonusFill.p(drawW);
            } else {
                bonusFill.g(0.0f);
                bonusFill.p(0.0f);
            }
        } else {
            contentGroup.f(0.0f);
            progressGroup.a(false);
        }
    }

    /**
     * The label is rewritten only while the task runs; once it stops the label keeps its last
     * text.
     */
    public void updateTime(ClashGame game) {
        Village home = game.getHomeVillage().current();
        ObstacleBody<?> progressBody = home.getUpgradeTask(troopType);
        if (progressBody.isRunning()) {
            long remaining = progressBody.getTimeRange().getRemaining();
            ap text = TimeFormatter.formatDurationFull(remaining, true);
            timeLabel.a(text);
        }
    }

    /**
     * In guide mode the button gets false and the rest is skipped. The upgradable image is chosen
     * only when all of these hold: the troop level is above 0 and below max, the town hall meets
     * the next level's requirement, and no troop in TroopLists.allTroops has an upgrade running.
     */
    public void updateActionButton(ClashGame game) {
        if (game.isGuideMode()) {
            actionButton.a(false);
            return;
        }
        actionButton.a(true);
        if (troopType != null) {
            Village home = game.getHomeVillage().current();
            int troopLevel = home.getTroopLevel(troopType);
            boolean isMax = troopLevel <= 0;
            int maxLevel = troopType.getUnitData().getMaxLevel();
            boolean isNewMax = troopLevel == maxLevel;
            // This local shadows the field of the same name. Here it means that some troop upgrade
            // is running, and the cell's lock is left unchanged.
            boolean locked = false;
            for (int i = 0; i < TroopLists.allTroops.length; ++i) {
                ObstacleBody<?> progressBody = home.getUpgradeTask(TroopLists.allTroops[i]);
                if (progressBody.isRunning()) {
                    locked = true;
                    break;
                }
            }
            // The next level is capped at max so the town-hall lookup stays in range. Level 3 of 5
            // checks level 4, and level 5 of 5 checks level 5.
            int upgradeLevel = troopLevel + 1;
            int townHallLevel = game.getHomeVillage().current().getTownHallLevel();
            if (upgradeLevel > maxLevel) {
                upgradeLevel = maxLevel;
            }
            boolean townHallOk = townHallLevel >= troopType.getRequiredTownHallLevel(upgradeLevel);
            // Highlight the button only when an upgrade can be started right now
            if (!isMax && !isNewMax && townHallOk && !locked) {
                actionButton.b(assets.troopInfoButtonUpgradable);
            } else {
                actionButton.b(assets.troopInfoButton);
            }
        }
    }

    /**
     * The resource is taken from level-1 data and kept in resourceType, which updateRoleTint,
     * trainUnits and handleClick read. It stays unset until refresh runs with a troop type.
     */
    public void updateCostIcon() {
        if (troopType != null) {
            BattleInfo campInfo = troopType.getLevelData(1);
            resourceType = campInfo.getResourceType();
            if (resourceType == ResourceType.Gold) {
                costIcon.b(assets.goldIcon);
            } else if (resourceType == ResourceType.Elixir) {
                costIcon.b(assets.elixirIcon);
            } else {
                costIcon.b(assets.otherResourceIcon);
            }
        }
    }

    /**
     * The same pipValues object is refilled and passed to costLabel on each change; with an
     * unchanged cost nothing is touched.
     */
    public void updateCost() {
        if (housingCost != lastHousingCost) {
            pipValues.b(0);
            pipValues.c(housingCost);
            costLabel.a(pipValues);
            lastHousingCost = housingCost;
        }
    }

    public void updateSpeedLabel() {
        // A boost of zero or below, or a locked slot, gives the label false instead of text.
        if (boost <= 0 || locked) {
            speedLabel.a(false);
        } else {
            speedLabel.a(true);
            String maxStr = LocalizedStrings.boostFormat;
            ap fp = TextTemplates.fillCount(maxStr, boost);
            speedLabel.a(fp);
        }
    }

    /**
     * Passes false to every pip child, so after refresh no pip keeps the value set for the
     * previous troop.
     */
    public void clearPips() {
        int childCount = pipGroup.y().b;
        for (int i = 0; i < childCount; ++i) {
            Actor child = pipGroup.y().a(i);
            child.a(false);
        }
    }

    /**
     * The same 0.585 scaling and centring as initBackground, plus fixed per-troop shifts. A 100x80
     * Barbarian image goes to (43.25, 71.6), 10 right of centre.
     */
    public void layoutRoleIcon() {
        p flag = assets.getFlag(troopType);
        if (flag != null) {
            float flagW = flag.r() * 0.585f;
            float flagH = flag.s() * 0.585f;
            roleIcon.b(flag);
            roleIcon.c(flagW, flagH);
            roleIcon.g(flagW, flagH);
            switch (troopType) {
                case Barbarian: {
                    roleIcon.a((slotWidth - flagW) * 0.5f + 10, (slotHeight - flagH) * 0.5f);
                    break;
                }
                case Balloon: {
                    roleIcon.a((slotWidth - flagW) * 0.5f, (slotHeight - flagH) * 0.5f + 20);
                    break;
                }
                case Dragon: {
                    roleIcon.a((slotWidth - flagW) * 0.5f, (slotHeight - flagH) * 0.5f + 20);
                    break;
                }
                case Healer: {
                    roleIcon.a((slotWidth - flagW) * 0.5f, (slotHeight - flagH) * 0.5f - 2);
                    break;
                }
                case Giant: {
                    roleIcon.a((slotWidth - flagW) * 0.5f + 3, (slotHeight - flagH) * 0.5f);
                    break;
                }
                case Wizard: {
                    roleIcon.a((slotWidth - flagW) * 0.5f, (slotHeight - flagH) * 0.5f + 13);
                    break;
                }
                case Archer: {
                    roleIcon.a((slotWidth - flagW) * 0.5f, (slotHeight - flagH) * 0.5f);
                    break;
                }
                case Goblin: {
                    roleIcon.a((slotWidth - flagW) * 0.5f, (slotHeight - flagH) * 0.5f + 3);
                    break;
                }
                case WallBreaker: {
                    roleIcon.a((slotWidth - flagW) * 0.5f + 9, (slotHeight - flagH) * 0.5f + 10);
                    break;
                }
                case Gipsy: {
                    roleIcon.a((slotWidth - flagW) * 0.5f, (slotHeight - flagH) * 0.5f);
                    break;
                }
                case Fishman: {
                    roleIcon.a((slotWidth - flagW) * 0.5f + 5, (slotHeight - flagH) * 0.5f);
                    break;
                }
                case PEKKA: {
                    roleIcon.a((slotWidth - flagW) * 0.5f - 3, (slotHeight - flagH) * 0.5f + 5);
                    break;
                }
                // Any troop type not listed above ends here with an error, so a new TroopType
                // needs its own case before a cell can show it.
                default: {
                    throw new AssertionError("training init role failed");
                }
            }
        }
    }

    /**
     * lastState is reset as well, though nothing in this class reads it.
     */
    public void resetState() {
        lastTrainedCount = -1;
        lastHousingCost = -1;
        lastState = -1;
        lastLocked = false;
    }

    /**
     * Trains up to count troops and stops at the first one that fails a step.
     */
    public void trainUnits(TrainingQueue armyState, int count) {
        if (armyState == null) {
            return;
        }
        // Each pass checks room in the queue, then spends the price, then adds one troop, and the
        // && chain stops at the first false. A full queue therefore spends nothing.
        for (int i = 0; i < count && armyState.canTrain(troopType)
                && game.getHomeVillage().current().spendResource(resourceType, troopType.getLevelData(Math.max(1, trainedCount)).getCost())
                && armyState.add(troopType, 1); ++i) {
            // One startResearch command is dispatched for each troop added, carrying the barracks'
            // id and the troop's unit data.
            game.dispatchEvent(CommandFactory.startResearch(game.getHomeVillage().current(), armyState.getOwner().getId(), troopType.getUnitData()));
        }
    }

    /** A touch on the info button is its own; elsewhere it is the cell's. */
    @Override
    public com.badlogic.gdx.f.a.b_2 b(float x, float y, boolean touchable) {
        // Without a button, or with a hidden one, the test goes straight to super. Otherwise the
        // point is shifted by the button's getX()/getY() before it is passed to the button.
        com.badlogic.gdx.f.a.b_2 info = actionButton != null && actionButton.isVisible() ? actionButton.b(x - actionButton.getX(), y - actionButton.getY(), touchable) : null;
        return info != null ? info : super.b(x, y, touchable);
    }

    /** A tap trains one troop of this kind in the dialog's barracks, when the barracks is open to it; a full queue or a short price is told. */
    @Override
    public void handleClick(ClashGame game) {
        if (!locked && troopType != null && screen.getActiveActor() instanceof BuildingView
                && ((BuildingView) screen.getActiveActor()).getBuilding() instanceof Barracks) {
            TrainingQueue queue = ((Barracks) ((BuildingView) screen.getActiveActor()).getBuilding()).getTrainingQueue();
            // The limit and price checks here only pick which message to show; trainUnits checks
            // both again before it trains.
            if (!queue.canTrain(troopType)) game.getScreenHub().getVillageController().handleTroopLimit();
            else if (!game.getHomeVillage().current().canAfford(resourceType, troopType.getLevelData(Math.max(1, trainedCount)).getCost())) game.getScreenHub().getVillageController().handleNotEnough();
            else trainUnits(queue, 1);
        }
    }

    public void setTroopType(TroopType troopType) {
        this.troopType = troopType;
    }

    public void setButtonRole(TroopType role) {
        actionButton.setRole(role);
    }

    public void setTarget(Actor target) {
        actionButton.setTarget(target);
    }

    public TroopType getRole() {
        return troopType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Returns the required building level kept in housingSpace, not a level of the troop.
     */
    public int getLevel() {
        return housingSpace;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isBoosted() {
        return boosted;
    }

    public void setBoost(int boost) {
        this.boost = boost;
    }

    /**
     * Does nothing without a current village. With level 3 and five pips, pips 0 to 2 get true and
     * the rest keep the false from clearPips. Pips beyond the group's child count are skipped.
     */
    public void updateUnitPips(ClashGame game) {
        Village home = game.getHomeVillage().current();
        if (home == null || pipGroup == null) {
            return;
        }
        trainedCount = home.getTroopLevel(troopType);
        if (trainedCount != lastTrainedCount) {
            for (int i = 0; i < trainedCount; ++i) {
                if (i < pipGroup.y().b) {
                    ((Actor) pipGroup.y().a(i)).a(true);
                }
            }
            lastTrainedCount = trainedCount;
        }
    }

    /** The dialog the cell belongs to (its assets); the building view it trains for. */
    protected BarracksTrainingDialog screen;
    /**
     * Set by refresh. updateCapacity fills the lock text only when this is a BuildingView.
     */
    protected Object owner;

    /**
     * Keeps the dialog both as screen, for assets and the active actor, and as this actor's model.
     */
    public void bindScreen(BarracksTrainingDialog dialog) {
        screen = dialog;
        setModel(dialog);
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    public void setPrimaryRegion(p region) {
        setNormalRegion(region);
    }

    public void setSecondaryRegion(p region) {
        setPressedRegion(region);
    }
}
