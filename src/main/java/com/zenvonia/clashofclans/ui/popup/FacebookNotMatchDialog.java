/*
 * Shows a fixed-size notice with a title, a wrapped message and a single OK button. The texts are
 * empty at construction and are filled from LocalizedStrings each time onLoad runs. Tapping the OK
 * button asks the village controller to remove this dialog, and taps on anything else are ignored
 * without reaching the parent handler.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.f.a.n;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.IconButton;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.ui.widget.TextLabel;

public class FacebookNotMatchDialog extends AbstractPopup {
	protected ClickableWidget background;
	protected IconButton messageBox;
	protected TextLabel titleLabel;
	protected TextLabel messageLabel;

	public FacebookNotMatchDialog(ClashGame game, AssetCache assets) {
		super(game, assets);

		initComponents();
		setDefaultSize();
		// setDefaultSize passes 175 by 125 to e, half of the 350 by 250 given to c, and centerSelf
		// gets the full size.
		centerSelf(350, 250);
	}

	public void initComponents() {
		initBackground();
		initTitle();
		initMessage();
		initOkButton();
		addActorIfNotNull(background);
		addActorIfNotNull(titleLabel);
		addActorIfNotNull(messageLabel);
		addActorIfNotNull(messageBox);
	}

	public void initBackground() {
		// Background
		background = new ClickableWidget(atlas.badgeSprite2, backgroundBounds[0], backgroundBounds[1],
				backgroundBounds[2], backgroundBounds[3]);
		background.c(350, 250);
	}

	public void initTitle() {
		// Title
		titleLabel = WidgetFactory.createTextButton("", AssetCache.primaryFont, 0, 190, 350, 50, 0.5f, 0.5f);
		titleLabel.b(1);
		titleLabel.a(AssetCache.tan);
		titleLabel.a(n.disabled);
	}

	public void initMessage() {
		// Description
		messageLabel = WidgetFactory
				.createTextLabelWithStyle("", AssetCache.secondaryFont, 30, 150, 290, 50, 0.66666667f, 0.66666667f);
		messageLabel.b(3);
		messageLabel.a(AssetCache.brown);
		messageLabel.a(n.disabled);
		messageLabel.r(-4);
	}

	public void initOkButton() {
		// OK button
		messageBox = new IconButton(atlas.okButtonRegion, "", AssetCache.primaryFont,
				0, 18, 0.5f, 0.5f, 1);
		messageBox.setAction(ButtonAction2.FACEBOOK_NOT_MATCH_OK);
		messageBox.setTextTouchable(n.disabled);
		messageBox.setTextWidth(110);
		messageBox.setTextOffset(8, 15);
		messageBox.a(115, 10);
	}

	public void setDefaultSize() {
		e(175, 125);
		c(350, 250);
	}

	@Override
	public void onLoad() {
		super.onLoad();
		updateLabels();
	}

	public void updateLabels() {
		titleLabel.a(LocalizedStrings.facebookMismatchTitle);
		// The message is wrapped by PoolRegistry.wrapText using the value messageLabel.k() returns
		// at load time, not a width fixed at construction.
		messageLabel.a(PoolRegistry.wrapText(LocalizedStrings.facebookMismatchMessage, messageLabel.k(), messageLabel));
		messageBox.setText(LocalizedStrings.ok);
	}

	/** OK closes it. */
	@Override
	public void onButton(com.badlogic.gdx.f.a.b_2 tapped) {
		// Compared by identity with the one IconButton this dialog creates; no other widget
		// reacts.
		if (tapped == messageBox) game.getScreenHub().getVillageController().onRemoveItem(this);
	}

	@Override
	public void update(float delta) {
	}
}
