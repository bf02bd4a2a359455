/*
 * Consumes touches on the chat field while activity.gameActive is false; when it is true,
 * returning false lets the EditText handle them.
 */
package com.zenvonia.clashofclans;

import android.view.MotionEvent;
import android.view.View;

class ChatInputTouchListener implements View.OnTouchListener {
	final InputFieldsManager inputs;

	ChatInputTouchListener(InputFieldsManager inputs) {
		this.inputs = inputs;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return inputs.activity.gameActive ? false : true;
	}
}
