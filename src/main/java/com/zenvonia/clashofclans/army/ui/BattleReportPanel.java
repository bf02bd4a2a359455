/*
 * Builds and fills one battle-report entry. The constructor creates the widgets through the create
 * methods. The three add*Children methods shift those widgets by the panel's own i() and j() and
 * pass them to other groups. bindReport then fills them from a BattleListener and a
 * BattleReportMode: ATTACK shows the defender's details, DEFENSE the attacker's. Because the
 * widgets are handed to other groups one by one, the visibility override and f forward each call
 * to each widget separately. bindReport must run before the methods that read the stored report.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.config.Flag;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.battle.BattleListener;
import com.zenvonia.clashofclans.game.battle.TroopQueue;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.profile.ProfileManager;
import com.zenvonia.clashofclans.ui.popup.AbstractPopup;
import com.zenvonia.clashofclans.util.Clock;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.util2.TimeFormatter;
import com.zenvonia.engine.ui.UiGroup;
import com.zenvonia.engine.ui.UiImage;
import com.zenvonia.engine.ui.UiLabel;

import java.util.ArrayList;

public class BattleReportPanel extends UiGroup {
    private UiImage modeFrame; // 模式框
    private UiImage leagueBadge;
    private UiImage headerIcon; // 头部图标
    private UiImage leftSideIcon; // 左侧图标
    private UiImage rightSideIcon; // 右侧图标

    private UiImage goldIcon;
    private UiImage elixirIcon;
    /**
     * Three entries built by createStarIcons; updateStarIcons switches each between the earned and
     * missing regions.
     */
    private UiImage[] starIcons; // 星级图标数组
    private UiLabel resultTitle; // 结果标题
    private UiLabel scoreLabel; // 得分标签
    private UiLabel trophyChangeLabel;
    private UiLabel lootLabel;
    private UiLabel goldLabel;
    private UiLabel elixirLabel;
    private UiLabel usernameLabel; // 用户名标签
    private UiLabel timerLabel; // 计时器标签
    private UiLabel clanNameLabel; // 部落名标签
    private UiLabel rematchButton;
    private UiLabel nextAttackButton;

    private ReplayButton replayButton; // 复盘按钮
    private RevengeButton revengeButton; // 复仇按钮
    private HeroButton statusIcon;
    /**
     * Fifteen fixed slots. Only each slot's portrait and label are passed to panels, never the
     * slot itself. updateUnitSlots fills them in the order hero, troops, tail army, spells.
     */
    private HeroSlot[] unitSlots;
    /**
     * Null until bindReport; while it is null, updateNames, updateClanAndLoot and updateLootValue
     * write nothing.
     */
    private BattleReportMode battleMode;
    /**
     * Set by bindReport and read by the update methods, so none of those may run before the first
     * bind.
     */
    private BattleListener report; // 战报
    private VisitButton attackerBanner; // 进攻者横幅
    private VisitButton defenderBanner; // 防御者横幅
    /**
     * Reused list of spells for the current report; it is cleared at the start of updateUnitSlots
     * and gets at most one entry there.
     */
    private ArrayList<SpellType> troopList = new ArrayList<SpellType>();
    /**
     * Copied from the report's timestamp in bindReport; updateTimerText measures elapsed time from
     * it with Clock.now().
     */
    private long reportTime = 0L; // 报告时间

    private AbstractPopup battleContext;

    private AssetCache assets;

    /**
     * Portrait size used when 15 or fewer slots are needed; adding 1.6 gives the 25.6 step used by
     * createUnitSlots.
     */
    private static final float SLOT_SIZE = 24.0f;

    /**
     * battleContext and assets are stored before buildLayout because the create methods read
     * assets, and the replay and revenge buttons receive battleContext as their popup.
     */
    public BattleReportPanel(ClashGame game, AbstractPopup parent, UiGroup ctx,AssetCache mgr) {
        battleContext = parent;
        assets = mgr;
        buildLayout(ctx);
        c(605.0f, 125.0f);
    }

    /**
     * createBanners is the one create method that hands its widgets to a group, through addTo; the
     * other methods only build and place theirs. Those widgets reach a group later through the
     * add*Children methods. The second values used here are repeated in f, so changing one needs
     * the same change there.
     */
    public void buildLayout(UiGroup parent) {
        createBanners(parent);
        /**头部**/
        createModeFrame();
        createHeaderIcon();
        createResultTitle();
        createTrophyLabel();
        createNextAttackButton();
        createRematchButton();

        createStarIcons();
        createLeagueBadge();
        createReplayButton();
        createRevengeButton();

        createLootGainLabel();
        createElixirIcon();

        /**信息**/
        createSideIcons();
        createResourceLabels();
        createUsernameLabel();
        createClanNameLabel();

        /**兵种**/
        createUnitSlots();

        /**其他**/
        createMessageLabel();
        createStatusIcon();
    }

    /**
     * Both banners are built the same way from different textures; updateResultHeader later
     * decides which one gets a(true).
     */
    public void createBanners(UiGroup parent) {
        attackerBanner = new VisitButton(assets.attackerBannerTexture, 19, 17, 15, 16);
        attackerBanner.c(595, 125);
        attackerBanner.addTo(parent);

        defenderBanner = new VisitButton(assets.defenderBannerTexture, 19, 17, 15, 16);
        defenderBanner.c(595, 125);
        defenderBanner.addTo(parent);
    }

    /**
     * Starts on the attacker frame; updateResultHeader swaps the region according to the battle's
     * outcome.
     */
    public void createModeFrame() {
        modeFrame = new UiImage(assets.attackerFrameTexture);
        modeFrame.a(405, 85);
    }

    public void createHeaderIcon() {
        headerIcon = new UiImage(assets.headerIconTexture);
        headerIcon.a(395, 7);
    }

    public void createResultTitle() {
        /**战斗结果**/
        resultTitle = WidgetFactory.createLabelFromSource(LocalizedStrings.attackWon, AssetCache.secondaryFont,
                0, 78, 175, 55, 0.6666666666666666f,0.6666666666666666f);
        resultTitle.b(Align.center);
        resultTitle.e(405);
        resultTitle.a(AssetCache.darkBrown);
    }

    public void createTrophyLabel() {
        scoreLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont,
                60, 53, 160, 50, 0.75f,0.75f);
        scoreLabel.b(Align.center);
        scoreLabel.e(467);
        scoreLabel.a(AssetCache.darkBrown);
    }

    /**
     * Carries the replay-unavailable text; updateButtonVisibility turns it on exactly when it
     * turns replayButton off.
     */
    public void createNextAttackButton() {
        nextAttackButton = WidgetFactory.createButtonFromSource(LocalizedStrings.replayUnavailable, AssetCache.secondaryFont,
                0, 80, 100, 50, 13f/24f,13f/24f);
        nextAttackButton.b(Align.right);
        nextAttackButton.e(290);
        nextAttackButton.a(AssetCache.darkBrown);
    }

    /**
     * Carries the revenge-unavailable text; updateRevengeButtons turns it on only in DEFENSE mode
     * when revenge is not available.
     */
    public void createRematchButton() {
        rematchButton = WidgetFactory.createButtonFromSource(LocalizedStrings.revengeUnavailable, AssetCache.secondaryFont,
                0, 5, 160, 50, 13f/24f,13f/24f);
        rematchButton.b(Align.center);
        rematchButton.e(415);
        rematchButton.a(AssetCache.darkBrown);
    }

    public void createStarIcons() {
        starIcons = new UiImage[3];

        // Icons are spaced 22 apart, so their first values are 515, 537 and 559.
        for (int index = 0,max = starIcons.length; index < max; index++) {
            starIcons[index] = new UiImage(assets.starIconTexture);
            starIcons[index].a(515 + (index * 22), 46);
            starIcons[index].g(20, 20);
        }
    }

    /**
     * Starts with the local profile's flag; updateClanAndLoot replaces the region with the
     * opponent clan's flag on each bind.
     */
    public void createLeagueBadge() {
        ProfileManager pm = ProfileManager.getInstance();
        leagueBadge = new UiImage(assets.createCommonFontRegion(pm.getFlag()));
        leagueBadge.c(20, 20);
        leagueBadge.g(20, 20);
        leagueBadge.a(10, 75);
    }

    /**
     * The label is given Touchable.disabled and the popup is set from battleContext. The region
     * passed to the constructor is also set again through setTexture. The 15 given to h matches
     * the 15 that f subtracts for this button and the revenge button.
     */
    public void createReplayButton() {
        /**重播**/
        p replayButtonImage = assets.replayButtonTexture;
        replayButton = new ReplayButton(replayButtonImage, LocalizedStrings.replay,
                AssetCache.primaryFont, 0, 18, 4f / 9f, 4f / 9f, 1);
        replayButton.setAction(ButtonAction2.REPLAY);
        replayButton.setLabelTouchable(Touchable.disabled);
        replayButton.a(285, 85);
        replayButton.setTexture(replayButtonImage);
        replayButton.setPopup(battleContext);
        replayButton.h(8, 15);
    }

    public void createRevengeButton() {
        /**复仇**/
        p revengeButtonImage = assets.revengeButtonTexture;
        revengeButton = new RevengeButton(revengeButtonImage, LocalizedStrings.revenge,
                AssetCache.primaryFont, 0, 20, 4f / 9f, 4f / 9f, 1);
        revengeButton.setAction(ButtonAction2.REVENGE);
        revengeButton.setLabelTouchable(Touchable.disabled);
        revengeButton.a(440, 10);
        revengeButton.setTexture(revengeButtonImage);
        revengeButton.setPopup(battleContext);
        revengeButton.h(8, 15);
    }

    public void createLootGainLabel() {
        goldIcon = new UiImage(assets.trophyIconTexture);
        goldIcon.a(460, 48);
        goldIcon.c(32, 32);
        goldIcon.g(32, 32);
        // Filled by updateResultHeader with the trophy change, which is negated in DEFENSE mode.
        trophyChangeLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont,
                340, 38, 115, 55, 5f/9f,5f/9f);
        trophyChangeLabel.a(Align.right, Align.center);
    }

    public void createElixirIcon() {
        elixirIcon = new UiImage(assets.trophyIconTexture);
        elixirIcon.a(225, 90);
        elixirIcon.c(24, 24);
        elixirIcon.g(24, 24);

        // Filled by updateLootValue with the opponent's trophy count.
        lootLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont,
                0, 78, 95, 50, 0.4444444444444444f,0.4444444444444444f);
        lootLabel.a(Align.right, Align.center);
        lootLabel.e(125);
    }

    public void createSideIcons() {
        leftSideIcon = new UiImage(assets.goldIconTexture);
        rightSideIcon = new UiImage(assets.elixirIconTexture);

        leftSideIcon.a(20, 8);
        rightSideIcon.a(150, 8);
        leftSideIcon.c(26, 26);
        leftSideIcon.g(26, 26);
        rightSideIcon.c(26, 26);
        rightSideIcon.g(26, 26);


    }

    /**
     * Both labels share the second value -2 and differ only in the value passed to e (50 and 180);
     * updateResourceValues writes the gold and elixir loot into them.
     */
    public void createResourceLabels() {
/**金币,增益**/
        goldLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont,
                0f, -2f, 115, 50, 0.5f,0.5f);
