/*
 * Builds and maintains the clan creation form: name and description inputs, a badge image, a clan
 * type selector cycling through three entries, a minimum-value selector stepping through a fixed
 * threshold table, a browse button and a create button priced from the main village's clan
 * creation cost. The constructor builds every widget and then attaches them. On Android tappable
 * frames replace the two text inputs, so exactly one of each input pair is non-null. Callers use
 * reset to load defaults and fill the labels and refresh to re-read the badge and cost tint, and
 * they read the chosen values through the getters or the delegating aliases at the end.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.config.Flag;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.profile.ProfileManager;
import com.zenvonia.clashofclans.ui.popup.ClanHubScreen;
import com.zenvonia.clashofclans.ui.popup.ClanIQManager;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.ui.widget.InputField;
import com.zenvonia.ui.widget.InputFieldStyle;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.engine.ui.UiGroup;
import com.zenvonia.engine.ui.UiImage;
import com.zenvonia.engine.ui.UiLabel;

public class ClanCreatePanel extends UiGroup{
	protected AssetCache assets;
	protected ClashGame game;
	protected InputField nameField;
    protected InputField descriptionField;
    protected UiImage flagImage;
    protected UiImage divider;
    protected UiImage clanTypeBackground;
    protected UiImage minTroopsBackground;
    protected UiLabel headerBanner;
    protected UiLabel typeBanner;
    protected UiLabel minTroopsBanner;
    protected UiLabel levelBanner;
    protected UiLabel descriptionBox;
    protected ClickableWidget nameFrame;
    protected ClickableWidget descriptionFrame;
    protected UiLabel clanTypeIcon;
    protected UiLabel levelLabel;
    protected HeroButton clanTypePrev;
    protected HeroButton clanTypeNext;
    protected HeroButton minTroopsPrev;
    protected HeroButton minTroopsNext;
    protected TwoTextureButton createButton;
    protected IconButton browseButton;
    /**
     * Badge chosen for the clan; setClanType only stores it, and the image shows it only when
     * updateFlag runs through reset or refresh.
     */
    protected Flag clanType;
    /**
     * Clan type selector position, kept in 1 to 3 once reset has run; it is also the key looked up
     * in AssetCache.entryById for the label text.
     */
    protected int clanTypeIndex;
    /**
     * Index into levelThresholds; next and previous wrap it, so it stays between 0 and 37 and
     * getLevelValue cannot go out of bounds.
     */
    protected int levelIndex = 0;
    // Selectable minimum values required to join the clan
    protected static final int[] levelThresholds = new int[] { 0, 200, 400, 600, 800, 1000, 1100, 1200, 1300, 1400, 1500, 1600, 1700, 1800, 1900, 2000, 2100, 2200, 2300, 2400, 2500, 2600, 2700, 2800, 2900, 3000, 3100, 3200, 3300, 3400, 3500, 3600, 3700, 3800, 3900, 4000, 4100, 4200 };
    /**
     * Passed to the create button when it is built, and kept for subclasses.
     */
    protected ClanHubScreen model;
    
    /**
     * Both build steps are overridable and run here, so a subclass's overrides execute before the
     * subclass constructor body and before its field initializers.
     */
    public ClanCreatePanel(final ClashGame game, final AssetCache assets, final ClanHubScreen model) {
        this.game = game;
        this.assets = assets;
        this.model = model;
        this.buildLayout();
        // Attaching must follow buildLayout because it reads every widget field that the build
        // methods assign.
        this.attachActors();
    }
    
    public void buildLayout() {
        this.buildBackground();
        this.buildNameField();
        this.buildFlag();
        this.buildDivider();
        this.buildBrowseButton();
        this.buildDescriptionField();
        this.buildClanTypeSelector();
        this.buildMinTroopsSelector();
        this.buildCreateButton(this.model);
    }
    
    public void attachActors() {
        // Only the current platform's pair of input widgets exists, so the other pair is never
        // attached.
        if (ClashGame.isAndroid()) {
            this.b(this.nameFrame);
            this.b(this.descriptionFrame);
        }
        else {
            this.b(this.nameField);
            this.b(this.descriptionField);
        }
        this.b(this.flagImage);
        this.b(this.divider);
        this.b(this.clanTypeBackground);
        this.b(this.minTroopsBackground);
        this.b(this.clanTypePrev);
        this.b(this.clanTypeNext);
        this.b(this.minTroopsPrev);
        this.b(this.minTroopsNext);
        this.b(this.createButton);
        this.b(this.browseButton);
        this.b(this.headerBanner);
        this.b(this.typeBanner);
        this.b(this.minTroopsBanner);
        this.b(this.levelBanner);
        this.b(this.descriptionBox);
        this.b(this.clanTypeIcon);
        this.b(this.levelLabel);
    }
    
    public void buildBackground() {
        // Header label at the top of the form; the other banners share the secondary font, the
        // 0.75 scale and the brown tint.
        this.headerBanner = WidgetFactory.createLabel(LocalizedStrings.clanNameTitle, AssetCache.secondaryFont, 0.0f, 361.0f, 255.0f, 56.0f, 0.75f, 0.75f);
        this.headerBanner.a(16, 1);
        this.headerBanner.a(AssetCache.brown);
        this.typeBanner = WidgetFactory.createLabel(LocalizedStrings.clanBadgeTitle, AssetCache.secondaryFont, 0.0f, 190.0f, 300.0f, 50.0f, 0.75f, 0.75f);
        this.typeBanner.b(1);
        this.typeBanner.a(AssetCache.brown);
        this.minTroopsBanner = WidgetFactory.createLabel(LocalizedStrings.clanDescriptionTitle, AssetCache.secondaryFont, 0.0f, 312.0f, 255.0f, 50.0f, 0.75f, 0.75f);
        this.minTroopsBanner.a(16, 1);
        this.minTroopsBanner.a(AssetCache.brown);
        this.levelBanner = WidgetFactory.createLabel(LocalizedStrings.clanTypeTitle, AssetCache.secondaryFont, 270.0f, 190.0f, 250.0f, 50.0f, 0.75f, 0.75f);
        this.levelBanner.a(1, 1);
        this.levelBanner.a(AssetCache.brown);
        // Starts empty; its text is the minimum-troops title wrapped by PoolRegistry.wrapText just
        // below, the same steps updateDescriptionBox repeats later.
        this.descriptionBox = WidgetFactory.createLabel("", AssetCache.secondaryFont, 578.0f, 190.0f, 150.0f, 50.0f, 0.75f, 0.75f);
        this.descriptionBox.a(1, 1);
        this.descriptionBox.a(AssetCache.brown);
        final ap wrappedTextList = PoolRegistry.wrapText(LocalizedStrings.minTroopsTitle, this.descriptionBox.k(), this.descriptionBox);
        this.descriptionBox.a(wrappedTextList);
        this.descriptionBox.r(0.0f);
        // Shows a default string until updateClanTypeIcon replaces it with an entry from
        // AssetCache.entryById.
        this.clanTypeIcon = WidgetFactory.createLabel(LocalizedStrings.clanTypeDefault, AssetCache.primaryFont, 270.0f, 134.0f, 250.0f, 56.0f, 0.44444445f, 0.44444445f);
        this.clanTypeIcon.b(1);
        // Stays blank until updateLevelLabel or a subclass writes the threshold text.
        this.levelLabel = WidgetFactory.createLabel("", AssetCache.primaryFont, 530.0f, 134.0f, 250.0f, 54.0f, 0.44444445f, 0.44444445f);
        this.levelLabel.b(1);
    }
    
    public void buildNameField() {
        // On Android the name input is a ClickableWidget framed with the text field background;
        // elsewhere a real InputField is built and nameFrame stays null.
        if (ClashGame.isAndroid()) {
            (this.nameFrame = new ClickableWidget(this.assets.textFieldBackground, ClanIQManager.inputPatchSplits[0], ClanIQManager.inputPatchSplits[1], ClanIQManager.inputPatchSplits[2], ClanIQManager.inputPatchSplits[3])).c(340.0f, 34.0f);
            this.nameFrame.a(265.0f, 366.0f);
        }
        else {
            // The cursor and selection regions plus a nine-patch of the field background, split by
            // ClanIQManager.inputPatchSplits, make up the field style.
            final com.badlogic.gdx.f.a.c.o patch1 = new com.badlogic.gdx.f.a.c.o(this.assets.cursorRegion);
            final com.badlogic.gdx.f.a.c.o patch2 = new com.badlogic.gdx.f.a.c.o(this.assets.selectionRegion);
            final com.badlogic.gdx.graphics.g2d.f regionPatch = new com.badlogic.gdx.graphics.g2d.f(this.assets.textFieldBackground, ClanIQManager.inputPatchSplits[0], ClanIQManager.inputPatchSplits[1], ClanIQManager.inputPatchSplits[2], ClanIQManager.inputPatchSplits[3]);
            final com.badlogic.gdx.f.a.c.l drawable = new com.badlogic.gdx.f.a.c.l(regionPatch);
            final UiFont font = AssetCache.secondaryFont.a;
            final InputFieldStyle textFieldStyle = new InputFieldStyle(font, AssetCache.inputTextColor, patch1, patch2, drawable);
            this.nameField = new InputField("", textFieldStyle);
            this.nameField.r(0.5f);
            drawable.a(5.0f);
            drawable.d(15.0f);
            drawable.b(5.0f);
            this.nameField.c(340.0f, 34.0f);
            // Placed two units higher than the Android frame, at the same x and size.
            this.nameField.a(265.0f, 368.0f);
        }
    }
    
    /**
     * Mirrors buildNameField with a 100-unit tall box at y 255 on both platforms.
     */
    public void buildDescriptionField() {
        if (ClashGame.isAndroid()) {
            (this.descriptionFrame = new ClickableWidget(this.assets.textFieldBackground, ClanIQManager.inputPatchSplits[0], ClanIQManager.inputPatchSplits[1], ClanIQManager.inputPatchSplits[2], ClanIQManager.inputPatchSplits[3])).c(340.0f, 100.0f);
            this.descriptionFrame.a(265.0f, 255.0f);
        }
        else {
            final com.badlogic.gdx.f.a.c.o patch1 = new com.badlogic.gdx.f.a.c.o(this.assets.cursorRegion);
            final com.badlogic.gdx.f.a.c.o patch2 = new com.badlogic.gdx.f.a.c.o(this.assets.selectionRegion);
            final com.badlogic.gdx.graphics.g2d.f regionPatch = new com.badlogic.gdx.graphics.g2d.f(this.assets.textFieldBackground, ClanIQManager.inputPatchSplits[0], ClanIQManager.inputPatchSplits[1], ClanIQManager.inputPatchSplits[2], ClanIQManager.inputPatchSplits[3]);
            final com.badlogic.gdx.f.a.c.l drawable = new com.badlogic.gdx.f.a.c.l(regionPatch);
            final UiFont font = AssetCache.secondaryFont.a;
            final InputFieldStyle textFieldStyle = new InputFieldStyle(font, AssetCache.inputTextColor, patch1, patch2, drawable);
            this.descriptionField = new InputField("", textFieldStyle);
            this.descriptionField.r(0.5f);
            drawable.a(5.0f);
            drawable.d(15.0f);
            drawable.b(5.0f);
            this.descriptionField.c(340.0f, 100.0f);
            this.descriptionField.a(265.0f, 255.0f);
        }
    }
    
    public void buildFlag() {
        // The badge starts from the profile's flag; reset later overwrites it with the default
        // badge.
        final ProfileManager profile = ProfileManager.getInstance();
        this.flagImage = new UiImage(this.assets.getFlagRegion(profile.getFlag()));
        this.flagImage.c(40.0f, 40.0f);
        this.flagImage.g(40.0f, 40.0f);
        this.flagImage.a(60.0f, 140.0f);
    }
    
    public void buildDivider() {
        this.divider = new UiImage(this.assets.dividerRegion);
        this.divider.a(AssetCache.lineColor);
        this.divider.g(720.0f, 1.0f);
        this.divider.a(40.0f, 240.0f);
    }
    
    public void buildClanTypeSelector() {
        // A horizontally flipped copy of the arrow serves the next button, while the previous
        // button uses the region as is.
        final com.badlogic.gdx.graphics.g2d.p flipped = new com.badlogic.gdx.graphics.g2d.p(this.assets.arrowRegion);
        flipped.a(true, false);
        this.clanTypePrev = new HeroButton(this.assets.arrowRegion);
        this.clanTypePrev.a(ButtonAction.CLAN_TYPE_PREV);
        this.clanTypePrev.a(270.0f, 140.0f);
        this.clanTypeNext = new HeroButton(flipped);
        this.clanTypeNext.a(ButtonAction.CLAN_TYPE_NEXT);
        this.clanTypeNext.a(472.0f, 140.0f);
        this.clanTypeBackground = new UiImage(this.assets.selectorBackground);
        this.clanTypeBackground.b(1.0f, 1.0f, 1.0f, 0.5f);
        this.clanTypeBackground.c(250.0f, 40.0f);
        this.clanTypeBackground.g(250.0f, 28.0f);
        this.clanTypeBackground.a(270.0f, 144.0f);
    }
    
    /**
     * Same layout as the clan type selector, shifted right and with a 220-unit background.
     */
    public void buildMinTroopsSelector() {
        final com.badlogic.gdx.graphics.g2d.p flipped = new com.badlogic.gdx.graphics.g2d.p(this.assets.arrowRegion);
        flipped.a(true, false);
        this.minTroopsPrev = new HeroButton(this.assets.arrowRegion);
        this.minTroopsPrev.a(ButtonAction.MIN_TROOPS_TO_JOIN_PREV);
        this.minTroopsPrev.a(535.0f, 140.0f);
        this.minTroopsNext = new HeroButton(flipped);
        this.minTroopsNext.a(ButtonAction.MIN_TROOPS_TO_JOIN_NEXT);
        this.minTroopsNext.a(717.0f, 140.0f);
        this.minTroopsBackground = new UiImage(this.assets.selectorBackground);
        this.minTroopsBackground.b(1.0f, 1.0f, 1.0f, 0.5f);
        this.minTroopsBackground.c(220.0f, 40.0f);
        this.minTroopsBackground.g(220.0f, 28.0f);
        this.minTroopsBackground.a(540.0f, 144.0f);
    }
    
    public void buildCreateButton(final ClanHubScreen model) {
        final com.badlogic.gdx.graphics.g2d.p buttonBg = this.assets.createButtonRegion;
        final UiFont costLabelStyle = AssetCache.primaryFont;
        // The cost is read once here: Gold and Elixir get their own icons and any other resource
        // gets the default icon. The formatted amount becomes fixed button text, and
        // updateCreateButton later changes only the tint.
        final BattleInfo info = this.game.getHomeVillage().getMainVillage().getClanCreateCost();
        final ResourceType resourceType = info.getResourceType();
        com.badlogic.gdx.graphics.g2d.p costIcon = null;
        if (resourceType == ResourceType.Gold) {
            costIcon = this.assets.goldIcon;
        }
        else if (resourceType == ResourceType.Elixir) {
            costIcon = this.assets.elixirIcon;
        }
        else {
            costIcon = this.assets.defaultResourceIcon;
        }
        final ap costText = TextTemplates.formatInt(info.getAmount());
        this.createButton = new TwoTextureButton(buttonBg, costIcon, costText, costLabelStyle, 84.0f, 19.0f, 0.41666666f, 0.41666666f, 16);
        // The screen model and, below, the CLAN_CREATE_COST action are both handed to the button.
        this.createButton.a(model);
        this.createButton.i(28.0f, 28.0f);
        this.createButton.k(85.0f, 4.0f);
        this.createButton.b(com.badlogic.gdx.f.a.n.disabled);
        this.createButton.a(336.0f, 70.0f);
        this.createButton.a(ButtonAction2.CLAN_CREATE_COST);
        this.createButton.l(8.0f, 15.0f);
    }
    
    /**
     * The browse button carries the CLAN_BROWSE action; updateDescriptionBox later resets its
     * label from LocalizedStrings.browseLabel.
     */
    public void buildBrowseButton() {
        final com.badlogic.gdx.graphics.g2d.p bg = this.assets.browseButtonRegion;
        final UiFont labelStyle = AssetCache.primaryFont;
        (this.browseButton = new IconButton(bg, LocalizedStrings.browseLabel, labelStyle, 0.0f, 18.0f, 0.44444445f, 0.44444445f, 1)).a(ButtonAction2.CLAN_BROWSE);
        this.browseButton.d(com.badlogic.gdx.f.a.n.disabled);
        this.browseButton.a(110.0f, 142.0f);
        this.browseButton.e(bg);
        this.browseButton.h(8.0f, 15.0f);
    }
    
    /**
     * Only stores the badge; the image updates on the next refresh or reset.
     */
    public void setClanType(final Flag type) {
        this.clanType = type;
    }
    
    public Flag getClanType() {
        return this.clanType;
    }
    
    public int getClanTypeIndex() {
        return this.clanTypeIndex;
    }
    
    /**
     * Maps the selector position to its threshold, e.g. index 5 gives 1000 and index 37 gives
     * 4200.
     */
    public int getLevelValue() {
        return ClanCreatePanel.levelThresholds[this.levelIndex];
    }
    
    // Cycles the clan type 3 -> 2 -> 1 -> 3
    public void nextClanType() {
        // Any value outside 1 to 3, such as the default 0 before reset, is left unchanged, though
        // the icon is still refreshed.
        if (this.clanTypeIndex == 3) {
            this.clanTypeIndex = 2;
        }
        else if (this.clanTypeIndex == 2) {
            this.clanTypeIndex = 1;
        }
        else if (this.clanTypeIndex == 1) {
            this.clanTypeIndex = 3;
        }
        this.updateClanTypeIcon();
    }
    
    // Cycles the clan type 1 -> 2 -> 3 -> 1
    public void previousClanType() {
        if (this.clanTypeIndex == 3) {
            this.clanTypeIndex = 1;
        }
        else if (this.clanTypeIndex == 2) {
            this.clanTypeIndex = 3;
        }
        else if (this.clanTypeIndex == 1) {
            this.clanTypeIndex = 2;
        }
        this.updateClanTypeIcon();
    }
    
    /**
     * Wraps from the first entry to the last: at index 0 a step back lands on index 37, threshold
     * 4200.
     */
    public void previousLevel() {
        final int levelCount = ClanCreatePanel.levelThresholds.length;
        if (this.levelIndex == 0) {
            this.levelIndex = levelCount - 1;
        }
        else {
            --this.levelIndex;
        }
        this.updateLevelLabel();
    }
    
    /**
     * Past the last entry it wraps around: index 37 (4200) steps to index 0 (threshold 0).
     */
    public void nextLevel() {
        final int levelCount = ClanCreatePanel.levelThresholds.length;
        if (this.levelIndex == levelCount - 1) {
            this.levelIndex = 0;
        }
        else {
            ++this.levelIndex;
        }
        this.updateLevelLabel();
    }
    
    /**
     * Works on desktop only, because nameField is null on Android; clearDescription has the same
     * limit.
     */
    public void clearName() {
        this.nameField.b("");
    }
    
    public void clearDescription() {
        this.descriptionField.b("");
    }
    
    /**
     * Empty hook, reached through beforeHide.
     */
    public void onHide() {
    }
    
    /**
     * Restores Flag_4, clan type 1 and threshold 0, then redraws every dependent widget; the
     * default name "MyClan" is set only where the desktop field exists.
     */
    public void reset() {
        this.clanType = Flag.Flag_4;
        this.clanTypeIndex = 1;
        this.levelIndex = 0;
        this.updateFlag();
        this.updateClanTypeIcon();
        this.updateLevelLabel();
        this.updateCreateButton();
        this.updateDescriptionBox();
        if (!ClashGame.isAndroid()) {
            this.nameField.b("MyClan");
        }
    }
    
    /**
     * Re-applies the stored badge and recomputes the cost tint without touching either selector.
     */
    public void refresh() {
        this.updateFlag();
        this.updateCreateButton();
    }
    
    private void updateFlag() {
        this.flagImage.b(this.assets.getFlagRegion(this.clanType));
    }
    
    /**
     * The int index is boxed to look up the label text in AssetCache.entryById.
     */
    private void updateClanTypeIcon() {
        this.clanTypeIcon.a(AssetCache.entryById.get(Integer.valueOf(this.clanTypeIndex)));
    }
    
    public void updateLevelLabel() {
        this.levelLabel.a(TextTemplates.formatInt(ClanCreatePanel.levelThresholds[this.levelIndex]));
    }
    
    // Tints the create button red when the player cannot afford the cost
    public void updateCreateButton() {
        // Reads the current cost and the matching resource stock from the main village on every
        // call, so the tint follows spending and income.
        final GameController village = this.game.getHomeVillage();
        final BattleInfo createCost = village.getMainVillage().getClanCreateCost();
        final int costAmount = createCost.getAmount();
        final ResourceType resourceType = createCost.getResourceType();
        final int availableCount = village.getMainVillage().getResourceAmount(resourceType);
        // Strict comparison: with a cost of 40000 and exactly 40000 in stock the button stays
        // white, while 39999 turns it red.
        if (availableCount < costAmount) {
            this.createButton.d(1.0f, 0.0f, 0.0f, 1.0f);
        }
        else {
            this.createButton.d(1.0f, 1.0f, 1.0f, 1.0f);
        }
    }
    
    /**
     * Re-wraps the minimum-troops title into the description label and resets the browse label.
     * reset calls this, and ClanEditPanel overrides it to also relabel the create button.
     */
    public void updateDescriptionBox() {
        final ap wrappedTextList = PoolRegistry.wrapText(LocalizedStrings.minTroopsTitle, this.descriptionBox.k(), this.descriptionBox);
        this.descriptionBox.a(wrappedTextList);
        this.browseButton.a(LocalizedStrings.browseLabel);
    }
    
    /**
     * Reads the desktop input; on Android nameField is null, and getDescriptionText has the same
     * limit.
     */
    public String getNameText() {
        return this.nameField.N();
    }
    
    public String getDescriptionText() {
        return this.descriptionField.N();
    }
    
    public void resetBrowseButton() {
        this.browseButton.d();
        this.browseButton.b(false);
        this.browseButton.f(1.0f, 1.0f);
    }
    
    /**
     * ClanEditPanel overrides this with the same body.
     */
    public void reloadContent() {
        this.d();
    }

    /** Re-reads the badge and the cost tint each time the panel is shown. */
    public void onShow() { refresh(); }
    /**
     * The one-line methods from here on are aliases that delegate to the accessors and actions
     * above.
     */
    public void beforeHide() { onHide(); }
    public void release() { d(); }
    public Flag getSelectedFlag() { return getClanType(); }
    public void setSelectedFlag(final Flag flag) { setClanType(flag); }
    public String getClanName() { return getNameText(); }
    public int getLevel() { return getLevelValue(); }
    public int getRank() { return getClanTypeIndex(); }
    public void resetFields() { reset(); }
    /**
     * Left and right step the clan type; up moves to a higher threshold and down to a lower one,
     * and both wrap.
     */
    public void stepLeft() { previousClanType(); }
    public void stepRight() { nextClanType(); }
    public void stepUp() { nextLevel(); }
    public void stepDown() { previousLevel(); }
}
