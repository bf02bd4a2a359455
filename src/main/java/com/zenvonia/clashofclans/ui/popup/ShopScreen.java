/*
 * Builds and runs the shop popup: six tabs (four building categories, a treasure tab of resource
 * offers and a shield tab), each holding a WidgetState group inside its own ScrollPane, above a
 * header row of elixir, gold and gem stocks. The constructor calls buildAll. onLoad then refreshes
 * item labels, prices and colours from the home village, picks the starting tab and syncs the
 * header labels. Each update call refreshes the shield offers while tab 5 is current and rolls any
 * header count that changed. Tab index i is shared by TAB_SECTIONS, TAB_ICONS and every six-slot
 * array, and currentTab records which tab was selected last.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.utils.an;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.ui.scene.Image;
import com.zenvonia.engine.scene.Label;
import com.zenvonia.engine.ui.ScrollPane;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.BuildingInfoWidget;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.MenuSection;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.clashofclans.army.ui.ResourceCostPanel;
import com.zenvonia.clashofclans.army.ui.SectionTab;
import com.zenvonia.clashofclans.army.ui.TimedCostWidget;
import com.zenvonia.clashofclans.army.ui.WidgetState;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.battle.RollingNumber;
import com.zenvonia.clashofclans.config.GemProducts;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.model.building.BuildingCategory;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.decoration.DecorationKind;
import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.GameMode;
import com.zenvonia.clashofclans.guide.step.TabStateHolder;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.util2.TimeFormatter;

/**
 * Shop popup screen showing buildable items by category tab.
 */
public class ShopScreen extends AbstractPopup {

    /**
     * Sections passed to WidgetFactory for the tab buttons, indexed by tab number: 0 to 3 are the
     * building tabs built by buildTab, 4 is treasure and 5 is shield.
     */
    private static final MenuSection[] TAB_SECTIONS = new MenuSection[] {
        MenuSection.DEFENSES,
        MenuSection.ARMY,
        MenuSection.RESOURCES,
        MenuSection.DECORATIONS,
        MenuSection.TREASURE,
        MenuSection.SHIELD
    };

    /**
     * Tab captions, parallel to TAB_SECTIONS, used as the text of the tabGraphics labels.
     */
    private static final ap[] TAB_ICONS = new ap[] {
        LocalizedStrings.tabDefenses,
        LocalizedStrings.tabArmy,
        LocalizedStrings.tabResources,
        LocalizedStrings.tabDecorations,
        LocalizedStrings.tabTreasure,
        LocalizedStrings.tabShield
    };

    /**
     * Building widgets per building tab, items[tab][i]. Only tabs 0 to 3 get rows, so any index
     * check against items.length excludes treasure and shield.
     */
    public BuildingInfoWidget[][] items;
    public Label elixirLabel, goldLabel, gemLabel;
    public Image goldIcon, elixirIcon, gemIcon;
    public Image goldBg, elixirBg, gemBg;
    public ClickableWidget background;
    public ModelActor closeButton;
    /**
     * These six-slot arrays are all indexed by tab number. Slot i of each is placed at x = 22 + i
     * * 120, so tab 3 starts at 382.
     */
    public SectionTab[] tabButtons = new SectionTab[6];
    public Image[] tabBadges = new Image[6];
    public Label[] tabGraphics = new Label[6];
    public Label[] tabCountLabels = new Label[6];
    public ScrollPane[] scrollPanes = new ScrollPane[6];
    public WidgetState[] itemGroups = new WidgetState[6];
    /**
     * The three shield offers, one per shield id handled in buildShieldTab.
     * updateCostIconPositions calls G() on all three slots each frame while tab 5 is current.
     */
    TimedCostWidget[] treasures = new TimedCostWidget[3];

    /**
     * Index of the selected tab. It starts at 0, and restoreSelection sets it to -1 so that the
     * next selectTab call is not skipped.
     */
    private int currentTab = 0;
    /**
     * Scratch values written by setItemLabel and updateItem for the item being processed. They
     * carry no state between calls.
     */
    private int ownedCount = 0;
    private int maxCount = 0;
    private int level = 0;
    private int maxLevel = 0;
    private int slotCount = 0;

    // Cached resource counts for incremental update
    private int lastElixir = 0;
    private int lastGold = 0;
    private int lastGem = 0;

