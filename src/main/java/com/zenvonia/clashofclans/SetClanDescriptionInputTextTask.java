/*
 * Runnable that sets the clan description input text through the game screen's text fields;
 * gameScreen has to be non-null when it runs.
 */
package com.zenvonia.clashofclans;

class SetClanDescriptionInputTextTask implements Runnable {
	final ClashOfClansActivity activity;
	final String text;
	
	SetClanDescriptionInputTextTask(ClashOfClansActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}
	
	@Override
	public void run() {
		activity.gameScreen.getNativeInputs().getTextFields().setClanDescriptionInputText(text);
	}
}
