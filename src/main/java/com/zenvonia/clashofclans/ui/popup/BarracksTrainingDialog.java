/*
 * Builds and runs the troop-training popup for one barracks. The constructor creates the fixed
 * widgets once. onLoad and refreshTrainingDialog then fill four troop cells from the TroopLists
 * roster that matches the shown building's type. update re-reads that barracks' TrainingQueue and
 * rewrites the cells, the four queue slots, slot 0's progress bar, and the time, cost and capacity
 * labels. activeActor is the shared state: the animations and refreshTrainingDialog set it,
 * BarracksRefresher reads it, and queue() derives the queue from it for every queue-dependent tap
 * in onButton.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.army.ArmyCapacity;
import com.zenvonia.clashofclans.game.resource.CostCalc;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.objects.buildings.Barracks;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.model.timing.ProgressTimer;
import com.zenvonia.clashofclans.model.training.TrainingQueue;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.scene.objects.ObjectView;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.clashofclans.army.ui.TroopSlot2;
import com.zenvonia.clashofclans.army.ui.TroopTrainingCell;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.util2.TimeFormatter;
import com.zenvonia.ui.widget.GroupWidget;
import com.zenvonia.ui.widget.ImageWidget;
import com.zenvonia.ui.widget.LabelWidget;

import java.util.List;

/*
 * Barracks troop training dialog.
 * 
 * Allows the player to browse available troop types,
 * select troop quantities to train, and view training queue.
 */
public class BarracksTrainingDialog extends AbstractPopup {

    private ImageWidget costBadgeIcon;
    private LabelWidget trainButton;
    private LabelWidget trainCostButton;
    private LabelWidget timeLabel;
    private LabelWidget storageLabel;
    private LabelWidget capacityLabel;
    private LabelWidget resourceLabel;
    private LabelWidget titleLabel;
    private ModelActor closeButton;
    private ModelActor costPanelButton;
    private ModelActor prevPageButton;
    private ModelActor nextPageButton;
    /**
     * Four cells; cell i is filled from entry i of the roster chosen in refreshTrainingDialog.
     */
    private TroopTrainingCell[] troopSlots;
    /**
     * Four slots that mirror the first four troop types in the queue; slot 0 is the only one given
     * progress, time and blocked handling.
     */
    private TroopSlot2[] queueSlots;
    /**
     * Package-private so BarracksRefresher can read it directly; the animations and
     * refreshTrainingDialog set it.
     */
    com.badlogic.gdx.scenes.scene2d.Actor activeActor;
    /**
     * Only a starting value; refreshTrainingDialog overwrites it from the shown building's type.
     */
    private BuildingType barracksType = BuildingType.Barracks_A;

    private GroupWidget rootGroup;
    private GroupWidget contentGroup;

    private ClickableWidget background;

    private ImageWidget costIcon;

    private GroupWidget trainingGroup;
    /**
     * One instance is shared by both animations, so each run retargets to whatever activeActor
     * holds at that moment.
     */
    private Runnable refreshTask = new BarracksRefresher(this);

    /**
     * The order matters: attachActors reads troopSlots, rootGroup and the other widgets that
     * buildLayout creates, so it would hit nulls if it ran first. The 640 by 400 passed to
     * centerSelf matches the size given to the background and layoutDialog.
     */
    public BarracksTrainingDialog(ClashGame game, AssetCache assets) {
        super(game, assets);
        this.buildLayout();
        this.attachActors();
        this.layoutDialog();
        this.centerSelf(640.0F, 400.0F);
    }

    /**
     * rootGroup must exist before buildQueueSlots runs, since that method hands each slot to it.
     * The widgets passed to contentGroup are created by the build calls above it.
     */
    public void buildLayout() {
        this.rootGroup = new GroupWidget();
        this.contentGroup = new GroupWidget();

        this.buildBackground();
        this.buildTrainButtons();
        this.buildCostPanel();
        this.buildLabels();
        this.buildQueueSlots();
        this.buildCloseButton();
        this.buildTroopSlots();
        this.buildPageButtons();
        this.buildTitleLabel();

        this.contentGroup.b(this.costPanelButton);
        this.contentGroup.b(this.trainButton);
        this.contentGroup.b(this.timeLabel);
        this.contentGroup.b(this.trainCostButton);
        this.contentGroup.b(this.capacityLabel);
        this.contentGroup.a(20.0F, 20.0F);
        this.rootGroup.b(this.contentGroup);
        this.rootGroup.f(20.0F);
    }

