/*
 * Runnable that sets text through the game screen's search field, not its text fields; gameScreen
 * has to be non-null when it runs.
 */
package com.zenvonia.clashofclans;

class SetSearchInputTextTask implements Runnable {
	final ClashOfClansActivity activity;
	final String text;
	
	SetSearchInputTextTask(ClashOfClansActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}
	
	@Override
	public void run() {
		activity.gameScreen.getNativeInputs().getSearchField().setSearchInputText(text);
	}
}
