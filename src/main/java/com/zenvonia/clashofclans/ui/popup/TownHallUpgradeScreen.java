/*
 * A popup that previews what the next town hall level unlocks. The constructor builds its widgets
 * once through init and then addStageWidgets. Each onLoad refreshes them, but only when the
 * selected actor is a town hall. It shows the base's current elixir and gold, then fills a
 * scrolling grid with one cell per building type whose allowed count changes at the next level.
 * The resource actors are borrowed from a TownHallInfoPanel, and two parallel static arrays pair
 * each add type with its building type by index.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.factory.LabelFactory;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.entity.building.Base;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.model.resource.ResourceAmount;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.army.ui.BuildingAddType;
import com.zenvonia.clashofclans.army.ui.BuildingCell;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.ScrollArea;
import com.zenvonia.ui.widget.TextLabel;

/**
 * The fields closeButton3, costGroup, subtitleBounds, actor, game and sharedList are used here
 * without being declared, so they come from UpgradePanel2.
 */
public class TownHallUpgradeScreen extends UpgradePanel2 {
    // event actors
    private ActorGroup elixirLabel;
    /**
     * These six fields are taken from the TownHallInfoPanel passed to the constructor, and they
     * stay null when that panel is null.
     */
    private ActorGroup goldLabel;
    private ImageActor elixirCounter;
    private ImageActor goldCounter;
    private TextLabel elixirBar;
    private TextLabel goldBar;

    // stage widgets
    private ActorGroup itemsPanel;
    private TextLabel upgradeButton3;
    private TextLabel closeButton4;
    private ScrollArea scrollPanel;
    private ClickableWidget headerPanel;
    private BuildingCell[] items;

    /**
     * This array is read in step with buildingTypes: index i here must name the same building as
     * buildingTypes[i]. updateItemLayout indexes buildingTypes with every index of this array, so
     * both arrays must keep equal length and order.
     */
    private static final BuildingAddType[] addTypes = new BuildingAddType[] {
            BuildingAddType.ELIXIR_COLLECTOR_ADD,
            BuildingAddType.GOLDMINE_ADD,
            BuildingAddType.ELIXIR_STORAGE_ADD,
            BuildingAddType.GOLD_STORAGE_ADD,
            BuildingAddType.BARRACKS_A_ADD,
            BuildingAddType.BARRACKS_B_ADD,
            BuildingAddType.BARRACKS_C_ADD,
            BuildingAddType.ARCHER_TOWER_ADD,
            BuildingAddType.WALL_ADD,
            BuildingAddType.AIRDEFENSE_ADD,
            BuildingAddType.ARMY_CAMP_ADD,
            BuildingAddType.CANNON_ADD,
            BuildingAddType.HIDDEN_TESLA_ADD,
            BuildingAddType.MORTAR_ADD,
            BuildingAddType.WIZARD_TOWER_ADD,
            BuildingAddType.FOG_GENERATOR_ADD,
            BuildingAddType.BOMB_ADD,
            BuildingAddType.GIANT_BOMB_ADD,
            BuildingAddType.AIR_BOMB_ADD,
            BuildingAddType.THORN_ADD,
    };


    private static final BuildingType[] buildingTypes = new BuildingType[] {
            BuildingType.ElixirCollector,
            BuildingType.GoldMine,
            BuildingType.ElixirStorage,
            BuildingType.GoldStorage,
            BuildingType.Barracks_A,
            BuildingType.Barracks_B,
            BuildingType.Barracks_C,
            BuildingType.ArcherTower,
            BuildingType.Wall,
            BuildingType.AirDefense,
            BuildingType.ArmyCamp,
            BuildingType.Cannon,
            BuildingType.HiddenTesla,
            BuildingType.Mortar,
            BuildingType.WizardTower,
            BuildingType.FogGenerator,
            BuildingType.Bomb,
            BuildingType.GiantBomb,
            BuildingType.AirBomb,
            BuildingType.Thorn,
    };

    /**
     * init must run before addStageWidgets, because addStageWidgets adds the header, scroll area
     * and buttons that init creates.
     */
    public TownHallUpgradeScreen(ClashGame game, AssetCache assets, TownHallInfoPanel info) {
        super(game, assets);
        init(info);
        addStageWidgets();
        closeButton3.setVisible(false);
    }

