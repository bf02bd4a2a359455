/*
 * Shows one clan's details and member list, and the per-member popup menus, inside a single group.
 * The constructor builds every widget through createComponents and then attaches the static ones
 * in addChildren. The four popup menus are left out of that step. bindClan and resetAndBind take a
 * ClanData and push it into the member rows, the cached clan fields, the stat labels and the
 * button texts. Only resetAndBind also resets the scroll pane and recomputes the viewer-role
 * flags. showMemberMenu reads those flags and the tapped row's role to pick, place and attach one
 * menu. activeMemberRow holds the row whose selection the hide and close methods clear.
 */
package com.zenvonia.clashofclans.army.ui;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.config.Flag;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.model.clan.role.ClanRole;
import com.zenvonia.clashofclans.protocol.ClanData;
import com.zenvonia.clashofclans.protocol.TroopEntry;
import com.zenvonia.clashofclans.settings.Language;
import com.zenvonia.clashofclans.settings.Settings;
import com.zenvonia.clashofclans.ui.popup.AbstractPopup;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.engine.ui.UiGroup;
import com.zenvonia.engine.ui.UiImage;
import com.zenvonia.engine.ui.UiLabel;
import com.zenvonia.engine.ui.UiScrollPane;

import java.util.List;

/**
 * Clan information panel — displays the clan badge, name, description,
 * statistics and the scrollable member list, with action buttons
 * (send mail / edit / leave) and the per-member popup menus.
 */
public class ClanInfoPanel extends UiGroup {
    protected ClickableWidget leftPanel;
    protected ClickableWidget rightPanel;
    protected UiImage badgeImage;

    protected UiImage infoRowBg1;
    protected UiImage infoRowBg2;
    protected UiImage infoRowBg3;
    protected UiImage infoRowBg4;
    protected UiLabel clanNameLabel;
    protected UiLabel memberTitleLabel;
    protected UiLabel clanLevelLabel;

    protected UiLabel warTitleLabel;
    protected UiLabel memberCountLabel;

    protected UiLabel rankTitleLabel;
    protected UiLabel requirementLabel;

    protected UiLabel trophyTitleLabel;
    protected UiLabel trophyLabel;

    protected UiLabel clanDescriptionLabel;
    protected IconButton sendMailButton;
    protected IconButton editClanButton;
    protected ClanMemberButton leaveButton;
    protected ClanMemberButton joinButton;

    protected ActionButton visitMenu;
    protected TopVisitButton visitKickMenu;
    protected MemberActionMenu memberActionMenu;
    protected KickOffPanel elderActionMenu;

    /**
     * Cached clan metadata.
     */
    protected String clanName;
    protected String clanDescription;
    protected Flag clanBadgeType;
    protected long clanId;
    /**
     * Written only by setSelectedIndex and read only by getSelectedIndex; nothing else in the
     * panel uses it.
     */
    protected int selectedIndex;

    /**
     * A fixed pool of 50 rows built once. updateMemberList fills the first count rows and passes
     * false to the rest instead of creating or dropping rows.
     */
    protected MemberRowView[] memberRows;
    protected UiGroup memberList;
    protected UiScrollPane memberScroll;

    /** Reused list carrying the selected member's name to the popup menu. */
    protected com.badlogic.gdx.utils.ap menuItems = new com.badlogic.gdx.utils.ap();

    /**
     * These cached values stay 0, or null for the object fields above, until updateClanInfo
     * receives a non-null ClanData. A null ClanData leaves the previous clan's values in place.
     */
    protected int clanTrophies = 0;
    protected int clanRank = 0;
    protected int memberCount = 0;
    protected int maxMembers = 0;

    /*
     * Viewer roles
     */
    protected boolean isVisitor = false;
    protected boolean isLeaderViewer = false;
    protected boolean isElderViewer = false;
    protected boolean isMemberViewer = false;

    /**
     * Holds count * 48 from updateMemberList. showMemberMenu compares it with 324 to pick the
     * formula for the menu's y value.
     */
    protected float listHeight = 0;
    /**
     * The row passed to the most recent showMemberMenu call that got past its uid check. It stays
     * set after menus are hidden; only its selection is cleared.
     */
    private VisitCard activeMemberRow = null;

    protected ClashGame gameState;
    protected AssetCache assets;

    public ClanInfoPanel(ClashGame game, AssetCache assetCache) {
        super();
        this.gameState = game;
        this.assets = assetCache;
        createComponents();
        addChildren();
    }

