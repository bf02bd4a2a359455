/*
 * Provides a confirm dialog for clan actions, each with a typed message. On Android the message
 * field is a ClickableWidget placeholder whose text is routed through game callbacks; on other
 * platforms it is an editable TextInput. setSelectedOption picks both the title set in onLoad and
 * the command code used when sending. setTargetId must be set first, because the server request
 * carries that id as receiver. The OK button sends only for options with a non-zero command;
 * otherwise OK, cancel and close simply remove the dialog. open and close also notify the game.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.f.a.c.l;
import com.badlogic.gdx.f.a.c.o;
import com.badlogic.gdx.graphics.g2d.f;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.defense.ObstacleDecoration;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.clan.PopupButtonListener;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.protocol.ClanEntry;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.gdx.ui.TextInput;
import com.zenvonia.gdx.ui.TextInputStyle;

public class ClanRequestDialog extends ConfirmDialog {
	private ClickableWidget messageBox;
	private TextInput messageLabel2;
	private ButtonAction2 selectedOption;
	private long sentTime;
	private long expireTime;
	/**
	 * Receiver id placed in every ClanEntry; it keeps its last value until setTargetId is called
	 * again.
	 */
	private long targetId;

	/**
	 * layoutWidgets creates the platform's message field and addMessageField then adds it, so
	 * their order matters.
	 */
	public ClanRequestDialog(ClashGame game, AssetCache assets) {
		super(game, assets);
		setupButtons();
		layoutWidgets();
		addMessageField();
		resize(450.f, 250.f);
		centerSelf(450.f, 250.f);
		setContentWidth(230.f);
		// The listener is built with a reference to onButton, so button taps are routed there.
		a(new PopupButtonListener(this, this::onButton));
		// Native input binding happens only when the game object also implements PlatformBridge.
		if (game instanceof com.zenvonia.clashofclans.PlatformBridge) ((com.zenvonia.clashofclans.PlatformBridge) game).getNativeInputs().bind(this);
	}

	/**
	 * Send hands the message to the server (on Android the platform hands the typed text back to
	 * sendMessage); cancel closes.
	 */
	public void onButton(com.badlogic.gdx.scenes.scene2d.Actor button) {
		// Actions are compared as strings against the enum constant names.
		String action = PopupButtonListener.actionOf(button);
		// CLAN_DISBAND and JOIN_CLAN_REQUEST map to 0, so for them OK falls through and just
		// closes.
		if (action.equals("REQUEST_OK_BUTTON") && command() != 0) {
			if (ClashGame.isAndroid()) game.requestMailList();
			else sendMessage(getMessageText());
			// Returning here keeps the dialog open; closing is left to sendMessage.
			return;
		}
		if (action.equals("REQUEST_OK_BUTTON") || action.equals("REQUEST_CANCEL_BUTTON") || action.equals("DIALOG_CLOSE"))
			game.getScreenManager().getVillageController().onRemoveItem(this);
	}

	private int command() {
		// KICK_OFF maps to 207, SEND_MAIL to 241, SEND_TROOP_REQUEST to 243; any other option,
		// including null, maps to 0.
		return selectedOption == ButtonAction2.KICK_OFF ? 207 : selectedOption == ButtonAction2.SEND_MAIL ? 241
			: selectedOption == ButtonAction2.SEND_TROOP_REQUEST ? 243 : 0;
	}

	/** The message goes to the server with the dialog's request; a kick is closed by its answer. */
	public void sendMessage(String text) {
		if (command() == 0) return;
		// The request is rebuilt on each call from the current targetId and the given text.
		DialogManager.getInstance().send(command(), 1, ClanEntry.newBuilder().setReceiverId(targetId).setText(text).build().toByteArray());
		// For a kick (207) the dialog stays open after sending.
		if (command() != 207) game.getScreenManager().getVillageController().onRemoveItem(this);
	}

	public void setTargetId(long id) {
		targetId = id;
	}

	public void setupButtons() {
		messageLabel.setText(LocalizedStrings.troopRequestTitle);
		okButton.setText(LocalizedStrings.sendButtonText);

		setButtonActions(ButtonAction2.REQUEST_OK_BUTTON, ButtonAction2.REQUEST_CANCEL_BUTTON);
	}

	@Override
	public void setSelectedOption(ButtonAction2 option) {
		selectedOption = option;
	}

	@Override
	public ButtonAction2 getDialogType() {
		return selectedOption;
	}

	/**
	 * sentTime and expireTime are only stored and returned here.
	 */
	public void setSentTime(long sentTime) {
		this.sentTime = sentTime;
	}

	public long getSentTime() {
		return sentTime;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public void layoutWidgets() {
		createMessageField();
		// The background is resized to the dialog's 450x250.
		background.setSize(450f, 250f);
		messageLabel.setMaxWidth(450f);
	}

	public void addMessageField() {
		if(ClashGame.isAndroid()) {
			addActor(messageBox);
		}
		else {
			addActor(messageLabel2);
		}
	}

	public void createMessageField() {
		// Exactly one field is created: messageBox on Android, messageLabel2 elsewhere. The shown
		// callers reach messageLabel2 only on non-Android paths.
		if(ClashGame.isAndroid()) {
			messageBox = new ClickableWidget(assets.textFieldBackground,
					AbstractPopup.arrowBounds[0],
					AbstractPopup.arrowBounds[1],
					AbstractPopup.arrowBounds[2],
					AbstractPopup.arrowBounds[3]);
			messageBox.setSize(367f, 114f);
			messageBox.setPosition(40f, 80f);
		}
		else {
			o up = new o(assets.textCursor);
			o down = new o(assets.textSelection);
			f img = new f(assets.textFieldBackground,
					AbstractPopup.arrowBounds[0],
					AbstractPopup.arrowBounds[1],
					AbstractPopup.arrowBounds[2],
					AbstractPopup.arrowBounds[3]);
			l arrow = new l(img);
			UiFont font = AssetCache.secondaryFont.font;
			TextInputStyle style = new TextInputStyle(font, AssetCache.COLOR_BLACK, up, down, arrow);
			messageLabel2 = new TextInput("", style);
			// The typed text is drawn at half font scale.
			messageLabel2.setFontScale(0.5f);
			arrow.a(5f);
			arrow.d(15f);
			arrow.b(5f);
			// Both variants share the same 367x114 box at (40,80).
			messageLabel2.setSize(367f, 114f);
			messageLabel2.setPosition(40f, 80f);
		}
	}

	/**
	 * A null message clears the field on both platforms.
	 */
	public void setMessageText(ap message) {
		if(ClashGame.isAndroid()) {
			if(message == null)
				game.onCharSequenceUpdate("");
			else
				game.onTextBuilderUpdate(message);
		}
		else {
			if(message == null)
				messageLabel2.setText("");
			else
				messageLabel2.setText(message.toString());
		}
	}

	@Override
	public void onLoad() {
		super.onLoad();
		updateButtonLabel();
		updateClanText();

		// Each load starts with an empty message.
		if(ClashGame.isAndroid()) {
			game.onCharSequenceUpdate("");
		}
		else {
			clearMessage();
		}

		// The buttons are placed after super.onLoad, so these positions are the ones that remain.
		okButton.setPosition(230.f, 15.f);
		cancelButton.setPosition(90f, 15f);
	}

	public void updateButtonLabel() {
		// An option with no match keeps whatever message was set before.
		if(selectedOption == ButtonAction2.KICK_OFF)
			setMessage(LocalizedStrings.kickOffTitle);
		else if(selectedOption == ButtonAction2.SEND_TROOP_REQUEST)
			setMessage(LocalizedStrings.troopRequestTitle);
		else if(selectedOption == ButtonAction2.CLAN_DISBAND)
			setMessage(LocalizedStrings.clanDisbandTitle);
		else if(selectedOption == ButtonAction2.SEND_MAIL)
			setMessage(LocalizedStrings.sendMailTitle);
		else if(selectedOption == ButtonAction2.JOIN_CLAN_REQUEST)
			setMessage(LocalizedStrings.joinClanRequestTitle);
	}

	public void updateClanText() {
		// Only an ObstacleDecoration actor supplies a clan name; otherwise okLabel keeps its
		// previous text.
		if(actor instanceof ObstacleDecoration) {
			ap clanName = ((ObstacleDecoration)actor).getClanName();
			ap message = TextTemplates.fillNameBuilder(LocalizedStrings.clanNameTemplate, clanName);
			okLabel.setText(PoolRegistry.wrapText(message, okLabel.getFontScale(), okLabel));
		}
	}

	public String getMessageText() {
		return messageLabel2.getText();
	}

	public void clearMessage() {
		messageLabel2.setText("");
	}

	@Override
	public void fadeIn() {
		show();
		// The dialog is shown first, then its alpha is set to 0 before the 0.1f action is added.
		setColor(1f, 1f, 1f, 0f);
		addAction(Actions.c(0.1f));
	}

	@Override
	public void open() {
		super.open();
		// The game is notified after the base open, and after the base close below.
		game.onDialogOpened();
	}

	@Override
	public void close() {
		super.close();
		game.onDialogClosed();
	}
}