    public void buildBackground() {
        this.background = new ClickableWidget(this.atlas.dialogBackground,
                this.backgroundBounds[0],
                this.backgroundBounds[1],
                this.backgroundBounds[2],
                this.backgroundBounds[3]);
        this.background.c(640.0F, 400.0F);
    }

    public void buildQueueSlots() {
        this.queueSlots = new TroopSlot2[4];
        for (int i = 0; i < this.queueSlots.length; i++) {
            this.queueSlots[i] = new TroopSlot2(this.game, this, i, 1.0F);
            // The slots sit in a row at x 200, 300, 400 and 500, all at y 250.
            this.queueSlots[i].a(200.0F + 100.0F * i, 250.0F);
            this.rootGroup.b(this.queueSlots[i]);
            // Slot 0 keeps its default ready and count state, while slots 1 to 3 start with both
            // turned off.
            if (i != 0) {
                this.queueSlots[i].setReady(false);
                this.queueSlots[i].setCountVisible(false);
            }
        }
    }

    public void buildCloseButton() {
        this.closeButton = new ModelActor();
        this.closeButton.b(this);
        this.closeButton.a(ButtonAction2.DIALOG_CLOSE);
        this.closeButton.a(570.0F, 330.0F);
        if (this.atlas.closeIcon != null) {
            ImageWidget icon = new ImageWidget(this.atlas.closeIcon);
            // The arguments below derive from the icon's r() and s() with a 15 margin. For a 40 by
            // 40 icon they are 35,35 and 70,70, with the icon at 15,15.
            float iconWidth = this.atlas.closeIcon.r();
            float iconHeight = this.atlas.closeIcon.s();
            this.closeButton.e(iconWidth * 0.5F + 15.0F, iconHeight * 0.5F + 15.0F);
            this.closeButton.c(iconWidth + 30.0F, iconHeight + 30.0F);
            this.closeButton.b(icon);
            icon.a(15.0F, 15.0F);
            icon.a(com.badlogic.gdx.f.a.n.disabled);
        }
    }

    public void buildPageButtons() {
        this.prevPageButton = new ModelActor();
        this.prevPageButton.b(this);
        this.prevPageButton.a(ButtonAction2.TRAINING_PAGE_PREV);
        this.prevPageButton.a(-44.0F, 107.0F);
        if (this.atlas.pageArrow != null) {
            ImageWidget icon = new ImageWidget(this.atlas.pageArrow);
            float iconWidth = this.atlas.pageArrow.r();
            float iconHeight = this.atlas.pageArrow.s();
            // There is no horizontal margin, only 50 above and below. For a 30 by 60 arrow this
            // gives 15,80 and 30,160, with the arrow at 0,50.
            this.prevPageButton.e(iconWidth * 0.5F, iconHeight * 0.5F + 50.0F);
            this.prevPageButton.c(iconWidth, iconHeight + 100.0F);
            this.prevPageButton.b(icon);
            icon.a(0.0F, 50.0F);
            icon.a(com.badlogic.gdx.f.a.n.disabled);
        }
        // nextPageButton uses its own region object made from pageArrow, with the same sizing
        // rules as prevPageButton but at x 620 instead of -44.
        com.badlogic.gdx.graphics.g2d.p flippedRegion = new com.badlogic.gdx.graphics.g2d.p(this.atlas.pageArrow);
        this.nextPageButton = new ModelActor();
        this.nextPageButton.b(this);
        this.nextPageButton.a(ButtonAction2.TRAINING_PAGE_NEXT);
        this.nextPageButton.a(620.0F, 107.0F);
        if (flippedRegion != null) {
            flippedRegion.a(true, false);
            ImageWidget icon = new ImageWidget(flippedRegion);
            float iconWidth = flippedRegion.r();
            float iconHeight = flippedRegion.s();
            this.nextPageButton.e(iconWidth * 0.5F, iconHeight * 0.5F + 50.0F);
            this.nextPageButton.c(iconWidth, iconHeight + 100.0F);
            this.nextPageButton.b(icon);
            icon.a(0.0F, 50.0F);
            icon.a(com.badlogic.gdx.f.a.n.disabled);
        }
    }

