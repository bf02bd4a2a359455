/*
 * Shows a popup where the player picks one of four languages. The constructor builds the
 * background, title label, back button, four language buttons and four flag icons, then adds them
 * and registers a listener that routes clicks to onButton. Picking a language button writes its
 * Language into the shared Settings instance, moves the selection indicator and saves game state.
 * The back button removes the popup through the village controller and refreshes the account.
 * onLoad syncs the indicators with the stored setting each time the popup loads.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.ModelPanel;
import com.zenvonia.clashofclans.army.ui.StateImageFrame;
import com.zenvonia.clashofclans.clan.PopupButtonListener;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.settings.Language;
import com.zenvonia.clashofclans.settings.Settings;

public class LanguageSelectScreen extends AbstractPopup {
	/**
	 * Button i is tagged with LANGUAGES[i], and the tagging loop runs over the button count, so a
	 * new language needs an entry here and a matching button.
	 */
	private static final Language[] LANGUAGES = new Language[] { Language.English, Language.Chinese,
			Language.Korean, Language.Japanese };


	private ImageActor[] flagIcons;
	protected ModelPanel backButton;
	private ClickableWidget background;

	private TextLabel okButton;

	private StateImageFrame[] languageButtons;



	public LanguageSelectScreen(ClashGame game, AssetCache atlas) {
		super(game, atlas);
		paused = true;
		// Despite its name, this builds every widget, not just the flags; it must run before
		// addActors, which reads all these fields.
		initFlagIcons();

		addActors();
		c(400.0F, 300.0F);
		e(200.0F, 150.0F);
		g(400.0F, 300.0F);
		// The listener passes the clicked actor to onButton, which tells a language button from
		// the back button.
		a(new PopupButtonListener(this, this::onButton));
	}



	public void initFlagIcons() {
		initBackground();
		initOkButton();
		initBackButton();
		initLanguageButtons();
	}

	public void initBackground() {
		background = new ClickableWidget(atlas.region290, backgroundBounds[0],
				backgroundBounds[1], backgroundBounds[2], backgroundBounds[3]);
		background.c(400.0F, 300.0F);
	}


	public void initOkButton() {
		okButton = WidgetFactory.createTextButton(LocalizedStrings.languageTitle, AssetCache.primaryFont, 0, 240,
				400, 50, 2f / 3f, 2f / 3f);
		okButton.b(1);
		okButton.a(AssetCache.tan);
	}

	public void initBackButton() {
		backButton = new ModelPanel();
		backButton.b(this);
		backButton.a(ButtonAction2.DIALOG_BACK);
		backButton.a(6, 242);

		// When region295 is null the back button gets no icon and its size calls are skipped.
		if (atlas.region295 != null) {
			ImageActor backIcon = new ImageActor(
					atlas.region295);

			float cX = atlas.region295.r();
			float cY = atlas.region295.s();
			backButton.e(cX * 0.5f, cY * 0.5f);
			backButton.c(cX, cY);
			backButton.b(backIcon);
			// With the icon untouchable, a touch on it falls through to backButton, which carries
			// the DIALOG_BACK action.
			backIcon.a(Touchable.disabled);
		}
	}


	public void initLanguageButtons() {
		languageButtons = new StateImageFrame[4];
		languageButtons[0] = new StateImageFrame(atlas.region203,
				atlas.region195, atlas.region204);

		languageButtons[1] = new StateImageFrame(atlas.region203,
				atlas.region196, atlas.region204);


		languageButtons[2] = new StateImageFrame(atlas.region203,
				atlas.region197, atlas.region204);

		languageButtons[3] = new StateImageFrame(atlas.region203,
				atlas.region198, atlas.region204);


		// The x argument steps by 80 from 45 (45, 125, 205, 285), with y fixed at 110.
		for (int i = 0, size = languageButtons.length; i < size; i++) {
			languageButtons[i].a(45 + i * 80, 110);
			languageButtons[i].setState(LANGUAGES[i]);
		}

		flagIcons = new ImageActor[4];
		flagIcons[0] = new ImageActor(
				atlas.region199);

		flagIcons[1] = new ImageActor(
				atlas.region200);

		flagIcons[2] = new ImageActor(
				atlas.region201);


		flagIcons[3] = new ImageActor(
				atlas.region202);

		// The flag x values (50, 140, 214, 292) are set by hand and are not evenly spaced like the
		// buttons.
		flagIcons[0].a(50, 190);
		flagIcons[1].a(140, 190);
		flagIcons[2].a(214, 190);
		flagIcons[3].a(292, 190);
	}


	/** A flag chooses the game's language and is kept; back returns to the settings. */
	public void onButton(com.badlogic.gdx.scenes.scene2d.Actor button) {
		if (button instanceof StateImageFrame) {
			Settings.getInstance().setLanguage(((StateImageFrame) button).getState());
			// Refreshing here moves the indicator at once; saveState then persists the new
			// language.
			updateLanguageSelection();
			game.saveState();
		} else if (PopupButtonListener.actionOf(button).equals("DIALOG_BACK")) {
			game.getScreenManager().getVillageController().onRemoveItem(this);
			game.getScreenManager().getVillageController().refreshAccount();
		}
	}

	/**
	 * Relies on initBackButton having run, which the constructor guarantees.
	 */
	public void setUnitTarget(AbstractPopup target) {
		backButton.setModel2(target);
	}

	public void addActors() {
		b(background);

		b(backButton);
		for (int i = 0, size = languageButtons.length; i < size; i++) {
			b(languageButtons[i]);
		}

		for (int i = 0, size = flagIcons.length; i < size; i++) {
			b(flagIcons[i]);
		}

		b(okButton);
	}

	@Override
	public void update(float dt) {
	}

	@Override
	public void onLoad() {
		super.onLoad();
		// Without this the indicators would show the language from the last click, not a setting
		// changed elsewhere.
		updateLanguageSelection();
	}

	// Marks the button of the currently configured language as selected.
	public void updateLanguageSelection() {
		Language lan = Settings.getInstance().getLanguage();

		for (int i = 0, size = languageButtons.length; i < size; i++) {
			// If the stored language matches none of the four buttons, every indicator is hidden.
			if (lan == languageButtons[i].getState()) {
				languageButtons[i].setIndicatorVisible(true);
			} else {
				languageButtons[i].setIndicatorVisible(false);
			}
		}
	}


	@Override
	public void enableInput() {
		setActive(true);
		a(true);
		b(1, 1, 1, 1);
		f(1, 1);
		a(Touchable.enabled);
	}


	@Override
	public void reset() {
		// Only delegates; this class adds no reset state of its own.
		super.reset();
	}
}