    public void init(TownHallInfoPanel info) {
        bindElixirSources(info);
        bindGoldSources(info);
        buildHeader();
        buildItemGrid();
        buildUpgradeButton();
        buildCloseButton();
    }

    /**
     * A null info leaves the elixir fields null; addActorIfNotNull in onLoad and the null check in
     * updateElixirBar tolerate that.
     */
    public void bindElixirSources(TownHallInfoPanel info) {
        if (info != null) {
            elixirCounter = info.getElixirIcon();
            elixirLabel = info.getElixirContainer();
            elixirBar = info.getElixirLabel();
        }
    }

    public void bindGoldSources(TownHallInfoPanel info) {
        if (info != null) {
            goldCounter = info.getGoldIcon();
            goldLabel = info.getGoldContainer();
            goldBar = info.getGoldLabel();
        }
    }

    /**
     * Builds 21 fixed cells once and reuses them; updateItemLayout only reconfigures them on each
     * load.
     */
    public void buildItemGrid() {
        itemsPanel = new ActorGroup();
        // one cell more than there are building types; unused cells are shown inactive
        int size = 21;
        items = new BuildingCell[size];

        int cols = 3;
        float originX = 5, originY = 490;
        float width = 250, height = 70;

        for (int i = 0; i < size; i++) {
            // rowIdx is the column within a row of three and colIdx is the row. For i=4: rowIdx 1
            // and colIdx 1, so x = 5+84 = 89 and y = 490-2*70 = 350. The last cell, i=20, lands at
            // y = 490-7*70 = 0, so the grid fills 0..490, matching itemsPanel's height.
            int rowIdx = i % cols;
            int colIdx = i / cols;
            float xPos = originX + rowIdx * 84;
            float yPos = originY - (colIdx + 1) * height;

            items[i] = new BuildingCell(this);
            items[i].setPosition(xPos, yPos);
            items[i].setSize(width, height);
        }

        // Three separate passes group each kind of child together in itemsPanel's order: every
        // cell's base children first, then all overlays, then all labels last.
        for (int i = 0; i < size; i++) {
            items[i].addChildren(itemsPanel);
        }

        for (int i = 0; i < size; i++) {
            items[i].addOverlay(itemsPanel);
        }

        for (int i = 0; i < size; i++) {
            items[i].addLabel(itemsPanel);
        }

        itemsPanel.setSize(width, originY);
        // The viewport sits at x 54 and is 152 tall, so only about two 70-pixel rows of the
        // 490-tall content show at once.
        float scrollX = originX + 49f, scrollY = 105f;
        scrollPanel = new ScrollArea(itemsPanel);
        scrollPanel.setBounds(scrollX, scrollY, width, 152f);
    }

    public void buildHeader() {
        headerPanel = new ClickableWidget(AssetCache.panelBackground, subtitleBounds[0], subtitleBounds[1], subtitleBounds[2], subtitleBounds[3]);
        // These bounds replace the size and position given by the constructor's arguments.
        headerPanel.setBounds(40f, 90f, 278f, 182f);
    }

    public void buildUpgradeButton() {
        float width = 355, height = 50;
        // The text is drawn at two-thirds scale, centred across the full 355-pixel width above the
        // grid.
        upgradeButton3 = LabelFactory.createButtonFromSource(LocalizedStrings.upgradeHeaderText, AssetCache.secondaryFont, 0f, 257f, width, height, 2f /3f, 2f /3f);
        upgradeButton3.setAlignment(1);
        upgradeButton3.setColor(AssetCache.darkBrown);
    }

    public void buildCloseButton() {
        float width = 320, height = 50;
        closeButton4 = LabelFactory.createButtonFromSource(LocalizedStrings.upgradeFooterText, AssetCache.secondaryFont, 30f, 26f, width, height, 0.5833333f, 0.5833333f);
        closeButton4.setAlignment(3);
        closeButton4.setColor(AssetCache.red);
        closeButton4.setLineSpacing(-2f);
    }

    public void addStageWidgets() {
        addActorIfNotNull(headerPanel);
        addActorIfNotNull(scrollPanel);
        addActorIfNotNull(upgradeButton3);
        addActorIfNotNull(closeButton4);
    }

