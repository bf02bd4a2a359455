/*
 * Builds one list row and fills it with either a player's data or a clan's. The row has a header
 * strip, an avatar, gold and elixir icons, a divider and six labels. The widgets are fields rather
 * than children of this group: the three attach methods shift each one by this group's position
 * and add it to a parent, in the order the caller invokes them. Because the parent holds them,
 * setVisible and setY are overridden to pass visibility and vertical position to each widget by
 * hand. The header row keeps the shown id and gets tint alpha 1 only for the entry matching the
 * game's clan id.
 */
package com.zenvonia.clashofclans.army.ui;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.panel.PanelMetrics;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.config.Flag;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.profile.ProfileManager;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.ui.UiGroup;
import com.zenvonia.engine.ui.UiImage;
import com.zenvonia.engine.ui.UiLabel;

public class ClanWarPanel extends UiGroup {

    private AssetCache playerInfo;

    private UiLabel nameLabel;

    private UiLabel levelLabel;

    private UiLabel troopLabel;

    private UiLabel spellLabel;

    private UiLabel valueLabel;

    private UiLabel statusLabel;

    private ClanEntryButton headerRow;

    private UiImage rightDivider;

    private UiImage avatarIcon;

    private UiImage goldIcon;

    private UiImage elixirIcon;

    private ClashGame game;

    /**
     * Widgets are created at positions relative to the row's origin. buildLayout must run before
     * disableTouchAll, which dereferences every widget field. The parent is only stored on the
     * header as its owner; nothing is added to it until an attach method is called.
     */
    public ClanWarPanel(UiGroup parent, ClashGame assets, AssetCache playerInfo) {
            super();
            this.game = assets;
            this.playerInfo = playerInfo;
            buildLayout(parent);
            disableTouchAll();
    }

    public void buildLayout(UiGroup parent) {
            createHeader(parent);
            createAvatar();
            createGoldIcon();
            createElixirIcon();
            createDivider();
            createNameLabel();
            createLevelLabel();
            createStatusLabel();
            createTroopLabels();
            createValueLabel();
    }

    public void createHeader(UiGroup parent) {
            // The header takes its bounds from PanelMetrics.marginBounds, then gets a 733 by 44
            // box and an inset of 4.
            headerRow = new ClanEntryButton(this.playerInfo.rowBackground, PanelMetrics.marginBounds[0], PanelMetrics.marginBounds[1], PanelMetrics.marginBounds[2], PanelMetrics.marginBounds[3]);
            headerRow.setBoxSize(733.0F, 44.0F);
            headerRow.setInset(4.0F);
            headerRow.setOwner(parent);
        
    }

    public void createDivider() {
            rightDivider = new UiImage(this.playerInfo.dividerRegion);
            rightDivider.setColor(AssetCache.darkBrown);
            rightDivider.setDrawSize(726.0F, 1.0F);
            rightDivider.setPosition(8.0F, 0.0F);
    }

    public void createAvatar() {
            ProfileManager pm = ProfileManager.getInstance();
            // Starts with the profile's avatar icon; each setData replaces the region for its row.
            avatarIcon = new UiImage(this.playerInfo.getIcon(pm.getAvatar()));
            avatarIcon.setPosition(5.0F, 8.0F);
            avatarIcon.setBoxSize(30.0F, 30.0F);
            avatarIcon.setDrawSize(30.0F, 30.0F);
    }

    public void createGoldIcon() {
            goldIcon = new UiImage(this.playerInfo.goldIconRegion);
            goldIcon.setPosition(625.0F, 4.0F);
    }

    public void createElixirIcon() {
            elixirIcon = new UiImage(this.playerInfo.elixirIconRegion);
            elixirIcon.setPosition(615.0F, -3.0F);
    }

