/*
 * Builds one clan-member leaderboard row from separate widgets created relative to the row, then
 * handed to a parent group in three passes. addMainContent takes the background and images,
 * addLabelContent the level, name, score and rank texts, and addClanContent the clan name. Each
 * pass first adds the row's i() and j() to its children's coordinates. Because the children live
 * in the parent, the overrides of a(boolean) and f(float) forward to each child. setEntry fills
 * the widgets from a ClanMemberEntry, then places the trophy icon using the new name label.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.config.Flag;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.profile.ProfileManager;
import com.zenvonia.clashofclans.protocol.ClanMemberEntry;
import com.zenvonia.clashofclans.ui.popup.AbstractPopup;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.ui.widget.GroupWidget;
import com.zenvonia.ui.widget.ImageWidget;
import com.zenvonia.ui.widget.TextLabel;

public class LeaderboardRow extends GroupWidget {
	private ImageWidget medalIcon;
	private ImageWidget crownIcon;
	private ImageWidget badgeIcon;
	private ImageWidget trophyIcon;
	private ImageWidget levelBadge;
	private TextLabel rankLabel;
	private TextLabel nameLabel;
	private TextLabel clanLabel;
	private TextLabel scoreLabel;
	private TextLabel levelLabel;

	private VisitButton rowBackground;
	private ImageWidget progressBar;
	private ImageWidget avatarIcon;
	private AssetCache assets;
	private ClashGame gameState;

	/**
	 * layout must run before disableTouch, which dereferences the fields that layout creates.
	 */
	public LeaderboardRow(ClashGame game, GroupWidget parent, AssetCache assets) {
		gameState = game;
		this.assets = assets;
		layout(parent);
		disableTouch();
	}

	/**
	 * The y value each child is created with is the constant f(float) adds to its offset, so the
	 * two places must change together.
	 */
	public void layout(GroupWidget parent) {
		initBar(parent);
		initProgressBar();
		initLevelBadge();
		initLevelLabel();
		initTrophyIcon();
		initNameLabel();
		initAvatar();
		initClanLabel();
		initScoreLabel();
		initMedal();
		initRankLabel();
		initCrown();
		initBadge();
	}
	
	/**
	 * Every child except rowBackground and clanLabel receives Touchable.disabled.
	 */
	public void disableTouch() {
		progressBar.a(Touchable.disabled);
		avatarIcon.a(Touchable.disabled);
		medalIcon.a(Touchable.disabled);
		levelBadge.a(Touchable.disabled);
		crownIcon.a(Touchable.disabled);
		badgeIcon.a(Touchable.disabled);
		trophyIcon.a(Touchable.disabled);
		levelLabel.a(Touchable.disabled);
		nameLabel.a(Touchable.disabled);
		scoreLabel.a(Touchable.disabled);
		rankLabel.a(Touchable.disabled);
	}

	public void initBar(GroupWidget parent) {
		rowBackground = new VisitButton(assets.rowBackgroundRegion, AbstractPopup.marginBounds[0],
				AbstractPopup.marginBounds[1], AbstractPopup.marginBounds[2], AbstractPopup.marginBounds[3]);
		// The height of 48 matches the 48-unit spacing that LeaderboardList gives its rows.
		rowBackground.c(760f - 27f, 48f);
		rowBackground.e(2f);
		rowBackground.setOwner(parent);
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
		// Created at the same 5, 8 as the medal; updateEntry passes them opposite flags so only
		// one of the two is shown.
		rankLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 5f, 8f, 50f, 50f, 10f / 18f,
				12f / 18f);
		rankLabel.b(1);
	}

	public void initLevelBadge() {
		// Starts with the low badge; setLevelIcon swaps it once a level is known.
		levelBadge = new ImageWidget(assets.levelBadgeLowRegion);
		levelBadge.a(56f, 7f);
	}
	
	public void initTrophyIcon() {
		trophyIcon = new ImageWidget(assets.trophyRegion);
		trophyIcon.a(238f, 22f);
	}

	public void initAvatar() {
		ProfileManager pm = ProfileManager.getInstance();
		avatarIcon = new ImageWidget(assets.createCommonFontRegion(pm.getAvatarId()));
		avatarIcon.c(15f, 15f);
		avatarIcon.g(15f, 15f);
		// 95 is levelBadge's 56 plus 39, the same x that nameLabel is created with.
		avatarIcon.a(56f + 39f, 7f);
	}

	public void initCrown() {
		crownIcon = new ImageWidget(assets.crownRegion);
		crownIcon.a(625f, 4f);
	}

	public void initBadge() {
		badgeIcon = new ImageWidget(assets.badgeRegion);
		badgeIcon.a(615f, -2f);
	}
	
	public void initLevelLabel() {
		levelLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 56f, 0f, 30f, 56f,
				16f / 36f, 16f / 36f);
		levelLabel.b(1);
	}

	public void initNameLabel() {
		nameLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 95f, 10f, 20f, 50f,
				15f / 36f, 15f / 36f);
		
	}

	public void initScoreLabel() {
		scoreLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 684f, 0f, 20f, 50f, 0.5f, 0.5f);
		scoreLabel.b(1);
	}

	public void initClanLabel() {
		clanLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 0f, -8f, 155f - 40f, 50f, 26f / 48f,
				26f / 48f);
		clanLabel.e(155f - 40f);
		clanLabel.a(AssetCache.darkBrown);
	}
	
	// Places the trophy icon right after the player's name
	public void updateTrophyPosition() {
		// 95 is nameLabel's creation x and 2 is a fixed gap. Because this reads nameLabel.C().a,
		// setEntry calls it only after updateEntry has set the name text.
		trophyIcon.e(95f + nameLabel.C().a + 2.0f);
	}

	/**
	 * Adds this row's i() and j() to each image child, then hands the background and images to
	 * parent. Calling it again adds them a second time.
	 */
	public void addMainContent(GroupWidget parent) {
		float px = i();
		float py = j();

		progressBar.a(progressBar.i() + px, progressBar.j() + py);
		avatarIcon.a(avatarIcon.i() + px, avatarIcon.j() + py);
		medalIcon.a(medalIcon.i() + px, medalIcon.j() + py);
		levelBadge.a(levelBadge.i() + px, levelBadge.j() + py);
		crownIcon.a(crownIcon.i() + px, crownIcon.j() + py);
		badgeIcon.a(badgeIcon.i() + px, badgeIcon.j() + py);
		trophyIcon.a(px + trophyIcon.i(), py + trophyIcon.j());
		parent.b(rowBackground);
		parent.b(progressBar);
		parent.b(avatarIcon);
		parent.b(medalIcon);
		parent.b(levelBadge);
		parent.b(crownIcon);
		parent.b(badgeIcon);
		parent.b(trophyIcon);
	}

	public void setLevelIcon(int level) {
		p region;
		// Levels up to 3 (zero and negatives included) use the low badge, 4 to 6 the mid badge,
		// and anything above 6 the high badge; level 5 picks levelBadgeMidRegion.
		if (level <= 3) {
			region = assets.levelBadgeLowRegion;
		} else if (level > 3 && level <= 6) {
			region = assets.levelBadgeMidRegion;
		} else {
			region = assets.levelBadgeHighRegion;
		}
		levelBadge.b(region);
	}

	/**
	 * Second pass: the level, name, score and rank texts go to parent.
	 */
	public void addLabelContent(GroupWidget parent) {
		float px = i();
		float py = j();
		levelLabel.a(levelLabel.i() + px, levelLabel.j() + py);
		nameLabel.a(nameLabel.i() + px, nameLabel.j() + py);
		scoreLabel.a(px + scoreLabel.i(), py + scoreLabel.j());
		parent.b(levelLabel);
		parent.b(nameLabel);
		parent.b(scoreLabel);
		parent.b(rankLabel);
	}

	/**
	 * Third pass, used only for the clan name label.
	 */
	public void addClanContent(GroupWidget parent) {
		float px = i();
		float py = j();
		clanLabel.a(px + clanLabel.i(), py + clanLabel.j());
		parent.b(clanLabel);
	}

	@Override
	public void a(boolean b) {
		// Forwards the flag to rowBackground and every other child, since none of them were added
		// to this group.
		super.a(b);
		rowBackground.a(b);
		progressBar.a(b);
		avatarIcon.a(b);
		medalIcon.a(b);
		levelBadge.a(b);
		crownIcon.a(b);
		badgeIcon.a(b);
		trophyIcon.a(b);
		levelLabel.a(b);
		nameLabel.a(b);
		scoreLabel.a(b);
		rankLabel.a(b);
		clanLabel.a(b);
	}

	@Override
	public void f(float offset) {
		// For example, offset 96 gives levelBadge 103, trophyIcon 118 and clanLabel 88.
		// rowBackground is not updated here; it takes progressBar.j() in updateEntry, so f must
		// run first, as populateRows does.
		super.f(offset);
		progressBar.f(0f + offset);
		medalIcon.f(8f + offset);
		levelBadge.f(7f + offset);
		crownIcon.f(4f + offset);
		badgeIcon.f(-2f + offset);
		trophyIcon.f(22f + offset);
		avatarIcon.f(7f + offset);
		levelLabel.f(0f + offset);
		nameLabel.f(10f + offset);
		scoreLabel.f(0f + offset);
		clanLabel.f(-8f + offset);
		rankLabel.f(8f + offset);
	}

	public void setEntry(ClanMemberEntry info, int rank) {
		// Sets the texts first so that updateTrophyPosition reads the new name.
		updateEntry(info, rank);
		updateTrophyPosition();
	}

	public void updateEntry(ClanMemberEntry info, int rank) {
		// A null info leaves every widget unchanged.
		if (info != null) {
			long playerId = info.getPlayerId();
			long clanTag = info.getClanTag();
			int levelId = info.getLevel();
			int score = info.getScore();
			String clanName = info.getClanName();
			String playerName = info.getPlayerName();

			nameLabel.a((CharSequence) playerName);
			levelLabel.a(TextTemplates.formatInt(levelId));
			scoreLabel.a(TextTemplates.formatInt(score));

			// Ranks 0 to 2 show the medal instead of the rank label; every other rank, negative
			// ones included, shows the label.
			if (rank < 0 || rank >= 3) {
				medalIcon.a(false);
				rankLabel.a(true);
			} else {
				medalIcon.a(true);
				rankLabel.a(false);
			}

			setLevelIcon(levelId);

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

			int troopId = info.getFlagId();
			clanLabel.a((CharSequence) clanName);

			// Replaces the profile avatar chosen at creation with a region built from the entry's
			// flag id.
			Flag troop = AssetCache.getTroopById(troopId);
			k levelRegion = assets.createCommonFontRegion(troop);
			avatarIcon.b(levelRegion);
			
			// Highlight the current player's own row
			if (playerId == gameState.getLoginTime()) {
				// For the matching row the fourth argument is 1 and trophyIcon gets false; every
				// other row gets 0 and true.
				rowBackground.b(1f, 1f, 1f, 1f);
				trophyIcon.a(false);
			} else {
				rowBackground.b(1f, 1f, 1f, 0f);
				trophyIcon.a(true);
			}
			
			// Stores the ids and the player name on rowBackground and clears its selection, so a
			// reused row does not keep a selection from an earlier entry.
			rowBackground.setPlayerId(playerId);
			rowBackground.setEntryId(clanTag);
			rowBackground.setPlayerName(playerName);
			rowBackground.setSelected(false);
			// rowBackground copies progressBar.j() only here, so it depends on f having run before
			// this call.
			rowBackground.f(progressBar.j());
		}

	}

}
