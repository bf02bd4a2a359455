/*
 * Builds a fixed 640x400 popup for upgrading the selected clan castle. It shows a background, a
 * title image and text, a wrapped description, a tappable cost panel with a resource icon and
 * amount, and a close button. The constructor creates every widget, then adds them in draw order,
 * then sizes and centres the popup. Each onLoad reads the attached actor: for a non-max-level
 * ClanCastle it refreshes the cost amount, icon and colour against home-village resources, then
 * re-wraps the description. Tapping the cost panel removes the popup through the village
 * controller and hands the building view to the home HUD to start the upgrade.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.ui.widget.ImageWidget;
import com.zenvonia.ui.widget.TextLabel;

public class CastleUpgradePopup extends AbstractPopup {
	private ImageWidget upgradeIcon;
	private TextLabel upgradeButton;
	private TextLabel cancelButton;
	private TextLabel costLabel;
	/**
	 * Last cost read in updateCostDisplay; it is compared against the player's stock of the same
	 * resource type.
	 */
	private int costAmount;
	private ClickableWidget background;
	private ImageWidget titleImage;
	private ModelActor costPanel;
	private ModelActor closeButton;
	private ImageWidget costIcon;

	/**
	 * initUpgradeIcon must run before addWidgets, because addWidgets adds the fields created
	 * there.
	 */
	public CastleUpgradePopup(ClashGame game, AssetCache assets) {
		super(game, assets);
		initUpgradeIcon();
		addWidgets();
		setupSize();
		centerSelf(640.f, 400.f);
	}

	public void initUpgradeIcon() {
		createBackground();
		createTitle();
		createCostPanel();
		createUpgradeButton();
		createCancelButton();
		createCloseButton();
	}

	/**
	 * The background is stretched to the full 640x400 popup.
	 */
	public void createBackground() {
		background = new ClickableWidget(assets.popupBackground,
				backgroundBounds[0],
				backgroundBounds[1],
				backgroundBounds[2],
				backgroundBounds[3]);
		background.setSize(640.f, 400.f);
	}

	public void createTitle() {
		titleImage = new ImageWidget(assets.castleUpgradeImage);
		titleImage.setScale(1.5f, 1.5f);
		titleImage.setPosition(45.f, 140.f);
	}

	public void createCostPanel() {
		costPanel = new ModelActor();
		// upgradeIcon reuses the panel's own up/down image; as the first child it is drawn under
		// costIcon and costLabel.
		upgradeIcon = new ImageWidget(assets.costButtonImage);
		costIcon = new ImageWidget(assets.elixirIcon);
		costIcon.setSize(25.f, 25.f);
		costIcon.setImageSize(25.f, 25.f);
		costIcon.setPosition(85.f, 7.f);
		// Starts empty and is filled only by updateCostDisplay.
		costLabel = WidgetFactory.createLabel("", AssetCache.primaryFont, 0.f,	-6.f, 80.f, 55.f, 4f / 9f, 4f / 9f);
		costLabel.setAlignment(16, 1);
		// All three children ignore touches, so taps land on costPanel itself, the actor onButton
		// compares against.
		upgradeIcon.setTouchable(Touchable.disabled);
		costIcon.setTouchable(Touchable.disabled);
		costLabel.setTouchable(Touchable.disabled);
		costPanel.addChild(upgradeIcon);
		costPanel.addChild(costIcon);
		costPanel.addChild(costLabel);
		costPanel.setUpImage(assets.costButtonImage);
		costPanel.setDownImage(assets.costButtonImage);
		costPanel.setPosition(260.f, 30.f);
		// The popup listens to its own cost panel, so a tap arrives back in onButton below.
		costPanel.setClickListener(this);
		costPanel.setAction(ButtonAction2.UPGRADE_COST);
	}

	public void createUpgradeButton() {
		upgradeButton = WidgetFactory.createTitleLabel(LocalizedStrings.castleUpgradeTitle,
			AssetCache.primaryFont, 0.f, 325f, 360f, 50f, 2f/3f, 2f/3f);
		upgradeButton.setWidth(210f);
		upgradeButton.setLabelAlign(1);
		upgradeButton.setFontColor(AssetCache.tan);
		// upgradeButton only shows the title text and cannot be tapped.
		upgradeButton.setTouchable(Touchable.disabled);
	}

	public void createCancelButton() {
		cancelButton = WidgetFactory.createLabel("", AssetCache.secondaryFont, 220.f,
			260f, 385.f, 50f,
			0.75f,
			0.75f);
		cancelButton.setLabelAlign(10);
		cancelButton.setFontColor(AssetCache.brown);
		cancelButton.setTouchable(Touchable.disabled);
		// The text is wrapped to the label's font scale here and again on every onLoad.
		cancelButton.setText(PoolRegistry.wrapText(LocalizedStrings.castleUpgradeDescription, cancelButton.getFontScale(), cancelButton));
		cancelButton.setLineSpacing(-2.f);
	}

	public void createCloseButton() {
		closeButton = new ModelActor();
		closeButton.setClickListener(this);
		closeButton.setAction(ButtonAction2.DIALOG_CLOSE);
		closeButton.setPosition(560f, 325f);

		// Without a close icon, closeButton keeps no child and no size of its own.
		if (assets.closeIcon != null) {
			ImageWidget closeIcon = new ImageWidget(assets.closeIcon);
			float w = assets.closeIcon.r();
			float h = assets.closeIcon.s();
			// 15 units of padding on each side enlarge the tap area, and the origin sits at the
			// padded centre: for a 40x40 icon, the size is 70x70 and the origin is (35,35).
			closeButton.setOrigin(0.5f * w + 15f, 0.5f * h + 15f);
			closeButton.setSize(w + 30f, h + 30f);
			closeButton.addChild(closeIcon);
			closeIcon.setPosition(15f, 15f);
			closeIcon.setTouchable(Touchable.disabled);
		}
	}

	/**
	 * Add order is draw order: background at the bottom, close button on top.
	 */
	public void addWidgets() {
		addActorIfNotNull(background);
		addActorIfNotNull(titleImage);
		addActorIfNotNull(costPanel);
		addActorIfNotNull(upgradeButton);
		addActorIfNotNull(cancelButton);
		addActorIfNotNull(closeButton);
	}

	public void setupSize() {
		// The origin is the centre of the 640x400 area.
		setOrigin(320f, 200f);
		setSize(640f, 400f);
	}

	@Override
	public void update(float delta) {

	}

	/** The cost button starts the castle's upgrade. */
	@Override
	public void onButton(com.badlogic.gdx.f.a.b_2 tapped) {
		super.onButton(tapped);
		// Both conditions are required: other buttons, or a non-building actor, only get the
		// superclass handling.
		if (tapped == costPanel && actor instanceof BuildingView) {
			game.getScreenHub().getVillageController().onRemoveItem(this);
			game.getScreenHub().getHomeHud().startUpgrade((BuildingView) actor);
		}
	}

	/**
	 * Refreshes the cost display for the selected clan castle and
	 * re-wraps the description text.
	 */
	@Override
	public void onLoad() {
		super.onLoad();
		// The cost is refreshed before the description is re-wrapped; neither step depends on the
		// other.
		checkSelectedUnit();
		refreshCancelAction();
	}

	public void refreshCancelAction() {
		cancelButton.setText(PoolRegistry.wrapText(LocalizedStrings.castleUpgradeDescription, cancelButton.getFontScale(), cancelButton));
	}

	public void checkSelectedUnit() {
		if(actor instanceof BuildingView) {
			updateCostDisplay((BuildingView)actor);
		}
	}

	public void updateCostDisplay(BuildingView homeUnit) {
		Building unit = homeUnit.getBuilding();
		// Other building types and max-level castles leave the label, colour and icon as the
		// previous load set them.
		if(unit.getType() == BuildingType.ClanCastle) {
			Building castle = unit;
			if(!castle.getLevelData().isMaxLevel()) {
				BattleInfo cost = castle.getUpgradeData().getCost();
				ResourceType costType = cost.getResourceType();
				costAmount = cost.getAmount();
				if(costLabel != null)
					costLabel.setText(TextTemplates.formatInt(costAmount));

				// Set the upgrade cost label's color based on whether or
				// not the player has enough resources.
				int available = game.getHomeVillage().getResources().getAmount(costType);
				// Example: a cost of 5000 with 4999 available turns the label red; with exactly
				// 5000 available it stays white.
				if(available < costAmount)
					costLabel.setColor(1.0f, 0.0f, 0.0f, 1.0f);
				else
					costLabel.setColor(1.0f, 1.0f, 1.0f, 1.0f);

				// Set the icon.
				if(costType == ResourceType.Gold)
					costIcon.setImage(assets.goldIcon);
				else if(costType == ResourceType.Elixir)
					costIcon.setImage(assets.elixirIcon);
				else
					costIcon.setImage(assets.otherResourceIcon);
			}
		}
	}

	@Override
	public void reset() {
		super.reset();
	}
}
