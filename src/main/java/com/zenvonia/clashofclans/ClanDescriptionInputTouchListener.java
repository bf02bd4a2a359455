/*
 * Consumes touches on the clan description field while activity.resourcesReady is false; when it
 * is true, returning false lets the EditText handle them.
 */
package com.zenvonia.clashofclans;

import android.view.MotionEvent;
import android.view.View;

class ClanDescriptionInputTouchListener implements View.OnTouchListener {
	final InputFieldsManager inputs;

	ClanDescriptionInputTouchListener(InputFieldsManager inputs) {
		this.inputs = inputs;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return inputs.activity.resourcesReady ? false : true;
	}
}
