/*
 * Reuses the creation form to edit an existing clan: it adds a title label, disables the name
 * input and turns the create button into a save button. loadFromData fills the badge, type,
 * description and threshold from a ClanInfoPanel.
 */
package com.zenvonia.clashofclans.army.ui;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.config.Flag;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.ui.popup.ClanHubScreen;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.ui.UiLabel;

public class ClanEditPanel extends ClanCreatePanel {
	   private UiLabel titleLabel;
	public ClanEditPanel(final ClashGame game, final AssetCache assets, final ClanHubScreen model) {
		super(game,assets,model);
		prepareEditMode();
	}

	@Override
	public void buildLayout() {
		super.buildLayout();
		String title="";
		// The title starts empty and is filled by setTitleText.
		this.titleLabel = WidgetFactory.createTextLabelWithStyle(title, com.zenvonia.clashofclans.assets.AssetCache.secondaryFont, 25.0f, 361.0f, 800.0f, 56.0f, 0.75f, 0.75f);
        this.titleLabel.b(1);
        this.titleLabel.a(com.zenvonia.clashofclans.assets.AssetCache.brown);
	}
	@Override
	public void attachActors() {
		super.attachActors();
		 this.b(this.titleLabel);
	}
	/**
	 * Called after super returns, when createButton and the name widgets already exist.
	 */
	public void prepareEditMode() {
		disableNameInput();
		configureSaveButton();
	}
	// The clan name cannot be changed while editing
	public void disableNameInput() {
		if (ClashGame.isAndroid()) {
			this.nameFrame.a(false);
		}else {
			this.nameField.a(false);
		}
	}
	public void configureSaveButton() {
		createButton.a(ButtonAction2.CLAN_EDIT_SAVE);
		createButton.c(LocalizedStrings.saveChangesLabel);
		createButton.e(false);
		createButton.c(1);
		createButton.q(0.0F);
		createButton.r(140.0f);
	}
	/**
	 * Writes clanType and clanTypeIndex directly, so later arrow presses continue from the loaded
	 * clan, then updates each widget; the final label refresh goes through the override below.
	 */
	public void loadFromData(final ClanInfoPanel model) {
		final String clanName = model.getClanName();
        final Flag flagType = model.getBadgeType();
        final String flagName = model.getClanDescription();
        final int clanTypeId = model.getClanRank();
        final int levelMin = model.getMinTroops();
        this.clanType = flagType;
        this.clanTypeIndex = model.getClanRank();
        this.setTitleText(clanName);
        this.setFlagType(flagType);
        // Passes the clan description: on desktop setClanName writes it into descriptionField, and
        // on Android it goes to game.onStringClear.
        this.setClanName(flagName);
        this.setClanTypeIcon(clanTypeId);
        this.setLevel(levelMin);
        this.updateDescriptionBox();
	}
	public void setTitleText(final String title) {
		titleLabel.a((CharSequence) title);
	}
	public void setFlagType(final Flag flagType) {
		this.flagImage.b(this.assets.getFlagRegion(flagType));
	}
	public void setClanName(final String clanName) {
		if (ClashGame.isAndroid()) {
			this.game.onStringClear(clanName);
		}
		else {
			this.descriptionField.b(clanName);
		}
	}
	public void setClanTypeIcon(final int clanTypeId) {
        this.clanTypeIcon.a(com.zenvonia.clashofclans.assets.AssetCache.entryById.get(clanTypeId));
	}
	/**
	 * Finds the matching threshold index so arrow stepping continues from it; a value not in the
	 * table, such as 250, leaves levelIndex unchanged, yet the label still shows 250.
	 */
	public void setLevel(final int levelMin) {
		final int levelCount = ClanCreatePanel.levelThresholds.length;
        for (int idx = 0; idx < levelCount; ++idx) {
            if (levelMin == ClanCreatePanel.levelThresholds[idx]) {
                this.levelIndex = idx;
                break;
            }
        }
        this.levelLabel.a(TextTemplates.formatInt(levelMin));
	}
	@Override
	public void updateDescriptionBox() {
		super.updateDescriptionBox();
		createButton.c(LocalizedStrings.saveChangesLabel);
	}
	@Override
	public void reloadContent() {
		this.d();
	}

    public void loadFrom(final ClanInfoPanel model) { loadFromData(model); }
    public void bindInfoPanel(final ClanInfoPanel model) { loadFromData(model); }
}
