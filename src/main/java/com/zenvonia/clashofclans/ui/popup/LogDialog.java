/*
 * Shows a three-tab popup of the defense log, the attack log and the inbox. Both battle logs share
 * one LogPanel whose mode is switched per tab, with each log's scroll position saved on leaving
 * and restored on return, while the inbox has its own VisitPanel. onLoad picks the opening tab
 * from new and total entry counts. switchTab then swaps the panels, tab art and label heights, and
 * clears the new-entry count of the tab shown. A one-minute timer in update refreshes entry ages
 * on the visible panel, and addEntries, setInbox and the add methods feed rows in from outside.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.ui.scene.Image;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.clashofclans.clan.PopupButtonListener;
import com.zenvonia.ui.widget.TextLabel;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.BattleReportMode;
import com.zenvonia.clashofclans.ui.widget.ButtonAction;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.MenuSection;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.clashofclans.army.ui.SectionTab;
import com.zenvonia.clashofclans.army.ui.VisitButton;
import com.zenvonia.clashofclans.army.ui.VisitPanel;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.GameText;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.protocol.ClanMember2;

import java.util.List;

public class LogDialog extends AbstractPopup {
    /**
     * Parallel arrays indexed by tab: 0 is the defense log, 1 the attack log and 2 the inbox, the
     * order switchTab, onLoad and updateActiveLog rely on.
     */
    private static final MenuSection[] tabTypes = {MenuSection.DEFENSE_LOG, MenuSection.ATTACK_LOG, MenuSection.INBOX};
    private static final ap[] tabTitles = {GameText.defenseLogTitle, GameText.attackLogTitle, GameText.inboxTitle};
    private ClickableWidget background;
    private ModelActor closeButton;
    private SectionTab[] tabButtons;
    private TextLabel[] tabLabels;
    private TextLabel leftArrow;
    private TextLabel rightArrow;
    private LogPanel logPanel;
    private VisitPanel inboxPanel;
    /**
     * Index of the tab shown; onLoad sets it to -1 so that the first switchTab always acts.
     */
    private int selectedTab = 0;
    /**
     * attackCount and defenseCount hold the new entries read by loadAttackLog and loadDefenseLog;
     * switchTab zeroes the one whose tab it opens, and getUnreadCount uses defenseCount.
     */
    private int attackCount = 0;
    private int defenseCount = 0;
    /**
     * pendingLogCount and defenseLogCount are the total entries of the attack and defense logs,
     * which onLoad uses only when nothing is new.
     */
    private int pendingLogCount = 0;
    private int defenseLogCount = 0;
    private int inboxUnread = 0;
    private int inboxTotal = 0;
    /**
     * Milliseconds since the last age refresh, advanced in advanceTimer.
     */
    private long refreshTimer = 0;
    /**
     * Per-log scroll positions of the shared logPanel, saved in switchTab when leaving tab 1 or
     * tab 0.
     */
    private float attackScroll = 0;
    private float defenseScroll = 0;

    public LogDialog(ClashGame game, AssetCache atlas) {
        super(game, atlas);
        initLayout();
        addChildren();
        c(700, 450);
        e(350, 225);
        g(700, 450);
        a(new PopupButtonListener(this, this::onButton));
    }

    /** The log's tabs and its close. */
    public void onButton(com.badlogic.gdx.scenes.scene2d.Actor button) {
        // indexOf compares against the tab buttons with equals; a hit switches tab with no scroll
        // offset and skips every other check.
        int tab = java.util.Arrays.asList(tabButtons).indexOf(button);
        if (tab >= 0) showTab(tab, 0);
        else if (button instanceof VisitButton) { // an attacker: the visit button beside the row
            VisitButton row = (VisitButton) button;
            addAttackEntry(row.getTitle(), row.i(), row.j(), row.getStamp(), row.getEntryId(), row);
        } else if (PopupButtonListener.actionOf(button).equals("VISIT") && logPanel.getSelectedRow() != null)
            com.zenvonia.clashofclans.network.DialogManager.getInstance().send(115, 1,
                com.zenvonia.clashofclans.protocol.PlayerInfo.newBuilder().setUserId(logPanel.getSelectedRow().getStamp()).build().toByteArray());
        else if (PopupButtonListener.actionOf(button).equals("DIALOG_CLOSE")) game.getScreenManager().getVillageController().onRemoveItem(this);
        else if (button instanceof com.zenvonia.clashofclans.army.ui.ReplayButton) // the battle played back on the village as it was
            game.getScreenManager().getVillageController().loadScene(SceneMode.REPLAY, ((com.zenvonia.clashofclans.army.ui.ReplayButton) button).getReport(), -1);
        else if (button instanceof com.zenvonia.clashofclans.army.ui.RevengeButton) { // an attack on the attacker's village, which the server sends
            com.zenvonia.clashofclans.game.battle.BattleListener report = ((com.zenvonia.clashofclans.army.ui.RevengeButton) button).getReport();
            game.getScreenManager().getVillageController().loadScene(SceneMode.REVENGE, report, -1);
            // The scene is loaded before the player-info request goes out with the report's
            // getAttackerId as the user id.
            com.zenvonia.clashofclans.network.DialogManager.getInstance().send(115, 1,
                com.zenvonia.clashofclans.protocol.PlayerInfo.newBuilder().setUserId(report.getAttackerId()).build().toByteArray());
        }
    }

    public void initLayout() {
        // The panels are built last; addChildren does not pass them to b(), so only switchTab does
        // that, for the tab chosen.
        initBackground();
        initCloseButton();
        initTabs();
        initArrows();
        initPanels();
    }

    public void initPanels() {
        logPanel = new LogPanel(game, this);
        inboxPanel = new VisitPanel(game, this);
    }

    public void initBackground() {
        background = new ClickableWidget(atlas.dialogBackground,
                this.badgeBounds[0], this.badgeBounds[1], this.badgeBounds[2], this.badgeBounds[3]);
        background.c(700, 450);
        e(350, 225);
        c(700, 450);
    }

    public void initCloseButton() {
        closeButton = new ModelActor();
        closeButton.setListener(this);
        closeButton.setAction(ButtonAction.DIALOG_CLOSE);
        closeButton.a(630, 380);
        if (atlas.closeIcon != null) {
            Image graphic = new Image(atlas.closeIcon);
            float width = atlas.closeIcon.r();
            float height = atlas.closeIcon.s();
            // The size and the x, y given to e() are the icon's size grown by 15 on each side: a
            // 40 by 40 icon gives 70 by 70 and 35, 35.
            float x = 0.5f * width + 15;
            float y = 0.5f * height + 15;
            closeButton.e(x, y);
            closeButton.c(width + 30, height + 30);
            closeButton.b(graphic);
            graphic.a(15, 15);
            // The graphic takes no touches, so a tap lands on closeButton and its DIALOG_CLOSE
            // action.
            graphic.a(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        }
    }


    public void initTabs() {
        tabButtons = new SectionTab[3];
        int count = tabButtons.length;
        for (int i = 0; i < count; i++) {
            tabButtons[i] = WidgetFactory.createBackgroundToggle(atlas.tabBackgroundNormal, atlas.tabBackgroundSelected,
                    50 + 180 * i + 4 * i, 380 - 2, tabTypes[i]);
            tabButtons[i].c(180, 52);
        }
        tabLabels = new TextLabel[3];
        count = tabLabels.length;
        for (int i = 0; i < count; i++) {
            tabLabels[i] = WidgetFactory.createButtonFromSource(tabTitles[i], AssetCache.primaryFont,
                    0, 382, 180, 50, 0.5555556f, 0.6111111f);
            tabLabels[i].b(1);
            // Titles take no touches, so a tap on one reaches the tab button beneath; switchTab
            // moves the selected title from 382 to 385.
            tabLabels[i].a(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
            tabLabels[i].e(50 + 180 * i + 4 * i);
        }
    }

    public void initArrows() {
        leftArrow = WidgetFactory.createButtonFromSource(GameText.leftArrowText, AssetCache.secondaryFont,
                0, 382, 180, 54, 0.5833333f, 0.5833333f);
        rightArrow = WidgetFactory.createButtonFromSource(GameText.rightArrowText, AssetCache.secondaryFont,
                0, 382, 180, 54, 0.5833333f, 0.5833333f);
        leftArrow.a(AssetCache.darkBrown);
        rightArrow.a(AssetCache.darkBrown);
        // With integer division, 450 / 450 * 100 + 246 is 346, so both arrows sit at that height,
        // at x 55 and 450.
        leftArrow.a(55, 450 / 450 * 100 + 246);
        rightArrow.a(450, 450 / 450 * 100 + 246);
    }

    public void addChildren() {
        int count;
        int i;
        b(background);
        b(closeButton);
        count = tabButtons.length;
        for (i = 0; i < count; ++i) {
            b(tabButtons[i]);
        }
        count = tabLabels.length;
        for (i = 0; i < count; ++i) {
            b(tabLabels[i]);
        }
        b(leftArrow);
        b(rightArrow);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // -1 matches no tab, so the showTab call below always runs switchTab's body, even when tab
        // 0 was shown last.
        selectedTab = -1;
        attackScroll = 0;
        defenseScroll = 0;
        refreshTimer = 0;
        // loadDefenseLog leaves logPanel in defense mode, so the total read next is the defense
        // log's; later, loadAttackLog does the same for the attack log.
        loadDefenseLog();
        defenseLogCount = logPanel.getTotalEntries();
        // Choice order: new defenses, then unread inbox messages, then new attacks, then any
        // defense entries, any attack entries, any inbox messages, and the defense tab when all
        // are empty. For example, 0 new defenses, 2 unread messages and 3 new attacks opens the
        // inbox.
        if (defenseCount > 0) {
            showTab(0, 0);
        } else {
            inboxUnread = inboxPanel.getNewEntryCount();
            inboxTotal = inboxPanel.getTotalEntries();
            if (inboxUnread > 0) {
                showTab(2, 0);
            } else {
                loadAttackLog();
                pendingLogCount = logPanel.getTotalEntries();
                if (attackCount > 0) {
                    showTab(1, 0);
                } else if (defenseLogCount > 0) {
                    showTab(0, 0);
                } else if (pendingLogCount > 0) {
                    showTab(1, 0);
                } else if (inboxTotal > 0) {
                    showTab(2, 0);
                } else {
                    showTab(0, 0);
                }
            }
        }
    }

    public void loadAttackLog() {
        logPanel.setMode(BattleReportMode.ATTACK);
        attackCount = logPanel.getNewEntryCount();
    }

    public void loadDefenseLog() {
        logPanel.setMode(BattleReportMode.DEFENSE);
        defenseCount = logPanel.getNewEntryCount();
    }

    public void showTab(int tabIndex, float offset) {
        switchTab(tabIndex);
        logPanel.scrollBy(offset);
        inboxPanel.scrollBy(offset);
    }

    public void switchTab(int tabIndex) {
        if (selectedTab != tabIndex) {
            // The outgoing log's scroll is saved before logPanel's mode changes, since both logs
            // share that panel and would otherwise reopen at each other's position.
            if (selectedTab == 1) {
                attackScroll = logPanel.getScrollPosition();
            } else if (selectedTab == 0) {
                defenseScroll = logPanel.getScrollPosition();
            }
            hideLogs();
            // Arrow visibility follows loop order: each unselected tab passes true to the arrows,
            // and the selected tab 2 passes false after them, so the arrows are off only on the
            // inbox.
            for (int i = 0; i < tabButtons.length; i++) {
                if (i == tabIndex) { //switch to index, selected tab
                    if (i == 2) {
                        leftArrow.a(false);
                        rightArrow.a(false);
                    }
                    if (i == 0) {
                        // Mode and scroll are set before refreshRows, so rows are built for this
                        // log at its saved position; opening the tab counts its new entries as
                        // seen.
                        logPanel.setMode(BattleReportMode.DEFENSE);
                        logPanel.setScrollPosition(defenseScroll);
                        logPanel.refreshRows();
                        defenseCount = 0;
                        b(logPanel);
                    } else if (i == 1) {
                        logPanel.setMode(BattleReportMode.ATTACK);
                        logPanel.setScrollPosition(attackScroll);
                        logPanel.refreshRows();
                        attackCount = 0;
                        b(logPanel);
                    } else if (i == 2) {
                        inboxPanel.resetView();
                        inboxPanel.refreshRows();
                        inboxPanel.setNewEntryCount(0);
                        b(inboxPanel);
                    }
                    tabLabels[i].f(385);
                    setTabSelected(tabButtons[i], true);
                } else {
                    leftArrow.a(true);
                    rightArrow.a(true);
                    tabLabels[i].f(382);
                    setTabSelected(tabButtons[i], false);

                }
            }
            this.selectedTab = tabIndex;
        }
    }

    // toggles a tab between its normal and selected background
    public void setTabSelected(SectionTab tab, boolean selected) {
        if (tab != null) {
            // The two backgrounds are looked up by name and get opposite flags, with the selected
            // one true when selected is.
            com.badlogic.gdx.scenes.scene2d.Actor normal = tab.b("backgroundNormalName");
            com.badlogic.gdx.scenes.scene2d.Actor playArrow = tab.b("backgroundSelectName");

            ImageActor colorImg = (ImageActor) normal;
            ImageActor playArrowImg = (ImageActor) playArrow;

            if (selected) {
                colorImg.a(false);
                playArrowImg.a(true);
            } else {
                colorImg.a(true);
                playArrowImg.a(false);

            }
        }

    }

    public void hideLogs() {
        c(logPanel);
        c(inboxPanel);

    }

    @Override
    public void update(float delta) {
        boolean needUpdate = advanceTimer(delta);
        if (needUpdate) {
            updateActiveLog();
        }
    }

    public boolean advanceTimer(float delta) {
        boolean needUpdate = false;

        // delta is in seconds and the timer is in milliseconds; the sum is cut to a whole number
        // each frame, so a 0.0167 s frame adds 16.
        refreshTimer = (long) (refreshTimer + 1000.0f * delta);

        // After 60000 ms the timer restarts at 0, dropping any overshoot, and one refresh is asked
        // for.
        if (refreshTimer >= 60000) {
            refreshTimer = 0;
            needUpdate = true;
        }

        return needUpdate;
    }

    public void updateActiveLog() {
        if (selectedTab == 0 || selectedTab == 1) {
            logPanel.updateAges();
        } else if (selectedTab == 2) {
            inboxPanel.updateAges();
        }
    }

    /** The defenses the server holds for the player (who attacked, stars, loot, replay), oldest first: each new one goes to the history. */
    public void addEntries(java.util.List<ClanMember2> entries) {
        com.zenvonia.clashofclans.game.GameController home = game.getHomeVillage();
        for (ClanMember2 entry : entries) {
            boolean known = false;
            // A defense counts as known when any stored one has the same time and getAttackerId
            // equals the entry's getVisitorId; |= scans the whole list without stopping early.
            for (com.zenvonia.clashofclans.game.battle.BattleListener d : home.getHistory().getDefenses())
                known |= d.getTime() == entry.getTimestamp() && d.getAttackerId() == entry.getVisitorId();
            if (!known) home.getHistory().add(new com.zenvonia.clashofclans.game.battle.BattleListener(entry, home.getMainVillage()));
        }
        logPanel.refreshRows();
    }

    public void addAttackEntry(String reportId, float score, float loot, long timestamp, long visitId, VisitButton visitType) {
        logPanel.showVisitRow(reportId, score, loot, timestamp, visitId, visitType);
    }

    public void addInboxEntry(String reportId, float score, float loot, long timestamp, long visitId, VisitButton visitType) {
        inboxPanel.showVisitRow(reportId, score, loot, timestamp, visitId, visitType);
    }

    public void setInbox(List<ClanMember2> messages) {
        inboxPanel.clearEntries();
        // Clearing first and marking every message new makes the list a full replacement.
        inboxPanel.setAccepting(true);
        int len = messages.size();
        for (int i = 0; i < len; i++) {
            addInboxMessage(true, messages.get(i));
        }
    }

    public void addInboxMessage(boolean isNew, ClanMember2 message) {
        inboxPanel.addEntry(isNew, message);
        // The top panel is refreshed per message, so setInbox with 10 messages refreshes it 10
        // times.
        game.getScreenManager().getTopPanel().refresh();
    }

    public int getUnreadCount() {
        // New attacks are left out: 2 new defenses and 3 new messages give 5.
        int unread = defenseCount + inboxPanel.getNewEntryCount();
        return unread;
    }

    public void reloadLogs() {
        logPanel.hideButtonsWhileScrolling();
        inboxPanel.hideButtonsWhileScrolling();
    }

    public void clearInbox() {
        if (inboxPanel != null) {
            inboxPanel.clearEntries();
            inboxPanel.setAccepting(false);
        }
    }

    public void disableAccepting() {
        if (inboxPanel != null) {
            inboxPanel.setAccepting(false);
        }
    }

    @Override
    public void reset() {
        super.reset();
        logPanel.onHide();
        inboxPanel.onHide();
    }
}
