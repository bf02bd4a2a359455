/*
 * Builds an 800x480 popup with two tabs, top players and top clans, and swaps list, detail and
 * editor panels in and out of itself as the user moves between them. Presses reach onButton
 * through a PopupButtonListener, which switches tabs, opens a clan's detail panel, adds a player
 * entry, sends a visit request or closes the popup. The two detail panels, the two editor panels
 * and the four slot highlight images come from the ClanHubScreen given to the constructor, so this
 * popup shares them with that screen. Opening a detail panel goes through assignNewSlot, which
 * sends a request tagged with a fresh counter index. tryAssignSlot later binds the reply to
 * whichever attached panel holds that index, and each view change repoints the back button's
 * primary and secondary groups.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.army.ui.ClanEntryButton;
import com.zenvonia.clashofclans.clan.PopupButtonListener;
import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClanEditPanel;
import com.zenvonia.clashofclans.army.ui.ClanInfoPanel;
import com.zenvonia.clashofclans.army.ui.ClanJoinPanel;
import com.zenvonia.clashofclans.army.ui.ClanSelectPanel;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.DualGroupPanel;
import com.zenvonia.clashofclans.army.ui.LeaderboardList;
import com.zenvonia.clashofclans.army.ui.LogListPanel;
import com.zenvonia.clashofclans.army.ui.MenuSection;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.clashofclans.army.ui.SectionTab;
import com.zenvonia.clashofclans.army.ui.VisitCard;
import com.zenvonia.clashofclans.army.ui.VisitButton;
import com.zenvonia.clashofclans.protocol.PlayerInfo;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.config.Counter;
import com.zenvonia.clashofclans.enummap.EventData;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.protocol.ClanData;
import com.zenvonia.clashofclans.protocol.ClanMemberEntry;
import com.zenvonia.clashofclans.protocol.ClanPlayerData;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.engine.scene.PanelGroup;
import com.zenvonia.ui.widget.TextLabel;

public class LeaderboardScreen extends AbstractPopup {

    /**
     * Parallel with tabIconIds: index i of each array gives the section and the label text of tab
     * i.
     */
    private static final MenuSection[] tabTypes = {
        MenuSection.TOP_PLAYERS, MenuSection.TOP_CLANS};
    private static final ap[] tabIconIds = {
        LocalizedStrings.topPlayersTab, LocalizedStrings.topClansTab};
    /**
     * tabButtons and tabIcons are filled index for index, and refreshTab relies on tabIcons[i]
     * belonging to tabButtons[i].
     */
    private SectionTab[] tabButtons;
    private TextLabel[] tabIcons;
    private LeaderboardList topPlayersList;
    private LogListPanel topClansList;
    /**
     * One frame and glow pair per tab, added and spun while that tab's list is awaited; both pairs
     * use the same assets and positions.
     */
    private ImageActor playersHighlightFrame;
    private ImageActor playersHighlightGlow;
    private ImageActor clansHighlightFrame;
    private ImageActor clansHighlightGlow;
    private DualGroupPanel backButton;
    private ClickableWidget titlePanel;
    private ClickableWidget footerPanel;
    private ModelActor closeButton;
    /**
     * Slot highlights taken from the hub, one pair per detail panel; setButtonsVisible and
     * removeAllHighlights check them for null.
     */
    private ImageActor slotAFrame;
    private ImageActor slotAGlow;
    private ImageActor slotBFrame;
    private ImageActor slotBGlow;
    /**
     * Null means no tab is shown, so the next showTab call always rebuilds.
     */
    private MenuSection currentTab = null;
    /**
     * Set by tryAssignSlot: true after panel A last received clan data, false after panel B;
     * addDetailEntry uses it to pick the panel.
     */
    private boolean firstSlotActive = false;
    /**
     * Keeps the list request and the first spin to once per tab for each onLoad; onLoad clears
     * both flags.
     */
    private boolean playersHighlightShown = false;
    private boolean clansHighlightShown = false;
    /**
     * Gates submitEdit, finishEditing and the step methods; startEditing sets it, and refreshTab
     * and onLoad clear it.
     */
    private boolean editing = false;
    private ClanInfoPanel playerDetailA;
    private ClanJoinPanel playerDetailB;
    private ClanEditPanel editorA;
    private ClanSelectPanel editorB;

    public LeaderboardScreen(ClashGame game, ClanHubScreen hub, AssetCache assets) {
        super(game, assets);
        // These panels belong to the hub; removeActor here only detaches them from this popup.
        playerDetailA = hub.getClanRosterPanel();
        playerDetailB = hub.getMemberListPanel();
        editorA = hub.getSecondaryPanel();
        editorB = hub.getChatPanel();
        slotAFrame = hub.getRosterArrowBg();
        slotAGlow = hub.getRosterArrowFg();
        slotBFrame = hub.getMemberArrowBg();
        slotBGlow = hub.getMemberArrowFg();
        // initComponents must run before addAllActors, which reads the fields it fills; in the
        // other order null actors would be added.
        initComponents();
        addAllActors();
        setSize(800.0F, 480.0F);
        setOrigin(400.0F, 240.0F);
        addListener(new PopupButtonListener(this, this::onButton));
        centerSelf(800.0F, 480.0F);
    }

    /** The ranking's tabs and its close. */
    public void onButton(com.badlogic.gdx.scenes.scene2d.Actor button) {
        // Checks run in order and only the first match acts; the VISIT and DIALOG_CLOSE cases are
        // read from the action the listener reports for the button.
        if (button instanceof SectionTab) showTab(((SectionTab) button).getSection());
        else if (button instanceof ClanEntryButton) // a top clan: its details
            onSelectTarget(((ClanEntryButton) button).getTargetId(), ((ClanEntryButton) button).getOwner());
        else if (button instanceof VisitButton) { // a player: the visit button beside the row
            VisitButton row = (VisitButton) button;
            // Forwards the row's title, its i() and j() values, the player and entry ids and the
            // row itself to the players list.
            addEntry(row.getTitle(), row.i(), row.j(), row.getPlayerId(), row.getEntryId(), row);
        } else if (PopupButtonListener.actionOf(button).equals("VISIT") && topPlayersList.getActiveRow() instanceof VisitButton)
            DialogManager.getInstance().send(115, 1, PlayerInfo.newBuilder().setUserId(((VisitButton) topPlayersList.getActiveRow()).getPlayerId()).build().toByteArray());
        else if (PopupButtonListener.actionOf(button).equals("DIALOG_CLOSE")) game.getScreenManager().getVillageController().onRemoveItem(this);
    }

    /**
     * Creation order matters only in that every field must exist before addAllActors and onLoad
     * use it; createTitlePanel also sets the popup's own size and origin.
     */
    public void initComponents() {
        createTitlePanel();
        createCloseButton();
        createTabButtons();
        createFooterPanel();
        createListViews();
        createHighlights();
        createBackButton();
    }

    /**
     * The back button starts with this popup as its secondary group and stays hidden until a
     * detail or editor view shows it; with no backIcon asset it gets no child and no size.
     */
    public void createBackButton() {
        backButton = new DualGroupPanel();
        backButton.setSecondaryGroup(this);
        backButton.setAction(ButtonAction2.DIALOG_BACK);
        backButton.setPosition(10.0F, 425.0F);
        if (assets.backIcon != null) {
            ImageActor backIcon = new ImageActor(assets.backIcon);
            float iconWidth = assets.backIcon.r();
            float iconHeight = assets.backIcon.s();
            // The origin sits at the icon's centre, so scaling or rotating the button pivots
            // around its middle.
            backButton.setOrigin(0.5F * iconWidth, 0.5F * iconHeight);
            backButton.setSize(iconWidth, iconHeight);
            backButton.addActor(backIcon);
            backIcon.setTouchable(n.disabled);
        }
    }

    /**
     * Pairs are built but not added here; refreshTab and removeIfVisible add them. Frame pivot is
     * 370+30, 220+30 = (400, 250) and glow pivot 365.5+34.5, 212.5+34.5 = (400, 247) in popup
     * coordinates.
     */
    public void createHighlights() {
        playersHighlightFrame = new ImageActor(assets.highlightFrame);
        playersHighlightGlow = new ImageActor(assets.highlightGlow);
        playersHighlightFrame.setOrigin(30.0F, 30.0F);
        playersHighlightGlow.setOrigin(34.5F, 34.5F);
        playersHighlightFrame.setPosition(370.0F, 220.0F);
        playersHighlightGlow.setPosition(365.5F, 212.5F);
        clansHighlightFrame = new ImageActor(assets.highlightFrame);
        clansHighlightGlow = new ImageActor(assets.highlightGlow);
        clansHighlightFrame.setOrigin(30.0F, 30.0F);
        clansHighlightGlow.setOrigin(34.5F, 34.5F);
        clansHighlightFrame.setPosition(370.0F, 220.0F);
        clansHighlightGlow.setPosition(365.5F, 212.5F);
    }

    public void createTitlePanel() {
        // The background spans the whole 800x480 popup and is shifted one pixel left.
        titlePanel = new ClickableWidget(assets.screenBackground, screenInsets[0], screenInsets[1], screenInsets[2], screenInsets[3]);
        titlePanel.setSize(800.0F, 480.0F);
        setOrigin(400.0F, 240.0F);
        setSize(800.0F, 480.0F);
        titlePanel.setX(-1.0F);
    }

    /**
     * The close button is padded by 15 on every side so its touch area is larger than the icon:
     * for a 40x40 icon the button is 70x70, the icon sits at (15, 15) and the origin is (35, 35),
     * the button's centre.
     */
    public void createCloseButton() {
        closeButton = new ModelActor();
        closeButton.setModel(this);
        closeButton.setAction(ButtonAction2.DIALOG_CLOSE);
        closeButton.setPosition(730.0F, 410.0F);
        if (assets.closeIcon != null) {
            ImageActor closeIcon = new ImageActor(assets.closeIcon);
            float iconWidth = assets.closeIcon.r();
            float iconHeight = assets.closeIcon.s();
            closeButton.setOrigin(0.5F * iconWidth + 15.0F, 0.5F * iconHeight + 15.0F);
            closeButton.setSize(iconWidth + 30.0F, iconHeight + 30.0F);
            closeButton.addActor(closeIcon);
            closeIcon.setTouchable(n.disabled);
            closeIcon.setPosition(15.0F, 15.0F);
        }
    }

    public void createTabButtons() {
        tabButtons = new SectionTab[2];
        int tabCount = tabButtons.length;
        for (int i = 0; i < tabCount; i++) {
            // Tabs are 180 wide and placed 184 apart, so tab 0 starts at x 80 and tab 1 at x 264,
            // leaving a 4 pixel gap.
            tabButtons[i] = WidgetFactory.createBackgroundToggle(assets.tabNormalBackground, assets.tabSelectedBackground, i * 184.0F + 80.0F, 414.0F, tabTypes[i]);
            tabButtons[i].setSize(180.0F, 52.0F);
        }
        tabIcons = new TextLabel[2];
        int iconCount = tabIcons.length;
        for (int i = 0; i < iconCount; i++) {
            // Each label gets the same x as its tab; its y of 418 is raised to 421 by refreshTab
            // while that tab is selected.
            tabIcons[i] = WidgetFactory.createButtonFromSource(tabIconIds[i], AssetCache.titleFont, 0.0F, 418.0F, 180.0F, 50.0F, 0.5555556F, 0.6111111F);
            tabIcons[i].setAlignment(1);
            tabIcons[i].setTouchable(n.disabled);
            tabIcons[i].setX(i * 184.0F + 80.0F);
        }
    }

    public void createFooterPanel() {
        // The content frame is 754 wide at x 23, leaving 23 on each side of the 800 popup (23 +
        // 754 + 23 = 800).
        footerPanel = new ClickableWidget(assets.contentBackground, AbstractPopup.contentInsets[0], AbstractPopup.contentInsets[1], AbstractPopup.contentInsets[2], AbstractPopup.contentInsets[3]);
        footerPanel.setSize(754.0F, 345.0F);
        footerPanel.setPosition(23.0F, 55.0F);
    }

    public void createListViews() {
        // The lists are only created here; refreshTab adds whichever one belongs to the shown tab.
        topPlayersList = new LeaderboardList(game, assets);
        topClansList = new LogListPanel(game, assets);
    }

    /**
     * Later actors are drawn over earlier ones, so tabs and labels sit above the background and
     * content frame; highlights, lists and detail panels are added later by other methods.
     */
    public void addAllActors() {
        int i = 0;
        addActor(titlePanel);
        addActor(closeButton);
        addActor(footerPanel);
        addActor(backButton);
        int tabCount = tabButtons.length;
        for (int tabIndex = 0; tabIndex < tabCount; tabIndex++) {
            addActor(tabButtons[tabIndex]);
        }
        int iconCount = tabIcons.length;
        for (; i < iconCount; i++) {
            addActor(tabIcons[i]);
        }
    }

    @Override
    public void onLoad() {
        // Each load starts the popup over on the Top Players tab with fresh flags, so list
        // requests and spins happen again.
        super.onLoad();
        // Clearing currentTab first stops showTab below from skipping the rebuild when the popup
        // was last left on Top Players.
        currentTab = null;
        playersHighlightShown = false;
        clansHighlightShown = false;
        editing = false;
        backButton.setVisible(false);
        // All highlight images are marked visible but detached; refreshTab then re-adds the
        // players pair because removeIfVisible finds it visible.
        setButtonsVisible(true);
        removeAllHighlights();
        showTab(MenuSection.TOP_PLAYERS);
        // Both lists are emptied with null until new data arrives through setPlayerList and
        // setClanList.
        topPlayersList.resetScroll((java.util.List) null);
        topClansList.setEntries((java.util.List) null);
    }

    @Override
    public void update(float delta) {
    }

    /**
     * Visibility here is what removeIfVisible later checks to decide whether a pair is added back.
     */
    public void setButtonsVisible(boolean buttonsVisible) {
        playersHighlightFrame.setVisible(buttonsVisible);
        playersHighlightGlow.setVisible(buttonsVisible);
        clansHighlightFrame.setVisible(buttonsVisible);
        clansHighlightGlow.setVisible(buttonsVisible);
        if (slotAFrame != null) {
            slotAFrame.setVisible(buttonsVisible);
        }
        if (slotAGlow != null) {
            slotAGlow.setVisible(buttonsVisible);
        }
        if (slotBFrame != null) {
            slotBFrame.setVisible(buttonsVisible);
        }
        if (slotBGlow != null) {
            slotBGlow.setVisible(buttonsVisible);
        }
    }

    public void removeHighlightPair(ImageActor frame, ImageActor glow) {
        removeActor(frame);
        removeActor(glow);
    }

    public void removeAllHighlights() {
        removeActor(playersHighlightFrame);
        removeActor(playersHighlightGlow);
        removeActor(clansHighlightFrame);
        removeActor(clansHighlightGlow);
        if (slotAFrame != null) {
            removeActor(slotAFrame);
        }
        if (slotAGlow != null) {
            removeActor(slotAGlow);
        }
        if (slotBFrame != null) {
            removeActor(slotBFrame);
        }
        if (slotBGlow != null) {
            removeActor(slotBGlow);
        }
    }

    /**
     * Shows one of the tab's two background children, found by the names "backgroundNormalName"
     * and "backgroundSelectName"; nothing changes if the tab is null or either child is missing or
     * is not an ImageActor.
     */
    public void setTabSelected(SectionTab tab, boolean selected) {
        if (tab != null) {
            b_2 normalBg = tab.findActor("backgroundNormalName");
            b_2 selectedBg = tab.findActor("backgroundSelectName");
            if (normalBg instanceof ImageActor && selectedBg instanceof ImageActor) {
                ImageActor normalPanel = (ImageActor) normalBg;
                ImageActor selectPanel = (ImageActor) selectedBg;
                if (selected) {
                    normalPanel.setVisible(false);
                    selectPanel.setVisible(true);
                } else {
                    normalPanel.setVisible(true);
                    selectPanel.setVisible(false);
                }
            }
        }
    }

    public void spinHighlightPair(ImageActor frame, ImageActor glow) {
        // Rotation is reset and old actions cleared first, so a repeated call restarts from 0 and
        // replaces the running action instead of adding a second one.
        frame.setRotation(0.0F);
        glow.setRotation(0.0F);
        frame.clearActions();
        glow.clearActions();
        frame.addAction(a_2.b(a_2.c(-360.0F, 1.0F)));
        glow.addAction(a_2.b(a_2.c(-360.0F, 1.0F)));
    }

    /**
     * Adds the glow and then the frame, each only if visible; the glow goes first so the frame is
     * drawn over it.
     */
    public void removeIfVisible(ImageActor frame, ImageActor glow) {
        if (glow.isVisible()) {
            addActor(glow);
        }
        if (frame.isVisible()) {
            addActor(frame);
        }
    }

    public void showTab(MenuSection tab) {
        // Selecting the tab already shown does nothing, so its current view is kept.
        if (currentTab != tab) {
            removeAllHighlights();
            refreshTab(tab);
            currentTab = tab;
        }
    }

    public void refreshTab(MenuSection tab) {
        // Example: selecting TOP_CLANS raises label 1 to y 421, shows tab 1's selected background
        // and drops label 0 back to y 418.
        for (int i = 0; i < tabButtons.length; i++) {
            if (tabButtons[i].getSection() == tab) {
                tabIcons[i].setY(421.0F);
                setTabSelected(tabButtons[i], true);
            } else {
                tabIcons[i].setY(418.0F);
                setTabSelected(tabButtons[i], false);
            }
        }
        // Every list, detail and editor panel is detached so that only the chosen list is shown;
        // clearing editing stops the step methods from forwarding.
        removeAllHighlights();
        removeActor(topPlayersList);
        removeActor(topClansList);
        removeActor(playerDetailA);
        removeActor(playerDetailB);
        removeActor(editorA);
        removeActor(editorB);
        footerPanel.setVisible(true);
        editing = false;
        refreshHud();
        if (tab == MenuSection.TOP_PLAYERS) {
            backButton.setVisible(false);
            topPlayersList.resetSelection();
            addActor(topPlayersList);
            // The pair is added back only while still visible, which holds until setPlayerList
            // hides it; after the data has arrived, returning to this tab shows no spin.
            removeIfVisible(playersHighlightFrame, playersHighlightGlow);
            // On the first visit per load the pair spins and message type 143 is sent with an
            // empty EventData; the flag stops a resend on later tab switches.
            if (!playersHighlightShown) {
                spinHighlightPair(playersHighlightFrame, playersHighlightGlow);
                DialogManager.getInstance().send(143, 1, EventData.create());
                playersHighlightShown = true;
            }
        } else if (tab == MenuSection.TOP_CLANS) {
            backButton.setVisible(false);
            topClansList.hidePopup();
            addActor(topClansList);
            removeIfVisible(clansHighlightFrame, clansHighlightGlow);
            if (!clansHighlightShown) {
                spinHighlightPair(clansHighlightFrame, clansHighlightGlow);
                // Same as the players branch, but for the clans list with message type 227.
                DialogManager.getInstance().send(227, 1, EventData.create());
                clansHighlightShown = true;
            }
        }
    }

    public void addEntry(String name, float x, float y, long id, long stamp, VisitCard visit) {
        topPlayersList.addEntry(name, x, y, id, stamp, visit);
    }

    /**
     * Hiding the pair before removing it keeps removeIfVisible from adding it back on later tab
     * switches.
     */
    public void setPlayerList(java.util.List<ClanMemberEntry> list) {
        playersHighlightFrame.setVisible(false);
        playersHighlightGlow.setVisible(false);
        removeHighlightPair(playersHighlightFrame, playersHighlightGlow);
        topPlayersList.setEntries(list);
    }

    public void setClanList(java.util.List<ClanPlayerData> list) {
        clansHighlightFrame.setVisible(false);
        clansHighlightGlow.setVisible(false);
        removeHighlightPair(clansHighlightFrame, clansHighlightGlow);
        topClansList.refreshEntries(list);
    }

    /**
     * Replaces the players list with a detail panel: panel A when the id equals game.getClanId(),
     * otherwise panel B for the given id. The slot pair spins until tryAssignSlot binds data, and
     * the back button returns to the players list.
     */
    public void selectPlayer(long id) {
        int isSelf = id == game.getClanId() ? 1 : 0;
        removeActor(topPlayersList);
        if (isSelf == 0) {
            addActor(playerDetailB);
            assignNewSlot(playerDetailB, id);
            slotBFrame.setVisible(true);
            slotBGlow.setVisible(true);
            spinHighlightPair(slotBFrame, slotBGlow);
            removeIfVisible(slotBFrame, slotBGlow);
            backButton.setPrimaryGroup(playerDetailB);
            backButton.setVisible(true);
            backButton.setSecondaryGroup(topPlayersList);
        } else {
            addActor(playerDetailA);
            assignNewSlot(playerDetailA, game.getClanId());
            slotAFrame.setVisible(true);
            slotAGlow.setVisible(true);
            spinHighlightPair(slotAFrame, slotAGlow);
            removeIfVisible(slotAFrame, slotAGlow);
            backButton.setPrimaryGroup(playerDetailA);
            backButton.setVisible(true);
            backButton.setSecondaryGroup(topPlayersList);
        }
    }

    /**
     * The caller's panel, the owner of the pressed clan entry, is replaced by a detail panel:
     * panel A when the id equals the player's own clan id, otherwise panel B. Menus are hidden,
     * the footer frame is hidden and the back button returns to the top clans list.
     */
    public void onSelectTarget(long id, PanelGroup target) {
        removeActor(target);
        footerPanel.setVisible(false);
        if (id == game.getClanId()) {
            addActor(playerDetailA);
            assignNewSlot(playerDetailA, id);
            playerDetailA.hideMenus();
            backButton.setPrimaryGroup(playerDetailA);
            slotAFrame.setVisible(true);
            slotAGlow.setVisible(true);
            spinHighlightPair(slotAFrame, slotAGlow);
            // For panel A the slot pair is added only while that panel is not visible; it still
            // spins either way.
            if (!playerDetailA.isVisible()) {
                removeIfVisible(slotAFrame, slotAGlow);
            }
        } else {
            addActor(playerDetailB);
            assignNewSlot(playerDetailB, id);
            playerDetailB.hideMenus();
            backButton.setPrimaryGroup(playerDetailB);
            slotBFrame.setVisible(true);
            slotBGlow.setVisible(true);
            spinHighlightPair(slotBFrame, slotBGlow);
            removeIfVisible(slotBFrame, slotBGlow);
        }
        backButton.setVisible(true);
        backButton.setSecondaryGroup(topClansList);
    }

    /**
     * Routes the entry to whichever detail panel tryAssignSlot bound most recently.
     */
    public void addDetailEntry(String name, float x, float y, long id, VisitCard visit) {
        if (firstSlotActive) {
            playerDetailA.addEntry(name, x, y, id, visit);
        } else {
            playerDetailB.addEntry(name, x, y, id, visit);
        }
    }

    /**
     * Takes a fresh index from Counter.next, clears the panel's bound clan, stores the index on
     * the panel and sends message type 223 with that index and the id. The reply's index is later
     * matched in tryAssignSlot, so a panel re-requested before the first reply ignores the older
     * one. With a null panel nothing is sent.
     */
    public void assignNewSlot(ClanInfoPanel panel, long id) {
        if (panel != null) {
            int slotIndex = Counter.next();
            panel.bindClan((ClanData) null);
            panel.setSelectedIndex(slotIndex);
            DialogManager.getInstance().send(223, slotIndex, EventData.forId(id));
        }
    }

    /**
     * Binds data to the detail panel whose stored index equals slotId and which is currently a
     * child of this popup; panel A is checked first. Example: if B was given index 7 and is
     * attached, a reply for 7 binds B, removes its slot pair and returns true, while a reply for 6
     * returns false and binds nothing. The footer frame is hidden in every case.
     */
    public boolean tryAssignSlot(int slotId, ClanData data) {
        boolean assigned = true;
        int indexA = playerDetailA.getSelectedIndex();
        int indexB = playerDetailB.getSelectedIndex();
        footerPanel.setVisible(false);
        if (indexA == slotId && playerDetailA.getParent() == this) {
            firstSlotActive = true;
            playerDetailA.setVisible(true);
            playerDetailB.setVisible(true);
            playerDetailA.resetAndBind(data);
            slotAFrame.setVisible(false);
            slotAGlow.setVisible(false);
            removeHighlightPair(slotAFrame, slotAGlow);
        } else if (indexB == slotId && playerDetailB.getParent() == this) {
            firstSlotActive = false;
            playerDetailA.setVisible(true);
            playerDetailB.setVisible(true);
            playerDetailB.resetAndBind(data);
            slotBFrame.setVisible(false);
            slotBGlow.setVisible(false);
            removeHighlightPair(slotBFrame, slotBGlow);
        } else {
            assigned = false;
        }
        return assigned;
    }

    /**
     * Swaps previous for current, then adjusts the back button and HUD by the type of current; the
     * checks are separate ifs, so a panel matching several types runs each matching block in
     * order.
     */
    public void onListItemChanged(PanelGroup previous, PanelGroup current) {
        removeActor(previous);
        addActor(current);
        if (current instanceof ClanEditPanel) {
            backButton.setVisible(true);
            backButton.setPrimaryGroup(editorA);
            backButton.setSecondaryGroup(playerDetailA);
            notifyListChanged();
        }
        if (current instanceof ClanInfoPanel) {
            backButton.setVisible(true);
            // With currentTab null neither branch runs and the back button's groups are left as
            // they were.
            if (currentTab == MenuSection.TOP_CLANS) {
                backButton.setPrimaryGroup(playerDetailA);
                backButton.setSecondaryGroup(topClansList);
            } else if (currentTab == MenuSection.TOP_PLAYERS) {
                backButton.setPrimaryGroup(playerDetailA);
                backButton.setSecondaryGroup(topPlayersList);
            }
            refreshHud();
        }
        if (current instanceof LeaderboardList) {
            footerPanel.setVisible(true);
            backButton.setVisible(false);
            topPlayersList.resetSelection();
            refreshHud();
        }
        if (current instanceof LogListPanel) {
            footerPanel.setVisible(true);
            backButton.setVisible(false);
            topClansList.hidePopup();
            refreshHud();
        }
    }

    /**
     * Replaces panel A with editor A bound to it, points the back button at the editor with panel
     * A behind it and hides the HUD; setting editing lets submitEdit and the step methods act.
     */
    public void startEditing() {
        editing = true;
        removeActor(playerDetailA);
        playerDetailA.prepareEdit();
        addActor(editorA);
        editorA.bindInfoPanel(playerDetailA);
        backButton.setPrimaryGroup(editorA);
        backButton.setVisible(true);
        backButton.setSecondaryGroup(playerDetailA);
        notifyListChanged();
    }

    /**
     * Moves from editor A to editor B, carrying editor A's selected flag over, and shows the HUD;
     * does nothing unless startEditing ran since the last tab refresh.
     */
    public void submitEdit() {
        if (editing) {
            removeActor(editorA);
            editorA.beforeHide();
            addActor(editorB);
            editorB.setSelected(editorA.getSelectedFlag());
            resetStyle();
            refreshHud();
            backButton.setPrimaryGroup(editorB);
            backButton.setVisible(true);
            backButton.setSecondaryGroup(editorA);
        }
    }

    /**
     * Moves from editor B back to editor A, copying editor B's selection into editor A before
     * resetEditor runs; the back button again returns to panel A.
     */
    public void finishEditing() {
        if (editing) {
            removeActor(editorB);
            editorB.beforeHide();
            addActor(editorA);
            editorA.setSelectedFlag(editorB.getSelected());
            resetEditor();
            notifyListChanged();
            backButton.setPrimaryGroup(editorA);
            backButton.setVisible(true);
            backButton.setSecondaryGroup(playerDetailA);
        }
    }

    public String getSelectedName() {
        return editorA.getClanName();
    }

    /**
     * Converts the flag chosen in editor A to an index through AssetCache.flagIndex.
     */
    public int getSelectedFlagId() {
        return AssetCache.flagIndex(editorA.getSelectedFlag());
    }

    public int getSelectedLevel() {
        return editorA.getLevel();
    }

    public int getSelectedRank() {
        return editorA.getRank();
    }

    public void resetEditor() {
        editorA.resetFields();
    }

    /**
     * The four step methods forward to editor A only while editing.
     */
    public void stepLeft() {
        if (editing) {
            editorA.stepLeft();
        }
    }

    public void stepRight() {
        if (editing) {
            editorA.stepRight();
        }
    }

    public void stepUp() {
        if (editing) {
            editorA.stepUp();
        }
    }

    public void stepDown() {
        if (editing) {
            editorA.stepDown();
        }
    }

    public void refreshBoards() {
        topPlayersList.hideVisitButtons();
        topClansList.checkScrollEnd();
    }

    public void resetStyle() {
        editorB.moveCursor();
    }

    @Override
    public void close() {
        // The HUD is shown again after closing because the editing views hide it through
        // notifyListChanged.
        super.close();
        refreshHud();
    }

    public void notifyListChanged() {
        game.hideHud();
    }

    public void refreshHud() {
        game.showHud();
    }

    @Override
    public void reset() {
        // The players list releases its resources after the base reset.
        super.reset();
        topPlayersList.releaseResources();
    }
}