    /**
     * Each create step only fills fields. The constructor assigns gameState and assets before
     * calling this method, which createMemberRows and createMenus need. addChildren must run
     * afterwards, because it reads every field created here.
     */
    public void createComponents() {
        createPanels();
        createBadge();
        createInfoRows();
        createNameLabel();
        createDescriptionLabel();
        createStatLabels();
        createPlaceholders();
        createLeaveButton();
        createMailButton();
        createEditButton();
        createMemberRows();
        createMenus();
    }

    public void createPanels() {
        // Both panels use the same region and the four panelSplits values. They differ only in the
        // numbers passed afterwards: 544/345 and 23/55 for the left one, 210/345 and 570/55 for
        // the right.
        leftPanel = new ClickableWidget(assets.panelRegion, AbstractPopup.panelSplits[0], AbstractPopup.panelSplits[1],
                AbstractPopup.panelSplits[2], AbstractPopup.panelSplits[3]);
        leftPanel.c(544f, 345f);
        leftPanel.a(23f, 55f);
        rightPanel = new ClickableWidget(assets.panelRegion, AbstractPopup.panelSplits[0], AbstractPopup.panelSplits[1],
                AbstractPopup.panelSplits[2], AbstractPopup.panelSplits[3]);
        rightPanel.c(210f, 345f);
        rightPanel.a(570f, 55f);
    }

    public void createBadge() {
        badgeImage = new UiImage();
        badgeImage.c(40f, 40f);
        badgeImage.g(40f, 40f);
        badgeImage.a(585f, 354f);
    }

    // 右侧面板的分隔线
    public void createInfoRows() {
        infoRowBg1 = new UiImage(assets.lineRegion);
        infoRowBg1.a(AssetCache.brown);
        infoRowBg1.c(188f, 1f);
        infoRowBg1.g(188f, 1f);
        infoRowBg1.a(580f, 350f);
        infoRowBg2 = new UiImage(assets.lineRegion);
        infoRowBg2.a(AssetCache.brown);
        infoRowBg2.c(188f, 1f);
        infoRowBg2.g(188f, 1f);
        infoRowBg2.a(580f, 276f);
        infoRowBg3 = new UiImage(assets.lineRegion);
        infoRowBg3.a(AssetCache.brown);
        infoRowBg3.c(188f, 1f);
        infoRowBg3.g(188f, 1f);
        infoRowBg3.a(580f, 235f);
        infoRowBg4 = new UiImage(assets.lineRegion);
        infoRowBg4.a(AssetCache.brown);
        infoRowBg4.c(188f, 1f);
        infoRowBg4.g(188f, 1f);
        infoRowBg4.a(580f, 106f);
    }