    @Override
    public void onLoad() {
        // Add the fetched actors.
        addActorIfNotNull(elixirLabel);
        addActorIfNotNull(goldLabel);

        super.onLoad();

        // Only a BuildingView whose building is a TownHall triggers a refresh. The cast to Base
        // assumes every town hall building is a Base instance; otherwise it throws
        // ClassCastException.
        if (actor instanceof BuildingView) {
            BuildingView view = (BuildingView) actor;
            Building building = view.getBuilding();
            if (building.getType() == BuildingType.TownHall) {
                Base base = (Base) building;

                updateResources(base);
                // Scroll offsets go back to zero before the grid is repopulated, so an earlier
                // scroll position does not carry over.
                resetScroll();
                updateItemLayout(base);
            }
        }
    }

    public void updateResources(Base base) {
        ResourceAmount elixir = base.getResource(ResourceType.Elixir);
        ResourceAmount gold = base.getResource(ResourceType.Gold);
        updateElixirBar(elixir);
        updateGoldBar(gold);
    }

    public void updateItemLayout(Base base) {
        BuildingLevel old = base.getLevelInfo(); // town hall level
        // At max level the method returns at once, leaving the cells, positions and footer as the
        // previous load set them.
        if (old.isMaxLevel()) return;

        int oldLevelIdx = old.getIndex();
        int newLevelIdx = oldLevelIdx + 1;

        int idx = 0;
        int count = addTypes.length;
        for (int i = 0; i < count; i++) {
            BuildingAddType addType = addTypes[i];
            BuildingType buildingType = buildingTypes[i];
            int oldMax = buildingType.getMaxCount(oldLevelIdx);
            int newMax = buildingType.getMaxCount(newLevelIdx);
            // Example: oldMax 0 and newMax 1 give a first unlock with an increase of 1. oldMax 2
            // and newMax 3 give an increase of 1 but not a first unlock. Types with equal counts
            // get no cell.
            boolean isFirstUnlock = oldMax <= 0 && newMax > 0;
            // With 20 types and 21 cells, the idx bound is never reached, so at least one cell
            // always ends up inactive.
            if (oldMax != newMax && idx < items.length) {
                BuildingCell item = items[idx++];
                int increase = newMax - oldMax;
                item.setup(game.getHomeVillage().getAllianceData(), this, addType, increase, isFirstUnlock);
            }
        }
        // Every cell past the last filled one is reset to inactive, so entries left over from an
        // earlier level do not stay visible.
        int fill = items.length;
        for (int i = idx; i < fill; i++) {
            if (i < items.length)
                items[i].showInactive(this);
        }

        // The threshold compares the level index, not a displayed level number. From index 6 up,
        // the footer label is wrapped and shown, and the other widgets move up to make room for
        // it; below that it is hidden.
        if (oldLevelIdx >= 6) {
            upgradeButton3.setY(292f); // +35
            headerPanel.setY(125f); // +35
            scrollPanel.setY(140f); // +35
            costGroup.setY(58f); // +35
            // The footer text is wrapped to the label's own width, 320, and the resulting lines
            // are assigned back to the same label.
            ap fmt = PoolRegistry.wrapText(LocalizedStrings.upgradeFooterText, closeButton4.getWidth(), closeButton4);
            closeButton4.setLines(fmt);
            closeButton4.setVisible(true);

        } else {
            upgradeButton3.setY(257f);
            headerPanel.setY(90f);
            scrollPanel.setY(105f);
            costGroup.setY(23f);
            closeButton4.setVisible(false);
        }
    }

    public void resetScroll() {
        scrollPanel.setScrollX(0f);
        scrollPanel.setScrollY(0f);
    }

    /**
     * getAmount is called before the null check, so elixir must be non-null even when there is no
     * bar. The shared builder is cleared with setLength(0) before appending, so no digits from the
     * previous value remain.
     */
    public void updateElixirBar(ResourceAmount elixir) {
        int value = elixir.getAmount();
        if (elixirBar != null) {
            sharedList.setLength(0);
            sharedList.append(value);
            elixirBar.setText(sharedList);
        }
    }

    /**
     * Mirrors updateElixirBar for gold and reuses the same sharedList builder, so the two updates
     * depend on running one after the other.
     */
    public void updateGoldBar(ResourceAmount gold) {
        int value = gold.getAmount();
        if (goldBar != null) {
            sharedList.setLength(0);
            sharedList.append(value);
            goldBar.setText(sharedList);
        }
    }

}
