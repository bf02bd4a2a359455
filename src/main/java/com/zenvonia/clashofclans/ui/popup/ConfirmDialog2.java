/*
 * Modal notice shown after an attack-data error. It is made of a half-transparent overlay, a
 * nine-patch panel, a title label, a wrapped message label and one OK button. The constructor
 * builds the widgets, adds them, then sizes the popup; the texts are filled in on each onLoad. The
 * OK button carries ATTACK_DATA_EXCEPTION_OK_BUTTON, and onButton removes the popup from the
 * village controller when that button is tapped.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.TextureButton;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

public class ConfirmDialog2 extends AbstractPopup
{
	/**
	 * Overlay sprite drawn at half alpha.
	 */
	protected ImageActor background;
	protected ClickableWidget header;

	/**
	 * Despite the name, a non-interactive label holding the title.
	 */
	protected TextLabel confirmButton;
	/**
	 * Despite the name, a non-interactive label holding the wrapped error message.
	 */
	protected TextLabel cancelButton;
	protected TextureButton closeButton;

	public ConfirmDialog2(ClashGame game, AssetCache atlas)
	{
		super(game, atlas);

		initWidgets();
		addActors();
		centerAndSize();
		g(350f, 250f);
	}

	public void initWidgets()
	{
		initBackground();
		initHeader();
		initConfirmButton();
		initCancelButton();
		initCloseButton();
	}

	public void initBackground()
	{
		background = new ImageActor(atlas.overlaySprite);
		background.b(1f, 1f, 1f, 0.5f);
		background.c(800f, 480f);
		background.g(800f, 480f);
		background.a(-225f, -115f);
	}

	public void initHeader()
	{
		header = new ClickableWidget(atlas.panelRegion, patchInsets[0], patchInsets[1], patchInsets[2], patchInsets[3]);
		header.c(350f, 250f);
	}

	public void initConfirmButton()
	{
		confirmButton = WidgetFactory.createTextButton("", AssetCache.primaryFont, 0f, 190f, 350f, 50f, 0.5f, 0.5f);
		confirmButton.b(1);
		confirmButton.a(AssetCache.tan);
		// Touchable.disabled keeps this label from receiving touch events, so it does not take
		// taps meant for the button.
		confirmButton.a(Touchable.disabled);
	}

	public void initCancelButton()
	{
		cancelButton = WidgetFactory.createTextButton("", AssetCache.secondaryFont, 30f, 150f, 290f, 50f, 0.6666667f, 0.6666667f);
		cancelButton.b(3);
		cancelButton.a(AssetCache.brown);
		cancelButton.a(Touchable.disabled);
		cancelButton.r(-4f);
	}

	public void initCloseButton()
	{
		p region = atlas.buttonRegion;
		ap text = LocalizedStrings.okButtonText;
		UiFont font = AssetCache.primaryFont;
		closeButton = new TextureButton(region, text, font, 0f, 20f, 0.44444445f, 0.44444445f, 1);
		closeButton.setModel(this);
		closeButton.a(ButtonAction2.ATTACK_DATA_EXCEPTION_OK_BUTTON);
		closeButton.d(Touchable.disabled);
		closeButton.e(region);
		closeButton.h(8f, 15f);
		closeButton.a(108f, 15f);
	}

	public void addActors()
	{
		addActorIfNotNull(background);
		addActorIfNotNull(header);
		addActorIfNotNull(confirmButton);
		addActorIfNotNull(cancelButton);
		addActorIfNotNull(closeButton);
	}

	public void refreshTexts()
	{
		confirmButton.a(LocalizedStrings.attackDataErrorTitle);
		// The message, unlike the title, is wrapped by PoolRegistry.wrapText against this label
		// before being set.
		cancelButton.a(PoolRegistry.wrapText(LocalizedStrings.attackDataErrorMessage, cancelButton.k(), cancelButton));
	}

	@Override
	public void onLoad()
	{
		super.onLoad();
		// Texts are set again on every load, so the current localized strings are used each time
		// the popup is loaded.
		refreshTexts();
	}

	/** OK closes the dialog. */
	@Override
	public void onButton(com.badlogic.gdx.f.a.b_2 tapped)
	{
		// Both the identity and the action are checked; any other tap goes to the parent's
		// handling.
		if (tapped == closeButton && closeButton.getButtonAction() == ButtonAction2.ATTACK_DATA_EXCEPTION_OK_BUTTON)
			game.getScreenHub().getVillageController().onRemoveItem(this);
		else
			super.onButton(tapped);
	}

	public void centerAndSize()
	{
		e(175f, 125f);
		c(350f, 250f);
	}

	@Override
	public void update(float delta)
	{
	}

	@Override
	public void reset()
	{
		super.reset();
	}
}