    public void buildTroopSlots() {
        this.troopSlots = new TroopTrainingCell[4];
        for (int i = 0; i < this.troopSlots.length; i++) {
            this.troopSlots[i] = new TroopTrainingCell(this.game, this, 6, i);
            // The four cells are spaced 135 apart, at x 60, 195, 330 and 465, all at y 40.
            this.troopSlots[i].a(i * 135 + 60, 40.0F);
        }
    }

    public void buildTitleLabel() {
        float lineSpacing = 0.6666667F;
        this.titleLabel = WidgetFactory.createLocalizedLabel(LocalizedStrings.trainingTitle, AssetCache.secondaryFont,
                0.0F, 2.0F, 640.0F, 56.0F, lineSpacing, lineSpacing);
        this.titleLabel.a(AssetCache.darkBrown);
        this.titleLabel.b(1);
    }

    public void buildLabels() {
        // Both labels start empty; update fills capacityLabel through updateCapacityLabel and
        // resourceLabel through setUnitEffect.
        this.capacityLabel = WidgetFactory.createLabel("", AssetCache.secondaryFont,
                0.0F, 180.0F, 620.0F, 58.0F, 0.6666667F, 0.6666667F);
        this.capacityLabel.a(AssetCache.brown);
        this.capacityLabel.b(1);
        this.resourceLabel = WidgetFactory.createLabel("", AssetCache.primaryFont,
                0.0F, 350.0F, 640.0F, 50.0F, 0.5F, 0.5F);
        this.resourceLabel.a(AssetCache.tan);
        this.resourceLabel.b(1);
    }

    public void buildTrainButtons() {
        this.trainButton = WidgetFactory.createLocalizedLabel(LocalizedStrings.trainButtonText, AssetCache.secondaryFont,
                50.0F, 288.0F, 96.0F, 51.0F, 0.5833333F, 0.5833333F);
        this.trainButton.b(1);
        this.trainButton.a(AssetCache.COLOR_BLACK);
        // timeLabel starts empty and receives the queue's formatted total training time in
        // updateTimeLabel.
        this.timeLabel = WidgetFactory.createLabel("", AssetCache.primaryFont,
                0.0F, 266.0F, 198.0F, 54.0F, 0.5555556F, 0.5555556F);
        this.timeLabel.b(1);
        this.timeLabel.a(AssetCache.white);
    }

    public void buildCostPanel() {
        this.costPanelButton = new ModelActor();
        this.trainCostButton = WidgetFactory.createLocalizedLabel(LocalizedStrings.trainCostButtonText, AssetCache.secondaryFont,
                0.0F, 243.0F, 195.0F, 54.0F, 0.5833333F, 0.5833333F);
        this.trainCostButton.b(1);
        this.trainCostButton.a(AssetCache.COLOR_BLACK);
        this.costBadgeIcon = new ImageWidget(this.atlas.costButtonRegion);
        this.costBadgeIcon.a(com.badlogic.gdx.f.a.n.disabled);
        this.storageLabel = WidgetFactory.createLabel("", AssetCache.primaryFont,
                0.0F, 235.0F, 110.0F, 50.0F, 0.5555556F, 0.5555556F);
        // storageLabel shows the number from CostCalc.costForTime, which is the same amount
        // onButton spends in gems when the panel is tapped.
        this.storageLabel.a(-30.0F, -5.0F);
        this.storageLabel.b(16);
        this.storageLabel.b(1.0F, 1.0F, 1.0F, 1.0F);
        this.storageLabel.a(com.badlogic.gdx.f.a.n.disabled);
        this.costIcon = new ImageWidget(this.atlas.costIconRegion);
        this.costIcon.a(85.0F, 2.0F);
        this.costIcon.a(com.badlogic.gdx.f.a.n.disabled);
        this.costIcon.c(32.0F, 32.0F);
        this.costIcon.g(32.0F, 32.0F);
        this.costPanelButton.b(this.costBadgeIcon);
        this.costPanelButton.b(this.costIcon);
        this.costPanelButton.b(this.storageLabel);
        this.costBadgeIcon.a(8.0F, 15.0F);
        this.costIcon.a(93.0F, 17.0F);
        this.storageLabel.a(-22.0F, 10.0F);
        // The panel's numbers follow the close button's pattern with an 8 by 15 margin. A 100 by
        // 40 badge gives 116,70 and 58,35, which matches the badge placed at 8,15.
        com.badlogic.gdx.graphics.g2d.p badgeRegion = this.atlas.costButtonRegion;
        if (badgeRegion != null) {
            float w = badgeRegion.r();
            float h = badgeRegion.s();
            this.costPanelButton.c(16.0F + w, 30.0F + h);
            this.costPanelButton.e(w * 0.5F + 8.0F, h * 0.5F + 15.0F);
        }
        this.costPanelButton.b(this);
        this.costPanelButton.a(ButtonAction2.TRAINING_COST_BUTTON);
        this.costPanelButton.a(27.0F, 207.0F);
    }

