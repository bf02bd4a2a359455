/*
 * Builds a confirmation popup with a title and three buttons (OK, cancel and more games) whose
 * taps come back here through setModel(this). onButton turns them into quitting, removing the
 * dialog through the village controller, or opening more games. The constructor must create the
 * widgets before addButtons and setDefaultSize use them. Each onLoad resets the button texts and
 * picks one of two layouts, and only in the non-compact, fully loaded case does it ask the game to
 * show more games, which close always turns off again.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.b_2;
import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.TextureButton;
import com.zenvonia.ui.widget.TextLabel;

public class ExitGameDialog extends AbstractPopup {
	protected ButtonAction2 targetType;
	protected TextLabel titleLabel;
	protected TextureButton okButton;
	protected TextureButton cancelButton;
	protected TextureButton moreGameButton;
	
	private boolean compact = false;

	public ExitGameDialog(ClashGame game, AssetCache assets) {
		super(game, assets);

		// Init must come first: until it runs every widget field is null, and addButtons would
		// have nothing to add.
		initComponents();
		addButtons();
		setDefaultSize();
	}

	public void initComponents() {
		initTitle();
		initCancelButton();
		initOkButton();
		initMoreButton();
	}

	public void addButtons() {
		addActorIfNotNull(titleLabel);
		addActorIfNotNull(cancelButton);
		addActorIfNotNull(okButton);
		addActorIfNotNull(cancelButton);
		addActorIfNotNull(moreGameButton);
	}

	public void initTitle() {
		titleLabel = WidgetFactory.createButtonFromSource(LocalizedStrings.exitTitle, AssetCache.primaryFont, 0, 410, 800, 50,
				10f/9f, 10f/9f);
		titleLabel.b(1);
		titleLabel.a(n.disabled);
	}

	public void initCancelButton() {
		p buttonRegion = atlas.region297;
		cancelButton = new TextureButton(buttonRegion, LocalizedStrings.cancel, AssetCache.primaryFont, 0, 30, 5f / 9f, 5f / 9f, 1);
		cancelButton.setModel(this);
		cancelButton.setAction(ButtonAction2.EXIT_GAME_CANCEL_BUTTON);
		cancelButton.setTextTouchable(n.disabled);
		cancelButton.setPressedRegion(buttonRegion);
		cancelButton.setTextOffset(8, 15);
		cancelButton.a(495, 12);
	}

	public void initOkButton() {
		p okRegion = atlas.region296;
		okButton = new TextureButton(okRegion, LocalizedStrings.ok, AssetCache.primaryFont, 0, 30, 5f / 9f, 5f / 9f, 1);
		okButton.setModel(this);
		okButton.setAction(ButtonAction2.EXIT_GAME_OK_BUTTON);
		okButton.setTextTouchable(n.disabled);
		okButton.setPressedRegion(okRegion);
		okButton.setTextOffset(8, 15);
		okButton.a(115, 12);
	}

	public void initMoreButton() {
		p buttonRegion = atlas.region297;
		moreGameButton = new TextureButton(buttonRegion, LocalizedStrings.ok, AssetCache.primaryFont, 0, 30, 5f / 9f, 5f / 9f, 1);
		moreGameButton.setModel(this);
		moreGameButton.setAction(ButtonAction2.MORE_GAME);
		moreGameButton.setTextTouchable(n.disabled);
		moreGameButton.setPressedRegion(buttonRegion);
		moreGameButton.setTextOffset(8, 15);
		moreGameButton.a(305, 12);
	}

	public void setDefaultSize() {
		e(400, 240);
		c(800, 800);
	}

	/** OK leaves the game, cancel closes the dialog. */
	@Override
	public void onButton(com.badlogic.gdx.f.a.b_2 tapped) {
		// Taps on anything that is not an ActionPanel yield null and, like any action not matched
		// below, fall through to the parent handler.
		ButtonAction2 action = tapped instanceof com.zenvonia.clashofclans.army.ui.ActionPanel ? ((com.zenvonia.clashofclans.army.ui.ActionPanel) tapped).getButtonAction() : null;
		if (action == ButtonAction2.EXIT_GAME_OK_BUTTON) game.quitGame();
		else if (action == ButtonAction2.EXIT_GAME_CANCEL_BUTTON) game.getScreenHub().getVillageController().onRemoveItem(this);
		else if (action == ButtonAction2.MORE_GAME) game.openMoreGames();
		else super.onButton(tapped);
	}

	/** The game center's feature games are shown between the title and the buttons while it is open. */
	@Override
	public void onLoad() {
		super.onLoad();
		updateLayout();
		// This is the exact negation of the condition in updateLayout, so the 12/410 layout is
		// used exactly when more games are shown. A compact dialog, or one opened before loading
		// finishes, never shows them.
		if (!compact && game.isLoadComplete()) game.showMoreGames(true);
	}

	@Override
	public void close() {
		super.close();
		// Runs even when onLoad never showed more games, so closing always leaves them hidden.
		game.showMoreGames(false);
	}
	
	public void updateLayout() {
		// Texts are set again on every load, so the buttons pick up whatever LocalizedStrings
		// holds at that moment. The more-games button gets its own label only here.
		okButton.setText(LocalizedStrings.ok);
		cancelButton.setText(LocalizedStrings.cancel);
		moreGameButton.setText(LocalizedStrings.moreGames);
		// Both branches keep the first values 115, 495 and 305. Only the second value changes, 152
		// here against 12 below, and the title gets 295 against 410.
		if (compact || (!game.isLoadComplete())) {
			titleLabel.f(295);
			okButton.a(115, 152);
			cancelButton.a(495, 152);
			moreGameButton.a(305, 152);
		} else {
			titleLabel.f(410);
			okButton.a(115, 12);
			cancelButton.a(495, 12);
			moreGameButton.a(305, 12);
		}
		okButton.setActive(true);
		cancelButton.setActive(true);
		moreGameButton.setActive(true);
	}
	
	public void setTargetType(ButtonAction2 targetType) {
		this.targetType = targetType;
	}

	/**
	 * Read only by onLoad and updateLayout, so a change takes effect at the next load.
	 */
	public void setCompact(boolean compact) {
		this.compact = compact;
	}

	@Override
	public void fadeIn() {
		d();
		b(1, 1, 1, 0);
		b_2 fadeIn = a_2.a(1f);
		fadeIn.a();
		a(fadeIn);		
	}

	@Override
	public void bounce() {
		d();
		b_2 scale = a_2.a(0f);
		scale.a();
		a(scale);
	}
	
	@Override
	public void update(float delta) {

	}

	@Override
	public void reset() {
		super.reset();
	}
}
