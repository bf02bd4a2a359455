/*
 * Runnable that sets the chat input text through the game screen's text fields; gameScreen has to
 * be non-null when it runs.
 */
package com.zenvonia.clashofclans;

class SetChatInputTextTask implements Runnable {
	final ClashOfClansActivity activity;
	final String text;
	
	SetChatInputTextTask(ClashOfClansActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}
	
	@Override
	public void run() {
		activity.gameScreen.getNativeInputs().getTextFields().setChatInputText(text);
	}
}