    /**
     * Background, close and page buttons, and resourceLabel are attached on their own. Everything
     * else goes through trainingGroup, which the animations, onLoad and reset work on.
     */
    public void attachActors() {
        this.addActorIfNotNull(this.background);
        this.addActorIfNotNull(this.closeButton);
        this.addActorIfNotNull(this.prevPageButton);
        this.addActorIfNotNull(this.nextPageButton);

        this.trainingGroup = new GroupWidget();
        this.trainingGroup.b(this.rootGroup);

        this.addActorIfNotNull(this.resourceLabel);
        // The cells are passed to trainingGroup from index 3 down to index 0, before titleLabel.
        for (int i = this.troopSlots.length - 1; i >= 0; i--) {
            this.trainingGroup.b(this.troopSlots[i]);
        }

        this.trainingGroup.b(this.titleLabel);
        this.addActorIfNotNull(this.trainingGroup);
    }

    public void layoutDialog() {
        this.e(320.0F, 200.0F);
        this.c(640.0F, 400.0F);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // These reset trainingGroup with the same two calls each animation makes before it queues
        // its actions, and then the cells are filled for the current actor.
        this.trainingGroup.e(0.0F);
        this.trainingGroup.b(1.0F, 1.0F, 1.0F, 1.0F);
        this.refreshTrainingDialog();
    }

    public void refreshTrainingDialog() {
        // If the actor is not a BuildingView, nothing at all happens, and activeActor, the page
        // buttons and the cells keep their previous state.
        if (this.actor instanceof BuildingView) {
            this.setActiveActor(this.actor);
            this.updatePageButtons();
            BuildingView barBuilding = (BuildingView) this.actor;
            Building dataBuilding = barBuilding.getBuilding();
            // The type chooses the four-troop roster. For example, Barracks_B fills the cells with
            // WallBreaker, Balloon, Fishman and Dragon. Any other building type throws an
            // AssertionError.
            this.barracksType = dataBuilding.getType();
            switch (this.barracksType) {
                case Barracks_A:
                    this.populateTroopSlots(barBuilding, TroopLists.barracksATroops);
                    break;
                case Barracks_B:
                    this.populateTroopSlots(barBuilding, TroopLists.barracksBTroops);
                    break;
                case Barracks_C:
                    this.populateTroopSlots(barBuilding, TroopLists.barracksCTroops);
                    break;
                default:
                    throw new AssertionError("init training dialog failed!");
            }
        }
    }

    public void updatePageButtons() {
        // Both buttons always share one flag, read from the game screen on each refresh.
        boolean hasPage = this.game.getScreenManager().getGameScreen().isTrainingPagingEnabled();
        if (hasPage) {
            this.prevPageButton.a(true);
            this.nextPageButton.a(true);
        } else {
            this.prevPageButton.a(false);
            this.nextPageButton.a(false);
        }
    }

    public void populateTroopSlots(BuildingView barBuilding, TroopType[] troops) {
        // troops must hold at least troopSlots.length entries, or the loop throws an
        // ArrayIndexOutOfBoundsException; each TroopLists barracks roster has exactly four.
        for (int i = 0; i < this.troopSlots.length; i++) {
            TroopTrainingCell cell = this.troopSlots[i];
            cell.refresh(this.game, barBuilding, troops[i]);
        }
    }

