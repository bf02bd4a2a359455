/*
 * Consumes touches on the request field while activity.tapjoyConnected is false; when it is true,
 * returning false lets the EditText handle them.
 */
package com.zenvonia.clashofclans;

import android.view.MotionEvent;
import android.view.View;

class RequestInputTouchListener implements View.OnTouchListener {
	final InputFieldsManager inputs;

	RequestInputTouchListener(InputFieldsManager inputs) {
		this.inputs = inputs;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return inputs.activity.tapjoyConnected ? false : true;
	}
}
