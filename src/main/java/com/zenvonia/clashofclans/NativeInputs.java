package com.zenvonia.clashofclans;

/**
 * The game's side of the native text fields: what the player last submitted in each of them,
 * handed over on the game's thread, for the screens to read.
 */
public class NativeInputs {
	private String chat = "", clanSearch = "", clanName = "", clanDescription = "", search = "";
	private String first = "", second = "";

	public NativeInputs getTextFields() { return this; }
	public NativeInputs getSearchField() { return this; }

	public void setChatInputText(String text) { chat = text; }
	public void setClanSearchInputText(String text) { clanSearch = text; }
	public void setClanNameInputText(String text) { clanName = text; }
	public void setClanDescriptionInputText(String text) { clanDescription = text; }
	public void setSearchInputText(String text) { search = text; }
	public void setInputTexts(String text1, String text2) { first = text1; second = text2; }

	public String getChatInputText() { return chat; }
	public String getClanSearchInputText() { return clanSearch; }
	public String getClanNameInputText() { return clanName; }
	public String getClanDescriptionInputText() { return clanDescription; }
	public String getSearchInputText() { return search; }
	public String[] getInputTexts() { return new String[] { first, second }; }
}