    @Override
    public void update(float dt) {
        // dt is not used. The work depends only on the current queue state, read fresh on every
        // call.
        if (this.actor instanceof BuildingView) {
            BuildingView barBuilding = (BuildingView) this.actor;
            Building dataBuilding = barBuilding.getBuilding();
            BuildingType type = dataBuilding.getType();
            switch (type) {
                case Barracks_A:
                case Barracks_B:
                case Barracks_C:
                    break;
                default:
                    return;
            }
            // The cast relies on every building of the three barracks types being a Barracks
            // instance.
            Barracks barracks = (Barracks) dataBuilding;
            TrainingQueue queue = barracks.getTrainingQueue();
            // The total training time is read once and feeds both the time label and the cost
            // label, so the two agree within a frame.
            long trainCost = queue.getTotalTrainingTime();
            this.updateTroopSlots(barracks, queue);
            this.updateQueueSlots(queue);
            this.updateTrainingProgress(queue);
            this.updateTimeLabel(queue, trainCost);
            this.updateStorageLabel(trainCost);
            // This reads queueSlots[0] only after updateQueueSlots has set it for this queue, so
            // the steps must keep this order.
            this.updateQueueVisibility();
            this.updateCapacityLabel();
            this.setUnitEffect(queue);
            this.updateCostStatus(queue);
        }
    }

    /**
     * The shown count is the army's used space plus the housing queued in every barracks of all
     * three types, over the army capacity.
     */
    public void updateCapacityLabel() {
        Village village = this.game.getHomeVillage().getVillage();
        ArmyCapacity storage = village.getArmyCapacity();
        int maxHousing = storage.getCapacity();
        int bonusHousing = storage.getUsedSpace();

        List barracks = village.getBuildings(BuildingType.Barracks_A, Barracks.class);
        int count = barracks.size();
        int usedHousing = 0;
        for (int i = 0; i < count; i++) {
            Barracks b = (Barracks) barracks.get(i);
            // Barracks that are being upgraded are left out of the sum. For example, with used
            // space 120 and queues of 20 and 15 in two idle barracks, plus 30 in one that is
            // upgrading, the template gets 155 and the capacity.
            if (!b.getUpgrade().isActive()) {
                TrainingQueue q = b.getTrainingQueue();
                int housing = q.getHousingUsed();
                usedHousing += housing;
            }
        }

        List barracksB = village.getBuildings(BuildingType.Barracks_B, Barracks.class);
        count = barracksB.size();
        for (int i = 0; i < count; i++) {
            Barracks b = (Barracks) barracksB.get(i);
            if (!b.getUpgrade().isActive()) {
                TrainingQueue q = b.getTrainingQueue();
                int housing = q.getHousingUsed();
                usedHousing += housing;
            }
        }

        List barracksC = village.getBuildings(BuildingType.Barracks_C, Barracks.class);
        count = barracksC.size();
        for (int i = 0; i < count; i++) {
            Barracks b = (Barracks) barracksC.get(i);
            if (!b.getUpgrade().isActive()) {
                TrainingQueue q = b.getTrainingQueue();
                int housing = q.getHousingUsed();
                usedHousing += housing;
            }
        }

        CharSequence labelText = TextTemplates.fillTwoCounts(LocalizedStrings.armyCapacityFormat, usedHousing + bonusHousing, maxHousing);
        this.capacityLabel.a(labelText);
    }

    public void setUnitEffect(TrainingQueue queue) {
        // Unlike updateCapacityLabel, this shows only the shown barracks' own queue, as housing
        // used against that queue's own capacity.
        int trainedHousing = queue.getHousingUsed();
        int capacity = queue.getHousingCapacity();
        CharSequence text = TextTemplates.fillTwoCounts(LocalizedStrings.queueCapacityFormat, trainedHousing, capacity);
        this.resourceLabel.a(text);
    }

    public void updateTroopSlots(Barracks barracks, TrainingQueue queue) {
        for (int i = 0; i < this.troopSlots.length; i++) {
            TroopTrainingCell cell = this.troopSlots[i];
            TroopType troop = cell.getRole();
            // The boost is reset to 0 before each cell's update, so no value carries over from a
            // previous frame.
            cell.setBoost(0);
            // This is the number of that troop already queued here; for example, 3 archers in the
            // queue gives the Archer cell a count of 3.
            int trainCount = queue.getCount(troop);
            cell.update(this.game, this, barracks, queue, trainCount, i);
        }
    }

    public void updateQueueSlots(TrainingQueue queue) {
        int queueCount = queue.getTypeCount();
        int maxSlots = this.queueSlots.length;
        // The count is clamped to the number of slots, so a queue holding 6 troop types shows only
        // its first 4.
        if (queueCount >= maxSlots) {
            queueCount = maxSlots;
        }
        this.updateQueueSlotStates(queue, queueCount, maxSlots);
    }