    /**
     * The two calls after buildAll take 800 x 480 and its half, 400 x 240. buildControls makes the
     * same pair of calls on this popup.
     */
    public ShopScreen(ClashGame game, AssetCache atlas) {
        super(game, atlas);
        buildAll();
        c(800.0F, 480.0F);
        e(400.0F, 240.0F);
        a(false);
    }

    /**
     * The order is fixed: buildControls creates the tab arrays that selectTab reads, and the
     * treasure and shield groups are built separately because buildTab refuses tabs 4 and 5. items
     * gets four rows, one per building tab.
     */
    public void buildAll() {
        buildControls();
        buildTreasureTab();
        items = new BuildingInfoWidget[4][];
        for (int i = 0; i < 4; i++) {
            buildTab(i);
        }
        buildShieldTab();
        if (scrollPanes != null && currentTab >= 0 && currentTab < scrollPanes.length) {
            selectTab(currentTab);
        }
    }

    public void buildTab(int tab) {
        // Accepts only tabs 0 to 3. itemGroups.length - 2 is 4, which keeps treasure and shield
        // out.
        if (itemGroups == null || tab < 0 || tab >= itemGroups.length - 2) return;
        itemGroups[tab] = new WidgetState();
        itemGroups[tab].setEnabled(true);

        // ShopCatalog.shopItems[tab], buildingTypes[tab] and positions[tab] are read together, so
        // each tab needs the same number of entries in shopItems and buildingTypes.
        int count = ShopCatalog.shopItems[tab].length;
        items[tab] = new BuildingInfoWidget[count];

        for (int i = 0; i < count; i++) {
            items[tab][i] = new BuildingInfoWidget(game, this, tab, i,
                ShopCatalog.shopItems[tab][i], ShopCatalog.buildingTypes[tab][i]);
            itemGroups[tab].addWidget(items[tab][i]);
            // Each widget gets its tab's group as state holder, so all items in one tab share one
            // WidgetState.
            items[tab][i].setStateHolder(itemGroups[tab]);
        }

        itemGroups[tab].setSize(ShopCatalog.positions[tab].x, ShopCatalog.positions[tab].y);
        scrollPanes[tab] = new ScrollPane(itemGroups[tab]);
        // The pane is 740 wide at x = 30, leaving 30 units on each side of the 800-wide popup, and
        // it is 410 tall.
        scrollPanes[tab].setBounds(30.0F, 0.0F, 740.0F, 410.0F);
    }

    public void buildTreasureTab() {
        itemGroups[4] = new WidgetState();
        // One panel per treasure entry. The GemProducts arrays are read at the same index i, so
        // they must be at least as long as ShopCatalog.shopItems[4].
        for (int i = 0; i < ShopCatalog.shopItems[4].length; i++) {
            ResourceType resType = ResourceType.Elixir;
            // Chooses the currency by index: entries 0 to 5 are Gem, entries 6, 8 and 10 are Gold,
            // and every other entry stays Elixir. For example, i = 7 gives Elixir and i = 8 gives
            // Gold.
            if (i >= 0 && i <= 5) {
                resType = ResourceType.Gem;
            } else if (i == 6 || i == 8 || i == 10) {
                resType = ResourceType.Gold;
            }
            ResourceCostPanel panel = new ResourceCostPanel(game, this, 4, i,
                GemProducts.rewardAmounts[i],
                GemProducts.rewardRates[i],
                GemProducts.prices[i],
                GemProducts.tiers[i],
                resType,
                ShopCatalog.shopItems[4][i]);
            itemGroups[4].addWidget(panel);
        }
        itemGroups[4].setSize(ShopCatalog.positions[4].x, ShopCatalog.positions[4].y);
        scrollPanes[4] = new ScrollPane(itemGroups[4]);
        scrollPanes[4].setBounds(30.0F, 0.0F, 740.0F, 410.0F);
    }

