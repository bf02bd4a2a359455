/*
 * Shows one hero ability, either a spell or a skill, at its current level. It draws up to four
 * stat bars, each measured against the ability's top level. Spells also get a four-line table of
 * targets, cast time and area. The panel then shows either an upgrade button or, while an upgrade
 * runs, a countdown with a gem cost to finish it. The constructor builds every widget before
 * adding any of them, and callers set the hero, the slot and the spell or skill before open, which
 * runs onLoad to fill the panel. From then on update polls the running upgrade each frame, and
 * onButton turns taps into a hero command, a switch to the upgrade panel or a return to the back
 * target.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AbilityInfo;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.clashofclans.army.ui.ModelPanel;
import com.zenvonia.clashofclans.army.ui.SpellSlotType;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.util2.TimeFormatter;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.game.resource.CostCalc;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.logic.combat.AttackType;
import com.zenvonia.clashofclans.game.timer.UpgradeTimer;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.h.x.skill.SkillType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

import java.text.DecimalFormat;

/**
 * Spell and skill are alternatives: onLoad, showAbility, canUpgrade, isUpgrading and setStatValues
 * all test spell first and fall back to skill, so when both are set the spell is shown. Each
 * numbered row owns an icon, a background panel, a bar and a value label. rowIcons, rowLabels and
 * rowValues hold the four-line table that only spells make visible.
 */
public class HeroAbilityPanel extends AbstractPopup {
	protected TextLabel primaryButton;
	protected TextLabel secondaryButton;
	protected ImageActor badgeImage;
	protected ImageActor frameImage;
	protected ClickableWidget backgroundPanel;
	protected ClickableWidget descriptionPanel;
	protected ClickableWidget firstRowPanel;
	protected ClickableWidget secondRowPanel;
	protected ClickableWidget thirdRowPanel;
	protected ClickableWidget fourthRowPanel;
	protected ImageActor fourthRowIcon;
	protected ImageActor firstRowBar;
	protected ImageActor secondRowBar;
	protected ImageActor thirdRowBar;
	protected ImageActor fourthRowBar;
	/**
	 * A separate p is built for each row in its init method and handed, together with that row's
	 * bar, to setBarFill.
	 */
	protected p firstRowBarTexture;
	protected p secondRowBarTexture;
	protected p thirdRowBarTexture;
	protected p fourthRowBarTexture;
	/**
	 * Slot chosen by the caller; refreshLevel and refreshHeroIcon read it for the title,
	 * description and icon, and onButton passes it on to the upgrade panel.
	 */
	protected SpellSlotType skillType;
	/**
	 * Finish button, shown only while an upgrade runs; it holds the frame, the gem badge and the
	 * cost label.
	 */
	protected ModelActor upgradeGroup;
	protected ModelActor closeGroup;
	/**
	 * Upgrade button, shown when the ability is unlocked, not maxed and has no upgrade running.
	 */
	protected ModelActor footerGroup;
	protected ModelPanel backGroup;
	protected TextLabel titleLabel;
	protected TextLabel subtitleLabel;
	protected TextLabel firstRowValue;
	protected TextLabel secondRowValue;
	protected TextLabel thirdRowValue;
	protected TextLabel fourthRowValue;
	protected ImageActor heroIcon;
	protected ImageActor resourceIcon;
	protected ImageActor firstRowIcon;
	protected ImageActor secondRowIcon;
	protected ImageActor thirdRowIcon;
	protected ImageActor[] rowIcons;
	protected TextLabel[] rowLabels;
	protected TextLabel[] rowValues;
	protected TextLabel costLabel;
	protected TextLabel upgradeTimerLabel;
	protected HeroType heroInfo = null;
	protected SpellType spell = null;
	protected SkillType skill = null;
	/**
	 * Whether the last refreshUpgradeInfo call saw an upgrade running; a change from true to false
	 * is what triggers the reload when an upgrade ends.
	 */
	protected boolean wasUpgradable = false;
	/**
	 * One-decimal pattern for speed boosts, durations and radii that don't divide evenly, so 2500
	 * ms shows as 2.5.
	 */
	protected DecimalFormat levelFormat;

	/**
	 * Every widget must exist before addAllActors positions and attaches them, and onInit runs
	 * after both. Size and origin are set last; 327.5 and 230 are half of 655 and 460, which puts
	 * the origin at the panel's centre.
	 */
	public HeroAbilityPanel(ClashGame clashGame, AssetCache assetCache) {
		super(clashGame, assetCache);
		this.levelFormat = new DecimalFormat("0.0");
		this.paused = true;
		this.initComponents();
		this.addAllActors();
		this.onInit();
		this.setSize(655.0F, 460.0F);
		this.setOrigin(327.5F, 230.0F);
		this.centerSelf(655.0F, 460.0F);
	}