/**圣水,增益**/
        elixirLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont,
                0f, -2f, 115, 50, 0.5f,0.5f);
        goldLabel.e(50);
        elixirLabel.e(180);
    }

    /**
     * The placeholder text is replaced by updateNames; positionStatusIcon reads this label to
     * place statusIcon.
     */
    public void createUsernameLabel() {
        /**用户名**/
        usernameLabel = WidgetFactory.createTextLabelWithStyle("username", AssetCache.primaryFont,
                0, 85, 115, 50, 0.5f,0.5f);
        usernameLabel.e(15);
    }

    public void createMessageLabel() {
        /**信息**/
        timerLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont,
                0, -10, 390, 50, 0.5f,0.5f);
        timerLabel.b(Align.right);
        timerLabel.a(AssetCache.colorBrown);
    }

    public void createStatusIcon() {
        statusIcon = new HeroButton(assets.statusIconTexture);
        statusIcon.g(25, 25);
        statusIcon.e(12.5f, 12.5f);
        statusIcon.a(0, 95, 25, 25);
    }

    public void createClanNameLabel() {
        clanNameLabel = WidgetFactory.createTextLabelWithStyle("clanName",
                AssetCache.secondaryFont, 0, 63, 115, 50, 0.75f,0.75f);
        clanNameLabel.e(35);
        clanNameLabel.a(AssetCache.darkBrown);
    }

    /**
     * The initial first value of each slot is i times 25.6, so slot 14 sits at 358.4;
     * layoutUnitSlots later recomputes this with the chosen size and an offset of 10.
     */
    public void createUnitSlots() {
        unitSlots = new HeroSlot[15];
        for (int i = 0; i < unitSlots.length; ++i) {
            unitSlots[i] = new HeroSlot(assets);
            float posX = i * (SLOT_SIZE + 1.6f);
            unitSlots[i].a(posX, 46);
        }
    }

    /**
     * Adds dx and dy to the actor's current i() and j() and writes the result back through a().
     * Each call is cumulative, so calling an add*Children method twice shifts its widgets twice.
     */
    public void offsetActor(Actor actor, float dx, float dy) {
        actor.a(actor.i() + dx, actor.j() + dy);
    }

    /**
     * Shifts the images, banners and buttons by the panel's i() and j() and passes them to
     * panel.b. The two banners and the replay and revenge buttons keep their touch setting; every
     * other actor passed here, including stars and slot portraits, gets Touchable.disabled.
     */
    public void addMainChildren(UiGroup panel) {
        final float baseX = i();
        final float baseY = j();
        offsetActor(attackerBanner, baseX, baseY);
        offsetActor(defenderBanner, baseX, baseY);
        offsetActor(modeFrame, baseX, baseY);
        offsetActor(headerIcon, baseX, baseY);
        offsetActor(goldIcon, baseX, baseY);
        offsetActor(elixirIcon, baseX, baseY);
        offsetActor(leftSideIcon, baseX, baseY);
        offsetActor(rightSideIcon, baseX, baseY);
        offsetActor(leagueBadge, baseX, baseY);
        offsetActor(statusIcon, baseX, baseY);
        offsetActor(replayButton, baseX, baseY);
        offsetActor(revengeButton, baseX, baseY);
        panel.b(attackerBanner);
        panel.b(defenderBanner);
        panel.b(modeFrame);
        panel.b(headerIcon);
        panel.b(goldIcon);
        panel.b(elixirIcon);
        panel.b(leftSideIcon);
        panel.b(rightSideIcon);
        panel.b(leagueBadge);
        panel.b(statusIcon);

        int starCount = starIcons.length;
        for (int i = 0; i < starCount; ++i) {
            offsetActor(starIcons[i], baseX, baseY);
            panel.b(starIcons[i]);
            starIcons[i].a(Touchable.disabled);
        }

        for (int i = 0; i < unitSlots.length; ++i) {
            UiImage slotPortrait = unitSlots[i].getPortrait();
            // Before the panel shift, the portrait becomes slot plus portrait, with 20 more on the
            // second value.
            slotPortrait.a(unitSlots[i].i() + slotPortrait.i(), unitSlots[i].j() + slotPortrait.j() + 20f);
            offsetActor(slotPortrait, baseX, baseY);
            panel.b(slotPortrait);
            slotPortrait.a(Touchable.disabled);
        }

        panel.b(replayButton);
        panel.b(revengeButton);
        modeFrame.a(Touchable.disabled);
        headerIcon.a(Touchable.disabled);
        goldIcon.a(Touchable.disabled);
        elixirIcon.a(Touchable.disabled);
        leftSideIcon.a(Touchable.disabled);
        rightSideIcon.a(Touchable.disabled);
        leagueBadge.a(Touchable.disabled);
        statusIcon.a(Touchable.disabled);
    }

    /**
     * Uses the same shift-then-pass pattern for the five value labels that bindReport fills; none
     * of them gets Touchable.disabled.
     */
    public void addResultChildren(UiGroup panel) {
        final float baseX = i();
        final float baseY = j();
        offsetActor(trophyChangeLabel, baseX, baseY);
        offsetActor(lootLabel, baseX, baseY);
        offsetActor(goldLabel, baseX, baseY);
        offsetActor(elixirLabel, baseX, baseY);
        offsetActor(usernameLabel, baseX, baseY);
        panel.b(trophyChangeLabel);
        panel.b(lootLabel);
        panel.b(goldLabel);
        panel.b(elixirLabel);
        panel.b(usernameLabel);
    }

    /**
     * Handles the header labels and each slot's count label.
     */
    public void addInfoChildren(UiGroup panel) {
        final float baseX = i();
        final float baseY = j();
        offsetActor(resultTitle, baseX, baseY);
        offsetActor(clanNameLabel, baseX, baseY);
        offsetActor(scoreLabel, baseX, baseY);
        offsetActor(timerLabel, baseX, baseY);
        offsetActor(nextAttackButton, baseX, baseY);
        offsetActor(rematchButton, baseX, baseY);
        panel.b(resultTitle);
        panel.b(clanNameLabel);
        panel.b(scoreLabel);
        panel.b(timerLabel);
        panel.b(nextAttackButton);
        panel.b(rematchButton);
        // Unlike a portrait, a slot label gets 10 extra on its first value as well as 20 on its
        // second.
        for (int i = 0; i < unitSlots.length; ++i) {
            UiLabel slotText = unitSlots[i].getLabel();
            slotText.a(unitSlots[i].i() + slotText.i() + 10f, unitSlots[i].j() + slotText.j() + 20f);
            offsetActor(slotText, baseX, baseY);
            panel.b(slotText);
        }
    }

    /**
     * Forwards the flag to each widget the add*Children methods pass on, including each slot's
     * portrait and label. A widget added to those methods must be added here and in f too.
     */
    @Override
    public void a(boolean visible) {
        super.a(visible);
        attackerBanner.a(visible);
        defenderBanner.a(visible);
        modeFrame.a(visible);
        headerIcon.a(visible);
        goldIcon.a(visible);
        elixirIcon.a(visible);
        leftSideIcon.a(visible);
        rightSideIcon.a(visible);
        leagueBadge.a(visible);
        statusIcon.a(visible);
        replayButton.a(visible);
        revengeButton.a(visible);
        for (int i = 0, count = starIcons.length; i < count; ++i) {
            starIcons[i].a(visible);
        }

        for (int i = 0; i < unitSlots.length; ++i) {
            unitSlots[i].getPortrait().a(visible);
        }

        trophyChangeLabel.a(visible);
        lootLabel.a(visible);
        goldLabel.a(visible);
        elixirLabel.a(visible);
        usernameLabel.a(visible);
        resultTitle.a(visible);
        clanNameLabel.a(visible);
        scoreLabel.a(visible);
        timerLabel.a(visible);
        nextAttackButton.a(visible);
        rematchButton.a(visible);

        for (int i = 0; i < unitSlots.length; ++i) {
            unitSlots[i].getLabel().a(visible);
        }
    }

    /**
     * Each widget receives offsetY plus the second value it was placed with at creation, for
     * example 85 for modeFrame and 7 for headerIcon. The banners take offsetY unchanged. The
     * replay and revenge buttons use their creation value minus the 15 given to h. Slot portraits
     * reuse the slots' 46, and slot labels take 16.
     */
    @Override
    public void f(float offsetY) {
        super.f(offsetY);
        attackerBanner.f(offsetY);
        defenderBanner.f(offsetY);
        modeFrame.f(offsetY + 85f);
        headerIcon.f(offsetY + 7f);
        goldIcon.f(offsetY + 48f);
        elixirIcon.f(offsetY + 90f);
        leftSideIcon.f(offsetY + 8f);
        rightSideIcon.f(offsetY + 8f);
        leagueBadge.f(offsetY + 75f);
        statusIcon.f(offsetY + 95f);
        replayButton.f(offsetY + 85f - 15f);
        revengeButton.f(offsetY + 10f - 15f);

        for (int i = 0, count = starIcons.length; i < count; ++i) {
            starIcons[i].f(offsetY + 46f);
        }

        for (int i = 0; i < unitSlots.length; ++i) {
            unitSlots[i].getPortrait().f(offsetY + 46f);
        }

        trophyChangeLabel.f(offsetY + 38f);
        lootLabel.f(offsetY + 78f);
        goldLabel.f(offsetY + -2f);
        elixirLabel.f(offsetY + -2f);
        usernameLabel.f(offsetY + 85f);
        resultTitle.f(offsetY + 78f);
        clanNameLabel.f(offsetY + 63f);
        scoreLabel.f(offsetY + 53f);
        timerLabel.f(offsetY + -10f);
        nextAttackButton.f(offsetY + 80f);
        rematchButton.f(offsetY + 5f);

        for (int i = 0; i < unitSlots.length; ++i) {
            unitSlots[i].getLabel().f(offsetY + 16f);
        }
    }

    /**
     * The report, its timestamp and the mode are stored first because the refresh calls read them.
     * refreshContent fills the names, values and slots. refreshHeader then sets the title, stars
     * and revenge state. positionStatusIcon runs after usernameLabel already holds the opponent's
     * name. Rebinding takes a new timestamp, so the timer text restarts from the new report.
     */
    public void bindReport(BattleListener report, BattleReportMode mode) {
        this.report = report;
        replayButton.setReport(report);
        revengeButton.setReport(report);
        reportTime = report.getTimestamp();
        battleMode = mode;
        refreshContent();
        refreshHeader();
        positionStatusIcon();
        updateTimerText();
        refreshButtonTexts();
    }

    public void refreshButtonTexts() {
        replayButton.setText(LocalizedStrings.replay);
        revengeButton.setText(LocalizedStrings.revenge);
    }

    /**
     * Places statusIcon 5 beyond the sum of usernameLabel.i() and usernameLabel.C().a, so it has
     * to follow updateNames.
     */
    public void positionStatusIcon() {
        statusIcon.e(usernameLabel.i() + usernameLabel.C().a + 5f);
    }

    public void refreshContent() {
        updateNames();
        updateClanAndLoot();
        updateResourceValues();
        updateUnitSlots();
        updateTimerText();
        updateButtonVisibility();
        updateLootValue();
    }

    /**
     * Shows the opponent: the defender in ATTACK mode, the attacker in DEFENSE mode. Both banners
     * get the same name and player id, and updateResultHeader turns on just one of them.
     */
    public void updateNames() {
        final String username;
        final long viewId;
        if (battleMode == BattleReportMode.ATTACK) {
            username = report.getDefenderName();
            viewId = report.getDefenderId();
            usernameLabel.a((CharSequence) username);
            attackerBanner.b(username);
            attackerBanner.setPlayerId(viewId);
            defenderBanner.b(username);
            defenderBanner.setPlayerId(viewId);
        } else if (battleMode == BattleReportMode.DEFENSE) {
            username = report.getAttackerName();
            viewId = report.getAttackerId();
            usernameLabel.a((CharSequence) username);
            attackerBanner.b(username);
            attackerBanner.setPlayerId(viewId);
            defenderBanner.b(username);
            defenderBanner.setPlayerId(viewId);
        }
    }

    /**
     * Takes the opponent's clan name, clan id and flag id according to the mode, and sets the clan
     * id on both banners as their entry id. The flag id is then resolved through
     * AssetCache.getTroopById and createCommonFontRegion into leagueBadge's region. With no mode
     * set, the flag id stays 0.
     */
    public void updateClanAndLoot() {
        int clanIconType = 0;
        long clanId = 0L;
        if (battleMode == BattleReportMode.ATTACK) {
            clanIconType = report.getDefenderClanFlagId();
            clanId = report.getDefenderClanId();
            clanNameLabel.a((CharSequence) report.getDefenderClanName());
            attackerBanner.setEntryId(clanId);
            defenderBanner.setEntryId(clanId);
        } else if (battleMode == BattleReportMode.DEFENSE) {
            clanIconType = report.getAttackerClanFlagId();
            clanId = report.getAttackerClanId();
            clanNameLabel.a((CharSequence) report.getAttackerClanName());
            attackerBanner.setEntryId(clanId);
            defenderBanner.setEntryId(clanId);
        }

        Flag clanIconFlag = AssetCache.getTroopById(clanIconType);
        k regionImage = assets.createCommonFontRegion(clanIconFlag);
        leagueBadge.setRegion(regionImage);
    }

    /**
     * Writes the opponent's trophy count, chosen by the same mode rule as updateNames.
     */
    public void updateLootValue() {
        if (battleMode == BattleReportMode.ATTACK) {
            lootLabel.a(TextTemplates.formatInt(report.getDefenderTrophies()));
        } else if (battleMode == BattleReportMode.DEFENSE) {
            lootLabel.a(TextTemplates.formatInt(report.getAttackerTrophies()));
        }
    }

    /**
     * Gold and elixir loot are read the same way in both modes.
     */
    public void updateResourceValues() {
        int goldValue = report.getLoot(ResourceType.Gold);
        int elixirValue = report.getLoot(ResourceType.Elixir);
        goldLabel.a(TextTemplates.formatInt(goldValue));
        elixirLabel.a(TextTemplates.formatInt(elixirValue));
    }

    /**
     * Example: a hero, three troop entries, a tail army and one spell give slotCount 3+1+1+1 = 6.
     * The hero takes slot 0, troops take 1–3, the tail army takes 4 and the spell takes 5, while
     * slots 6–14 get a(false). Indexes at or past 15 are skipped but still counted. Nothing
     * changes when getTroops() returns null.
     */
    public void updateUnitSlots() {
        TroopQueue battleQueue = report.getTroops();
        if (battleQueue != null) {
            HeroType heroType = report.getHero();
            boolean containsLeadArmy = report.hasHero();
            boolean containsTailArmy = report.hasTailArmy();
            troopList.clear();
            int spellLevelX = report.getSpellLevel();
            boolean hasSpellX = spellLevelX > 0;
            // A positive spell level adds the hero's spell as the one troopList entry, and that
            // level is passed to its slot.
            if (hasSpellX) {
                SpellType eSpell = report.getHero().getSpell();
                troopList.add(eSpell);
            }

            int baseUnitCount = battleQueue.size();
            int slotCount = baseUnitCount + troopList.size() + (containsLeadArmy ? 1 : 0) + (containsTailArmy ? 1 : 0);
            int limit = unitSlots.length;
            int index = 0;
            if (containsLeadArmy) {
                unitSlots[0].a(true);
                unitSlots[0].updateSlot(heroType, null, null, false, 1, 1);
                ++index;
            }

            // Troop entry i minus index goes to slot i, so the troop entries move up by one when
            // the hero takes slot 0.
            for (int i = index; i < baseUnitCount + index; ++i) {
                if (i < limit) {
                    unitSlots[i].a(true);
                    TroopType troopType = battleQueue.getTroop(i - index);
                    int amount = battleQueue.getCount(i - index);
                    unitSlots[i].updateSlot(null, troopType, null, false, amount, 1);
                }
            }

            if (containsTailArmy) {
                if (baseUnitCount + index < limit) {
                    unitSlots[baseUnitCount + index].a(true);
                    unitSlots[baseUnitCount + index].updateSlot(null, null, null, true, 1, 1);
                }
                // index advances even when the tail slot falls past the limit, which keeps
                // spellIndex in step with slotCount.
                ++index;
            }

            int spellIndex = baseUnitCount + index;
            for (int i = spellIndex; i < slotCount; ++i) {
                if (i < limit) {
                    unitSlots[i].a(true);
                    SpellType spell = troopList.get(i - spellIndex);
                    unitSlots[i].updateSlot(null, null, spell, false, 1, spellLevelX);
                }
            }

            // When slotCount is 15 or more, no slot gets a(false).
            for (int i = slotCount; i < limit; ++i) {
                unitSlots[i].a(false);
            }
            // 槽位越多，头像越小
            float portraitSize = 18.0f;
            // Sizes by needed slots: up to 15 gives 24, 16 gives 22.4, 17 gives 20.7, 18 gives
            // 19.2, and 19 or more gives 18. Only 15 slots exist in every case.
            if (slotCount <= 15) {
                portraitSize = SLOT_SIZE;
            } else if (slotCount == 16) {
                portraitSize = 22.4f;
            } else if (slotCount == 17) {
                portraitSize = 20.7f;
            } else if (slotCount == 18) {
                portraitSize = 19.2f;
            } else {
                portraitSize = 18.0f;
            }

            layoutUnitSlots(portraitSize);
        }
    }

    /**
     * The step is size plus 1.6 with an offset of 10; for size 20.7, slot 3 sits at 3 × 22.3 + 10
     * = 76.9. Each slot's portrait and label get e() with the slot's new i(), and the label also
     * gets g(size).
     */
    public void layoutUnitSlots(float size) {
        float sizePadding = size + 1.6f;
        int limit = unitSlots.length;
        for (int i = 0; i < limit; ++i) {
            unitSlots[i].setPortraitSize(size);
            float posX = i * sizePadding + 10;
            unitSlots[i].a(posX, 46);
            unitSlots[i].getPortrait().e(unitSlots[i].i());
            UiLabel label = unitSlots[i].getLabel();
            label.g(size);
            label.e(unitSlots[i].i());
        }
    }

    /**
     * Exactly one of replayButton and nextAttackButton gets a(true), depending on
     * isReplayAvailable.
     */
    public void updateButtonVisibility() {
        replayButton.setReport(report);
        boolean isReplay = report.isReplayAvailable();
        if (isReplay) {
            replayButton.a(true);
            nextAttackButton.a(false);
        } else {
            replayButton.a(false);
            nextAttackButton.a(true);
        }
    }

    public void refreshHeader() {
        updateResultHeader();
        updateStarIcons();
        updateRevengeButtons();
    }

    /**
     * ATTACK mode turns both buttons off. Otherwise revengeButton is turned on, after storing the
     * attacker id through setAvailableAt, when isRevengeAvailable is true. If it is false,
     * rematchButton is turned on instead.
     */
    public void updateRevengeButtons() {
        revengeButton.setReport(report);
        if (battleMode == BattleReportMode.ATTACK) {
            revengeButton.a(false);
            rematchButton.a(false);
        } else {
            if (report.isRevengeAvailable()) {
                revengeButton.setAvailableAt(report.getAttackerId());
                revengeButton.a(true);
                rematchButton.a(false);
            } else {
                revengeButton.a(false);
                rematchButton.a(true);
            }
        }
    }

    /**
     * With stars, ATTACK gives attackWon and DEFENSE gives defenseLost. Without stars, ATTACK
     * gives attackLost and DEFENSE gives defenseWon. Both won titles pair with attackerBanner and
     * the attacker frame, both lost titles with defenderBanner and the defender frame.
     */
    public void updateResultHeader() {
        if (report.getStars() > 0) {
            if (battleMode == BattleReportMode.ATTACK) {
                attackerBanner.a(true);
                defenderBanner.a(false);
                modeFrame.setRegion(assets.attackerFrameTexture);
                resultTitle.a(LocalizedStrings.attackWon);
            } else {
                attackerBanner.a(false);
                defenderBanner.a(true);
                modeFrame.setRegion(assets.defenderFrameTexture);
                resultTitle.a(LocalizedStrings.defenseLost);
            }
        } else if (battleMode == BattleReportMode.ATTACK) {
            attackerBanner.a(false);
            defenderBanner.a(true);
            modeFrame.setRegion(assets.defenderFrameTexture);
            resultTitle.a(LocalizedStrings.attackLost);
        } else {
            attackerBanner.a(true);
            defenderBanner.a(false);
            modeFrame.setRegion(assets.attackerFrameTexture);
            resultTitle.a(LocalizedStrings.defenseWon);
        }

        int starCount = report.getScore();
        scoreLabel.a(TextTemplates.fillCount(LocalizedStrings.scoreFormat, starCount));
        // A trophy change of 12 is formatted as 12 in ATTACK mode and as -12 in DEFENSE mode.
        int trophyValue = report.getTrophyChange();
        if (battleMode == BattleReportMode.ATTACK) {
            trophyChangeLabel.a(TextTemplates.formatInt(trophyValue));
        } else {
            trophyChangeLabel.a(TextTemplates.formatInt(-trophyValue));
        }
    }

    /**
     * Icons below the star count get the earned region and the rest get the missing one. Two stars
     * give earned, earned, missing; three or more mark all three as earned.
     */
    public void updateStarIcons() {
        int starCount = report.getStars();
        for (int i = 0,max = starIcons.length; i < max; i++) {
            if (i < starCount) {
                starIcons[i].setRegion(assets.earnedStarTexture);
            } else {
                starIcons[i].setRegion(assets.missingStarTexture);
            }
        }
    }

    /**
     * If no more than 60000 has passed since reportTime, the label is emptied. Beyond that,
     * formatDurationShort's text is filled into timeAgoFormat. The text changes only when this
     * method is called.
     */
    public void updateTimerText() {
        long elapsedTime = Clock.now() - reportTime;
        if (elapsedTime <= 60000L) {
            timerLabel.a("");
        } else {
            timerLabel.a(TextTemplates.fillName(LocalizedStrings.timeAgoFormat,
                    TimeFormatter.formatDurationShort(elapsedTime)));
        }
    }
}