    // [上]部众族名
    public void createNameLabel() {
        // Starts empty; setClanName fills it during updateClanInfo.
        clanNameLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont,
                630f, 350f, 100f, 50f, 64f / 144f, 64f / 144f);
        clanNameLabel.a(8, 1);
    }

    // [中]部众族描述
    public void createDescriptionLabel() {
        clanDescriptionLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont,
                0, 185f, 188f, 50f, 108f / 216f, 108f / 216f);
        // Wrapping an empty string gives the label an empty line list at creation. setDescription
        // re-wraps the real text after applying the per-language values. The 185 passed above is
        // one of the two values updateJoinState later passes to f on this label, the other being
        // 226.
        com.badlogic.gdx.utils.ap lines = PoolRegistry.wrapText("", clanDescriptionLabel.k(), clanDescriptionLabel);
        clanDescriptionLabel.a(AssetCache.textColor);
        clanDescriptionLabel.a(lines);
        clanDescriptionLabel.b(10);
        clanDescriptionLabel.r(0);
        clanDescriptionLabel.e(580f);
    }

    public void createStatLabels() {
        // Each title label and its value label share the same second number (315, 299, 283, 267),
        // so the rows step down by 16. Titles pass 580 as their first number and values pass 0.
        // trophyLabel uses a 144/216 scale against 126/216 for the others. The value labels start
        // empty, except requirementLabel, which starts with requirementText; the set methods below
        // fill them.
        memberTitleLabel = WidgetFactory.createTextButton(LocalizedStrings.memberTitle,
                AssetCache.secondaryFont, 580f, 315f, 600f, 50f, 126f / 216f, 126f / 216f);
        memberTitleLabel.a(8, 1);
        clanLevelLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont,
                0f, 315f, 768f, 50f, 126f / 216f, 126f / 216f);
        clanLevelLabel.a(16, 1);
        warTitleLabel = WidgetFactory.createTextButton(LocalizedStrings.warTitle,
                AssetCache.secondaryFont, 580f, 299f, 100f, 50f, 126f / 216f, 126f / 216f);
        warTitleLabel.a(8, 1);
        memberCountLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont,
                0f, 299f, 768f, 50f, 126f / 216f, 126f / 216f);
        memberCountLabel.a(16, 1);
        rankTitleLabel = WidgetFactory.createTextButton(LocalizedStrings.rankTitle,
                AssetCache.secondaryFont, 580f, 283f, 100f, 50f, 126f / 216f, 126f / 216f);
        rankTitleLabel.a(8, 1);
        requirementLabel = WidgetFactory.createTextLabelWithStyle(LocalizedStrings.requirementText, AssetCache.secondaryFont,
                0f, 283f, 768f, 50f, 126f / 216f, 126f / 216f);
        requirementLabel.a(16, 1);
        trophyTitleLabel = WidgetFactory.createTextButton(LocalizedStrings.trophyTitle,
                AssetCache.secondaryFont, 580f, 267f, 100f, 50f, 126f / 216f, 126f / 216f);
        trophyTitleLabel.a(8, 1);
        trophyLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont,
                0f, 267f, 768f, 50f, 144f / 216f, 144f / 216f);
        trophyLabel.a(16, 1);
        memberTitleLabel.a(AssetCache.textColor);
        clanLevelLabel.a(AssetCache.textColor);
        warTitleLabel.a(AssetCache.textColor);
        memberCountLabel.a(AssetCache.textColor);
        rankTitleLabel.a(AssetCache.textColor);
        requirementLabel.a(AssetCache.textColor);
        trophyTitleLabel.a(AssetCache.textColor);
        trophyLabel.a(AssetCache.textColor);
    }

    public void createPlaceholders() {
        
    }

    public void createLeaveButton() {
        com.badlogic.gdx.graphics.g2d.p iconFont = assets.leaveButtonRegion;
        UiFont labelStyle = AssetCache.primaryFont;
        leaveButton = new ClanMemberButton(iconFont, LocalizedStrings.leaveClan, labelStyle, 0, 18, 32f/72f, 32f/72f, 1);
        // joinButton is the same object as leaveButton, so any change made through either field
        // shows on both.
        joinButton = leaveButton;
        // The pressed state uses the same region as the normal state.
        leaveButton.setPressedRegion(iconFont);
        leaveButton.setAction(ButtonAction2.CLAN_LEAVE);
        leaveButton.d(com.badlogic.gdx.f.a.n.disabled);
        leaveButton.a(620f, 68f);
        leaveButton.h(8f, 15f);
    }

    public void createMailButton() {
        com.badlogic.gdx.graphics.g2d.p iconFont = assets.smallButtonRegion;
        UiFont labelStyle = AssetCache.primaryFont;
        sendMailButton = new IconButton(iconFont, LocalizedStrings.sendMail, labelStyle, 0, 17, 26f/72f, 26f/72f, 1);
        sendMailButton.setAction(ButtonAction2.SEND_MAIL);
        sendMailButton.d(com.badlogic.gdx.f.a.n.disabled);
        sendMailButton.a(590f, 242f);
        sendMailButton.g(80f, 30f);
        sendMailButton.p(80f);
        sendMailButton.h(8f, 15f);
    }

    public void createEditButton() {
        com.badlogic.gdx.graphics.g2d.p iconFont = assets.smallButtonRegion;
        UiFont labelStyle = AssetCache.primaryFont;
        editClanButton = new IconButton(iconFont, LocalizedStrings.editClan, labelStyle, 0, 17, 26f/72f, 26f/72f, 1);
        editClanButton.setAction(ButtonAction2.CLAN_EDIT);
        editClanButton.d(com.badlogic.gdx.f.a.n.disabled);
        editClanButton.a(680f, 242f);
        editClanButton.g(80f, 30f);
        editClanButton.p(80f);
        editClanButton.h(8f, 15f);
    }

    public void createMemberRows() {
        // 50 rows of 48 give 50 * 48 = 2400, the height first given to memberList below.
        // updateMemberList replaces it with the height actually used.
        int maxVisible = 50;
        memberRows = new MemberRowView[maxVisible];
        memberList = new UiGroup();
        for (int i = 0; i < maxVisible; i++) {
            memberRows[i] = new MemberRowView(gameState, assets);
            memberRows[i].a(0f, i * 48f);
            memberRows[i].h(48f);
        }
        // Three passes: every row's background is attached before any row's content, and all
        // content before any overlay. The parts therefore join memberList in layer order across
        // all rows, not row by row.
        for (int i = 0; i < maxVisible; i++) {
            memberRows[i].attachBackground(memberList);
        }
        for (int i = 0; i < maxVisible; i++) {
            memberRows[i].attachContent(memberList);
        }
        for (int i = 0; i < maxVisible; i++) {
            memberRows[i].attachOverlay(memberList);
        }
        memberList.c(550f, 2400f);
        // 用当前的参数创建一个滚动面板
        memberScroll = new UiScrollPane(memberList);
        // 550 by 324 here. 324 is the threshold that updateMemberList and showMemberMenu compare
        // the list height against.
        memberScroll.a(32f, 66f, 550f, 324f);
    }

    public void createMenus() {
        // The menus hold one to four actions. The per-slot offsets step by 39: visitMenu 1;
        // visitKickMenu 40, 1; memberActionMenu 84, 45, 6; elderActionMenu 123, 84, 45, 6. The
        // second number passed to e is half the second number passed to h: 80→40, 130→65, 180→90,
        // 220→110. showMemberMenu sets the actions again before each display, so the actions set
        // here hold only until then.
        visitMenu = new ActionButton(assets);
        visitKickMenu = new TopVisitButton(assets);
        memberActionMenu = new MemberActionMenu(assets);
        elderActionMenu = new KickOffPanel(assets);
        visitMenu.setFirstAction(ButtonAction2.VISIT);
        visitMenu.j(37f, 1f);
        visitMenu.i(17f, 40f);
        visitMenu.h(160f, 80f);
        visitMenu.p(160f);
        visitMenu.e(0f, 40f);

        visitKickMenu.setFirstAction(ButtonAction2.VISIT);
        visitKickMenu.setSecondAction(ButtonAction2.KICK_OFF);
        visitKickMenu.j(37f, 40f);
        visitKickMenu.l(37f, 1f);
        visitKickMenu.i(17f, 84f);
        visitKickMenu.h(160f, 130f);
        visitKickMenu.p(160f);
        visitKickMenu.e(0f, 65f);

        memberActionMenu.setFirstAction(ButtonAction2.VISIT);
        memberActionMenu.setSecondAction(ButtonAction2.TITLE_UP_TO_ELDER);
        memberActionMenu.setThirdAction(ButtonAction2.KICK_OFF);
        memberActionMenu.j(37f, 84f);
        memberActionMenu.l(37f, 45f);
        memberActionMenu.k(37f, 6f);
        memberActionMenu.i(17f, 128f);
        memberActionMenu.h(160f, 180f);
        memberActionMenu.p(160f);
        memberActionMenu.e(0f, 90f);

        elderActionMenu.setFirstAction(ButtonAction2.VISIT);
        elderActionMenu.setSecondAction(ButtonAction2.TITLE_UP_TO_ELDER);
        elderActionMenu.setThirdAction(ButtonAction2.TITLE_DOWN_TO_MEMBER);
        elderActionMenu.setFourthAction(ButtonAction2.KICK_OFF);
        elderActionMenu.j(37f, 123f);
        elderActionMenu.l(37f, 84f);
        elderActionMenu.k(37f, 45f);
        elderActionMenu.g(37f, 6f);
        elderActionMenu.i(17f, 172f);
        elderActionMenu.h(160f, 220f);
        elderActionMenu.p(160f);
        elderActionMenu.e(0f, 110f);
    }

    /**
     * The four popup menus are absent on purpose: showMemberMenu attaches the chosen one with b,
     * and updateViewerRole and showMemberMenu first pass all four to c.
     */
    public void addChildren() {
        b(leftPanel);
        b(rightPanel);
        b(badgeImage);
        b(infoRowBg1);
        b(infoRowBg2);
        b(infoRowBg3);
        b(infoRowBg4);
        b(leaveButton);
        b(sendMailButton);
        b(editClanButton);
        b(clanNameLabel);
        b(memberTitleLabel);
        b(clanLevelLabel);
        b(warTitleLabel);
        b(memberCountLabel);
        b(rankTitleLabel);
        b(requirementLabel);
        b(trophyTitleLabel);
        b(trophyLabel);
        b(clanDescriptionLabel);
        b(memberScroll);
    }

    /**
     * Refreshes rows, cached info and button texts, but neither calls updateLeaveButton nor
     * recomputes viewer roles. Those happen only in resetAndBind.
     */
    public void bindClan(ClanData clanData) {
        a(false);
        updateMemberList(clanData);
        updateClanInfo(clanData);
        updateButtons();
    }

    /**
     * Clears the active row's selection but keeps the reference, so a later showMemberMenu on a
     * different row can still tell the two rows apart.
     */
    public void hideMenus() {
        if (activeMemberRow != null) {
            activeMemberRow.setSelected(false);
        }
        setVisitMenuShown(false);
        setKickMenuShown(false);
        setMemberMenuShown(false);
        setElderMenuShown(false);
    }

    /**
     * The scroll pane gets 0 through q and s before the rows are rebuilt. updateViewerRole runs
     * last, after updateClanInfo; it also passes every menu to c, so no stale menu survives a
     * rebind.
     */
    public void resetAndBind(ClanData clanData) {
        memberScroll.q(0);
        memberScroll.s(0);
        updateLeaveButton(clanData);
        updateMemberList(clanData);
        updateClanInfo(clanData);
        updateViewerRole(clanData);
    }

    // 按钮国际化
    public void updateButtons() {
        editClanButton.setText(LocalizedStrings.editClan);
        sendMailButton.setText(LocalizedStrings.sendMail);
        if (gameState.isClanLeader()) {
            leaveButton.setText(LocalizedStrings.leaderLeaveClan);
        } else {
            leaveButton.setText(LocalizedStrings.leaveClan);
        }
        visitMenu.setButtonText(LocalizedStrings.visit);
        visitKickMenu.setButtonTexts(LocalizedStrings.visit, LocalizedStrings.kickOff);
    }

    public void updateLeaveButton(ClanData clanData) {
        // A null ClanData leaves the button unchanged. Otherwise the clan id is what goes to
        // setTimestamp.
        if (clanData != null) {
            long creatorId = clanData.getClanId();
            leaveButton.setTimestamp(creatorId);
        }
    }

    public void updateMemberList(ClanData clanData) {
        // Null data or a null member list give count 0, so the fill loop never calls members.get.
        // More than 50 members are cut to the first 50.
        int count;
        int maxVisible = 50;
        List<TroopEntry> members = null;
        if (clanData != null) {
            members = clanData.getMembers();
            if (members != null) {
                count = members.size();
            } else {
                count = 0;
            }
        } else {
            count = 0;
        }
        if (maxVisible < count) {
            count = maxVisible;
        }
        float contentHeight = count * 48f;
        // Example: 5 members give contentHeight 240, below 324, so midOffset is 84 and rows 0 to 4
        // go to 84, 132, 180, 228, 276. Ten members give 480, so the offset is 0.
        if (contentHeight < 324f) {
            float midOffset = 324f - contentHeight;
            scrollMemberRows(count, midOffset);
        } else {
            scrollMemberRows(count, 0);
        }
        listHeight = contentHeight;
        memberList.c(550f, contentHeight);
        memberScroll.A();
        // Filling runs in reverse: member i goes to row count - i - 1. With 5 members, member 0
        // lands in row 4 at offset 276 and member 4 in row 0 at offset 84.
        for (int i = 0; i < count; i++) {
            memberRows[count - i - 1].a(true);
            memberRows[count - i - 1].setMember(members.get(i), i);
        }
        for (int i = count; i < memberRows.length; i++) {
            memberRows[i].a(false);
        }
    }

    // 按偏移量竖向排布成员行
    public void scrollMemberRows(int count, float midOffset) {
        for (int i = 0; i < count; i++) {
            memberRows[i].f(i * 48f + midOffset);
        }
    }

    public void updateClanInfo(ClanData clanData) {
        // A null ClanData changes nothing, so labels and cached fields keep the previous clan's
        // values.
        if (clanData != null) {
            Flag badgeType = AssetCache.getFlag(clanData.getBadgeId());
            String clanName = clanData.getName();
            long clanId = clanData.getClanId();
            // Only when this is the player's own clan is its badge id also written into the main
            // village.
            if (clanId == gameState.getClanId()) gameState.getHomeVillage().getMainVillage().setClanBadge(clanData.getBadgeId());
            int memberCount = clanData.getMemberCount();
            int maxMembers = clanData.getMaxMembers();
            int clanLevel = clanData.getLevel();
            int rank = clanData.getRank();
            int trophies = clanData.getTrophies();
            String description = clanData.getDescription();

            // 缓存
            this.clanId = clanId;
            this.clanTrophies = trophies;
            this.clanRank = rank;
            this.memberCount = memberCount;
            this.maxMembers = maxMembers;
            this.clanName = clanName;
            this.clanBadgeType = badgeType;
            this.clanDescription = description;

            setClanBadge(badgeType);
            setClanName(clanName);
            // Receives the clan id, which decides the button state from the player's role in this
            // clan.
            updateJoinState(clanId);
            setClanLevel(clanLevel);
            setMemberCount(memberCount, maxMembers);
            setRequirement(rank);
            setTrophies(trophies);
            setDescription(description);
        }
    }

    public void updateViewerRole(ClanData clanData) {
        if (clanData != null) {
            // Every menu is passed to c and false before the roles are recomputed, so no menu from
            // an earlier role stays up.
            c(visitMenu);
            c(visitKickMenu);
            c(memberActionMenu);
            c(elderActionMenu);
            setVisitMenuShown(false);
            setKickMenuShown(false);
            setMemberMenuShown(false);
            setElderMenuShown(false);
            // Despite its name, userId holds the clan id, which is what isLeader, isElder and
            // isMember receive here and in updateJoinState.
            long userId = clanData.getClanId();
            // Visit mode outranks every role. After that, leader, elder and member are checked in
            // that order, so the first match wins. With no match, all four flags end false.
            if (gameState.getHomeVillage().getController().getMode() == CommandKind.Visit) {
                isVisitor = true;
            } else {
                isVisitor = false;
            }
            if (isVisitor) {
                isVisitor = true;
                isLeaderViewer = false;
                isElderViewer= false;
                isMemberViewer = false;
            } else if (gameState.isLeader(userId)) {
                isVisitor = false;
                isLeaderViewer = true;
                isElderViewer = false;
                isMemberViewer = false;
            } else if (gameState.isElder(userId)) {
                isVisitor = false;
                isLeaderViewer = false;
                isElderViewer = true;
                isMemberViewer = false;
            } else if (gameState.isMember(userId)) {
                isVisitor = false;
                isLeaderViewer = false;
                isElderViewer = false;
                isMemberViewer = true;
            } else {
                isVisitor = false;
                isLeaderViewer = false;
                isElderViewer = false;
                isMemberViewer = false;
            }
        }
    }

    public void showMemberMenu(String name, float x, float y, long uid, VisitCard memberRow) {
        // When uid equals getLoginTime() the method returns at once: previous menus stay attached
        // and activeMemberRow is unchanged.
        if (uid != gameState.getLoginTime()) {
            // clear first
            c(visitMenu);
            c(visitKickMenu);
            c(memberActionMenu);
            c(elderActionMenu);

            ActionButton menuToShow = null;
            boolean alreadyActive = memberRow.isSelected();
            ClanRole role = memberRow.getInfo();
            // Only a leader viewer gets role-based menus. An Elder target gets promote, demote and
            // kick, and a Member target gets promote and kick. Any other role leaves menuToShow
            // null. An elder viewer gets visit and kick for a Member target. Every other case gets
            // the visit-only menu.
            if (!isVisitor) {
                if (isLeaderViewer) {
                    if (role == ClanRole.Elder) {
                        float menuY = 66f + y - 0.5f * elderActionMenu.H() + 24f;
                        // The position set inside each branch is replaced at the common step
                        // below, after menuToShow is chosen.
                        elderActionMenu.a(x + 300, menuY);
                        elderActionMenu.a(true);
                        elderActionMenu.setPlayerName(name);
                        elderActionMenu.setFirstAction(ButtonAction2.VISIT);
                        elderActionMenu.setSecondAction(ButtonAction2.TITLE_UP_TO_LEADER);
                        elderActionMenu.setThirdAction(ButtonAction2.TITLE_DOWN_TO_MEMBER);
                        elderActionMenu.setFourthAction(ButtonAction2.KICK_OFF);
                        elderActionMenu.setButtonTexts(LocalizedStrings.visit,
                                LocalizedStrings.promote,
                                LocalizedStrings.demote,
                                LocalizedStrings.kickOff);
                        menuToShow = elderActionMenu;
                    } else if (role == ClanRole.Member) {
                        float menuY = 66f + y - 0.5f * memberActionMenu.H() + 24f;
                        memberActionMenu.a(x + 300, menuY);
                        memberActionMenu.a(true);
                        memberActionMenu.setPlayerName(name);
                        memberActionMenu.setFirstAction(ButtonAction2.VISIT);
                        memberActionMenu.setSecondAction(ButtonAction2.TITLE_UP_TO_ELDER);
                        memberActionMenu.setThirdAction(ButtonAction2.KICK_OFF);
                        memberActionMenu.setButtonTexts(LocalizedStrings.visit,
                                LocalizedStrings.promote,
                                LocalizedStrings.kickOff);
                        menuToShow = memberActionMenu;
                    }
                } else if (isElderViewer && role == ClanRole.Member) {
                    float menuY = 66f + y - 0.5f * visitKickMenu.H() + 24f;
                    visitKickMenu.a(x + 300, menuY);
                    visitKickMenu.a(true);
                    visitKickMenu.setPlayerName(name);
                    visitKickMenu.setFirstAction(ButtonAction2.VISIT);
                    visitKickMenu.setSecondAction(ButtonAction2.KICK_OFF);
                    visitKickMenu.setButtonTexts(LocalizedStrings.visit, LocalizedStrings.kickOff);
                    menuToShow = visitKickMenu;
                } else if (isElderViewer) {
                    float menuY = 66f + y - 0.5f * visitMenu.H() + 24f;
                    visitMenu.a(x + 300, menuY);
                    visitMenu.a(true);
                    visitMenu.setPlayerName(name);
                    visitMenu.setFirstAction(ButtonAction2.VISIT);
                    visitMenu.setButtonText(LocalizedStrings.visit);
                    menuToShow = visitMenu;
                } else if (isMemberViewer) {
                    float menuY = 66f + y - 0.5f * visitMenu.H() + 24f;
                    visitMenu.a(x + 300, menuY);
                    visitMenu.a(true);
                    visitMenu.setPlayerName(name);
                    visitMenu.setFirstAction(ButtonAction2.VISIT);
                    visitMenu.setButtonText(LocalizedStrings.visit);
                    menuToShow = visitMenu;
                } else {
                    float menuY = 66f + y - 0.5f * visitMenu.H() + 24f;
                    visitMenu.a(x + 300, menuY);
                    visitMenu.a(true);
                    visitMenu.setPlayerName(name);
                    visitMenu.setFirstAction(ButtonAction2.VISIT);
                    visitMenu.setButtonText(LocalizedStrings.visit);
                    menuToShow = visitMenu;
                }
            } else {
                float menuY = 66f + y - 0.5f * visitMenu.H() + 24f;
                visitMenu.a(x + 300, menuY);
                visitMenu.a(true);
                visitMenu.setPlayerName(name);
                visitMenu.setFirstAction(ButtonAction2.VISIT);
                visitMenu.setButtonText(LocalizedStrings.visit);
                menuToShow = visitMenu;
            }
            // A leader viewer tapping a row whose role is neither Elder nor Member leaves
            // menuToShow null. No menu is attached, but the row still becomes activeMemberRow.
            if (menuToShow != null) {
                float menuX = x + 300;
                float menuY;
                // Short list, with y 100 and H() 80: 66 + 100 - 40 + 25 = 151. Long list, with
                // listHeight 480, y 200, H() 130 and D() 50: 200 - 156 + 50 - 65 + 91 = 120.
                if (listHeight <= 324f) {
                    menuY = 66f + y - 0.5f * menuToShow.H() + 25f;
                } else {
                    menuY = y - (listHeight - 324f) + memberScroll.D() - 0.5f * menuToShow.H() + 91f;
                }
                menuToShow.a(menuX, menuY);
                menuToShow.b(true);
                // Tapping a row that is already selected toggles it off: the row is deselected,
                // the menu gets false and J runs instead of I.
                if (alreadyActive) {
                    memberRow.setSelected(false);
                    menuToShow.a(false);
                    menuToShow.J();
                } else {
                    memberRow.setSelected(true);
                    menuToShow.a(true);
                    menuToShow.I();
                }
                // The same list object goes to every menu's setNames, refilled with this name on
                // each call.
                menuItems.b(0);
                menuItems.c(name);
                menuToShow.setPlayerId(uid);
                menuToShow.setNames(menuItems);
                b(menuToShow);
            }
            // The previous row is deselected only if a different row was tapped; tapping the same
            // row relies on the toggle above.
            if (activeMemberRow != null && activeMemberRow != memberRow) {
                activeMemberRow.setSelected(false);
            }
            activeMemberRow = memberRow;
        }
    }

    public void setClanBadge(Flag badgeType) {
        badgeImage.b(assets.createCommonFontRegion(badgeType));
    }

    public void setClanName(String clanName) {
        clanNameLabel.a((CharSequence) clanName);
    }

    /**
     * The argument is the clan id. Any mode other than Normal or Guide turns the mail and edit
     * buttons off, passes 226 to the description and false to the leave button and infoRowBg4,
     * then returns.
     */
    public void updateJoinState(long creatorId) {
        CommandKind kind = gameState.getHomeVillage().getController().getMode();
        if (kind != CommandKind.Normal && kind != CommandKind.Guide) {
            setButtonsEnabled(false);
            clanDescriptionLabel.f(226f);
            leaveButton.a(false);
            infoRowBg4.a(false);
            return;
        } else if (!gameState.isLeader(creatorId) && !gameState.isElder(creatorId)) {
            setButtonsEnabled(false);
            clanDescriptionLabel.f(226f);
        } else {
            setButtonsEnabled(true);
            clanDescriptionLabel.f(185f);
        }
        leaveButton.a(true);
        infoRowBg4.a(true);
    }

    public void setClanLevel(int clanLevel) {
        clanLevelLabel.a(TextTemplates.formatInt(clanLevel));
    }

    public void setMemberCount(int memberCount, int maxMembers) {
        // The member count and the maximum fill memberCountFormat together, so the format decides
        // their order.
        memberCountLabel.a(TextTemplates.fillTwoCounts(LocalizedStrings.memberCountFormat,
                memberCount, maxMembers));
    }

    public void setRequirement(int rank) {
        // The text comes from AssetCache.entryById keyed by the clan's rank, not from a number
        // formatted here.
        requirementLabel.a(AssetCache.entryById.get(rank));
    }

    public void setTrophies(int trophies) {
        trophyLabel.a(TextTemplates.formatInt(trophies));
    }

    public void setDescription(String description) {
        // English and any unlisted language use 72/144 = 0.5 with 0. Chinese uses 78/144 with 3,
        // Japanese 84/144 with 3, and Korean 84/144 with 0. These are applied before wrapping, so
        // wrapText sees the label's k() under the new settings.
        Language language = Settings.getInstance().getLanguage();
        if (language == Language.English) {
            clanDescriptionLabel.g(72 / 144f, 72 / 144f);
            clanDescriptionLabel.r(0);
        } else if (language == Language.Chinese) {
            clanDescriptionLabel.g(78 / 144f, 78 / 144f);
            clanDescriptionLabel.r(3);
        } else if (language == Language.Japanese) {
            clanDescriptionLabel.g(84 / 144f, 84 / 144f);
            clanDescriptionLabel.r(3);
        } else if (language == Language.Korean) {
            clanDescriptionLabel.g(84 / 144f, 84 / 144f);
            clanDescriptionLabel.r(0);
        } else {
            clanDescriptionLabel.g(72 / 144f, 72 / 144f);
            clanDescriptionLabel.r(0);
        }
        com.badlogic.gdx.utils.ap lines = PoolRegistry.wrapText(description, clanDescriptionLabel.k(), clanDescriptionLabel);
        clanDescriptionLabel.a(lines);
    }

    /**
     * infoRowBg3 is toggled with the two buttons, so that separator appears only when the mail and
     * edit buttons do.
     */
    private void setButtonsEnabled(boolean enabled) {
        sendMailButton.a(enabled);
        editClanButton.a(enabled);
        infoRowBg3.a(enabled);
    }

    public void setVisitMenuShown(boolean shown) {
        visitMenu.a(shown);
    }

    public void setKickMenuShown(boolean shown) {
        visitKickMenu.a(shown);
    }

    public void setMemberMenuShown(boolean shown) {
        memberActionMenu.a(shown);
    }

    public void setElderMenuShown(boolean shown) {
        elderActionMenu.a(shown);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getClanTrophies() {
        return clanTrophies;
    }

    public String getClanName() {
        return clanName;
    }

    public int getClanRank() {
        return clanRank;
    }

    public Flag getBadgeType() {
        return clanBadgeType;
    }

    public long getClanId() {
        return clanId;
    }

    public String getClanDescription() {
        return clanDescription;
    }

    public void hideMenusWhenScrolled() {
        // Either H() or I() on the scroll pane being true closes all four menus and deselects the
        // active row. Otherwise nothing changes.
        if (memberScroll.H() || memberScroll.I()) {
            visitMenu.a(false);
            visitKickMenu.a(false);
            memberActionMenu.a(false);
            elderActionMenu.a(false);
            if (activeMemberRow != null) {
                activeMemberRow.setSelected(false);
            }
        }
    }

    /**
     * Acts on visitMenu and visitKickMenu alone. memberActionMenu and elderActionMenu are closed
     * by hideMenus, onHide, prepareEdit or hideMenusWhenScrolled.
     */
    public void closeActiveMenu() {
        visitMenu.a(false);
        visitKickMenu.a(false);
        if (activeMemberRow != null) {
            activeMemberRow.setSelected(false);
            activeMemberRow.d();
        }
    }

    /**
     * Calls d on the panel and on the last active row, if any. activeMemberRow itself is kept.
     */
    public void resetPanel() {
        d();
        if (activeMemberRow != null) {
            activeMemberRow.d();
        }
    }


    /** The clan's trophy need to join, as the edit panel reads it. */
    public int getMinTroops() {
        // Returns 0 until updateClanInfo has cached a clan.
        return getClanTrophies();
    }

    /**
     * Passes false to the panel through a; bindClan makes the same call first.
     */
    public void close() {
        a(false);
    }
    /**
     * Thin delegates: onHide and prepareEdit both call hideMenus, and addEntry passes its
     * arguments unchanged to showMemberMenu.
     */
    public void refreshView() { updateButtons(); }
    public void onHide() { hideMenus(); }
    public void prepareEdit() { hideMenus(); }
    public void release() { d(); }
    public void addEntry(String name, float x, float y, long uid, VisitCard memberRow) { showMemberMenu(name, x, y, uid, memberRow); }
    public VisitCard getActiveMember() { return activeMemberRow; }
}