	/**
	 * Only creates widgets; none is attached until addAllActors. initStatRows has to finish here
	 * because addAllActors loops over the three table arrays it fills.
	 */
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
		this.initBackButton();
		this.initStatRows();
		this.initDescription();
		this.initFooterGroup();
		this.initActionButtons();
		this.initUpgradeGroup();
	}

	/**
	 * primaryButton carries a fixed caption, while secondaryButton starts empty and gets the
	 * remaining time from refreshUpgradeInfo or applyUpgradeState.
	 */
	public void initActionButtons() {
		this.primaryButton = WidgetFactory.createCaptionLabel(LocalizedStrings.finishUpgradeText, AssetCache.smallFont,
				120.0F, 185.0F, 40.0F, 57.0F, 0.5833333F, 0.5833333F);
		this.primaryButton.setAlignment(1);
		this.primaryButton.setFontColor(AssetCache.buttonTextColor);
		this.secondaryButton = WidgetFactory.createLabel("", AssetCache.largeFont, 85.0F, 164.0F, 110.0F, 55.0F,
				0.5555556F, 0.5555556F);
		this.secondaryButton.setAlignment(1);
		this.secondaryButton.setFontColor(AssetCache.timerTextColor);
	}

	/**
	 * None of the frame, badge and cost label take touches, so taps land on the group itself,
	 * which reports SPELL_UPGRADE_FINISH to this panel as its click listener.
	 */
	public void initUpgradeGroup() {
		this.upgradeGroup = new ModelActor();
		this.upgradeTimerLabel = WidgetFactory.createCaptionLabel(LocalizedStrings.upgradeInProgressText,
				AssetCache.smallFont, 0.0F, 139.0F, 280.0F, 62.0F, 0.5833333F, 0.5833333F);
		this.upgradeTimerLabel.setAlignment(1);
		this.upgradeTimerLabel.setFontColor(AssetCache.buttonTextColor);
		this.frameImage = new ImageActor(this.assets.buttonEnabled);
		this.frameImage.setTouchable(Touchable.disabled);
		this.costLabel = WidgetFactory.createLabel("", AssetCache.largeFont, 0.0F, 136.0F, 110.0F, 53.0F, 0.5555556F,
				0.5555556F);
		this.costLabel.setPosition(55.0F, -3.0F);
		this.costLabel.setTextAlignment(16, 1);
		this.costLabel.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		this.costLabel.setTouchable(Touchable.disabled);
		this.badgeImage = new ImageActor(this.assets.gemIcon);
		this.badgeImage.setPosition(85.0F, 2.0F);
		this.badgeImage.setTouchable(Touchable.disabled);
		this.badgeImage.setSize(32.0F, 32.0F);
		this.badgeImage.setDisplaySize(32.0F, 32.0F);
		this.upgradeGroup.addChild(this.frameImage);
		this.upgradeGroup.addChild(this.badgeImage);
		this.upgradeGroup.addChild(this.costLabel);
		// These positions replace the ones set a few lines above, so the badge ends at (93, 17)
		// and the cost label at (-22, 10) inside the group.
		this.frameImage.setPosition(8.0F, 15.0F);
		this.badgeImage.setPosition(93.0F, 17.0F);
		this.costLabel.setPosition(-22.0F, 10.0F);
		p buttonRegion = this.assets.buttonEnabled;
		// The group is the button plus 8 pixels on each side and 15 above and below, matching the
		// frame's (8, 15) offset, and its origin lands on the frame's centre. For a width of 100
		// and a height of 40 the group is 116 by 70 with origin (58, 35). With a null region the
		// group is left unsized.
		if(buttonRegion != null) {
			float width = buttonRegion.r();
			float height = buttonRegion.s();
			this.upgradeGroup.setSize(16.0F + width, 30.0F + height);
			this.upgradeGroup.setOrigin(width * 0.5F + 8.0F, height * 0.5F + 15.0F);
		}

		this.upgradeGroup.setClickListener(this);
		this.upgradeGroup.setAction(ButtonAction2.SPELL_UPGRADE_FINISH);
		this.upgradeGroup.setPosition(72.0F, 107.0F);
	}

	/**
	 * The four titleBounds entries from the parent are passed to the widget, which is then
	 * stretched to the full 655 by 460 panel.
	 */
	public void initBackground() {
		this.backgroundPanel = new ClickableWidget(this.assets.dialogBackground, this.titleBounds[0],
				this.titleBounds[1], this.titleBounds[2], this.titleBounds[3]);
		this.backgroundPanel.setSize(655.0F, 460.0F);
	}

	/**
	 * An 80 by 80 hit area in the top right with its icon inset 15 pixels and the origin at the
	 * centre; without a closeIcon the group gets neither size nor child.
	 */
	public void initCloseButton() {
		this.closeGroup = new ModelActor();
		this.closeGroup.setClickListener(this);
		this.closeGroup.setAction(ButtonAction2.DIALOG_CLOSE);
		this.closeGroup.setPosition(585.0F, 390.0F);
		if(this.assets.closeIcon != null) {
			ImageActor closeImage = new ImageActor(this.assets.closeIcon);
			this.closeGroup.setOrigin(40.0F, 40.0F);
			this.closeGroup.setSize(80.0F, 80.0F);
			this.closeGroup.addChild(closeImage);
			closeImage.setPosition(15.0F, 15.0F);
			closeImage.setTouchable(Touchable.disabled);
		}

	}

	/**
	 * The null check and the size both read backButton, while the image added is backIcon; the
	 * origin is the centre of that size.
	 */
	public void initBackButton() {
		this.backGroup = new ModelPanel();
		this.backGroup.setClickListener(this);
		this.backGroup.setAction(ButtonAction2.DIALOG_BACK);
		this.backGroup.setPosition(15.0F, 400.0F);
		if(this.assets.backButton != null) {
			ImageActor backImage = new ImageActor(this.assets.backIcon);
			float width = this.assets.backButton.r();
			float height = this.assets.backButton.s();
			this.backGroup.setOrigin(0.5F * width, 0.5F * height);
			this.backGroup.setSize(width, height);
			this.backGroup.addChild(backImage);
			backImage.setTouchable(Touchable.disabled);
		}

	}

	/**
	 * Reads the main village and takes the spell's upgrade when a spell is set, otherwise the
	 * skill's; onButton uses it to decide whether to return after an UPGRADE_COST action.
	 */
	private boolean isUpgrading() {
		Village village = this.game.getHomeVillage().getMainVillage();
		return (this.spell != null ? village.getSpellUpgrade(this.spell) : village.getSkillUpgrade(this.skill)).isUpgrading();
	}

	/**
	 * The target is kept on backGroup, and onButton reads it for DIALOG_BACK and after a started
	 * upgrade; with no target set, neither return happens.
	 */
	public void setBackTarget(AbstractPopup target) {
		this.backGroup.setBackTarget(target);
	}

	/**
	 * Upgrade: the next level's panel, when the hero's level allows it; finish: the running upgrade
	 * ended for gems; back: the screen it came from.
	 */
	@Override
	public void onButton(com.badlogic.gdx.f.a.b_2 tapped) {
		super.onButton(tapped);
		VillageController controller = this.game.getScreenManager().getVillageController();
		// Taps are matched by action name; any other action skips both branches and reaches only
		// the return check.
		String action = com.zenvonia.clashofclans.clan.PopupButtonListener.actionOf(tapped);
		// canUpgrade sends a message and blocks the switch when the hero is too low. Otherwise the
		// upgrade panel gets this panel's hero, slot and ability, with this panel as its back
		// target, before this panel is removed and the upgrade panel opened.
		if("SPELL_UPGRADE".equals(action) && this.canUpgrade()) {
			UpgradePanel next = controller.get(UpgradePanel.class);
			next.setUnitState(this.heroInfo);
			next.setSubPanel(this.skillType);
			next.setUnitTargetAndEffect(this.spell, this.skill);
			next.setBackTarget(this);
			controller.onRemoveItem(this);
			controller.open(UpgradePanel.class);
		} else if("SPELL_UPGRADE_FINISH".equals(action) || "UPGRADE_COST".equals(action)) {
			// 113 and 114 start the spell's or skill's upgrade, 115 and 116 finish it
			boolean done = this.game.getScreenHub().getHomeHud().runCommand(com.zenvonia.clashofclans.enummap.CommandFactory.hero(
					this.game.getHomeVillage().getMainVillage(), ("UPGRADE_COST".equals(action) ? 113 : 115) + (this.spell != null ? 0 : 1),
					this.heroInfo, this.spell != null ? this.spell.ordinal() : this.skill.ordinal()));
			// A failed command goes to handleNotEnough. A successful finish reloads this panel at
			// once, while a successful start doesn't reload here.
			if(!done) {
				controller.handleNotEnough();
			} else if(!"UPGRADE_COST".equals(action)) {
				this.onLoad();
			}
		}
		// back, or from the next level's panel, once started, to the ability's, which shows the upgrade under way
		if(("DIALOG_BACK".equals(action) || "UPGRADE_COST".equals(action) && isUpgrading())
				&& this.backGroup.getBackTarget() != null) {
			// Because && binds tighter than ||, isUpgrading matters only for UPGRADE_COST. A back
			// tap always returns, while a start returns only once the main village reports the
			// upgrade running. This panel is removed first, and the target is then reopened
			// through the controller by its class.
			controller.onRemoveItem(this);
			controller.open(this.backGroup.getBackTarget().getClass());
		}
	}

	public void initTitle() {
		this.titleLabel = WidgetFactory.createLabel("", AssetCache.largeFont, 0.0F, 378.0F, 655.0F, 50.0F, 0.6666667F,
				0.6666667F);
		this.titleLabel.setAlignment(1);
		this.titleLabel.setFontColor(AssetCache.tan);
	}

	/**
	 * The subtitle box is 485 wide, narrower than the panel, with a 90-pixel indent and slightly
	 * tighter line spacing; refreshLevel wraps the description to this width.
	 */
	public void initSubtitle() {
		this.subtitleLabel = WidgetFactory.createLabel("", AssetCache.smallFont, 0.0F, 330.0F, 485.0F, 50.0F,
				0.6666667F, 0.6666667F);
		this.subtitleLabel.setAlignment(10);
		this.subtitleLabel.setIndent(90.0F);
		this.subtitleLabel.setFontColor(AssetCache.brown);
		this.subtitleLabel.setLineSpacing(-2.0F);
	}

	/**
	 * Starts on the first hero portrait; refreshHeroIcon replaces it with the slot's icon once
	 * skillType is set.
	 */
	public void initHeroIcon() {
		p portrait = this.assets.heroPortraits[0];
		this.heroIcon = new ImageActor(portrait);
		this.heroIcon.setSize(100.0F, 100.0F);
		this.heroIcon.setDisplaySize(100.0F, 100.0F);
		this.heroIcon.setPosition(90.0F, 225.0F);
	}

	/**
	 * Each numbered row stacks an icon at x 255, a 276 by 25 background from x 290, a bar inset 2
	 * pixels inside it and a value label. Rows two to four repeat this layout 34.5 pixels lower
	 * each time.
	 */
	public void initFirstRow() {
		this.firstRowBarTexture = new p(this.assets.progressBarFill);
		// Starts with defaultStatIcon; every show method sets the first row's icon it needs.
		this.firstRowIcon = new ImageActor(this.assets.defaultStatIcon);
		this.firstRowIcon.setDisplaySize(36.0F, 36.0F);
		this.firstRowIcon.setPosition(255.0F, 290.0F);
		this.firstRowPanel = new ClickableWidget(this.assets.progressBarBackground, this.iconBounds[0],
				this.iconBounds[1], this.iconBounds[2], this.iconBounds[3]);
		this.firstRowPanel.setBounds(290.0F, 295.0F, 276.0F, 25.0F);
		this.firstRowBar = new ImageActor(this.firstRowBarTexture);
		this.firstRowBar.setPosition(292.0F, 297.0F);
		// High quality uses the large font at about 0.36 scale and keeps the colour it was created
		// with; any other setting uses the small font at about 0.54 with statTextColor.
		if(this.game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
			this.firstRowValue = WidgetFactory
					.createLabel(LocalizedStrings.firstStatPlaceholder, AssetCache.largeFont, 0.0F, 111.0F, 300.0F,
							46.0F, 0.3611111F, 0.3611111F);
		} else {
			this.firstRowValue = WidgetFactory
					.createLabel(LocalizedStrings.firstStatPlaceholder, AssetCache.smallFont, 0.0F, 111.0F, 300.0F,
							46.0F, 0.5416667F, 0.5416667F);
			this.firstRowValue.setFontColor(AssetCache.statTextColor);
		}

		this.firstRowValue.setPosition(300.0F, 288.0F);
	}

	/**
	 * Same layout as the first row, 34.5 pixels lower, starting with the damage icon and the
	 * statPlaceholder text.
	 */
	public void initSecondRow() {
		this.secondRowBarTexture = new p(this.assets.progressBarFill);
		this.secondRowIcon = new ImageActor(this.assets.damageIcon);
		this.secondRowIcon.setDisplaySize(36.0F, 36.0F);
		this.secondRowIcon.setPosition(255.0F, 255.5F);
		this.secondRowPanel = new ClickableWidget(this.assets.progressBarBackground, this.iconBounds[0],
				this.iconBounds[1], this.iconBounds[2], this.iconBounds[3]);
		this.secondRowPanel.setBounds(290.0F, 260.5F, 276.0F, 25.0F);
		this.secondRowBar = new ImageActor(this.secondRowBarTexture);
		this.secondRowBar.setPosition(292.0F, 262.5F);
		if(this.game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
			this.secondRowValue = WidgetFactory
					.createLabel(LocalizedStrings.statPlaceholder, AssetCache.largeFont, 0.0F, 111.0F, 300.0F, 46.0F,
							0.3611111F, 0.3611111F);
		} else {
			this.secondRowValue = WidgetFactory
					.createLabel(LocalizedStrings.statPlaceholder, AssetCache.smallFont, 0.0F, 111.0F, 300.0F, 46.0F,
							0.5416667F, 0.5416667F);
			this.secondRowValue.setFontColor(AssetCache.statTextColor);
		}

		this.secondRowValue.setPosition(300.0F, 253.5F);
	}

	/**
	 * Third row, another 34.5 pixels down; only showRageSpell and showFreezeSpell make it visible.
	 */
	public void initThirdRow() {
		this.thirdRowBarTexture = new p(this.assets.progressBarFill);
		this.thirdRowIcon = new ImageActor(this.assets.damageIcon);
		this.thirdRowIcon.setDisplaySize(36.0F, 36.0F);
		this.thirdRowIcon.setPosition(255.0F, 221.0F);
		this.thirdRowPanel = new ClickableWidget(this.assets.progressBarBackground, this.iconBounds[0],
				this.iconBounds[1], this.iconBounds[2], this.iconBounds[3]);
		this.thirdRowPanel.setBounds(290.0F, 226.0F, 276.0F, 25.0F);
		this.thirdRowBar = new ImageActor(this.thirdRowBarTexture);
		this.thirdRowBar.setPosition(292.0F, 228.0F);
		if(this.game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
			this.thirdRowValue = WidgetFactory
					.createLabel(LocalizedStrings.statPlaceholder, AssetCache.largeFont, 0.0F, 111.0F, 300.0F, 46.0F,
							0.3611111F, 0.3611111F);
		} else {
			this.thirdRowValue = WidgetFactory
					.createLabel(LocalizedStrings.statPlaceholder, AssetCache.smallFont, 0.0F, 111.0F, 300.0F, 46.0F,
							0.5416667F, 0.5416667F);
			this.thirdRowValue.setFontColor(AssetCache.statTextColor);
		}

		this.thirdRowValue.setPosition(300.0F, 219.0F);
	}

	/**
	 * Fourth row, the lowest; only showRageSpell makes it visible.
	 */
	public void initFourthRow() {
		this.fourthRowBarTexture = new p(this.assets.progressBarFill);
		this.fourthRowIcon = new ImageActor(this.assets.damageIcon);
		this.fourthRowIcon.setDisplaySize(36.0F, 36.0F);
		this.fourthRowIcon.setPosition(255.0F, 186.5F);
		this.fourthRowPanel = new ClickableWidget(this.assets.progressBarBackground, this.iconBounds[0],
				this.iconBounds[1], this.iconBounds[2], this.iconBounds[3]);
		this.fourthRowPanel.setBounds(290.0F, 191.5F, 276.0F, 25.0F);
		this.fourthRowBar = new ImageActor(this.fourthRowBarTexture);
		this.fourthRowBar.setPosition(292.0F, 193.5F);
		if(this.game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
			this.fourthRowValue = WidgetFactory
					.createLabel(LocalizedStrings.statPlaceholder, AssetCache.largeFont, 0.0F, 111.0F, 300.0F, 46.0F,
							0.3611111F, 0.3611111F);
		} else {
			this.fourthRowValue = WidgetFactory
					.createLabel(LocalizedStrings.statPlaceholder, AssetCache.smallFont, 0.0F, 111.0F, 300.0F, 46.0F,
							0.5416667F, 0.5416667F);
			this.fourthRowValue.setFontColor(AssetCache.statTextColor);
		}

		this.fourthRowValue.setPosition(300.0F, 184.5F);
	}

	/**
	 * Backdrop for the four-line spell table; setSlotsVisible shows and hides it together with the
	 * rows.
	 */
	public void initDescription() {
		this.descriptionPanel = new ClickableWidget(this.assets.infoPanelBackground, this.subtitleBounds[0],
				this.subtitleBounds[1], this.subtitleBounds[2], this.subtitleBounds[3]);
		this.descriptionPanel.setBounds(260.0F, 50.0F, 310.0F, 130.0F);
	}

	/**
	 * The upgrade button draws resourceIcon with a caption over it, and updateButtons swaps that
	 * icon between buttonEnabled and buttonDisabled by hero level.
	 */
	public void initFooterGroup() {
		this.footerGroup = new ModelActor();
		this.resourceIcon = new ImageActor(this.assets.buttonEnabled);
		this.resourceIcon.setDisplaySize(105.0F, 35.0F);
		TextLabel caption = WidgetFactory
				.createCaptionLabel(LocalizedStrings.upgradeButtonText, AssetCache.largeFont, 0.0F, -5.0F, 105.0F,
						54.0F, 0.5F, 0.5F);
		caption.setAlignment(1);
		this.resourceIcon.setTouchable(Touchable.disabled);
		caption.setTouchable(Touchable.disabled);
		this.footerGroup.addChild(this.resourceIcon);
		this.footerGroup.addChild(caption);
		this.resourceIcon.setPosition(8.0F, 15.0F);
		caption.setPosition(8.0F, 10.0F);
		p buttonRegion = this.assets.upgradeButton;
		// Size and origin follow the upgradeButton region with the same 8 and 15 margins as the
		// finish button, while the image drawn is buttonEnabled at a 105 by 35 display size.
		if(buttonRegion != null) {
			float width = buttonRegion.r();
			float height = buttonRegion.s();
			this.footerGroup.setSize(16.0F + width, 30.0F + height);
			this.footerGroup.setOrigin(width * 0.5F + 8.0F, height * 0.5F + 15.0F);
		}

		this.footerGroup.setClickListener(this);
		this.footerGroup.setAction(ButtonAction2.SPELL_UPGRADE);
		this.footerGroup.setPosition(80.0F, 165.0F);
	}

	/**
	 * Builds the four table lines. A label and its value share one position, but the value is 250
	 * wide against the label's 117 and uses alignment flag 16 instead of 8, so the two can stand
	 * apart on the same line.
	 */
	public void initStatRows() {
		this.rowIcons = new ImageActor[4];

		int index;
		for(index = 0; index < this.rowIcons.length; ++index) {
			this.rowIcons[index] = new ImageActor(this.assets.statRowBackground);
		}

		this.rowLabels = new TextLabel[4];

		for(index = 0; index < this.rowLabels.length; ++index) {
			this.rowLabels[index] = WidgetFactory
					.createLabel("", AssetCache.smallFont, 0.0F, 30.0F, 117.0F, 62.0F, 0.625F, 0.625F);
			this.rowLabels[index].setFontColor(AssetCache.statTextColor);
			this.rowLabels[index].setTextAlignment(8, 1);
		}

		this.rowValues = new TextLabel[4];

		for(index = 0; index < this.rowValues.length; ++index) {
			this.rowValues[index] = WidgetFactory
					.createLabel("", AssetCache.smallFont, 0.0F, 30.0F, 250.0F, 62.0F, 0.625F, 0.625F);
			this.rowValues[index].setTextAlignment(16, 1);
			this.rowValues[index].setFontColor(AssetCache.statTextColor);
		}

	}

	/**
	 * Backgrounds, row panels, bars and table backgrounds are all added before any text, so each
	 * label comes after the panel it sits on, and each row's bar follows its own background.
	 */
	public void addAllActors() {
		this.addActor(this.backgroundPanel);
		this.addActor(this.heroIcon);
		this.addActor(this.closeGroup);
		this.addActor(this.firstRowIcon);
		this.addActor(this.firstRowPanel);
		this.addActor(this.firstRowBar);
		this.addActor(this.secondRowIcon);
		this.addActor(this.secondRowPanel);
		this.addActor(this.secondRowBar);
		this.addActor(this.thirdRowIcon);
		this.addActor(this.thirdRowPanel);
		this.addActor(this.thirdRowBar);
		this.addActor(this.fourthRowIcon);
		this.addActor(this.fourthRowPanel);
		this.addActor(this.fourthRowBar);
		this.addActor(this.backGroup);
		this.addActor(this.descriptionPanel);

		int index;
		// Table backgrounds step 23 pixels up from y 72, giving 72, 95, 118 and 141.
		for(index = 0; index < this.rowIcons.length; ++index) {
			this.rowIcons[index].setPosition(290.0F, index * 23.0F + 72.0F);
			this.addActorIfNotNull(this.rowIcons[index]);
		}

		this.addActor(this.upgradeGroup);
		this.addActor(this.footerGroup);
		this.addActor(this.titleLabel);
		this.addActor(this.subtitleLabel);
		this.addActor(this.primaryButton);
		this.addActor(this.secondaryButton);
		this.addActor(this.upgradeTimerLabel);
		this.addActor(this.firstRowValue);
		this.addActor(this.secondRowValue);
		this.addActor(this.thirdRowValue);
		this.addActor(this.fourthRowValue);

		// Labels and values sit 15 below their table background, at 57, 80, 103 and 126.
		for(index = 0; index < this.rowLabels.length; ++index) {
			this.rowLabels[index].setPosition(290.0F, index * 23.0F + 72.0F - 15.0F);
			this.addActorIfNotNull(this.rowLabels[index]);
		}

		for(index = 0; index < this.rowValues.length; ++index) {
			this.rowValues[index].setPosition(290.0F, index * 23.0F + 72.0F - 15.0F);
			this.addActorIfNotNull(this.rowValues[index]);
		}

	}

	/**
	 * Empty hook, called once from the constructor after every widget has been added.
	 */
	public void onInit() {
	}

	@Override
	public void open() {
		this.onLoad();
		this.enableInput();
	}

	@Override
	public void enableInput() {
		this.setActive(true);
		this.setVisible(true);
		this.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		this.setScale(1.0F, 1.0F);
		this.setTouchable(Touchable.enabled);
	}

	@Override
	public void update(float delta) {
		this.refreshUpgradeInfo();
	}

	/**
	 * Uses the current village, spell first, and does nothing when neither is set. While an
	 * upgrade runs it rewrites the countdown and the finish cost on every call. Example: three
	 * calls that see running, running, then stopped; the third finds wasUpgradable true, reloads
	 * once and leaves the flag false, so later calls don't reload again.
	 */
	public void refreshUpgradeInfo() {
		Village village = this.game.getHomeVillage().getCurrentVillage();
		ObstacleBody upgrade = null;
		if(this.spell != null) {
			upgrade = village.getSpellUpgrade(this.spell);
		} else if(this.skill != null) {
			upgrade = village.getSkillUpgrade(this.skill);
		}

		if(upgrade != null) {
			long remaining = upgrade.getTimer().getRemaining();
			boolean upgrading = upgrade.isUpgrading();
			if(upgrading) {
				this.secondaryButton
						.setText(TimeFormatter.formatDuration(remaining, true));
				this.costLabel.setText(TextTemplates.formatInt(CostCalc.costForTime(remaining)));
			}

			// The running upgrade has just finished: refresh and reload the panel.
			if(this.wasUpgradable && !upgrading) {
				this.game.getScreenManager().getVillageController().refreshLootPanel();
				this.onLoad();
			}

			// Saved after the check so the next call compares against this one; onLoad also clears
			// the flag, so a load never triggers a reload by itself.
			this.wasUpgradable = upgrading;
		}
	}

	@Override
	public void onLoad() {
		int displayLevel = 1;
		super.onLoad();
		GameController controller = this.game.getHomeVillage();
		Village currentVillage = controller.getCurrentVillage();
		Village mainVillage = controller.getMainVillage();
		ObstacleBody upgrade = null;
		UpgradeTimer timer = null;
		boolean unlocked = false;
		boolean maxLevel = false;
		int requiredHeroLevel = 0;
		int heroLevel = 0;
		int level = 1;
		if(this.spell != null) {
			level = currentVillage.getSpellLevel(this.spell);
			// Spells count as maxed at or above the top level; skills only at exactly the top
			// level.
			maxLevel = level >= this.spell.getInfo().getMaxLevel();
			upgrade = currentVillage.getSpellUpgrade(this.spell);
			timer = upgrade.getTimer();
			// Level 0 means not yet unlocked; updateButtons then hides both buttons.
			unlocked = level >= 1;
			heroLevel = currentVillage.getHeroLevel(this.heroInfo);
			if(!maxLevel) {
				// The requirement is the hero level needed for the next ability level, so at level
				// 3 it is the one for level 4. Once maxed, the top level's requirement is used
				// instead.
				requiredHeroLevel = this.spell.getRequiredHeroLevel(level + 1);
			} else {
				requiredHeroLevel = this.spell.getRequiredHeroLevel(this.spell.getInfo().getMaxLevel());
			}
		} else if(this.skill != null) {
			level = currentVillage.getSkillLevel(this.skill);
			maxLevel = level == this.skill.getInfo().getMaxLevel();
			upgrade = currentVillage.getSkillUpgrade(this.skill);
			timer = upgrade.getTimer();
			unlocked = level >= 1;
			heroLevel = currentVillage.getHeroLevel(this.heroInfo);
			if(!maxLevel) {
				requiredHeroLevel = this.skill.getRequiredHeroLevel(level + 1);
			} else {
				requiredHeroLevel = this.skill.getRequiredHeroLevel(this.skill.getInfo().getMaxLevel());
			}
		}

		this.wasUpgradable = false;
		// The level shown is at least 1: a locked ability at level 0 shows its level 1 title and
		// stats.
		if(level > 1) {
			displayLevel = level;
		}

		this.refreshLevel(displayLevel);
		this.refreshHeroIcon();
		this.showAbility(displayLevel);
		this.updateButtons(displayLevel, heroLevel, requiredHeroLevel, unlocked, maxLevel, upgrade, timer);
		// Runs last, so viewing any village other than the main one hides both buttons whatever
		// updateButtons chose.
		this.onHeroChanged(currentVillage, mainVillage);
	}

	/**
	 * Set one and pass null for the other; onLoad and the show methods test spell first.
	 */
	public void setUnitTargetAndEffect(SpellType spell, SkillType skill) {
		this.spell = spell;
		this.skill = skill;
	}

	/**
	 * With no slot set, the current image stays as it is.
	 */
	public void refreshHeroIcon() {
		if(this.skillType != null) {
			this.heroIcon.setRegion(this.assets.getIconRegion(this.skillType));
		}

	}

	/**
	 * The title is the ability's name plus the level suffix, filled with level; the subtitle is
	 * its description wrapped to the label's width. With no overlay info for the slot, both texts
	 * keep their previous content.
	 */
	public void refreshLevel(int level) {
		AbilityInfo info = this.assets.getOverlay(this.skillType);
		if(info != null) {
			this.sharedList.b(0);
			this.sharedList.a(info.name);
			this.sharedList.a(LocalizedStrings.levelSuffix);
			this.titleLabel.setText(TextTemplates.fillCount(this.sharedList, level));
			this.sharedList.b(0);
			this.sharedList.a(info.description);
			ap wrapped = PoolRegistry.wrapText(this.sharedList, this.subtitleLabel.getWidth(), this.subtitleLabel);
			this.subtitleLabel.setText(wrapped);
		}

	}

	/**
	 * The spell wins when both are set, and nothing changes when neither is. A SpellType or
	 * SkillType constant without its own branch throws AssertionError.
	 */
	public void showAbility(int level) {
		if(this.spell != null) {
			switch(this.spell) {
			case LightningSpell:
				this.showLightningSpell(level);
				break;
			case HealingSpell:
				this.showHealingSpell(level);
				break;
			case RageSpell:
				this.showRageSpell(level);
				break;
			case FreezeSpell:
				this.showFreezeSpell(level);
				break;
			default:
				throw new AssertionError("init spell failed!");
			}
		} else if(this.skill != null) {
			switch(this.skill) {
			case Skill_Witch:
				this.showWitchSkill(level);
				break;
			case Skill_Archer:
				this.showArcherSkill(level);
				break;
			case Skill_Axeman:
				this.showAxemanSkill(level);
				break;
			case Skill_Pirate:
				this.showPirateSkill(level);
				break;
			default:
				throw new AssertionError("init skill failed!");
			}
		}

	}

	/**
	 * Picks one of three states. A maxed or locked ability hides both buttons, and a running
	 * upgrade shows the finish group with its countdown. Any other case shows the upgrade button,
	 * greyed with buttonDisabled when the hero is below the required level. The greyed look
	 * doesn't stop taps; canUpgrade checks again when the button is tapped.
	 */
	public void updateButtons(int level, int heroLevel, int requiredHeroLevel, boolean unlocked, boolean maxLevel,
			ObstacleBody<?> upgrade, UpgradeTimer timer) {
		if(!maxLevel && unlocked) {
			boolean upgrading = upgrade != null && upgrade.isUpgrading();
			if(upgrading) {
				this.setFooterVisible(false);
				this.setUpgradeVisible(true);
				this.applyUpgradeState(timer);
			} else {
				this.setFooterVisible(true);
				this.setUpgradeVisible(false);
				if(heroLevel < requiredHeroLevel) {
					this.resourceIcon.setRegion(this.assets.buttonDisabled);
				} else {
					this.resourceIcon.setRegion(this.assets.buttonEnabled);
				}
			}
		} else {
			this.setFooterVisible(false);
			this.setUpgradeVisible(false);
		}

	}

	/**
	 * Compares the two villages by reference; any current village other than the main one hides
	 * both buttons.
	 */
	public void onHeroChanged(Village currentVillage, Village mainVillage) {
		if(currentVillage != mainVillage) {
			this.setFooterVisible(false);
			this.setUpgradeVisible(false);
		}

	}

	/**
	 * Fills the countdown and the finish cost once from the timer, the same values
	 * refreshUpgradeInfo then keeps updating; a null timer leaves both texts as they were.
	 */
	public void applyUpgradeState(UpgradeTimer timer) {
		if(timer != null) {
			long remaining = timer.getRemaining();
			this.secondaryButton
					.setText(TimeFormatter.formatDuration(remaining, true));
			this.costLabel.setText(TextTemplates.formatInt(CostCalc.costForTime(remaining)));
		}

	}

	/**
	 * Against the main village, checks that the hero is owned and at least the level needed for
	 * the next ability level. On failure it sends a message built from heroLevelRequiredText, the
	 * hero's palette entry and the needed level. At the top level the threshold is the last
	 * level's requirement plus one, so a final requirement of 10 becomes 11. With neither spell
	 * nor skill set it returns false and sends nothing.
	 */
	public boolean canUpgrade() {
		Village village = this.game.getHomeVillage().getMainVillage();
		VillageController controller = this.game.getScreenManager().getVillageController();
		boolean allowed = false;
		if(this.spell != null) {
			int level = village.getSpellLevel(this.spell);
			int heroLevel = village.getHeroLevel(this.heroInfo);
			int requiredHeroLevel;
			if(level < this.spell.getInfo().getMaxLevel()) {
				requiredHeroLevel = this.spell.getRequiredHeroLevel(level + 1);
			} else {
				requiredHeroLevel = this.spell.getRequiredHeroLevel(this.spell.getInfo().getMaxLevel()) + 1;
			}

			if(village.hasHero(this.heroInfo) && heroLevel >= requiredHeroLevel) {
				allowed = true;
			} else {
				controller.sendClanMessage(TextTemplates
						.fillNameBuilderCount(LocalizedStrings.heroLevelRequiredText,
								this.assets.getHeroPalette(this.heroInfo), requiredHeroLevel));
			}
		} else if(this.skill != null) {
			int level = village.getSkillLevel(this.skill);
			int heroLevel = village.getHeroLevel(this.heroInfo);
			int requiredHeroLevel;
			if(level < this.skill.getInfo().getMaxLevel()) {
				requiredHeroLevel = this.skill.getRequiredHeroLevel(level + 1);
			} else {
				requiredHeroLevel = this.skill.getRequiredHeroLevel(this.skill.getInfo().getMaxLevel()) + 1;
			}

			if(village.hasHero(this.heroInfo) && heroLevel >= requiredHeroLevel) {
				allowed = true;
			} else {
				controller.sendClanMessage(TextTemplates
						.fillNameBuilderCount(LocalizedStrings.heroLevelRequiredText,
								this.assets.getHeroPalette(this.heroInfo), requiredHeroLevel));
			}
		}

		return allowed;
	}

	/**
	 * Damage is pulse value times pulse count, so 150 over 4 pulses shows 600, and the bar
	 * compares it with the same product at the top level. The second row shows capacity, and only
	 * the first two rows plus the spell table are visible.
	 */
	public void showLightningSpell(int level) {
		this.setRow1Visible(true);
		this.setRow2Visible(true);
		this.setRow3Visible(false);
		this.setRow4Visible(false);
		this.firstRowIcon.setRegion(this.assets.damageIcon);
		int maxLevel = SpellType.LightningSpell.getInfo().getMaxLevel();
		int value = SpellType.LightningSpell.getPulseValue(level) * SpellType.LightningSpell.getPulseCount(level);
		int maxValue = SpellType.LightningSpell.getPulseValue(maxLevel)
				* SpellType.LightningSpell.getPulseCount(maxLevel);
		this.firstRowValue.setText(TextTemplates.fillCount(LocalizedStrings.damageFormat, value));
		this.setBarFill(this.firstRowBar, this.firstRowBarTexture, value, maxValue);
		value = SpellType.LightningSpell.getCapacity(level);
		maxValue = SpellType.LightningSpell.getCapacity(maxLevel);
		this.secondRowIcon.setRegion(this.assets.capacityIcon);
		this.secondRowValue.setText(TextTemplates.fillCount(LocalizedStrings.capacityFormat, value));
		this.setBarFill(this.secondRowBar, this.secondRowBarTexture, value, maxValue);
		this.setSlotsVisible(true);
		this.setStatValues(LocalizedStrings.targetsLabel, LocalizedStrings.timeLabel,
				LocalizedStrings.lightningRowLabel, LocalizedStrings.areaLabel, level);
	}

	public void showHealingSpell(int level) {
		this.setRow1Visible(true);
		this.setRow2Visible(true);
		this.setRow3Visible(false);
		this.setRow4Visible(false);
		this.firstRowIcon.setRegion(this.assets.healIcon);
		int maxLevel = SpellType.HealingSpell.getInfo().getMaxLevel();
		int value = SpellType.HealingSpell.getPulseValue(level) * SpellType.HealingSpell.getPulseCount(level);
		int maxValue = SpellType.HealingSpell.getPulseValue(maxLevel) * SpellType.HealingSpell.getPulseCount(maxLevel);
		// The value and the maximum are both negated, for the text and the bar alike, so the bar's
		// ratio is the same as for the raw products.
		this.firstRowValue.setText(TextTemplates.fillCount(LocalizedStrings.healFormat, -value));
		this.setBarFill(this.firstRowBar, this.firstRowBarTexture, -value, -maxValue);
		value = SpellType.HealingSpell.getCapacity(level);
		maxValue = SpellType.HealingSpell.getCapacity(maxLevel);
		this.secondRowIcon.setRegion(this.assets.capacityIcon);
		this.secondRowValue.setText(TextTemplates.fillCount(LocalizedStrings.capacityFormat, value));
		this.setBarFill(this.secondRowBar, this.secondRowBarTexture, value, maxValue);
		this.setSlotsVisible(true);
		this.setStatValues(LocalizedStrings.targetsLabel, LocalizedStrings.timeLabel,
				LocalizedStrings.healingRowLabel, LocalizedStrings.areaLabel, level);
	}

	/**
	 * Uses all four rows: damage as 100 plus the boost, speed boost, duration and capacity. A
	 * damage boost of 30 shows 130, and the bar fills 130 out of 100 plus the top-level boost.
	 */
	public void showRageSpell(int level) {
		this.setRow1Visible(true);
		this.setRow2Visible(true);
		this.setRow3Visible(true);
		this.setRow4Visible(true);
		this.firstRowIcon.setRegion(this.assets.damageIcon);
		int maxLevel = SpellType.RageSpell.getInfo().getMaxLevel();
		int value = SpellType.RageSpell.getDamageBoost(level);
		int maxValue = SpellType.RageSpell.getDamageBoost(maxLevel);
		this.firstRowValue.setText(TextTemplates.fillCount(LocalizedStrings.damageBoostFormat, 100 + value));
		this.setBarFill(this.firstRowBar, this.firstRowBarTexture, 100 + value, 100 + maxValue);
		this.secondRowIcon.setRegion(this.assets.speedIcon);
		value = SpellType.RageSpell.getSpeedBoost(level);
		maxValue = SpellType.RageSpell.getSpeedBoost(maxLevel);
		// The speed boost is held in hundredths, so 150 shows as 1.5 through the one-decimal
		// pattern.
		String formatted = this.levelFormat.format((float) value / 100.0F);
		this.secondRowValue.setText(TextTemplates.fillName(LocalizedStrings.speedBoostFormat, formatted));
		this.setBarFill(this.secondRowBar, this.secondRowBarTexture, value, maxValue);
		this.thirdRowIcon.setRegion(this.assets.durationIcon);
		// Duration is pulse count times pulse interval in milliseconds. A whole number of seconds,
		// such as 3000, shows as 3, while 2500 shows as 2.5. The bar receives both durations cast
		// to int.
		long duration = SpellType.RageSpell.getPulseCount(level) * SpellType.RageSpell.getPulseInterval(level);
		long maxDuration = SpellType.RageSpell.getPulseCount(maxLevel) * SpellType.RageSpell.getPulseInterval(maxLevel);
		if(duration % 1000L == 0L) {
			this.thirdRowValue
					.setText(TextTemplates.fillCountLong(LocalizedStrings.secondsFormat, duration / 1000L));
		} else {
			formatted = this.levelFormat.format((float) duration / 1000.0F);
			this.thirdRowValue.setText(TextTemplates.fillName(LocalizedStrings.secondsDecimalFormat, formatted));
		}

		this.setBarFill(this.thirdRowBar, this.thirdRowBarTexture, (int) duration, (int) maxDuration);
		value = SpellType.RageSpell.getCapacity(level);
		maxValue = SpellType.RageSpell.getCapacity(maxLevel);
		this.fourthRowIcon.setRegion(this.assets.capacityIcon);
		this.fourthRowValue.setText(TextTemplates.fillCount(LocalizedStrings.capacityFormat, value));
		this.setBarFill(this.fourthRowBar, this.fourthRowBarTexture, value, maxValue);
		this.setSlotsVisible(true);
		this.setStatValues(LocalizedStrings.targetsLabel, LocalizedStrings.timeLabel,
				LocalizedStrings.boostRowLabel, LocalizedStrings.areaLabel, level);
	}

	/**
	 * Three rows: pulse value, freeze duration formatted the same way as Rage's duration, and
	 * capacity. The table reuses boostRowLabel for its third line.
	 */
	public void showFreezeSpell(int level) {
		this.setRow1Visible(true);
		this.setRow2Visible(true);
		this.setRow3Visible(true);
		this.setRow4Visible(false);
		this.firstRowIcon.setRegion(this.assets.damageIcon);
		int maxLevel = SpellType.FreezeSpell.getInfo().getMaxLevel();
		int value = SpellType.FreezeSpell.getPulseValue(level);
		int maxValue = SpellType.FreezeSpell.getPulseValue(maxLevel);
		this.firstRowValue.setText(TextTemplates.fillCount(LocalizedStrings.damageFormat, value));
		this.setBarFill(this.firstRowBar, this.firstRowBarTexture, value, maxValue);
		this.secondRowIcon.setRegion(this.assets.durationIcon);
		long duration = SpellType.FreezeSpell.getFreezeDuration(level);
		long maxDuration = SpellType.FreezeSpell.getFreezeDuration(maxLevel);
		if(duration % 1000L == 0L) {
			this.secondRowValue
					.setText(TextTemplates.fillCountLong(LocalizedStrings.secondsFormat, duration / 1000L));
		} else {
			String formatted = this.levelFormat.format((float) duration / 1000.0F);
			this.secondRowValue.setText(TextTemplates.fillName(LocalizedStrings.secondsDecimalFormat, formatted));
		}

		this.setBarFill(this.secondRowBar, this.secondRowBarTexture, (int) duration, (int) maxDuration);
		value = SpellType.FreezeSpell.getCapacity(level);
		maxValue = SpellType.FreezeSpell.getCapacity(maxLevel);
		this.thirdRowIcon.setRegion(this.assets.capacityIcon);
		this.thirdRowValue.setText(TextTemplates.fillCount(LocalizedStrings.capacityFormat, value));
		this.setBarFill(this.thirdRowBar, this.thirdRowBarTexture, value, maxValue);
		this.setSlotsVisible(true);
		this.setStatValues(LocalizedStrings.targetsLabel, LocalizedStrings.timeLabel,
				LocalizedStrings.boostRowLabel, LocalizedStrings.areaLabel, level);
	}

	/**
	 * Skills show two rows, an effect value and a secondary value, each against its top-level
	 * value, and hide the spell table.
	 */
	public void showWitchSkill(int level) {
		this.setRow1Visible(true);
		this.setRow2Visible(true);
		this.setRow3Visible(false);
		this.setRow4Visible(false);
		this.firstRowIcon.setRegion(this.assets.damageIcon);
		int maxLevel = SkillType.Skill_Witch.getInfo().getMaxLevel();
		int value = SkillType.Skill_Witch.getEffectValue(level);
		int maxValue = SkillType.Skill_Witch.getEffectValue(maxLevel);
		this.firstRowValue.setText(TextTemplates.fillCount(LocalizedStrings.skillEffectFormat, value));
		this.setBarFill(this.firstRowBar, this.firstRowBarTexture, value, maxValue);
		value = SkillType.Skill_Witch.getSecondaryValue(level);
		maxValue = SkillType.Skill_Witch.getSecondaryValue(maxLevel);
		this.secondRowIcon.setRegion(this.assets.capacityIcon);
		this.secondRowValue.setText(TextTemplates.fillCount(LocalizedStrings.skillSecondaryFormat, value));
		this.setBarFill(this.secondRowBar, this.secondRowBarTexture, value, maxValue);
		this.setSlotsVisible(false);
	}

	public void showArcherSkill(int level) {
		this.setRow1Visible(true);
		this.setRow2Visible(true);
		this.setRow3Visible(false);
		this.setRow4Visible(false);
		this.firstRowIcon.setRegion(this.assets.damageIcon);
		int maxLevel = SkillType.Skill_Archer.getInfo().getMaxLevel();
		int value = SkillType.Skill_Archer.getEffectValue(level);
		int maxValue = SkillType.Skill_Archer.getEffectValue(maxLevel);
		this.firstRowValue.setText(TextTemplates.fillCount(LocalizedStrings.skillEffectFormat, value));
		this.setBarFill(this.firstRowBar, this.firstRowBarTexture, value, maxValue);
		value = SkillType.Skill_Archer.getSecondaryValue(level);
		maxValue = SkillType.Skill_Archer.getSecondaryValue(maxLevel);
		this.secondRowIcon.setRegion(this.assets.capacityIcon);
		this.secondRowValue.setText(TextTemplates.fillCount(LocalizedStrings.skillSecondaryFormat, value));
		this.setBarFill(this.secondRowBar, this.secondRowBarTexture, value, maxValue);
		this.setSlotsVisible(false);
	}

	/**
	 * The second row shows getAmount with the heal icon instead of a secondary value.
	 */
	public void showAxemanSkill(int level) {
		this.setRow1Visible(true);
		this.setRow2Visible(true);
		this.setRow3Visible(false);
		this.setRow4Visible(false);
		this.firstRowIcon.setRegion(this.assets.damageIcon);
		int maxLevel = SkillType.Skill_Axeman.getInfo().getMaxLevel();
		int value = SkillType.Skill_Axeman.getEffectValue(level);
		int maxValue = SkillType.Skill_Axeman.getEffectValue(maxLevel);
		this.firstRowValue.setText(TextTemplates.fillCount(LocalizedStrings.skillEffectFormat, value));
		this.setBarFill(this.firstRowBar, this.firstRowBarTexture, value, maxValue);
		value = SkillType.Skill_Axeman.getAmount(level);
		maxValue = SkillType.Skill_Axeman.getAmount(maxLevel);
		this.secondRowIcon.setRegion(this.assets.healIcon);
		this.secondRowValue.setText(TextTemplates.fillCount(LocalizedStrings.skillAmountFormat, value));
		this.setBarFill(this.secondRowBar, this.secondRowBarTexture, value, maxValue);
		this.setSlotsVisible(false);
	}

	/**
	 * The first row is getAmount with the heal icon; the second is the secondary value with the
	 * capacity icon.
	 */
	public void showPirateSkill(int level) {
		this.setRow1Visible(true);
		this.setRow2Visible(true);
		this.setRow3Visible(false);
		this.setRow4Visible(false);
		this.firstRowIcon.setRegion(this.assets.healIcon);
		int maxLevel = SkillType.Skill_Pirate.getInfo().getMaxLevel();
		int value = SkillType.Skill_Pirate.getAmount(level);
		int maxValue = SkillType.Skill_Pirate.getAmount(maxLevel);
		this.firstRowValue.setText(TextTemplates.fillCount(LocalizedStrings.skillAmountFormat, value));
		this.setBarFill(this.firstRowBar, this.firstRowBarTexture, value, maxValue);
		value = SkillType.Skill_Pirate.getSecondaryValue(level);
		maxValue = SkillType.Skill_Pirate.getSecondaryValue(maxLevel);
		this.secondRowIcon.setRegion(this.assets.capacityIcon);
		this.secondRowValue.setText(TextTemplates.fillCount(LocalizedStrings.skillSecondaryFormat, value));
		this.setBarFill(this.secondRowBar, this.secondRowBarTexture, value, maxValue);
		this.setSlotsVisible(false);
	}

	/**
	 * Fills the four-line table from the spell: which targets it hits, its cast duration, whether
	 * it has an area, and its radius. With no spell the defaults apply: the ground-only text, a
	 * zero duration, then no and none.
	 */
	public void setStatValues(ap firstLabel, ap secondLabel, ap thirdLabel, ap fourthLabel, int level) {
		boolean hitsAir = false;
		boolean hitsGround = false;
		long castDuration = 0L;
		int radius = 0;
		if(this.spell != null) {
			castDuration = this.spell.getCastDuration();
			radius = this.spell.getRadius(level);
			hitsAir = this.spell.getTargetFilter().contains(AttackType.Air);
			hitsGround = this.spell.getTargetFilter().contains(AttackType.Ground);
		}

		this.rowLabels[0].setText(firstLabel);
		this.rowLabels[1].setText(secondLabel);
		this.rowLabels[2].setText(thirdLabel);
		this.rowLabels[3].setText(fourthLabel);
		if(hitsAir && hitsGround) {
			this.rowValues[0].setText(LocalizedStrings.airAndGroundText);
		} else if(hitsAir) {
			this.rowValues[0].setText(LocalizedStrings.airOnlyText);
		} else {
			this.rowValues[0].setText(LocalizedStrings.groundOnlyText);
		}

		this.rowValues[1].setText(TimeFormatter.formatDuration(castDuration, true));
		if(radius > 0) {
			this.rowValues[2].setText(LocalizedStrings.yesText);
		} else {
			this.rowValues[2].setText(LocalizedStrings.noText);
		}

		// The radius is in hundredths: 300 shows as 3 through areaFormat and 250 as 2.5 through
		// areaDecimalFormat.
		if(radius > 0) {
			if(radius % 100 == 0) {
				int wholeRadius = radius / 100;
				this.rowValues[3].setText(TextTemplates.fillCount(LocalizedStrings.areaFormat, wholeRadius));
			} else {
				String formatted = this.levelFormat.format((float) radius / 100.0F);
				this.rowValues[3].setText(TextTemplates.fillName(LocalizedStrings.areaDecimalFormat, formatted));
			}
		} else {
			this.rowValues[3].setText(LocalizedStrings.noneText);
		}

	}

	// Crops the bar texture to the value's share of the maximum, capped at the full bar.
	public void setBarFill(ImageActor bar, p texture, int value, int maxValue) {
		// A zero value collapses the bar to width 0. Otherwise the end coordinate is the start
		// plus the value's share of heroProgressWidth, so 45 of 90 gives heroProgressU plus half
		// that width, and any share that runs past heroProgressU2 is held there. The bar then
		// takes the width read from the texture after that call, for both its display width and
		// its actor width.
		if(value != 0) {
			float startU = AssetCache.heroProgressU;
			float endU = (float) value / (float) maxValue * AssetCache.heroProgressWidth + startU;
			if(endU >= AssetCache.heroProgressU2) {
				endU = AssetCache.heroProgressU2;
			}

			texture.c(AssetCache.heroProgressU, AssetCache.heroProgressV, endU, AssetCache.heroProgressV2);
			float width = texture.r();
			bar.setDisplayWidth(width);
			bar.setWidth(width);
		} else {
			bar.setDisplayWidth(0.0F);
			bar.setWidth(0.0F);
		}

	}

	/**
	 * The row's four widgets always switch together, so no icon, panel, bar or label is left
	 * showing alone.
	 */
	public void setRow1Visible(boolean visible) {
		this.firstRowIcon.setVisible(visible);
		this.firstRowPanel.setVisible(visible);
		this.firstRowBar.setVisible(visible);
		this.firstRowValue.setVisible(visible);
	}

	public void setRow2Visible(boolean visible) {
		this.secondRowIcon.setVisible(visible);
		this.secondRowPanel.setVisible(visible);
		this.secondRowBar.setVisible(visible);
		this.secondRowValue.setVisible(visible);
	}

	public void setRow3Visible(boolean visible) {
		this.thirdRowIcon.setVisible(visible);
		this.thirdRowPanel.setVisible(visible);
		this.thirdRowBar.setVisible(visible);
		this.thirdRowValue.setVisible(visible);
	}

	public void setRow4Visible(boolean visible) {
		this.fourthRowIcon.setVisible(visible);
		this.fourthRowPanel.setVisible(visible);
		this.fourthRowBar.setVisible(visible);
		this.fourthRowValue.setVisible(visible);
	}

	/**
	 * Large icon for gold, elixir or gems; any other type, null included, gives null.
	 */
	public p getResourceIcon(ResourceType type) {
		return type == ResourceType.Gold ? this.assets.goldIconLarge
				: (type == ResourceType.Elixir ? this.assets.elixirIconLarge
				: (type == ResourceType.Gem ? this.assets.gemIconLarge : null));
	}

	/**
	 * Small-icon counterpart, with the same null result for any other type.
	 */
	public p getResourceIconSmall(ResourceType type) {
		return type == ResourceType.Gold ? this.assets.goldIconSmall
				: (type == ResourceType.Elixir ? this.assets.elixirIconSmall
				: (type == ResourceType.Gem ? this.assets.gemIconSmall : null));
	}

	public void setFooterVisible(boolean visible) {
		this.footerGroup.setVisible(visible);
	}

	/**
	 * The finish group, both caption labels and the in-progress label always share one visibility.
	 */
	public void setUpgradeVisible(boolean visible) {
		this.upgradeGroup.setVisible(visible);
		this.primaryButton.setVisible(visible);
		this.secondaryButton.setVisible(visible);
		this.upgradeTimerLabel.setVisible(visible);
	}

	/**
	 * Shows or hides the description backdrop and all twelve table widgets; spells pass true and
	 * skills false.
	 */
	public void setSlotsVisible(boolean visible) {
		this.descriptionPanel.setVisible(visible);
		int count = this.rowIcons.length;

		int index;
		for(index = 0; index < count; ++index) {
			this.rowIcons[index].setVisible(visible);
		}

		count = this.rowLabels.length;

		for(index = 0; index < count; ++index) {
			this.rowLabels[index].setVisible(visible);
		}

		count = this.rowValues.length;

		for(index = 0; index < count; ++index) {
			this.rowValues[index].setVisible(visible);
		}

	}

	@Override
	public SkillType getSkill() {
		return this.skill;
	}

	@Override
	public SpellType getSpell() {
		return this.spell;
	}

	@Override
	public void setUnitState(HeroType heroInfo) {
		this.heroInfo = heroInfo;
	}

	@Override
	public HeroType getHeroType() {
		return this.heroInfo;
	}

	@Override
	public void setSubPanel(SpellSlotType skillType) {
		this.skillType = skillType;
	}

	/**
	 * Maps each hero's skill slot to its SkillType and each spell slot to its SpellType, clearing
	 * the other. A null type changes nothing. skillType is not set here, so setSubPanel is still
	 * needed for the title and icon.
	 */
	public void selectAbility(SpellSlotType type) {
		if (type != null) {
			switch (type) {
				case WITCH_SKILL:
					setUnitTargetAndEffect(null, SkillType.Skill_Witch);
					break;
				case WITCH_SPELL:
					setUnitTargetAndEffect(SpellType.LightningSpell, null);
					break;
				case ARCHER_SKILL:
					setUnitTargetAndEffect(null, SkillType.Skill_Archer);
					break;
				case ARCHER_SPELL:
					setUnitTargetAndEffect(SpellType.HealingSpell, null);
					break;
				case AXEMAN_SKILL:
					setUnitTargetAndEffect(null, SkillType.Skill_Axeman);
					break;
				case AXEMAN_SPELL:
					setUnitTargetAndEffect(SpellType.RageSpell, null);
					break;
				case PIRATE_SKILL:
					setUnitTargetAndEffect(null, SkillType.Skill_Pirate);
					break;
				case PIRATE_SPELL:
					setUnitTargetAndEffect(SpellType.FreezeSpell, null);
					break;
				default:
					throw new AssertionError("init hero skill failed!");
			}
		}
	}

	public SpellSlotType getSkillType() {
		return skillType;
	}

	@Override
	public void reset() {
		super.reset();
	}
}