    public void updateQueueSlotStates(TrainingQueue queue, int activeSlots, int maxSlots) {
        // Slot i shows the troop at queue position i. onButton relies on this match when it turns
        // a tapped slot's index back into a troop type.
        for (int i = 0; i < activeSlots; i++) {
            TroopType type = queue.getTroopAt(i);
            int count = queue.getCount(type);
            this.queueSlots[i].a(true);
            this.queueSlots[i].setTroopType(type);
            this.queueSlots[i].update(this, count);
        }
        for (int j = activeSlots; j < maxSlots; j++) {
            if (j < 0) {
                continue;
            }
            this.queueSlots[j].a(false);
        }
    }

    public void updateTrainingProgress(TrainingQueue queue) {
        // All of this applies only to slot 0. When the queue is blocked, the slot shows its count
        // and no timer, and contentGroup is passed false.
        if (this.queueSlots[0].h()) {
            if (queue.isBlocked()) {
                this.queueSlots[0].setCountVisible(true);
                this.queueSlots[0].setGroupEnabled(false);
                this.contentGroup.a(false);
            } else {
                ProgressTimer progress = queue.getProgress();
                long totalDuration = progress.getDuration();
                long elapsedTime = progress.getElapsed();
                long remainingTime = progress.getRemaining();

                // A zero duration skips the division, which would otherwise give a NaN or infinite
                // ratio.
                if (totalDuration != 0L) {
                    float baseOffset = this.atlas.progressLeft;
                    float progressRatio = (float) elapsedTime / (float) totalDuration;
                    // The width grows from progressLeft across progressSpan and is capped at
                    // progressMaxWidth. For example, with left 10, span 100 and 30 of 120 time
                    // units elapsed, it gives 0.25 × 100 + 10 = 35.
                    float progressWidth = progressRatio * this.atlas.progressSpan + baseOffset;
                    if (progressWidth >= this.atlas.progressMaxWidth) {
                        progressWidth = this.atlas.progressMaxWidth;
                    }

                    this.queueSlots[0].portrait.c(this.atlas.progressLeft,
                            this.atlas.progressTop,
                            progressWidth,
                            this.atlas.progressHeight);

                    // The highlight takes its width from portrait after portrait has been resized,
                    // so it follows the bar each frame.
                    float highlightWidth = this.queueSlots[0].portrait.r();
                    this.queueSlots[0].highlight.b(this.queueSlots[0].portrait);
                    this.queueSlots[0].highlight.g(highlightWidth);
                    this.queueSlots[0].highlight.p(highlightWidth);
                } else {
                    this.queueSlots[0].highlight.g(0.0F);
                    this.queueSlots[0].highlight.p(0.0F);
                }

                this.queueSlots[0].setTime(remainingTime);
                this.queueSlots[0].setReady(true);
                this.queueSlots[0].setCountVisible(false);
                this.queueSlots[0].setGroupEnabled(true);
                this.contentGroup.a(true);
            }
        }
    }

    public void updateQueueVisibility() {
        if (this.queueSlots[0].h()) {
            this.rootGroup.a(true);
        } else {
            this.rootGroup.a(false);
        }
    }

    /**
     * The building is recorded first, because refreshTask retargets to activeActor when its step
     * in the chain runs.
     */
    public void playEnterAnimation(ObjectView building) {
        this.setActiveActor(building);

        this.trainingGroup.b(1.0F, 1.0F, 1.0F, 1.0F);
        this.trainingGroup.e(0.0F);

        float halfDuration = 0.06F;
        float halfDuration2 = 0.06F;

        // refreshTask is placed between the two composed actions, so the cells repopulate for the
        // new building partway through. playExitAnimation builds the same chain with the signs of
        // the 30 offsets swapped.
        com.badlogic.gdx.f.a.a.i slideIn = com.badlogic.gdx.f.a.a.a_2.b(
                com.badlogic.gdx.f.a.a.a_2.b(halfDuration),
                com.badlogic.gdx.f.a.a.a_2.a(30.0F, 0.0F, halfDuration2));

        com.badlogic.gdx.f.a.a.o fadeOutSlideOut = com.badlogic.gdx.f.a.a.a_2.a(
                com.badlogic.gdx.f.a.a.a_2.a(-30.0F, 0.0F),
                com.badlogic.gdx.f.a.a.a_2.a(0.0F),
                com.badlogic.gdx.f.a.a.a_2.b(
                        com.badlogic.gdx.f.a.a.a_2.c(halfDuration),
                        com.badlogic.gdx.f.a.a.a_2.a(0.0F, 0.0F, halfDuration2)));

        this.trainingGroup.d();
        this.trainingGroup.a(
                com.badlogic.gdx.f.a.a.a_2.a(
                        slideIn,
                        com.badlogic.gdx.f.a.a.a_2.a(this.refreshTask),
                        fadeOutSlideOut
                ));
    }

