package com.zenvonia.clashofclans;

import com.zenvonia.clashofclans.ui.popup.ClanChatScreen;
import com.zenvonia.clashofclans.ui.popup.ClanHubScreen;
import com.zenvonia.clashofclans.ui.popup.ClanRequestDialog;

/**
 * The game's side of the native text fields: what the player last submitted in each of them,
 * handed over on the game's thread to the screen that asked for it (chat sends, the clan hub
 * creates or searches, the request dialog sends its message).
 */
public class NativeInputs {
	private String chat = "", clanSearch = "", clanName = "", clanDescription = "", search = "";
	private String first = "", second = "";
	private ClanChatScreen chatScreen;
	private ClanHubScreen clanHub;
	private ClanRequestDialog requestDialog;

	public NativeInputs getTextFields() { return this; }
	public NativeInputs getSearchField() { return this; }

	public void bind(ClanChatScreen chatScreen) { this.chatScreen = chatScreen; }
	public void bind(ClanHubScreen clanHub) { this.clanHub = clanHub; }
	public void bind(ClanRequestDialog requestDialog) { this.requestDialog = requestDialog; }

	public void setChatInputText(String text) {
		chat = text;
		if (chatScreen != null) chatScreen.sendChatMessage(null, text);
	}
	/** The request field's text, read when the request dialog's send asks for it (message 22). */
	public void setClanSearchInputText(String text) {
		clanSearch = text;
		if (requestDialog != null) requestDialog.sendMessage(text);
	}
	public void setClanNameInputText(String text) { clanName = text; }
	public void setClanDescriptionInputText(String text) { clanDescription = text; }
	public void setSearchInputText(String text) {
		search = text;
		if (clanHub != null) clanHub.searchClans(text);
	}
	public void setInputTexts(String text1, String text2) {
		first = text1;
		second = text2;
		if (clanHub != null) clanHub.createClan(text1, text2);
	}

	public String getChatInputText() { return chat; }
	public String getClanSearchInputText() { return clanSearch; }
	public String getClanNameInputText() { return clanName; }
	public String getClanDescriptionInputText() { return clanDescription; }
	public String getSearchInputText() { return search; }
	public String[] getInputTexts() { return new String[] { first, second }; }
}