    public void buildShieldTab() {
        Village home = game.getHomeVillage().a();
        itemGroups[5] = new WidgetState();

        // Maps entry 0, 1 and 2 to shield ids 1, 2 and 7. The id is then passed both to home.j and
        // home.i when each TimedCostWidget is created.
        for (int i = 0; i < ShopCatalog.shopItems[5].length; i++) {
            BattleInfo shieldInfo = null;
            int shieldId = 0;
            if (i == 0) {
                shieldInfo = home.i(1);
                shieldId = 1;
            } else if (i == 1) {
                shieldInfo = home.i(2);
                shieldId = 2;
            } else if (i == 2) {
                shieldInfo = home.i(7);
                shieldId = 7;
            }
            if (shieldInfo == null || shieldId == 0) return;
            treasures[i] = new TimedCostWidget(game, this, 5, i,
                ShopCatalog.shopItems[5][i],
                home.j(shieldId),
                shieldId,
                home.i(shieldId).b(),
                ResourceType.Gem);
            itemGroups[5].addWidget(treasures[i]);
        }

        itemGroups[5].setSize(ShopCatalog.positions[5].x, ShopCatalog.positions[5].y);
        scrollPanes[5] = new ScrollPane(itemGroups[5]);
        scrollPanes[5].setBounds(30.0F, 0.0F, 740.0F, 410.0F);
    }

    /** Select a shop tab and update tab selection state. */
    public void selectTab(int tab) {
        // Selecting the tab that is already current does nothing.
        if (currentTab == tab) return;

        // Every pane is detached first, and only the chosen tab's pane is passed to b() in the
        // loop below, so at most one page is shown at a time.
        detachTabs();

        for (int i = 0; i < tabButtons.length; i++) {
            if (i == tab) {
                b(scrollPanes[i]);
                // The chosen tab's caption, count label and badge sit 3 units higher than the
                // others (414, 435 and 445 against 411, 432 and 442).
                tabGraphics[i].f(414.0F);
                tabCountLabels[i].f(435.0F);
                tabBadges[i].f(445.0F);
                setTabSelected(tabButtons[i], true);
            } else {
                tabGraphics[i].f(411.0F);
                tabCountLabels[i].f(432.0F);
                tabBadges[i].f(442.0F);
                setTabSelected(tabButtons[i], false);
            }
        }

        // Runs while currentTab still holds the tab being left, so that tab's group, badge and
        // items are refreshed before currentTab moves to the new one.
        refreshTab(currentTab);
        currentTab = tab;
    }

    /** Refresh the current tab's badge and items. */
    public void refreshTab(int tab) {
        // Works on currentTab and not on the parameter. When currentTab is -1 after
        // restoreSelection, nothing is refreshed.
        if (currentTab < 0 || currentTab >= itemGroups.length) return;

        // Sets the group's index back to 0 before the badge is redrawn. refreshTabItems returns at
        // once for tabs 4 and 5, since items has only four rows.
        itemGroups[currentTab].setEnabled(true);
        itemGroups[currentTab].setIndex(0);
        refreshTabBadge(currentTab);
        refreshTabItems(currentTab);
        game.getScreenManager().o().refreshLayout();
    }

    /** Remove all tab scroll panes from this popup. */
    public void detachTabs() {
        for (int i = 0; i < scrollPanes.length; i++) {
            c(scrollPanes[i]);
        }
    }

    /** Set tab selection state by swapping normal/selected sprites. */
    public void setTabSelected(SectionTab tab, boolean selected) {
        if (tab == null) return;
        // Each tab must have both named children as Image actors, or the casts below throw
        // ClassCastException.
        b_2 normal = tab.b("backgroundNormalName");
        b_2 select = tab.b("backgroundSelectName");
        Image normalImg = (Image) normal;
        Image selectImg = (Image) select;
        // The two images always get opposite flags, so exactly one of them is on.
        if (selected) {
            normalImg.a(false);
            selectImg.a(true);
        } else {
            normalImg.a(true);
            selectImg.a(false);
        }
    }

