/*
 * Shows a dialog with a frame, a close button, a title, a message and a cost button that pays gems
 * for a missing amount of a resource. A caller sets the shortage with setShortage, which computes
 * the gem cost and fills the labels. The caller can also set buttonAction so that a successful
 * purchase carries on with an add or an upgrade through the home hud. Taps reach onButton through
 * the click handlers that the close and cost actors register. A cost tap hands the dialog to the
 * controller's onRemoveItem, runs the buy command and reports any refusal.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

public class InfoDialog extends AbstractPopup {

	protected TextLabel costLabel;
	protected ImageActor costIcon, gemIcon;
	protected int cost;
	protected ButtonAction2 buttonAction;
	protected BattleInfo info;
	protected ModelActor closeButton, costPanel;
	protected ClickableWidget frame;
	protected TextLabel titleLabel, messageLabel;

	public InfoDialog(ClashGame app, AssetCache assets) {
		super(app, assets);
		// The widgets must be created before addChildren adds them.
		initAll();
		addChildren();
		initSize();
		g(350, 250);
		centerSelf(350, 250);
	}

	public void initAll() {
		initFrame();
		initCloseButton();
		initTitle();
		initMessage();
		initCostPanel();
	}

	public void addChildren() {
		addContent(frame);
		addContent(closeButton);
		addContent(titleLabel);
		addContent(messageLabel);
		addContent(costPanel);
	}

	public void initFrame() {
		// The four frame insets come from the inherited frameInsets array.
		frame = new ClickableWidget(atlas.dialogFrameRegion, frameInsets[0],
				frameInsets[1], frameInsets[2], frameInsets[3]);
		frame.c(350, 250);
	}

	public void initCloseButton() {
		closeButton = new ModelActor();
		closeButton.setClickHandler(this);
		closeButton.setAction(ButtonAction2.DIALOG_CLOSE);
		closeButton.a(275, 175);
		com.badlogic.gdx.graphics.g2d.p tex = atlas.closeButtonRegion;
		// The image and the sizes derived from r() and s() plus a margin of 15 on each side are
		// applied only when the close region exists.
		if (tex != null) {
			ImageActor background = new ImageActor(tex);
			float width = tex.r();
			float height = tex.s();
			closeButton.e(0.5f * width + 15, 0.5f * height + 15);
			closeButton.c(width + 30, height + 30);
			closeButton.b(background);
			background.a(15, 15);
			background.a(Touchable.disabled);
		}
	}

	public void initTitle() {
		titleLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 0, 190, 350, 50, 0.5f, 0.5f);
		titleLabel.b(1);
		titleLabel.a(AssetCache.tan);
		titleLabel.a(Touchable.disabled);
	}

	public void initMessage() {
		messageLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.secondaryFont, 30, 150, 290, 50, 2 / 3f, 2 / 3f);
		messageLabel.b(3);
		messageLabel.a(AssetCache.brown);
		messageLabel.r(-4);
		messageLabel.a(Touchable.disabled);
	}

	public void initCostPanel() {
		com.badlogic.gdx.graphics.g2d.p  tex = atlas.costButtonRegion;
		costPanel = new ModelActor();
		costIcon = new ImageActor(tex);
		costIcon.a(0, 10);

		gemIcon = new ImageActor(atlas.gemIconRegion);
		gemIcon.c(30, 30);
		gemIcon.g(30, 30);
		gemIcon.a(85, 12);

		costLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 0, 4, 82, 54, 5 / 9f, 5 / 9f);
		costLabel.a(16, 1);

		costIcon.a(Touchable.disabled);
		gemIcon.a(Touchable.disabled);
		costLabel.a(Touchable.disabled);

		// Sizing from the cost region happens only when that region exists.
		if (tex != null) {
			float width = tex.r();
			float height = tex.s();
			costPanel.c(width + 16, height + 30);
			costPanel.e(0.5f * width + 8, 0.5f * height + 15);
			costPanel.a(112, 5);
		}

		costIcon.a(8, 25);
		gemIcon.a(93, 27);
		costLabel.a(8, 19);
		costPanel.b(costIcon);
		costPanel.b(gemIcon);
		costPanel.b(costLabel);
		// Taps route to this dialog with TREASURE_COST, which onButton requires. setCostAction can
		// replace that action, and then the purchase branch is skipped.
		costPanel.setClickHandler(this);
		costPanel.setAction(ButtonAction2.TREASURE_COST);
	}

	public int getCost() {
		return cost;
	}

	public void setUnitEffect(BattleInfo effect) {
		info = effect;
	}

	private com.zenvonia.clashofclans.game.resource.ResourceType shortType;
	private int missing;

	/** What the player is short of for the price: the missing amount, offered for its gems. */
	public void setShortage(com.zenvonia.clashofclans.game.resource.ResourceType type, int missing) {
		shortType = type;
		this.missing = missing;
		// The gem price comes from CostCalc for the type and the missing amount. It is kept for
		// getCost and for the gem check in onButton.
		cost = com.zenvonia.clashofclans.game.resource.CostCalc.gemCost(type, missing);
		titleLabel.a(TextTemplates.fillName(LocalizedStrings.notEnoughResourceTitle, type.name()));
		// The filled message is wrapped by PoolRegistry.wrapText using messageLabel.k() and the
		// label itself.
		messageLabel.a(PoolRegistry.wrapText(TextTemplates.fillNameCount(LocalizedStrings.buyMissingMessage, type.name(), missing), messageLabel.k(), messageLabel));
		costLabel.a(TextTemplates.formatInt(cost));
	}

	/** The cost buys what is missing with gems and carries on with what waited for it; without the gems it is refused. */
	@Override
	public void onButton(com.badlogic.gdx.f.a.b_2 tapped) {
		super.onButton(tapped);
		// super.onButton sees every tap first; only the cost panel, while its action is still
		// TREASURE_COST, goes on to the purchase.
		if (tapped != costPanel || costPanel.getButtonAction() != ButtonAction2.TREASURE_COST) return;
		com.zenvonia.clashofclans.battle.HomeHud hud = game.getScreenHub().getHomeHud();
		com.zenvonia.clashofclans.battle.VillageController controller = game.getScreenHub().getVillageController();
		com.zenvonia.clashofclans.game.Village village = game.getHomeVillage().getVillage();
		// The dialog is handed to onRemoveItem before the buy command runs, so this happens
		// whether the purchase succeeds or fails.
		controller.onRemoveItem(this);
		if (!hud.runCommand(com.zenvonia.clashofclans.enummap.CommandFactory.buyResource(village, shortType, missing))) {
			// On a refused purchase, a gem balance below cost shows notEnoughGemsText; any other
			// refusal goes to handleNotEnough. On success, buttonAction picks the follow-up:
			// ACTOR_ADD, or UPGRADE when the actor is a building view.
			if (village.getResource(com.zenvonia.clashofclans.game.resource.ResourceType.Gem) < cost) controller.showMessage(LocalizedStrings.notEnoughGemsText);
			else controller.handleNotEnough();
		} else if (buttonAction == ButtonAction2.ACTOR_ADD) hud.g(actor);
		else if (buttonAction == ButtonAction2.UPGRADE && actor instanceof com.zenvonia.clashofclans.defense.BuildingView) hud.startUpgrade((com.zenvonia.clashofclans.defense.BuildingView) actor);
	}

	public void setCostAction(ButtonAction2 action) {
		costPanel.setAction(action);
	}

	public void setButtonAction(ButtonAction2 action) {
		buttonAction = action;
	}

	public ButtonAction2 getButtonAction() {
		return buttonAction;
	}

	public BattleInfo getInfo() {
		return info;
	}

	public void initSize() {
		e(175, 125);
		c(350, 250);
	}

	@Override
	public void onLoad() {
		super.onLoad();
	}

	/**
	 * The dialog has no timed behaviour, so the per-frame update does nothing.
	 */
	@Override
	public void update(float delta) {
	}

	@Override
	public void reset() {
		super.reset();
	}
}
