/*
 * Fills a detail panel for a spell or a hero skill with per-level stats, an upgrade cost button
 * and an upgrade duration preview, on top of HeroAbilityPanel. initComponents builds the widgets,
 * and addAllActors hands them to b and e in a fixed sequence. onLoad reads the level from the
 * village and passes it through refreshLevel, showAbility, updateButtons and updateTimeLabel. The
 * show* overrides call the base version first. Below the max level they fill up to four stat
 * labels with the next level's gain over the current one, and size four bars by the next value's
 * share of the max-level value. The inherited spell and skill fields choose the path, and spell is
 * checked before skill in every method that tests both.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.assets.SkillIcon;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.h.x.skill.SkillType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.util2.TimeFormatter;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

public class UpgradePanel extends HeroAbilityPanel {
	/**
	 * Composite that initUpgradeButton builds from upgradeButtonBackground, upgradeCostIcon and
	 * upgradeCostLabel. setFooterVisible toggles it as a whole, and updateUpgradeInfo restyles its
	 * three children.
	 */
	private ModelActor upgradeButton;
	private ImageActor upgradeButtonBackground;
	private ImageActor upgradeCostIcon;
	private TextLabel upgradeCostLabel;
	/**
	 * One label per stat row, holding the gain the next level brings over the current one. The
	 * show* overrides fill them, and the matching setRowNVisible2 toggles each one together with
	 * its bar.
	 */
	private TextLabel firstStatLabel;
	private TextLabel secondStatLabel;
	private TextLabel thirdStatLabel;
	private TextLabel fourthStatLabel;
	/**
	 * Shows the radius gain that setStatValues places beside rowValues[3]. setSlotsVisible also
	 * drives its visibility.
	 */
	private TextLabel bonusLabel;
	private TextLabel previewCaptionLabel;
	/**
	 * Filled by updateTimeLabel with the formatted duration of the next level's upgrade. It is a
	 * child of previewGroup.
	 */
	private TextLabel durationLabel;
	/**
	 * Bars that setBarProgress or setBarProgressLong size to the next level's share of the
	 * max-level value.
	 */
	private ImageActor firstStatBar;
	private ImageActor secondStatBar;
	private ImageActor thirdStatBar;
	private ImageActor fourthStatBar;
	private ActorGroup previewGroup;
	private ClickableWidget previewPanel;
	/**
	 * Each bar has its own region object, built in initBars from statBarRegion. setBarProgress
	 * calls c only on the region passed to it, so each row's cropping call targets a separate
	 * object.
	 */
	private com.badlogic.gdx.graphics.g2d.p firstBarRegion;
	private com.badlogic.gdx.graphics.g2d.p secondBarRegion;
	private com.badlogic.gdx.graphics.g2d.p thirdBarRegion;
	private com.badlogic.gdx.graphics.g2d.p fourthBarRegion;

	public UpgradePanel(ClashGame game, AssetCache assetCache) {
		super(game, assetCache);
	}

	@Override
	public void initComponents() {
		this.initBackground();
		this.initCloseButton();
		this.initTitle();
		this.initSubtitle();
		this.initHeroIcon();
		this.initFirstRow();
		this.initSecondRow();
		this.initThirdRow();
		this.initFourthRow();
		this.initStatLabels();
		this.initBars();
		this.initBackButton();
		this.initStatRows();
		this.initDescription();
		this.initActionButtons();
		this.initUpgradeGroup();
		this.initUpgradeButton();
		this.initSpellPreview();
	}

	public void initStatLabels() {
		// High quality uses primaryFont at scale 0.3611111; any other quality uses secondaryFont
		// at 0.5416667. The other layout arguments are the same in both branches.
		if (this.game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
			this.firstStatLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 0.0F, 111.0F, 300.0F,
					46.0F, 0.3611111F, 0.3611111F);
			this.secondStatLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 0.0F, 111.0F, 300.0F,
					46.0F, 0.3611111F, 0.3611111F);
			this.thirdStatLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 0.0F, 111.0F, 300.0F,
					46.0F, 0.3611111F, 0.3611111F);
			this.fourthStatLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 0.0F, 111.0F, 300.0F,
					46.0F, 0.3611111F, 0.3611111F);
		} else {
			this.firstStatLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 0.0F, 111.0F, 300.0F,
					46.0F, 0.5416667F, 0.5416667F);
			this.secondStatLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 0.0F, 111.0F,
					300.0F, 46.0F, 0.5416667F, 0.5416667F);
			this.thirdStatLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 0.0F, 111.0F, 300.0F,
					46.0F, 0.5416667F, 0.5416667F);
			this.fourthStatLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 0.0F, 111.0F,
					300.0F, 46.0F, 0.5416667F, 0.5416667F);
		}

		// The four labels share 300 and step down by 34.5 from 288. initBars gives the bars 292
		// with the same step, each 9 above its label; for example, the third row uses 219 for the
		// label and 228 for the bar.
		this.firstStatLabel.a(300.0F, 288.0F);
		this.secondStatLabel.a(300.0F, 253.5F);
		this.thirdStatLabel.a(300.0F, 219.0F);
		this.fourthStatLabel.a(300.0F, 184.5F);
		this.firstStatLabel.a(AssetCache.colorGrass);
		this.secondStatLabel.a(AssetCache.colorGrass);
		this.thirdStatLabel.a(AssetCache.colorGrass);
		this.fourthStatLabel.a(AssetCache.colorGrass);
		// bonusLabel comes from createTextButton with primaryFont whatever the quality.
		// setStatValues replaces its text.
		this.bonusLabel = WidgetFactory.createTextButton("_100", AssetCache.primaryFont, 0.0F, 30.0F, 250.0F, 62.0F,
				0.41666666F, 0.41666666F);
		this.bonusLabel.a(8, 1);
		this.bonusLabel.a(AssetCache.colorGrass);
		this.bonusLabel.f(126.0F);
	}

	public void initBars() {
		this.firstBarRegion = new com.badlogic.gdx.graphics.g2d.p(this.atlas.statBarRegion);
		this.secondBarRegion = new com.badlogic.gdx.graphics.g2d.p(this.atlas.statBarRegion);
		this.thirdBarRegion = new com.badlogic.gdx.graphics.g2d.p(this.atlas.statBarRegion);
		this.fourthBarRegion = new com.badlogic.gdx.graphics.g2d.p(this.atlas.statBarRegion);
		this.firstStatBar = new ImageActor(this.firstBarRegion);
		this.secondStatBar = new ImageActor(this.secondBarRegion);
		this.thirdStatBar = new ImageActor(this.thirdBarRegion);
		this.fourthStatBar = new ImageActor(this.fourthBarRegion);
		this.firstStatBar.a(292.0F, 297.0F);
		this.secondStatBar.a(292.0F, 262.5F);
		this.thirdStatBar.a(292.0F, 228.0F);
		this.fourthStatBar.a(292.0F, 193.5F);
	}

	@Override
	public void addAllActors() {
		// Actors go to b in a fixed sequence: background, hero icon and close group first. Then,
		// per row, come the icon, the panel, this class's stat bar and the inherited row bar. The
		// back group and the description follow.
		this.b(this.backgroundPanel);
		this.b(this.heroIcon);
		this.b(this.closeGroup);
		this.b(this.firstRowIcon);
		this.b(this.firstRowPanel);
		this.b(this.firstStatBar);
		this.b(this.firstRowBar);
		this.b(this.secondRowIcon);
		this.b(this.secondRowPanel);
		this.b(this.secondStatBar);
		this.b(this.secondRowBar);
		this.b(this.thirdRowIcon);
		this.b(this.thirdRowPanel);
		this.b(this.thirdStatBar);
		this.b(this.thirdRowBar);
		this.b(this.fourthRowIcon);
		this.b(this.fourthRowPanel);
		this.b(this.fourthStatBar);
		this.b(this.fourthRowBar);
		this.b(this.backGroup);
		this.b(this.descriptionPanel);

		int index;
		// Each rowIcons entry gets 290 and index * 23 + 72, so index 0 gives 72 and index 2 gives
		// 118. These entries go through e rather than b.
		for (index = 0; index < this.rowIcons.length; ++index) {
			this.rowIcons[index].a(290.0F, index * 23.0F + 72.0F);
			this.e(this.rowIcons[index]);
		}

		// After the rows come the upgrade button, the spell preview, both titles, the row values,
		// and this class's stat and bonus labels.
		this.b(this.upgradeButton);
		this.b(this.previewGroup);
		this.b(this.titleLabel);
		this.b(this.subtitleLabel);
		this.b(this.firstRowValue);
		this.b(this.secondRowValue);
		this.b(this.thirdRowValue);
		this.b(this.fourthRowValue);
		this.b(this.firstStatLabel);
		this.b(this.secondStatLabel);
		this.b(this.thirdStatLabel);
		this.b(this.fourthStatLabel);
		this.b(this.bonusLabel);

		// rowLabels and rowValues use the icon formula minus 15, so index 2 gives 103. Each one
		// pairs with the icon of the same index.
		for (index = 0; index < this.rowLabels.length; ++index) {
			this.rowLabels[index].a(290.0F, index * 23.0F + 72.0F - 15.0F);
			this.e(this.rowLabels[index]);
		}

		for (index = 0; index < this.rowValues.length; ++index) {
			this.rowValues[index].a(290.0F, index * 23.0F + 72.0F - 15.0F);
			this.e(this.rowValues[index]);
		}

	}

	public void initSpellPreview() {
		// Groups the preview panel, its caption and durationLabel. paddingBounds must hold at
		// least four entries, because all four feed the ClickableWidget constructor.
		this.previewGroup = new ActorGroup();
		this.previewPanel = new ClickableWidget(this.atlas.previewPanelRegion, this.paddingBounds[0], this.paddingBounds[1],
				this.paddingBounds[2], this.paddingBounds[3]);
		this.previewPanel.a(100.0F, 185.0F, 100.0F, 50.0F);
		this.previewCaptionLabel = WidgetFactory.createTextButton(LocalizedStrings.previewCaption, AssetCache.primaryFont,
				130.0F, 195.0F, 40.0F, 54.0F, 0.2777778F, 0.2777778F);
		this.previewCaptionLabel.b(1);
		this.durationLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 0.0F, 175.0F, 300.0F, 60.0F,
				0.44444445F, 0.44444445F);
		this.durationLabel.b(1);
		this.previewGroup.b(this.previewPanel);
		this.previewGroup.b(this.previewCaptionLabel);
		this.previewGroup.b(this.durationLabel);
		// The group receives -9 and -65 through a only after all three children are in it.
		this.previewGroup.a(-9.0F, -65.0F);
	}

	public void initUpgradeButton() {
		// Builds upgradeButton from a 105 by 35 background, a 28 by 28 cost icon and a cost label,
		// and gives each of the three n.disabled through a. upgradeButton itself is tied to this
		// panel by setModel and to the UPGRADE_COST action.
		com.badlogic.gdx.graphics.g2d.p buttonRegion = this.atlas.upgradeButtonRegion;
		this.upgradeButton = new ModelActor();
		this.upgradeButtonBackground = new ImageActor(buttonRegion);
		this.upgradeButtonBackground.c(105.0F, 35.0F);
		this.upgradeButtonBackground.g(105.0F, 35.0F);
		this.upgradeCostIcon = new ImageActor(this.atlas.costIconRegion);
		this.upgradeCostIcon.c(28.0F, 28.0F);
		this.upgradeCostIcon.g(28.0F, 28.0F);
		this.upgradeCostIcon.a(85.0F, 4.0F);
		this.upgradeCostLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 0.0F, -4.0F, 84.0F,
				50.0F, 0.41666666F, 0.41666666F);
		this.upgradeCostLabel.b(16);
		this.upgradeButtonBackground.a(com.badlogic.gdx.f.a.n.disabled);
		this.upgradeCostIcon.a(com.badlogic.gdx.f.a.n.disabled);
		this.upgradeCostLabel.a(com.badlogic.gdx.f.a.n.disabled);
		this.upgradeButton.b(this.upgradeButtonBackground);
		this.upgradeButton.b(this.upgradeCostIcon);
		this.upgradeButton.b(this.upgradeCostLabel);
		// upgradeButton gets 121 by 65 through c, and half of each, 60.5 and 32.5, through e.
		this.upgradeButton.c(121.0F, 65.0F);
		this.upgradeButton.e(60.5F, 32.5F);
		this.upgradeButtonBackground.a(8.0F, 15.0F);
		this.upgradeCostIcon.a(80.0F, 19.0F);
		this.upgradeCostLabel.a(-5.0F, 11.0F);
		this.upgradeButton.a(80.0F, 165.0F);
		this.upgradeButton.setModel(this);
		this.upgradeButton.a(ButtonAction2.UPGRADE_COST);
	}

	@Override
	public void onLoad() {
		// When neither spell nor skill is set, unitState stays null, building is null, level is 1
		// and maxed is false.
		HeroType unitState = null;
		boolean unlocked = false;
		int shownLevel = 1;
		Village village = this.game.getHomeVillage().getCurrentVillage();
		ObstacleBody building;
		int level;
		boolean maxed;
		// Spells count as maxed at or above the level table's maximum, and skills when the level
		// equals it. A level of 1 or more marks the entry unlocked.
		if (this.spell != null) {
			level = village.getSpellLevel(this.spell);
			maxed = level >= this.spell.getLevelTable().getMaxLevel();
			building = village.getSpellBuilding(this.spell);
			unitState = building.getUnitState();
			if (level >= 1) {
				unlocked = true;
			}
		} else if (this.skill != null) {
			level = village.getSkillLevel(this.skill);
			maxed = level == this.skill.getLevelTable().getMaxLevel();
			building = village.getSkillBuilding(this.skill);
			unitState = building.getUnitState();
			if (level >= 1) {
				unlocked = true;
			}
		} else {
			building = null;
			maxed = false;
			level = 1;
		}

		// shownLevel is the village level but never below 1. Level 0 and level 1 both show 1, and
		// level 5 shows 5.
		if (level > 1) {
			shownLevel = level;
		}

		// The title and stats use shownLevel, and updateButtons also gets the unlocked and maxed
		// flags. updateTimeLabel reads the level from the village again by itself.
		this.refreshLevel(shownLevel);
		this.refreshHeroIcon();
		this.showAbility(shownLevel);
		this.updateButtons(shownLevel, unlocked, maxed, building, unitState);
		this.updateTimeLabel();
	}

	@Override
	public void refreshLevel(int level) {
		SkillIcon skillIcon = this.atlas.getSkillIcon(this.skillType);
		if (skillIcon != null) {
			this.titleLabel.a(TextTemplates.fillCount(LocalizedStrings.levelTemplate, level + 1));
			// sharedList is reused. b(0) runs before the icon description goes to a, and wrapText
			// then builds the subtitle text from sharedList, subtitleLabel.k() and subtitleLabel.
			this.sharedList.b(0);
			this.sharedList.a(skillIcon.description);
			com.badlogic.gdx.utils.ap wrapped = PoolRegistry.wrapText(this.sharedList, this.subtitleLabel.k(),
					this.subtitleLabel);
			this.subtitleLabel.a(wrapped);
		}

	}

	@Override
	public void setStatValues(com.badlogic.gdx.utils.ap firstValue, com.badlogic.gdx.utils.ap secondValue,
			com.badlogic.gdx.utils.ap thirdValue, com.badlogic.gdx.utils.ap fourthValue, int level) {
		// The base rows are filled first. The rest of the method only manages bonusLabel and the
		// layout of rowValues[3].
		super.setStatValues(firstValue, secondValue, thirdValue, fourthValue, level);
		int currentRadius;
		int nextRadius;
		// At the max level the method returns before touching bonusLabel, so it keeps its previous
		// state. Only spells supply radii. Skills and the no-selection case end with both radii at
		// 0 and take the hide branch.
		if (this.spell != null) {
			if (level == this.spell.getLevelTable().getMaxLevel()) {
				return;
			}

			currentRadius = this.spell.getRadius(level);
			nextRadius = this.spell.getRadius(level + 1);
		} else if (this.skill != null) {
			if (level == this.skill.getLevelTable().getMaxLevel()) {
				return;
			}

			int nextLevel = level + 1;
			nextRadius = 0;
			currentRadius = 0;
		} else {
			nextRadius = 0;
			currentRadius = 0;
		}

		if (nextRadius != currentRadius) {
			this.bonusLabel.a(true);
			int difference = nextRadius - currentRadius;
			// Radii are divided by 100. A difference of 200 is a whole 2.0 and goes through
			// fillCountFloat. A difference of 150 gives 1.5, which levelFormat formats into
			// decimalTemplate.
			if (difference % 100.0F == 0.0F) {
				this.bonusLabel.a(TextTemplates.fillCountFloat(LocalizedStrings.countTemplate, difference / 100.0F));
			} else {
				String formatted = this.levelFormat.format(difference / 100.0F);
				this.bonusLabel.a(TextTemplates.fillName(LocalizedStrings.decimalTemplate, formatted));
			}

			// rowValues[3] gets 540 minus both widths through e, and bonusLabel gets 540 minus its
			// own width. With widths of 60 and 40 they get 440 and 500, a gap equal to valueWidth.
			// Both widths are read after the new text is set.
			float valueWidth = this.rowValues[3].C().a;
			float bonusWidth = this.bonusLabel.C().a;
			this.rowValues[3].e(540.0F - valueWidth - bonusWidth);
			this.bonusLabel.e(540.0F - bonusWidth);
			this.rowValues[3].b(9);
		} else {
			// Without a radius change, rowValues[3] goes back to 290, the value addAllActors uses,
			// with b(17) in place of b(9).
			this.bonusLabel.a(false);
			this.rowValues[3].e(290.0F);
			this.rowValues[3].b(17);
		}

	}

	/**
	 * There are three outcomes. A maxed or locked entry hides both the footer and the upgrade
	 * view. An upgrading building shows the upgrade view with unitState. Otherwise the footer,
	 * which setFooterVisible maps to upgradeButton, is shown and its cost is refreshed. A null
	 * building counts as not upgrading, and updateUpgradeInfo runs from here only below the max
	 * level.
	 */
	public void updateButtons(int level, boolean unlocked, boolean maxed, ObstacleBody<?> building,
			HeroType unitState) {
		if (!maxed && unlocked) {
			boolean upgrading = building != null && building.isUpgrading();
			if (upgrading) {
				this.setFooterVisible(false);
				this.setUpgradeVisible(true);
				this.setUnitState(unitState);
			} else {
				this.setFooterVisible(true);
				this.setUpgradeVisible(false);
				this.updateUpgradeInfo(level, unitState);
			}
		} else {
			this.setFooterVisible(false);
			this.setUpgradeVisible(false);
		}

	}

	/**
	 * Reads the level from the current village again and formats the next level's upgrade
	 * duration. At or above the max level it returns early, so durationLabel keeps its old text.
	 * With neither spell nor skill set, it formats 0.
	 */
	public void updateTimeLabel() {
		Village village = this.game.getHomeVillage().getCurrentVillage();
		long duration = 0L;
		int level;
		if (this.spell != null) {
			level = village.getSpellLevel(this.spell);
			if (level >= this.spell.getLevelTable().getMaxLevel()) {
				return;
			}

			SpellType spell = this.spell;
			// The duration belongs to level + 1, the upgrade on offer; for example, level 2 reads
			// getUpgradeInfo(3).
			level = level + 1;
			BattleInfo upgradeInfo = spell.getUpgradeInfo(level);
			duration = upgradeInfo.getDuration();
		} else if (this.skill != null) {
			level = village.getSkillLevel(this.skill);
			if (level >= this.skill.getLevelTable().getMaxLevel()) {
				return;
			}

			SkillType skill = this.skill;
			level = level + 1;
			BattleInfo upgradeInfo = skill.getUpgradeInfo(level);
			duration = upgradeInfo.getDuration();
		}

		this.durationLabel.a(TimeFormatter.formatDuration(duration, false));
	}

	/**
	 * Prices the upgrade to level + 1 against the own village's stock of that upgrade's resource
	 * type. Levels elsewhere in this class come from the current village.
	 */
	public void updateUpgradeInfo(int level, HeroType unitState) {
		BattleInfo upgradeInfo;
		if (this.spell != null) {
			upgradeInfo = this.spell.getUpgradeInfo(level + 1);
			ResourceType resourceType = upgradeInfo.getResourceType();
			com.badlogic.gdx.graphics.g2d.p resourceIcon = this.getResourceIcon(resourceType);
			com.badlogic.gdx.graphics.g2d.p resourceIconSmall = this.getResourceIconSmall(resourceType);
			Village village = this.game.getHomeVillage().getOwnVillage();
			int cost = upgradeInfo.getAmount();
			int available = village.getResourceAmount(resourceType);
			this.upgradeCostLabel.a(TextTemplates.formatAmount(cost));
			// A spell also needs the village's heroInfo building at or above the level required
			// for the next spell level. At the max level the max level's requirement is used, so
			// getRequiredLevel is not asked for a level past the max.
			int buildingLevel = village.getBuildingLevel(this.heroInfo);
			int requiredLevel;
			if (level < this.spell.getLevelTable().getMaxLevel()) {
				requiredLevel = this.spell.getRequiredLevel(level + 1);
			} else {
				requiredLevel = this.spell.getRequiredLevel(this.spell.getLevelTable().getMaxLevel());
			}

			// When the building check passes, the enabled region and the full-size icon are used.
			// The cost turns red if stock falls short, for example a cost of 500 with 300
			// available. Otherwise the disabled region and the small icon show the cost in white
			// whatever the stock.
			if (village.hasBuilding(this.heroInfo) && buildingLevel >= requiredLevel) {
				this.upgradeButtonBackground.b(this.atlas.upgradeButtonRegion);
				if (available < cost) {
					this.upgradeCostIcon.b(resourceIcon);
					this.upgradeCostLabel.a(AssetCache.red);
				} else {
					this.upgradeCostIcon.b(resourceIcon);
					this.upgradeCostLabel.a(AssetCache.white);
				}
			} else {
				this.upgradeButtonBackground.b(this.atlas.upgradeButtonDisabledRegion);
				this.upgradeCostIcon.b(resourceIconSmall);
				this.upgradeCostLabel.a(AssetCache.white);
			}
		} else if (this.skill != null) {
			// Skills skip the building check. They always use the full icon, and only the cost
			// colour follows the stock.
			upgradeInfo = this.skill.getUpgradeInfo(level + 1);
			ResourceType resourceType = upgradeInfo.getResourceType();
			com.badlogic.gdx.graphics.g2d.p resourceIcon = this.getResourceIcon(resourceType);
			int cost = upgradeInfo.getAmount();
			int available = this.game.getHomeVillage().getOwnVillage().getResourceAmount(resourceType);
			this.upgradeCostIcon.b(resourceIcon);
			this.upgradeCostLabel.a(TextTemplates.formatAmount(cost));
			if (available < cost) {
				this.upgradeCostLabel.a(AssetCache.red);
			} else {
				this.upgradeCostLabel.a(AssetCache.white);
			}
		}

	}

	@Override
	public void update(float delta) {
	}

	@Override
	public void showLightningSpell(int level) {
		super.showLightningSpell(level);
		this.setRow3Visible2(false);
		this.setRow4Visible2(false);
		int maxLevel = SpellType.LightningSpell.getLevelTable().getMaxLevel();
		if (level < maxLevel) {
			int nextLevel = level + 1;
			// For example, countAt 4 with count 50 gives 200 now, and 5 with 50 gives 250 next.
			// fillCount then gets 50, and with a max-level product of 400, setBarProgress gets 250
			// and 400.
			int currentDamage = SpellType.LightningSpell.getCountAt(level) * SpellType.LightningSpell.getCount(level);
			int nextDamage = SpellType.LightningSpell.getCountAt(nextLevel) * SpellType.LightningSpell.getCount(nextLevel);
			int maxDamage = SpellType.LightningSpell.getCountAt(maxLevel) * SpellType.LightningSpell.getCount(maxLevel);
			if (nextDamage != currentDamage) {
				this.setRow1Visible2(true);
				this.firstStatLabel.a(TextTemplates.fillCount(LocalizedStrings.countTemplate, nextDamage - currentDamage));
				// The label's e value is firstRowValue's i() plus its C().a, read after the base
				// call has run.
				this.firstStatLabel.e(this.firstRowValue.i() + this.firstRowValue.C().a);
			} else {
				this.setRow1Visible2(false);
			}

			this.setBarProgress(this.firstStatBar, this.firstBarRegion, nextDamage, maxDamage);
			int currentCost = SpellType.LightningSpell.getCost(level);
			int nextCost = SpellType.LightningSpell.getCost(nextLevel);
			int maxCost = SpellType.LightningSpell.getCost(maxLevel);
			if (nextCost != currentCost) {
				this.setRow2Visible2(true);
				this.secondStatLabel.a(TextTemplates.fillCount(LocalizedStrings.countTemplate, nextCost - currentCost));
				this.secondStatLabel.e(this.secondRowValue.i() + this.secondRowValue.C().a);
			} else {
				this.setRow2Visible2(false);
			}

			this.setBarProgress(this.secondStatBar, this.secondBarRegion, nextCost, maxCost);
		}
	}

	@Override
	public void showHealingSpell(int level) {
		// Same flow as showLightningSpell, using HealingSpell: row 1 shows the product of
		// getCountAt and getCount, row 2 the cost, and rows 3 and 4 are hidden.
		super.showHealingSpell(level);
		this.setRow3Visible2(false);
		this.setRow4Visible2(false);
		int maxLevel = SpellType.HealingSpell.getLevelTable().getMaxLevel();
		if (level < maxLevel) {
			int nextLevel = level + 1;
			int currentHealing = SpellType.HealingSpell.getCountAt(level) * SpellType.HealingSpell.getCount(level);
			int nextHealing = SpellType.HealingSpell.getCountAt(nextLevel) * SpellType.HealingSpell.getCount(nextLevel);
			int maxHealing = SpellType.HealingSpell.getCountAt(maxLevel) * SpellType.HealingSpell.getCount(maxLevel);
			if (nextHealing != currentHealing) {
				this.setRow1Visible2(true);
				this.firstStatLabel.a(TextTemplates.fillCount(LocalizedStrings.countTemplate, nextHealing - currentHealing));
				this.firstStatLabel.e(this.firstRowValue.i() + this.firstRowValue.C().a);
			} else {
				this.setRow1Visible2(false);
			}

			this.setBarProgress(this.firstStatBar, this.firstBarRegion, nextHealing, maxHealing);
			int currentCost = SpellType.HealingSpell.getCost(level);
			int nextCost = SpellType.HealingSpell.getCost(nextLevel);
			int maxCost = SpellType.HealingSpell.getCost(maxLevel);
			if (nextCost != currentCost) {
				this.setRow2Visible2(true);
				this.secondStatLabel.a(TextTemplates.fillCount(LocalizedStrings.countTemplate, nextCost - currentCost));
				this.secondStatLabel.e(this.secondRowValue.i() + this.secondRowValue.C().a);
			} else {
				this.setRow2Visible2(false);
			}

			this.setBarProgress(this.secondStatBar, this.secondBarRegion, nextCost, maxCost);
		}
	}

	@Override
	public void showRageSpell(int level) {
		// Uses all four rows: bonus percent, hundredths multiplier, count times interval, and
		// cost. No row is hidden up front, so at the max level every row keeps its earlier state.
		super.showRageSpell(level);
		int maxLevel = SpellType.RageSpell.getLevelTable().getMaxLevel();
		if (level < maxLevel) {
			int nextLevel = level + 1;
			int currentBoost = SpellType.RageSpell.getBonusPercent(level);
			int nextBoost = SpellType.RageSpell.getBonusPercent(nextLevel);
			int maxBoost = SpellType.RageSpell.getBonusPercent(maxLevel);
			if (nextBoost != currentBoost) {
				this.setRow1Visible2(true);
				this.firstStatLabel.a(TextTemplates.fillCount(LocalizedStrings.damageTemplate, nextBoost - currentBoost));
				this.firstStatLabel.e(this.firstRowValue.i() + this.firstRowValue.C().a);
			} else {
				this.setRow1Visible2(false);
			}

			ImageActor firstStatBar = this.firstStatBar;
			com.badlogic.gdx.graphics.g2d.p firstBarRegion = this.firstBarRegion;
			// the bonus is added on top of the 100 percent base value
			nextBoost += 100;
			maxBoost += 100;
			// With a next boost of 30 and a max boost of 50, the bar gets 130 of 150 rather than
			// 30 of 50.
			this.setBarProgress(firstStatBar, firstBarRegion, nextBoost, maxBoost);
			int currentMultiplier = SpellType.RageSpell.getBonusHundredths(level);
			int nextMultiplier = SpellType.RageSpell.getBonusHundredths(nextLevel);
			int maxMultiplier = SpellType.RageSpell.getBonusHundredths(maxLevel);
			if (nextMultiplier != currentMultiplier) {
				this.setRow2Visible2(true);
				// The multiplier difference is in hundredths, so a difference of 25 shows as 0.25
				// through levelFormat.
				String formatted = this.levelFormat.format((nextMultiplier - currentMultiplier) / 100.0F);
				this.secondStatLabel.a(TextTemplates.fillName(LocalizedStrings.decimalTemplate, formatted));
				this.secondStatLabel.e(this.secondRowValue.i() + this.secondRowValue.C().a);
			} else {
				this.setRow2Visible2(false);
			}

			this.setBarProgress(this.secondStatBar, this.secondBarRegion, nextMultiplier, maxMultiplier);
			long currentDuration = SpellType.RageSpell.getCount(level) * SpellType.RageSpell.getInterval(level);
			long nextDuration = SpellType.RageSpell.getCount(nextLevel) * SpellType.RageSpell.getInterval(nextLevel);
			long maxDuration = SpellType.RageSpell.getCount(maxLevel) * SpellType.RageSpell.getInterval(maxLevel);
			if (nextDuration != currentDuration) {
				this.setRow3Visible2(true);
				long difference = nextDuration - currentDuration;
				// A difference divisible by 1000, such as 2000, prints 2 through fillCountLong. A
				// difference of 2500 prints 2.5 through levelFormat.
				if (difference % 1000L == 0L) {
					this.thirdStatLabel.a(TextTemplates.fillCountLong(LocalizedStrings.countTemplate, difference / 1000L));
				} else {
					String formatted = this.levelFormat.format(difference / 1000.0F);
					this.thirdStatLabel.a(TextTemplates.fillName(LocalizedStrings.decimalTemplate, formatted));
				}

				this.thirdStatLabel.e(this.thirdRowValue.i() + this.thirdRowValue.C().a);
			} else {
				this.setRow3Visible2(false);
			}

			// Durations are long values, so they go through the long variant of the bar sizing.
			this.setBarProgressLong(this.thirdStatBar, this.thirdBarRegion, nextDuration, maxDuration);
			int currentCost = SpellType.RageSpell.getCost(level);
			int nextCost = SpellType.RageSpell.getCost(nextLevel);
			int maxCost = SpellType.RageSpell.getCost(maxLevel);
			if (nextCost != currentCost) {
				this.setRow4Visible2(true);
				this.fourthStatLabel.a(TextTemplates.fillCount(LocalizedStrings.countTemplate, nextCost - currentCost));
				this.fourthStatLabel.e(this.fourthRowValue.i() + this.fourthRowValue.C().a);
			} else {
				this.setRow4Visible2(false);
			}

			this.setBarProgress(this.fourthStatBar, this.fourthBarRegion, nextCost, maxCost);
		}
	}

	@Override
	public void showFreezeSpell(int level) {
		// Rows 1 to 3 show the count, the freeze duration and the cost, and row 4 is hidden.
		// Duration differences follow the same divisible-by-1000 rule as the rage duration.
		super.showFreezeSpell(level);
		this.setRow4Visible2(false);
		int maxLevel = SpellType.FreezeSpell.getLevelTable().getMaxLevel();
		if (level < maxLevel) {
			int nextLevel = level + 1;
			int currentCount = SpellType.FreezeSpell.getCountAt(level);
			int nextCount = SpellType.FreezeSpell.getCountAt(nextLevel);
			int maxCount = SpellType.FreezeSpell.getCountAt(maxLevel);
			if (nextCount != currentCount) {
				this.setRow1Visible2(true);
				this.firstStatLabel.a(TextTemplates.fillCount(LocalizedStrings.countTemplate, nextCount - currentCount));
				this.firstStatLabel.e(this.firstRowValue.i() + this.firstRowValue.C().a);
			} else {
				this.setRow1Visible2(false);
			}

			this.setBarProgress(this.firstStatBar, this.firstBarRegion, nextCount, maxCount);
			long currentDuration = SpellType.FreezeSpell.getFreezeDuration(level);
			long nextDuration = SpellType.FreezeSpell.getFreezeDuration(nextLevel);
			long maxDuration = SpellType.FreezeSpell.getFreezeDuration(maxLevel);
			if (nextDuration != currentDuration) {
				this.setRow2Visible2(true);
				long difference = nextDuration - currentDuration;
				if (difference % 1000L == 0L) {
					this.secondStatLabel.a(TextTemplates.fillCountLong(LocalizedStrings.countTemplate, difference / 1000L));
				} else {
					String formatted = this.levelFormat.format(difference / 1000.0F);
					this.secondStatLabel.a(TextTemplates.fillName(LocalizedStrings.decimalTemplate, formatted));
				}

				this.secondStatLabel.e(this.secondRowValue.i() + this.secondRowValue.C().a);
			} else {
				this.setRow2Visible2(false);
			}

			this.setBarProgressLong(this.secondStatBar, this.secondBarRegion, nextDuration, maxDuration);
			int currentCost = SpellType.FreezeSpell.getCost(level);
			int nextCost = SpellType.FreezeSpell.getCost(nextLevel);
			int maxCost = SpellType.FreezeSpell.getCost(maxLevel);
			if (nextCost != currentCost) {
				this.setRow3Visible2(true);
				this.thirdStatLabel.a(TextTemplates.fillCount(LocalizedStrings.countTemplate, nextCost - currentCost));
				this.thirdStatLabel.e(this.thirdRowValue.i() + this.thirdRowValue.C().a);
			} else {
				this.setRow3Visible2(false);
			}

			this.setBarProgress(this.thirdStatBar, this.thirdBarRegion, nextCost, maxCost);
		}
	}

	@Override
	public void showWitchSkill(int level) {
		// Row 1 gets iconAttackSpeed before the level check, and row 2 gets iconAttackRange only
		// below the max level. setSlotsVisible(false) runs in every case and, through the
		// override, also hides bonusLabel.
		super.showWitchSkill(level);
		this.setRow3Visible2(false);
		this.setRow4Visible2(false);
		this.firstRowIcon.b(this.atlas.iconAttackSpeed);
		int maxLevel = SkillType.Skill_Witch.getLevelTable().getMaxLevel();
		if (level < maxLevel) {
			int nextLevel = level + 1;
			int currentSpeed = SkillType.Skill_Witch.getSpeed(level);
			int nextSpeed = SkillType.Skill_Witch.getSpeed(nextLevel);
			int maxSpeed = SkillType.Skill_Witch.getSpeed(maxLevel);
			if (currentSpeed != nextSpeed) {
				this.firstStatLabel.a(TextTemplates.fillCount(LocalizedStrings.countTemplate, nextSpeed - currentSpeed));
				this.firstStatLabel.e(this.firstRowValue.i() + this.firstRowValue.C().a);
				this.setRow1Visible2(true);
			} else {
				this.setRow1Visible2(false);
			}

			this.setBarProgress(this.firstStatBar, this.firstBarRegion, nextSpeed, maxSpeed);
			this.secondRowIcon.b(this.atlas.iconAttackRange);
			int currentRange = SkillType.Skill_Witch.getRange(level);
			int nextRange = SkillType.Skill_Witch.getRange(nextLevel);
			int maxRange = SkillType.Skill_Witch.getRange(maxLevel);
			if (currentRange != nextRange) {
				this.secondStatLabel.a(TextTemplates.fillCount(LocalizedStrings.countTemplate, nextRange - currentRange));
				this.secondStatLabel.e(this.secondRowValue.i() + this.secondRowValue.C().a);
				this.setRow2Visible2(true);
			} else {
				this.setRow2Visible2(false);
			}

			this.setBarProgress(this.secondStatBar, this.secondBarRegion, nextRange, maxRange);
		}

		this.setSlotsVisible(false);
	}

	@Override
	public void showArcherSkill(int level) {
		// Same flow as showWitchSkill, using Skill_Archer: speed in row 1 and range in row 2.
		super.showArcherSkill(level);
		this.setRow3Visible2(false);
		this.setRow4Visible2(false);
		this.firstRowIcon.b(this.atlas.iconAttackSpeed);
		int maxLevel = SkillType.Skill_Archer.getLevelTable().getMaxLevel();
		if (level < maxLevel) {
			int nextLevel = level + 1;
			int currentSpeed = SkillType.Skill_Archer.getSpeed(level);
			int nextSpeed = SkillType.Skill_Archer.getSpeed(nextLevel);
			int maxSpeed = SkillType.Skill_Archer.getSpeed(maxLevel);
			if (currentSpeed != nextSpeed) {
				this.firstStatLabel.a(TextTemplates.fillCount(LocalizedStrings.countTemplate, nextSpeed - currentSpeed));
				this.firstStatLabel.e(this.firstRowValue.i() + this.firstRowValue.C().a);
				this.setRow1Visible2(true);
			} else {
				this.setRow1Visible2(false);
			}

			this.setBarProgress(this.firstStatBar, this.firstBarRegion, nextSpeed, maxSpeed);
			this.secondRowIcon.b(this.atlas.iconAttackRange);
			int currentRange = SkillType.Skill_Archer.getRange(level);
			int nextRange = SkillType.Skill_Archer.getRange(nextLevel);
			int maxRange = SkillType.Skill_Archer.getRange(maxLevel);
			if (currentRange != nextRange) {
				this.secondStatLabel.a(TextTemplates.fillCount(LocalizedStrings.countTemplate, nextRange - currentRange));
				this.secondStatLabel.e(this.secondRowValue.i() + this.secondRowValue.C().a);
				this.setRow2Visible2(true);
			} else {
				this.setRow2Visible2(false);
			}

			this.setBarProgress(this.secondStatBar, this.secondBarRegion, nextRange, maxRange);
		}

		this.setSlotsVisible(false);
	}

	@Override
	public void showAxemanSkill(int level) {
		// Speed goes in row 1, then getCost in row 2 under iconDamage. Rows 3 and 4 are hidden,
		// and the slots are hidden at the end, as in the other skill overrides.
		super.showAxemanSkill(level);
		this.setRow3Visible2(false);
		this.setRow4Visible2(false);
		this.firstRowIcon.b(this.atlas.iconAttackSpeed);
		int maxLevel = SkillType.Skill_Axeman.getLevelTable().getMaxLevel();
		if (level < maxLevel) {
			int nextLevel = level + 1;
			int currentSpeed = SkillType.Skill_Axeman.getSpeed(level);
			int nextSpeed = SkillType.Skill_Axeman.getSpeed(nextLevel);
			int maxSpeed = SkillType.Skill_Axeman.getSpeed(maxLevel);
			if (currentSpeed != nextSpeed) {
				this.firstStatLabel.a(TextTemplates.fillCount(LocalizedStrings.countTemplate, nextSpeed - currentSpeed));
				this.firstStatLabel.e(this.firstRowValue.i() + this.firstRowValue.C().a);
				this.setRow1Visible2(true);
			} else {
				this.setRow1Visible2(false);
			}

			this.setBarProgress(this.firstStatBar, this.firstBarRegion, nextSpeed, maxSpeed);
			this.secondRowIcon.b(this.atlas.iconDamage);
			int currentCost = SkillType.Skill_Axeman.getCost(level);
			int nextCost = SkillType.Skill_Axeman.getCost(nextLevel);
			int maxCost = SkillType.Skill_Axeman.getCost(maxLevel);
			if (currentCost != nextCost) {
				this.secondStatLabel.a(TextTemplates.fillCount(LocalizedStrings.countTemplate, nextCost - currentCost));
				this.secondStatLabel.e(this.secondRowValue.i() + this.secondRowValue.C().a);
				this.setRow2Visible2(true);
			} else {
				this.setRow2Visible2(false);
			}

			this.setBarProgress(this.secondStatBar, this.secondBarRegion, nextCost, maxCost);
		}

		this.setSlotsVisible(false);
	}

	@Override
	public void showPirateSkill(int level) {
		// Row 1 gets iconDamage with getCost, and row 2 gets iconAttackRange with getRange. The
		// other steps match the other skill overrides.
		super.showPirateSkill(level);
		this.setRow3Visible2(false);
		this.setRow4Visible2(false);
		this.firstRowIcon.b(this.atlas.iconDamage);
		int maxLevel = SkillType.Skill_Pirate.getLevelTable().getMaxLevel();
		if (level < maxLevel) {
			int nextLevel = level + 1;
			int currentCost = SkillType.Skill_Pirate.getCost(level);
			int nextCost = SkillType.Skill_Pirate.getCost(nextLevel);
			int maxCost = SkillType.Skill_Pirate.getCost(maxLevel);
			if (currentCost != nextCost) {
				this.firstStatLabel.a(TextTemplates.fillCount(LocalizedStrings.countTemplate, nextCost - currentCost));
				this.firstStatLabel.e(this.firstRowValue.i() + this.firstRowValue.C().a);
				this.setRow1Visible2(true);
			} else {
				this.setRow1Visible2(false);
			}

			this.setBarProgress(this.firstStatBar, this.firstBarRegion, nextCost, maxCost);
			this.secondRowIcon.b(this.atlas.iconAttackRange);
			int currentRange = SkillType.Skill_Pirate.getRange(level);
			int nextRange = SkillType.Skill_Pirate.getRange(nextLevel);
			int maxRange = SkillType.Skill_Pirate.getRange(maxLevel);
			if (currentRange != nextRange) {
				this.secondStatLabel.a(TextTemplates.fillCount(LocalizedStrings.countTemplate, nextRange - currentRange));
				this.secondStatLabel.e(this.secondRowValue.i() + this.secondRowValue.C().a);
				this.setRow2Visible2(true);
			} else {
				this.setRow2Visible2(false);
			}

			this.setBarProgress(this.secondStatBar, this.secondBarRegion, nextRange, maxRange);
		}

		this.setSlotsVisible(false);
	}

	@Override
	public void setSlotsVisible(boolean visible) {
		super.setSlotsVisible(visible);
		this.bonusLabel.a(visible);
	}

	/**
	 * Each row toggle passes the same flag to that row's stat label and bar.
	 */
	public void setRow1Visible2(boolean visible) {
		this.firstStatLabel.a(visible);
		this.firstStatBar.a(visible);
	}

	public void setRow2Visible2(boolean visible) {
		this.secondStatLabel.a(visible);
		this.secondStatBar.a(visible);
	}

	public void setRow3Visible2(boolean visible) {
		this.thirdStatLabel.a(visible);
		this.thirdStatBar.a(visible);
	}

	public void setRow4Visible2(boolean visible) {
		this.fourthStatLabel.a(visible);
		this.fourthStatBar.a(visible);
	}

	@Override
	public void setFooterVisible(boolean visible) {
		this.upgradeButton.a(visible);
	}

	// Crops the bar region to the value's share of the maximum and sizes the bar to it
	public void setBarProgress(ImageActor bar, com.badlogic.gdx.graphics.g2d.p region, int value, int maxValue) {
		// A value of 0 collapses the bar to width 0 without touching the region. Otherwise the end
		// coordinate is progressAddU plus value / maxValue of progressAddWidth, capped at
		// progressAddU2. For example, 3 of 4 gives progressAddU + 0.75 * progressAddWidth.
		if (value != 0) {
			float startU = AssetCache.progressAddU;
			// The division is done in float, so a positive value over a maxValue of 0 gives
			// infinity. The cap turns that into progressAddU2 instead of throwing.
			float endU = (float) value / maxValue * AssetCache.progressAddWidth + startU;
			float clampedU = endU >= AssetCache.progressAddU2 ? AssetCache.progressAddU2 : endU;
			region.c(AssetCache.progressAddU, AssetCache.progressAddV, clampedU, AssetCache.progressAddV2);
			// The width that r() reports after the crop is passed to both g and p on the bar.
			float width = region.r();
			bar.g(width);
			bar.p(width);
		} else {
			bar.g(0.0F);
			bar.p(0.0F);
		}

	}

	/**
	 * Long counterpart of setBarProgress, used for durations, with the same zero, ratio and cap
	 * rules. value is cast to float before the division.
	 */
	public void setBarProgressLong(ImageActor bar, com.badlogic.gdx.graphics.g2d.p region, long value, long maxValue) {
		if (value != 0L) {
			float startU = AssetCache.progressAddU;
			float endU = (float) value / maxValue * AssetCache.progressAddWidth + startU;
			float clampedU = endU >= AssetCache.progressAddU2 ? AssetCache.progressAddU2 : endU;
			region.c(AssetCache.progressAddU, AssetCache.progressAddV, clampedU, AssetCache.progressAddV2);
			float width = region.r();
			bar.g(width);
			bar.p(width);
		} else {
			bar.g(0.0F);
			bar.p(0.0F);
		}

	}
}
