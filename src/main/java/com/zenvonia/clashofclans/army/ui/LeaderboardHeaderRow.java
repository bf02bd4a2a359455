/*
 * Builds one leaderboard row for a clan entry out of separate widgets. The widgets are created
 * relative to this row and then handed to a parent group in three passes: addMainContent,
 * addRankContent and addLeagueContent. Each pass first adds this row's i() and j() to its
 * children's coordinates. Because the children end up in another group, the overrides of
 * a(boolean) and f(float) forward their argument to each child themselves. updateEntry fills the
 * widgets from a ClanPlayerData: name, score, level text, a medal or rank number, an avatar chosen
 * by flag id, a highlight when the clan id matches the game's, and a league text chosen by tier.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.config.Flag;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.profile.ProfileManager;
import com.zenvonia.clashofclans.protocol.ClanPlayerData;
import com.zenvonia.clashofclans.ui.popup.AbstractPopup;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.ui.widget.GroupWidget;
import com.zenvonia.ui.widget.ImageWidget;
import com.zenvonia.ui.widget.TextLabel;

public class LeaderboardHeaderRow extends GroupWidget {
	private ImageWidget medalIcon;
	private ImageWidget crownIcon;
	private ImageWidget badgeIcon;
	private TextLabel rankLabel;
	private TextLabel nameLabel;
	private TextLabel scoreLabel;
	private TextLabel levelLabel;

	private ClanEntryButton entryButton;

	private ImageWidget progressBar;
	private ImageWidget avatarIcon;
	private AssetCache assets;
	private ClashGame gameState;
	private TextLabel trophyLabel;
	private TextLabel leagueIcon;
	private TextLabel emblemLabel;

	/**
	 * layout must run before disableTouch, because disableTouch dereferences the fields that
	 * layout creates; in the other order the constructor would throw a NullPointerException.
	 */
	public LeaderboardHeaderRow(GroupWidget parent, ClashGame game, AssetCache assets) {
		gameState = game;
		this.assets = assets;
		layout(parent);
		disableTouch();
	}

	/**
	 * Each init method creates one child with coordinates relative to this row. The y value given
	 * at creation is the same constant that f(float) later adds to its offset, so changing one
	 * needs the matching change in f.
	 */
	public void layout(GroupWidget parent) {
		initBar(parent);
		initProgressBar();
		initNameLabel();
		initAvatar();
		initScoreLabel();
		initMedal();
		initRankLabel();
		initCrown();
		initBadge();
		initTrophyLabels();
		initLeagueIcon();
		initEmblem();
	}

	/**
	 * Passes Touchable.disabled to every child except entryButton, which is left out of this call.
	 */
	public void disableTouch() {
		progressBar.a(Touchable.disabled);
		avatarIcon.a(Touchable.disabled);
		medalIcon.a(Touchable.disabled);
		crownIcon.a(Touchable.disabled);
		badgeIcon.a(Touchable.disabled);
		nameLabel.a(Touchable.disabled);
		scoreLabel.a(Touchable.disabled);
		rankLabel.a(Touchable.disabled);
		trophyLabel.a(Touchable.disabled);
		levelLabel.a(Touchable.disabled);
		leagueIcon.a(Touchable.disabled);
		emblemLabel.a(Touchable.disabled);
	}

	public void initLeagueIcon() {
		// leagueIcon starts with the tier 1 text; updateEntry replaces it only for tiers 1 to 3.
		leagueIcon = WidgetFactory.createTextLabelWithStyle(LocalizedStrings.leagueTier1Source, AssetCache.secondaryFont,
				95f, -12f, 20f, 50f, 0.5f, 0.5f);
		leagueIcon.a(AssetCache.darkBrown);
		leagueIcon.a(8, 1);
	}

	public void initBar(GroupWidget parent) {
		// The row background uses rowBackgroundRegion with the four AbstractPopup.marginBounds
		// values. Its size of 733 (760 - 27) by 48 matches the 48-unit row height used by the
		// list.
		entryButton = new ClanEntryButton(assets.rowBackgroundRegion, AbstractPopup.marginBounds[0],
				AbstractPopup.marginBounds[1], AbstractPopup.marginBounds[2], AbstractPopup.marginBounds[3]);
		entryButton.c(760 - 27f, 48f);
		entryButton.e(2f);
		entryButton.setOwner(parent);
	}

	public void initProgressBar() {
		progressBar = new ImageWidget(assets.progressBarRegion);
		progressBar.a(AssetCache.darkBrown);
		progressBar.c(760f - 32f, 1f);
		progressBar.g(760f - 32f, 1f);
		progressBar.a(4f, 0f);
	}

	public void initMedal() {
		medalIcon = new ImageWidget(assets.medalGoldRegion);
		medalIcon.a(5f, 8f);
	}

	public void initRankLabel() {
		// The rank label is created at the same 5, 8 as the medal, and updateEntry passes them
		// opposite flags so that only one of the two is shown.
		rankLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 5f, 8f, 50f, 50f, 10f / 18f,
				12f / 18f);
		rankLabel.b(1);
	}

	public void initTrophyLabels() {
		trophyLabel = WidgetFactory.createButtonFromSource(LocalizedStrings.trophyButtonSource,
				AssetCache.secondaryFont, 460f, -12f, 20f, 50f, 0.5f, 0.5f);
		trophyLabel.a(AssetCache.brown);
		trophyLabel.a(16, 1);
		levelLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 460 + 25f, -12f, 30f, 50f,
				21f / 36f, 21f / 36f);
		levelLabel.a(AssetCache.darkBrown);
		levelLabel.b(1);
	}

	public void initAvatar() {
		ProfileManager pm = ProfileManager.getInstance();
		// The avatar starts from the profile's avatar id until updateEntry swaps in a region built
		// from the entry's flag.
		avatarIcon = new ImageWidget(assets.createCommonFontRegion(pm.getAvatarId()));
		avatarIcon.c(30f, 30f);
		avatarIcon.g(30f, 30f);
		avatarIcon.a(58f, 8f);
	}

	public void initCrown() {
		crownIcon = new ImageWidget(assets.crownRegion);
		crownIcon.a(625f, 4f);
	}

	public void initBadge() {
		badgeIcon = new ImageWidget(assets.badgeRegion);
		badgeIcon.a(615f, -2f);
	}

	public void initNameLabel() {
		nameLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 95f, 10f, 20f, 50f, 16f / 36f,
				16f / 36f);
		nameLabel.a(8, 1);
	}

	public void initScoreLabel() {
		scoreLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 684f, 0f, 20f, 50f, 0.5f, 0.5f);
		scoreLabel.b(1);
	}

	public void initEmblem() {
		emblemLabel = WidgetFactory.createButtonFromSource(LocalizedStrings.emblemButtonSource,
				AssetCache.secondaryFont, 240f, -12f, 20f, 50f, 0.5f, 0.5f);
		emblemLabel.a(AssetCache.brown);
		emblemLabel.a(8, 1);
	}

	/**
	 * Adds this row's i() and j() to each image child's own values, then hands entryButton and the
	 * images to parent. Calling it a second time adds i() and j() again.
	 */
	public void addMainContent(GroupWidget parent) {
		float px = i();
		float py = j();

		progressBar.a(progressBar.i() + px, progressBar.j() + py);
		avatarIcon.a(avatarIcon.i() + px, avatarIcon.j() + py);
		medalIcon.a(medalIcon.i() + px, medalIcon.j() + py);
		crownIcon.a(crownIcon.i() + px, crownIcon.j() + py);
		badgeIcon.a(px + badgeIcon.i(), py + badgeIcon.j());

		parent.b(entryButton);
		parent.b(progressBar);
		parent.b(avatarIcon);
		parent.b(medalIcon);
		parent.b(crownIcon);
		parent.b(badgeIcon);
	}

	/**
	 * Second pass: the name, score and rank text widgets go to parent.
	 */
	public void addRankContent(GroupWidget parent) {
		float px = i();
		float py = j();
		nameLabel.a(nameLabel.i() + px, nameLabel.j() + py);
		scoreLabel.a(px + scoreLabel.i(), py + scoreLabel.j());

		parent.b(nameLabel);
		parent.b(scoreLabel);
		parent.b(rankLabel);
	}

	/**
	 * Third pass: the league, trophy, level and emblem texts, adjusted by this row's i() and j()
	 * in the same way.
	 */
	public void addLeagueContent(GroupWidget parent) {

		float px = i();
		float py = j();

		leagueIcon.a(leagueIcon.i() + px, leagueIcon.j() + py);
		trophyLabel.a(trophyLabel.i() + px, trophyLabel.j() + py);
		levelLabel.a(levelLabel.i() + px, levelLabel.j() + py);
		emblemLabel.a(px + emblemLabel.i(), py + emblemLabel.j());

		parent.b(leagueIcon);
		parent.b(trophyLabel);
		parent.b(levelLabel);
		parent.b(emblemLabel);
	}

	@Override
	public void a(boolean b) {
		super.a(b);
		entryButton.a(b);
		progressBar.a(b);
		avatarIcon.a(b);
		medalIcon.a(b);
		crownIcon.a(b);
		badgeIcon.a(b);
		nameLabel.a(b);
		scoreLabel.a(b);
		rankLabel.a(b);
		trophyLabel.a(b);
		levelLabel.a(b);
		leagueIcon.a(b);
		emblemLabel.a(b);
	}

	@Override
	public void f(float offset) {
		super.f(offset);
		progressBar.f(0f + offset);
		medalIcon.f(8f + offset);
		crownIcon.f(4f + offset);
		badgeIcon.f(-2f + offset);
		avatarIcon.f(8f + offset);
		nameLabel.f(10f + offset);
		scoreLabel.f(0f + offset);
		rankLabel.f(8f + offset);
		trophyLabel.f(-12f + offset);
		levelLabel.f(-12f + offset);
		leagueIcon.f(-12f + offset);
		emblemLabel.f(-12f + offset);
	}

	/**
	 * Plain alias of updateEntry with the same arguments.
	 */
	public void setEntry(ClanPlayerData info, int rank) {
		updateEntry(info, rank);
	}

	public void updateEntry(ClanPlayerData info, int rank) {
		// A null info leaves every widget unchanged, so the row keeps its previous contents.
		if (info != null) {
			long clanId = info.getClanId();
			int score = info.getScore();
			String name = info.getName();

			int level = info.getLevel();
			int remainingLevel = info.getRemainingLevel();
			int tier = info.getTier();

			// The level text is built from levelTemplate filled with both level and
			// remainingLevel.
			levelLabel.a(TextTemplates.fillTwoCounts(LocalizedStrings.levelTemplate, level, remainingLevel));
			scoreLabel.a(TextTemplates.formatInt(score));
			nameLabel.a((CharSequence) name);
			scoreLabel.a(TextTemplates.formatInt(score));

			// Ranks 0, 1 and 2 show the medal instead of the rank label. Any other rank, negative
			// ones included, does the reverse.
			if (rank < 0 || rank >= 3) {
				medalIcon.a(false);
				rankLabel.a(true);
			} else {
				medalIcon.a(true);
				rankLabel.a(false);
			}

			if (rank == 0) {
				medalIcon.b(assets.medalGoldRegion);
			} else if (rank == 1) {
				medalIcon.b(assets.medalSilverRegion);
			} else if (rank == 2) {
				medalIcon.b(assets.medalBronzeRegion);
			} else {
				// rank is zero-based, so rank 7 is shown as 8.
				rankLabel.a(TextTemplates.formatInt(rank + 1));
			}

			// The avatar is replaced by a region built from the troop that matches the entry's
			// flag id.
			Flag troop = AssetCache.getTroopById(info.getFlagId());
			k levelRegion = assets.createCommonFontRegion(troop);
			avatarIcon.b(levelRegion);

			// Highlight the row of the player's own clan
			if (clanId != 0 && clanId == gameState.getClanId()) {
				// The fourth argument is 1 for the matching clan and 0 otherwise. The clanId != 0
				// test stops entries without a clan id from matching a game clan id of 0.
				entryButton.b(1f, 1f, 1f, 1f);
			} else {
				entryButton.b(1f, 1f, 1f, 0f);
			}

			entryButton.setTargetId(clanId);
			// entryButton copies progressBar.j() only here, so f must already have run for this
			// row before updateEntry for the two to agree.
			entryButton.f(progressBar.j());
			// Tier values other than 1, 2 and 3 leave leagueIcon with whatever text it already
			// had.
			if (tier == 1) {
				leagueIcon.a(LocalizedStrings.leagueTier1Source);
			} else if (tier == 2) {
				leagueIcon.a(LocalizedStrings.leagueTier2Source);
			} else if (tier == 3) {
				leagueIcon.a(LocalizedStrings.leagueTier3Source);
			}

		}

	}


	/**
	 * These aliases delegate one-to-one. The add*Layer ones repeat the coordinate adjustment each
	 * time they are called.
	 */
	public void addBackgroundLayer(GroupWidget parent) { addMainContent(parent); }

	public void addMiddleLayer(GroupWidget parent) { addRankContent(parent); }

	public void addTopLayer(GroupWidget parent) { addLeagueContent(parent); }

	public void setVisibleState(boolean visible) { a(visible); }

	public void applyOffset(float offset) { f(offset); }
}
