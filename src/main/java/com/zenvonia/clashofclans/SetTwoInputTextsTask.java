/*
 * Runnable that passes two texts, in order, to setInputTexts on the game screen's text fields;
 * gameScreen has to be non-null when it runs.
 */
package com.zenvonia.clashofclans;

class SetTwoInputTextsTask implements Runnable {
	final ClashOfClansActivity activity;
	final String text1;
	final String text2;
	
	SetTwoInputTextsTask(ClashOfClansActivity activity, String text1, String text2) {
		this.activity = activity;
		this.text1 = text1;
		this.text2 = text2;
	}
	
	@Override
	public void run() {
		activity.gameScreen.getNativeInputs().getTextFields().setInputTexts(text1, text2);
	}
}