    /** Build all shop control widgets. */
    public void buildControls() {
        // framePadding comes from AbstractPopup and gives the background's four padding values.
        background = new ClickableWidget(atlas.sprite31, framePadding[0], framePadding[1], framePadding[2], framePadding[3]);
        background.c(800.0F, 480.0F);
        e(400.0F, 240.0F);
        c(800.0F, 480.0F);

        closeButton = new ModelActor();
        closeButton.b(this);
        closeButton.a(ButtonAction2.DIALOG_CLOSE);
        closeButton.a(730.0F, 410.0F);

        // With no close sprite, the close button is kept without an icon. Otherwise the button is
        // the sprite size plus 30 in each direction and the icon sits at (15, 15), which leaves a
        // 15-unit margin on every side. The other pair is 15 plus half the sprite size.
        if (atlas.sprite84 != null) {
            Image closeIcon = new Image(atlas.sprite84);
            float w = atlas.sprite84.r();
            float h = atlas.sprite84.s();
            closeButton.e(15.0F + 0.5F * w, 15.0F + 0.5F * h);
            closeButton.c(30.0F + w, 30.0F + h);
            closeButton.b(closeIcon);
            closeIcon.a(15.0F, 15.0F);
            closeIcon.a(n.disabled);
        }

        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i] = WidgetFactory.a(atlas.sprite37, atlas.sprite38, 22.0F + i * 120.0F, 407.0F, TAB_SECTIONS[i]);
        }

        for (int i = 0; i < tabBadges.length; i++) {
            tabBadges[i] = new Image(atlas.sprite85);
            tabBadges[i].a(n.disabled);
            // Each badge sits 100 units right of its tab's left edge, so tab 0 gets x = 122.
            tabBadges[i].a(22.0F + i * 120.0F + 100.0F, 442.0F);
        }

        for (int i = 0; i < tabGraphics.length; i++) {
            tabGraphics[i] = WidgetFactory.b(TAB_ICONS[i], AssetCache.primaryFont,
                22.0F + i * 120.0F, 411.0F, 120.0F, 50.0F, 0.5277778F, 0.6111111F);
            tabGraphics[i].b(1);
            tabGraphics[i].a(n.disabled);
        }

        for (int i = 0; i < tabCountLabels.length; i++) {
            tabCountLabels[i] = WidgetFactory.b("", AssetCache.primaryFont,
                22.0F + i * 120.0F + 100.0F, 432.0F, 28.0F, 50.0F, 0.3888889F, 0.3888889F);
            tabCountLabels[i].b(1);
            tabCountLabels[i].a(n.disabled);
        }

        // The header stocks sit 175 units apart: elixir at 175, gold at 350, gem at 525. Each icon
        // is placed 35 to 40 units left of its label.
        goldLabel = WidgetFactory.a("", AssetCache.primaryFont, 350.0F, 3.5F, 28.0F, 50.0F, 0.6111111F, 0.6111111F);
        elixirLabel = WidgetFactory.a("", AssetCache.primaryFont, 175.0F, 3.5F, 28.0F, 50.0F, 0.6111111F, 0.6111111F);
        gemLabel = WidgetFactory.a("", AssetCache.primaryFont, 525.0F, 3.5F, 28.0F, 50.0F, 0.6111111F, 0.6111111F);
        elixirLabel.b(9);
        goldLabel.b(9);
        gemLabel.b(9);

        elixirIcon = new Image(atlas.sprite67);
        elixirIcon.a(135.0F, 7.0F);
        elixirIcon.g(34.0F, 34.0F);
        goldIcon = new Image(atlas.sprite68);
        goldIcon.a(310.0F, 7.0F);
        goldIcon.g(35.0F, 35.0F);
        gemIcon = new Image(atlas.sprite82);
        gemIcon.a(488.0F, 7.0F);
        gemIcon.g(36.0F, 36.0F);

        elixirBg = new Image(atlas.sprite69);
        elixirBg.a(155.0F, 12.0F);
        elixirBg.m(0.8F);
        goldBg = new Image(atlas.sprite69);
        goldBg.a(330.0F, 12.0F);
        goldBg.m(0.8F);
        gemBg = new Image(atlas.sprite69);
        gemBg.a(505.0F, 12.0F);
        gemBg.m(0.8F);

        b(background);
        b(closeButton);
        b(goldBg);
        b(elixirBg);
        b(gemBg);
        b(goldIcon);
        b(elixirIcon);
        b(gemIcon);
        for (int i = 0; i < tabButtons.length; i++) b(tabButtons[i]);
        for (int i = 0; i < tabBadges.length; i++) b(tabBadges[i]);
        for (int i = 0; i < tabGraphics.length; i++) b(tabGraphics[i]);
        b(elixirLabel);
        b(goldLabel);
        b(gemLabel);
        for (int i = 0; i < tabCountLabels.length; i++) b(tabCountLabels[i]);

        // Hide the count badges of the treasure and shield tabs
        setTabEnabled(4, false);
        setTabEnabled(5, false);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The order matters: prices and labels are refreshed first, then restoreSelection picks
        // the starting tab, and last the header cache is synced so that the next update call does
        // not roll old values.
        refreshContents();
        restoreSelection();
        refreshResourceCounts();
    }

    public void refreshContents() {
        refreshAllBuildings();
        refreshCollectors();
    }

    public void refreshAllBuildings() {
        // Covers the four building tabs only. Treasure and shield panels are refreshed by
        // refreshCollectors.
        for (int i = 0; i < itemGroups.length - 2; i++) {
            refreshTabBadges();
            refreshTabItems(i);
        }
    }

    public void refreshTabItems(int tab) {
        if (tab < 0 || tab > items.length - 1) return;
        BuildingInfoWidget[] tabItems = items[tab];
        int len = tabItems.length;
        for (int i = 0; i < len; i++) {
            // For each item the count label and lock state are set first, then the price and time,
            // then resetItem and C() run last.
            BuildingType type = tabItems[i].H();
            setItemLabel(tabItems[i], type);
            setItemInfo(tabItems[i], type);
            resetItem(tabItems[i]);
            tabItems[i].C();
        }
    }

    public void refreshTabBadges() {
        for (int i = 0; i < itemGroups.length - 2; i++) {
            refreshTabBadge(i);
        }
    }

    public void refreshTabBadge(int tab) {
        // The badge and count label are hidden when the group's B() check holds or its A() count
        // is zero or less. Otherwise both are shown and the label reads A(). For example, A() = 3
        // shows "3".
        if (itemGroups[tab].B() || itemGroups[tab].A() <= 0) {
            tabBadges[tab].a(false);
            tabCountLabels[tab].a(false);
        } else {
            tabBadges[tab].a(true);
            tabCountLabels[tab].a(true);
            tabCountLabels[tab].a(TextTemplates.a(itemGroups[tab].A()));
        }
    }

    public void refreshCollectors() {
        // Walks every child of group 4 and calls A() on each ResourceCostPanel, then does the same
        // for each TimedCostWidget in group 5. Children of any other type are skipped.
        an treasureChildren = itemGroups[4].y();
        int treasureLen = treasureChildren.b;
        for (int i = 0; i < treasureLen; i++) {
            b_2 actor = (b_2) treasureChildren.a(i);
            if (actor instanceof ResourceCostPanel) {
                ((ResourceCostPanel) actor).A();
            }
        }

        an shieldChildren = itemGroups[5].y();
        int shieldLen = shieldChildren.b;
        for (int i = 0; i < shieldLen; i++) {
            b_2 actor = (b_2) shieldChildren.a(i);
            if (actor instanceof TimedCostWidget) {
                ((TimedCostWidget) actor).A();
            }
        }
    }

    public void setTabStates(boolean[] states) {
        int len = itemGroups.length;
        // Applies states[i] only while i is inside both arrays, so a shorter states array leaves
        // the remaining groups unchanged.
        for (int i = 0; i < len; i++) {
            if (i < states.length) {
                itemGroups[i].setEnabled(states[i]);
            }
        }
    }

    public void setTabAmount(int tab, int amount) {
        // The bound check uses the six count labels, so tabs 4 and 5 are accepted too.
        if (tab < 0 || tab > tabCountLabels.length - 1) return;
        // A group whose B() check holds, or an amount of zero or less, gets index 0. For example,
        // setTabAmount(1, 2) sets index 2 on the army group unless its B() holds.
        if (amount > 0 && !itemGroups[tab].B()) {
            itemGroups[tab].setIndex(amount);
        } else {
            itemGroups[tab].setIndex(0);
        }
    }

    public void fillTabStates(boolean[] states) {
        try {
            // Copies the B() flag of the four building groups into states. If states has fewer
            // than four slots, the exception is printed and the slots already written stay.
            int len = itemGroups.length - 2;
            for (int i = 0; i < len; i++) {
                states[i] = itemGroups[i].B();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setItemState(int tab, int index, int state) {
        if (tab < 0 || tab > items.length - 1) return;
        BuildingInfoWidget[] tabItems = items[tab];
        if (index >= 0 && index <= tabItems.length - 1) {
            BuildingInfoWidget item = tabItems[index];
            // When the tab's group passes its B() check, the item gets 0 in place of the requested
            // state.
            if (tab >= 0 && tab < itemGroups.length && itemGroups[tab].B()) {
                item.d(0);
            } else {
                item.d(state);
            }
        }
    }

    public int totalAvailable() {
        int count = 0;
        int len = itemGroups.length;
        // Adds A() for every one of the six groups whose B() check is false.
        for (int i = 0; i < len; i++) {
            if (!itemGroups[i].B()) {
                count += itemGroups[i].A();
            }
        }
        return count;
    }

    public void setTabEnabled(int tab, boolean enabled) {
        if (tab < 0 || tab > tabBadges.length - 1 || tab > tabCountLabels.length - 1) return;
        tabBadges[tab].a(enabled);
        tabCountLabels[tab].a(enabled);
    }

    public void restoreSelection() {
        // Setting -1 first makes the showTabAt(0) call below go through selectTab's equality
        // check. When the guide is active, no tab is selected here and only the guide's group
        // states are applied.
        currentTab = -1;
        if (game.isGuideActive()) {
            TabStateHolder guide = game.getGuideManager().h();
            if (guide != null) {
                setTabStates(guide.g());
            }
        } else {
            showTabAt(0, 0.0F);
        }
    }

    public void refreshResourceCounts() {
        // Writes the header labels directly and stores the same values in the last* cache, so the
        // next updateResourceCounts call sees no change and starts no roll.
        Village home = game.getHomeVillage().a();
        lastElixir = home.a(ResourceType.Elixir);
        lastGold = home.a(ResourceType.Gold);
        lastGem = home.a(ResourceType.Gem);
        elixirLabel.d();
        goldLabel.d();
        gemLabel.d();
        elixirLabel.a(TextTemplates.a(lastElixir));
        goldLabel.a(TextTemplates.a(lastGold));
        gemLabel.a(TextTemplates.a(lastGem));
    }

    public void setUnitState(GameMode mode) {
        // BARRACK_ADD opens tab 1 and BUILDER_ADD opens tab 2. Every other mode leaves the shop as
        // it is.
        switch (mode) {
            case BARRACK_ADD:
                showBarracks();
                break;
            case BUILDER_ADD:
                showBuilders();
                break;
            default:
                break;
        }
    }

    public void showBarracks() {
        showTabAt(1, 0.0F);
    }

    public void showBuilders() {
        showTabAt(2, 0.0F);
    }

    /** Show shop at a specific tab and scroll position. */
    public void showTabAt(int tab, float scrollY) {
        // The chosen pane gets scrollY through both p() and r(), and every other pane is set back
        // to 0, so a tab opened later starts at its top.
        selectTab(tab);
        for (int i = 0; i < scrollPanes.length; i++) {
            if (i == tab) {
                scrollPanes[i].p(scrollY);
                scrollPanes[i].r(scrollY);
            } else {
                scrollPanes[i].p(0.0F);
                scrollPanes[i].r(0.0F);
            }
        }
    }

    @Override
    public void update(float delta) {
        updateCostIconPositions();
        updateResourceCounts();
    }

    /** Update the shield offers while the shield tab is shown. */
    public void updateCostIconPositions() {
        // Runs only while the shield tab is current.
        if (currentTab == 5) {
            int len = treasures.length;
            for (int i = 0; i < len; i++) {
                treasures[i].G();
            }
        }
    }

    /** Update the resource labels whose values changed. */
    public void updateResourceCounts() {
        Village home = game.getHomeVillage().a();
        int elixir = home.a(ResourceType.Elixir);
        int gold = home.a(ResourceType.Gold);
        int gem = home.a(ResourceType.Gem);

        // Each header label changes only when its value differs from the cache. The text is built
        // by RollingNumber.e from the old and new value, then the cache is updated. For example,
        // elixir going from 500 to 750 rolls between those two and stores 750.
        if (elixir != lastElixir) {
            elixirLabel.d();
            elixirLabel.a(RollingNumber.e(lastElixir, elixir));
            lastElixir = elixir;
        }
        if (gold != lastGold) {
            goldLabel.d();
            goldLabel.a(RollingNumber.e(lastGold, gold));
            lastGold = gold;
        }
        if (gem != lastGem) {
            gemLabel.d();
            gemLabel.a(RollingNumber.e(lastGem, gem));
            lastGem = gem;
        }
    }

    // ---- Item display methods ----

    public void setItemInfo(BuildingInfoWidget item, BuildingType type) {
        BattleInfo info = null;
        // The builder hut's info comes from the home village, buildings and traps each use their
        // own BuildingRegistry lookup, and decorations use DecorationKind. For any other category
        // info stays null and the item is left unchanged.
        if (type == BuildingType.BuilderHut) {
            info = game.getHomeVillage().a().C();
        } else if (type.b() == BuildingCategory.Building) {
            info = BuildingRegistry.a(type).c();
        } else if (type.b() == BuildingCategory.Trap) {
            info = BuildingRegistry.a(type).b();
        } else if (type.b() == BuildingCategory.Decoration) {
            info = DecorationKind.a(type).b();
        }
        if (info != null) {
            item.a(TextTemplates.a(info.b()));
            long time = info.c();
            // A time of zero or less shows the no-build-time text and not a formatted duration.
            if (time <= 0L) {
                item.d(LocalizedStrings.noBuildTime);
            } else {
                item.d(TimeFormatter.a(time, true));
            }
            applyCostColor(item, info);
        }
    }

    public void applyCostColor(BuildingInfoWidget item, BattleInfo info) {
        if (info != null) {
            ResourceType resType = info.a();
            Village home = game.getHomeVillage().a();
            // The item is tinted red (1, 0, 0, 1) when the village holds less of info.a()'s
            // resource than info.b() and the item's J() check is false. For example, 800 gold
            // against 1000 gives red, while 1000 gives white.
            if (home.a(resType) < info.b() && !item.J()) {
                item.c(1.0F, 0.0F, 0.0F, 1.0F);
            } else {
                item.c(1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
    }

    public void resetItem(BuildingInfoWidget item) {
        item.B();
    }

    public void setItemLabel(BuildingInfoWidget item, BuildingType type) {
        Village home = game.getHomeVillage().a();
        if (home == null) return;

        // Both counts come from the home village for this type and feed the built-count text, for
        // example "2/3".
        ownedCount = home.a(type);
        maxCount = home.b(type);
        ap labelText = TextTemplates.a(LocalizedStrings.builtCountFormat, ownedCount, maxCount);

        // Types whose e() check holds are handled as decorations: home.n() is passed as the
        // current level and the decoration's own c() as the required level. All other types go
        // through updateItem.
        if (type.e()) {
            DecorationKind decor = DecorationKind.a(type);
            maxLevel = home.n();
            level = decor.c();
            applyItemState(item, maxLevel, level, ownedCount, maxCount);
            item.b(labelText);
            item.b(ownedCount, maxCount);
            item.c(level);
            item.e(true);
        } else {
            updateItem(item, ownedCount, maxCount);
            item.b(labelText);
            item.b(ownedCount, maxCount);
        }
    }

    /** Update item display based on whether it can be built. */
    public void updateItem(BuildingInfoWidget item, int owned, int max) {
        if (item == null) return;

        BuildingType type = item.H();
        // level is taken from the type at the village's current count of that type. It is used for
        // the required-level text and for item.c(level).
        level = type.b(game.getHomeVillage().a().a(type));

        // A max of zero or less means none can be built yet, so the item shows the required level
        // of the TownHall pool. Because owned is then never below max, the full-state branch below
        // also runs.
        if (max <= 0) {
            ap levelText = TextTemplates.format(LocalizedStrings.requiredLevelFormat, PoolRegistry.getBuildingPool(BuildingType.TownHall), level);
            item.c(levelText);
            item.c(true);
            item.c(level);
            item.e(true);
        } else {
            item.c(false);
            item.e(false);
        }

        // owned >= max switches to the alternate sprites (sprite36 frame, alternate kind region,
        // sprite77) and sets all the flags to true. For example, owned 2 and max 2 takes this
        // branch, while owned 1 and max 3 takes the normal one.
        if (owned >= max) {
            setItemFrame(item, true);
            setItemLabel(item, true);
            setItemTint(item, true);
            item.a(this, true);
            item.f(true);
            item.d(true);
            item.c(level);
        } else {
            setItemFrame(item, false);
            setItemLabel(item, false);
            setItemTint(item, false);
            item.a(this, false);
            item.f(false);
            item.d(false);
        }
    }

    /** Apply item state with level and count checks. */
    public void applyItemState(BuildingInfoWidget item, int currentLevel, int requiredLevel, int count, int slots) {
        // If the current level is below the required one, the item shows the required-level text
        // and the alternate sprites. Otherwise it uses the normal sprites while count < slots and
        // the alternate ones once the slots are full, and the required-level flag is cleared. For
        // example, level 5 against a required 7 shows the text.
        if (currentLevel < requiredLevel) {
            item.c(TextTemplates.format(LocalizedStrings.requiredLevelFormat, PoolRegistry.getBuildingPool(BuildingType.TownHall), requiredLevel));
            item.c(true);
            setItemFrame(item, true);
            setItemLabel(item, true);
            setItemTint(item, true);
            item.a(this, true);
            item.f(true);
        } else {
            if (count < slots) {
                setItemFrame(item, false);
                setItemLabel(item, false);
                setItemTint(item, false);
                item.a(this, false);
                item.f(false);
            } else {
                setItemFrame(item, true);
                setItemLabel(item, true);
                setItemTint(item, true);
                item.a(this, true);
                item.f(true);
            }
            item.c(false);
        }
    }

    public void setItemFrame(BuildingInfoWidget item, boolean highlighted) {
        if (highlighted) {
            item.a(atlas.sprite36);
        } else {
            item.a(atlas.sprite34);
        }
    }

    /**
     * Overloads setItemLabel(item, type). This version only swaps the kind sprite for item.G().
     */
    public void setItemLabel(BuildingInfoWidget item, boolean highlighted) {
        if (highlighted) {
            item.b(atlas.getAltKindRegion(item.G()));
        } else {
            item.b(atlas.getKindRegion(item.G()));
        }
    }

    public void setItemTint(BuildingInfoWidget item, boolean highlighted) {
        if (highlighted) {
            item.c(atlas.sprite77);
        } else {
            item.c(atlas.sprite76);
        }
    }

    /**
     * A tab tapped shows its page. A building item tapped while it can be built: the shop closes and
     * the building is put on the village to be placed.
     */
    @Override
    public void onButton(b_2 tapped) {
        super.onButton(tapped);
        for (int i = 0; i < tabButtons.length; i++) {
            if (tapped == tabButtons[i]) showTabAt(i, 0.0F);
        }
        // The chosen offer's duration in days is put on the home HUD before confirm is called with
        // the shield dialog action.
        if (tapped instanceof com.zenvonia.clashofclans.army.ui.TimedCostWidget && currentTab == 5) {
            // A shield is bought once the player confirms it.
            game.getScreenHub().getHomeHud().shieldDays = ((com.zenvonia.clashofclans.army.ui.TimedCostWidget) tapped).getDurationDays();
            game.getScreenHub().getHomeHud().confirm(ButtonAction2.SHIELD_DIALOG, tapped);
        }
        if (tapped instanceof ResourceCostPanel && currentTab == 4) {
            // A gem card is bought on the platform's store; a storage fill is paid with gems.
            ResourceCostPanel card = (ResourceCostPanel) tapped;
            if (card.getResourceType() == ResourceType.Gem) {
                // The index sent is the card's position in ShopCatalog.shopItems[4], found by
                // indexOf. That gives -1 if card.troop is not in the list.
                game.sendSlotMessage(java.util.Arrays.asList(ShopCatalog.shopItems[4]).indexOf(card.troop));
            } else if (card.getAmount() > 0 && game.getScreenHub().getHomeHud().runCommand(
                    com.zenvonia.clashofclans.enummap.CommandFactory.buyResource(game.getData().getVillage(), card.getResourceType(), card.getAmount()))) {
                refreshCollectors();
                refreshResourceCounts();
            }
        }
        if (tapped instanceof BuildingInfoWidget && !((BuildingInfoWidget) tapped).J()) {
            game.getScreenHub().getVillageController().onRemoveItem(this);
            game.getScreenHub().getActorSkin().startAdding(((BuildingInfoWidget) tapped).G());
        }
    }

    @Override
    public void close() {
        super.close();
        // Refreshes the badge and items of the tab that was current when the shop closed.
        refreshTab(currentTab);
    }

    /** Reset the resource labels. */
    @Override
    public void reset() {
        // Each label is checked for null, so reset also works on labels that were never built.
        if (elixirLabel != null) elixirLabel.d();
        if (goldLabel != null) goldLabel.d();
        if (gemLabel != null) gemLabel.d();
    }
}