    /**
     * This is the same as playEnterAnimation except that the ±30 offsets are reversed.
     */
    public void playExitAnimation(ObjectView building) {
        this.setActiveActor(building);

        this.trainingGroup.b(1.0F, 1.0F, 1.0F, 1.0F);
        this.trainingGroup.e(0.0F);

        float halfDuration = 0.06F;
        float halfDuration2 = 0.06F;

        com.badlogic.gdx.f.a.a.i slideIn = com.badlogic.gdx.f.a.a.a_2.b(
                com.badlogic.gdx.f.a.a.a_2.b(halfDuration),
                com.badlogic.gdx.f.a.a.a_2.a(-30.0F, 0.0F, halfDuration2));

        com.badlogic.gdx.f.a.a.o fadeOutSlideOut = com.badlogic.gdx.f.a.a.a_2.a(
                com.badlogic.gdx.f.a.a.a_2.a(30.0F, 0.0F),
                com.badlogic.gdx.f.a.a.a_2.a(0.0F),
                com.badlogic.gdx.f.a.a.a_2.b(
                        com.badlogic.gdx.f.a.a.a_2.c(halfDuration),
                        com.badlogic.gdx.f.a.a.a_2.a(0.0F, 0.0F, halfDuration2)));

        this.trainingGroup.d();
        this.trainingGroup.a(
                com.badlogic.gdx.f.a.a.a_2.a(
                        slideIn,
                        com.badlogic.gdx.f.a.a.a_2.a(this.refreshTask),
                        fadeOutSlideOut
                ));
    }

    public void setActiveActor(com.badlogic.gdx.scenes.scene2d.Actor actor) {
        this.activeActor = actor;
    }

    public com.badlogic.gdx.scenes.scene2d.Actor getActiveActor() {
        return this.activeActor;
    }

    public void updateTimeLabel(TrainingQueue queue, long trainCost) {
        // trainCost is a duration, the queue's total training time, and it is formatted as time
        // text rather than as a price.
        CharSequence timeText = TimeFormatter.formatDuration(trainCost, true);
        this.timeLabel.a(timeText);
    }

    public void updateStorageLabel(long trainCost) {
        // CostCalc.costForTime turns the total training time into the amount shown. onButton
        // charges this same amount in gems, so the label matches the charge.
        CharSequence costText = TextTemplates.formatInt(CostCalc.costForTime(trainCost));
        this.storageLabel.a(costText);
    }

    public void updateCostStatus(TrainingQueue queue) {
        Village village = this.game.getHomeVillage().getVillage();
        ArmyCapacity storage = village.getArmyCapacity();

        // This compares the army's free space with the housing queued in this barracks. For
        // example, with 10 free and 25 queued, the panel switches to the disabled icon and badge
        // regions.
        int maxCost = storage.getFreeSpace();
        int trainedHousing = queue.getHousingUsed();

        if (trainedHousing > maxCost) {
            this.costPanelButton.c(true);
            this.costIcon.b(this.atlas.costIconDisabledRegion);
            this.costBadgeIcon.b(this.atlas.costButtonDisabledRegion);
        } else {
            this.costPanelButton.c(false);
            this.costIcon.b(this.atlas.costIconRegion);
            this.costBadgeIcon.b(this.atlas.costButtonRegion);
        }
    }

    @Override
    public void reset() {
        // This makes the same trainingGroup call that each animation makes before queuing its
        // chain.
        this.trainingGroup.d();
    }

    /** Whether the dialog is up (its queue slots start ready with it). */
    public boolean isReady() {
        return isActive();
    }