    public void createNameLabel() {
            nameLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 46.0F, 10.0F, 20.0F, 50.0F, 0.5F, 0.5F);
            nameLabel.setAlignment(8, 1);
    }

    public void createLevelLabel() {
            levelLabel = WidgetFactory.createTextLabelWithStyle(LocalizedStrings.roleMemberText, AssetCache.secondaryFont, 46.0F, -12.0F, 20.0F, 50.0F, 0.5F, 0.5F);
            levelLabel.setColor(AssetCache.darkBrown);
            levelLabel.setAlignment(8, 1);
    }

    public void createStatusLabel() {
            troopLabel = WidgetFactory.createTextButton(LocalizedStrings.troopsText, AssetCache.secondaryFont, 220.0F, -12.0F, 20.0F, 50.0F, 0.5F, 0.5F);
            troopLabel.setColor(AssetCache.brown);
            troopLabel.setAlignment(8, 1);
    }

    public void createTroopLabels() {
            spellLabel = WidgetFactory.createTextButton(LocalizedStrings.spellsText, AssetCache.secondaryFont, 440.0F, -12.0F, 20.0F, 50.0F, 0.5F, 0.5F);
            spellLabel.setColor(AssetCache.brown);
            spellLabel.setAlignment(16, 1);
            valueLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 465.0F, -12.0F, 30.0F, 50.0F, 0.5833333F, 0.5833333F);
            valueLabel.setColor(AssetCache.darkBrown);
            valueLabel.setAlign(1);
    }

    public void createValueLabel() {
            statusLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 680.0F, 0.0F, 30.0F, 50.0F, 0.5F, 0.5F);
            statusLabel.setAlign(1);
    }

    /**
     * Adds the row's current x and y to each widget's stored local position, so it should run once
     * per row, since a second call shifts the widgets again. Example: the divider at (8, 0) in a
     * row at (20, 300) ends at (28, 300). The header is added without shifting; setData later
     * copies the divider's y to it.
     */
    public void layoutTopRow(UiGroup parent) {
            float dx = this.getX();
            float dy = this.getY();
            rightDivider.setPosition(rightDivider.getX() + dx, rightDivider.getY() + dy);
            avatarIcon.setPosition(avatarIcon.getX() + dx, avatarIcon.getY() + dy);
            goldIcon.setPosition(goldIcon.getX() + dx, goldIcon.getY() + dy);
            elixirIcon.setPosition(elixirIcon.getX() + dx, elixirIcon.getY() + dy);
            parent.addChild(headerRow);
            parent.addChild(rightDivider);
            parent.addChild(avatarIcon);
            parent.addChild(goldIcon);
            parent.addChild(elixirIcon);
    }

    /**
     * The same shift-then-add step, for the name and status labels only.
     */
    public void layoutNameRow(UiGroup parent) {
            float dx = this.getX();
            float dy = this.getY();
            nameLabel.setPosition(nameLabel.getX() + dx, nameLabel.getY() + dy);
            statusLabel.setPosition(statusLabel.getX() + dx, statusLabel.getY() + dy);
            parent.addChild(nameLabel);
            parent.addChild(statusLabel);
    }

    public void layoutBottomRow(UiGroup parent) {
            float dx = this.getX();
            float dy = this.getY();
            levelLabel.setPosition(levelLabel.getX() + dx, levelLabel.getY() + dy);
            troopLabel.setPosition(troopLabel.getX() + dx, troopLabel.getY() + dy);
            spellLabel.setPosition(spellLabel.getX() + dx, spellLabel.getY() + dy);
            valueLabel.setPosition(valueLabel.getX() + dx, valueLabel.getY() + dy);
            parent.addChild(levelLabel);
            parent.addChild(troopLabel);
            parent.addChild(spellLabel);
            parent.addChild(valueLabel);
    }

    /**
     * The header row is the one widget left out, so its touch setting is not changed here.
     */
    public void disableTouchAll() {
            rightDivider.setTouchable(com.badlogic.gdx.f.a.n.disabled);
            avatarIcon.setTouchable(com.badlogic.gdx.f.a.n.disabled);
            goldIcon.setTouchable(com.badlogic.gdx.f.a.n.disabled);
            elixirIcon.setTouchable(com.badlogic.gdx.f.a.n.disabled);
            levelLabel.setTouchable(com.badlogic.gdx.f.a.n.disabled);
            troopLabel.setTouchable(com.badlogic.gdx.f.a.n.disabled);
            spellLabel.setTouchable(com.badlogic.gdx.f.a.n.disabled);
            valueLabel.setTouchable(com.badlogic.gdx.f.a.n.disabled);
            nameLabel.setTouchable(com.badlogic.gdx.f.a.n.disabled);
            statusLabel.setTouchable(com.badlogic.gdx.f.a.n.disabled);
    }

    @Override
    public void setVisible(boolean visible) {
            super.setVisible(visible);
            headerRow.setVisible(visible);
            rightDivider.setVisible(visible);
            avatarIcon.setVisible(visible);
            goldIcon.setVisible(visible);
            elixirIcon.setVisible(visible);
            levelLabel.setVisible(visible);
            troopLabel.setVisible(visible);
            spellLabel.setVisible(visible);
            valueLabel.setVisible(visible);
            nameLabel.setVisible(visible);
            statusLabel.setVisible(visible);
    }

    @Override
    public void setY(float deltaY) {
            super.setY(deltaY);
            rightDivider.setY(0.0F + deltaY);
            avatarIcon.setY(8.0F + deltaY);
            goldIcon.setY(4.0F + deltaY);
            elixirIcon.setY(-3.0F + deltaY);
            levelLabel.setY(-12.0F + deltaY);
            troopLabel.setY(-12.0F + deltaY);
            spellLabel.setY(-12.0F + deltaY);
            valueLabel.setY(-12.0F + deltaY);
            nameLabel.setY(10.0F + deltaY);
            statusLabel.setY(0.0F + deltaY);
    }

    public void setData(int troopId, String playerName, int xp, int trophies, int donations, long main, int subObject1) {
            // Player row: the troop id picks the Flag whose icon becomes the avatar, the count
            // pair shows xp and trophies, and the status label shows donations.
            Flag troopData = AssetCache.getTroopById(troopId);
            avatarIcon.setRegion(this.playerInfo.getIcon(troopData));
            nameLabel.setText((CharSequence) playerName);
            valueLabel.setText(TextTemplates.fillTwoCounts(LocalizedStrings.countPairFormat, xp, trophies));
            statusLabel.setText(TextTemplates.formatInt(donations));
            // The header gets setTint alpha 1 only when main equals the game's clan id, and alpha
            // 0 otherwise, which singles out that one row.
            if (main == this.game.getClanId()) {
                    headerRow.setTint(1.0F, 1.0F, 1.0F, 1.0F);
            } else {
                    headerRow.setTint(1.0F, 1.0F, 1.0F, 0.0F);
            }
            headerRow.setY(rightDivider.getY());
            // Keeps main on the header so its holder can read it back with getTargetId.
            headerRow.setTargetId(main);
            // Role codes 1, 2 and 3 select member, elder and leader text; any other value leaves
            // the label's previous text, which starts as the member text.
            if (subObject1 == 1) {
                    levelLabel.setText(LocalizedStrings.roleMemberText);
            } else if (subObject1 == 2) {
                    levelLabel.setText(LocalizedStrings.roleElderText);
            } else if (subObject1 == 3) {
                    levelLabel.setText(LocalizedStrings.roleLeaderText);
            }
    }

    /**
     * Each attach method should be called once per row, after the row's position is set, because
     * the layout methods read getX and getY.
     */
    public void attachBackLayer(UiGroup parent) { layoutTopRow(parent); }

    public void attachMiddleLayer(UiGroup parent) { layoutNameRow(parent); }

    public void attachFrontLayer(UiGroup parent) { layoutBottomRow(parent); }

    /**
     * A clan's row (the clan lists): its badge, name, level and member count as the count pair,
     * trophies, and its join type's name; the player's own clan is the highlighted row.
     */
    public void setData(String clanName, int badge, int level, int memberCount, int trophies, long clanId, int type) {
            avatarIcon.setRegion(this.playerInfo.getFlagRegion(badge));
            nameLabel.setText((CharSequence) clanName);
            valueLabel.setText(TextTemplates.fillTwoCounts(LocalizedStrings.countPairFormat, level, memberCount));
            statusLabel.setText(TextTemplates.formatInt(trophies));
            // The same alpha 1 or 0 highlight as the player overload, keyed on clanId.
            headerRow.setTint(1.0F, 1.0F, 1.0F, clanId == this.game.getClanId() ? 1.0F : 0.0F);
            headerRow.setY(rightDivider.getY());
            headerRow.setTargetId(clanId);
            // An unknown join type leaves the level label showing whatever it held before.
            com.badlogic.gdx.utils.ap typeName = AssetCache.entryById.get(type);
            if (typeName != null) {
                    levelLabel.setText(typeName);
            }
    }
}