    /** A troop's cell trains one of it; the rest as any popup. */
    @Override
    public void onButton(com.badlogic.gdx.f.a.b_2 tapped) {
        if (tapped instanceof TroopTrainingCell) {
            ((TroopTrainingCell) tapped).handleClick(this.game);
        } else if (tapped instanceof com.zenvonia.clashofclans.army.ui.IconLabelRow && ((com.zenvonia.clashofclans.army.ui.IconLabelRow) tapped).getInfo() != null) { // a cell's info button
            // The info dialog receives the row's model and this popup as its target before it is
            // opened.
            UnitInfoDialog info = this.game.getScreenHub().getVillageController().get(UnitInfoDialog.class);
            info.setUnitModel(((com.zenvonia.clashofclans.army.ui.IconLabelRow) tapped).getInfo());
            info.setUnitTarget(this);
            this.game.getScreenHub().getVillageController().open(UnitInfoDialog.class);
        } else if ((tapped == this.prevPageButton || tapped == this.nextPageButton) && queue() != null) { // the previous or next barracks' page, in barracks order, wrapping
            // A new cycler is built on each tap and filled with barracks of type A, then B, then
            // C, and the move goes forward or back from the shown building.
            Village village = this.game.getHomeVillage().getMainVillage();
            com.zenvonia.clashofclans.layers.BuildingCycler barracks = new com.zenvonia.clashofclans.layers.BuildingCycler(null, this.game, null);
            for (BuildingType type : new BuildingType[] { BuildingType.Barracks_A, BuildingType.Barracks_B, BuildingType.Barracks_C })
                for (Barracks b : village.getBuildings(type, Barracks.class)) barracks.addBuilding(b);
            // The cast holds because queue() returned non-null, and that requires activeActor to
            // be a BuildingView.
            Building shown = ((BuildingView) getActiveActor()).getBuilding();
            Building next = tapped == this.nextPageButton ? barracks.nextBuilding(shown) : barracks.previousBuilding(shown);
            // With no neighbour the actor stays the same, but the dialog is refreshed either way.
            if (next != null) setActor((com.badlogic.gdx.scenes.scene2d.Actor) next.getView());
            refreshTrainingDialog();
        } else if (tapped == this.costPanelButton && !this.costPanelButton.isDisabled() && queue() != null) { // the whole queue trained now for gems
            TrainingQueue queue = queue();
            Village village = this.game.getHomeVillage().current();
            // Gems are spent only if the queue holds at least one troop type and spendResource
            // succeeds. The price is the same costForTime amount that storageLabel shows.
            if (queue.getTypeCount() > 0 && village.spendResource(com.zenvonia.clashofclans.game.resource.ResourceType.Gem, CostCalc.costForTime(queue.getTotalTrainingTime()))) {
                // The speed-up command carries the queue owner's id, and the local queue is then
                // advanced by its full training time against the army capacity.
                this.game.dispatchEvent(com.zenvonia.clashofclans.enummap.CommandFactory.speedUp(village, queue.getOwner().getId()));
                queue.update(queue.getTotalTrainingTime(), village.getArmyCapacity());
            }
        } else if (tapped instanceof TroopSlot2 && queue() != null) { // a queued troop's slot cancels one, paid back
            TrainingQueue queue = queue();
            // The tapped slot's position in queueSlots is the queue position, following the
            // mapping set up in updateQueueSlotStates.
            TroopType type = queue.getTroopAt(java.util.Arrays.asList(this.queueSlots).indexOf(tapped));
            Village village = this.game.getHomeVillage().current();
            ((TroopSlot2) tapped).deployTroops(queue, 1);
            // A refund is paid only if cancel removed at least one troop. It uses that troop's
            // cost and resource type at the village's level, with level 0 treated as level 1.
            if (queue.cancel(type, 1) > 0)
                village.addResource(type.getLevelData(Math.max(1, village.getTroopLevel(type))).getResourceType(), type.getLevelData(Math.max(1, village.getTroopLevel(type))).getCost());
        } else {
            super.onButton(tapped);
        }
    }

    /**
     * This returns null unless activeActor is a BuildingView whose building is a Barracks, and
     * each queue-dependent branch in onButton checks for that null.
     */
    private TrainingQueue queue() {
        Building building = getActiveActor() instanceof BuildingView ? ((BuildingView) getActiveActor()).getBuilding() : null;
        return building instanceof Barracks ? ((Barracks) building).getTrainingQueue() : null;
    }
}
