/*
 * Consumes touches on the clan search field while activity.adsLoaded is false; when it is true,
 * returning false lets the EditText handle them.
 */
package com.zenvonia.clashofclans;

import android.view.MotionEvent;
import android.view.View;

class ClanSearchInputTouchListener implements View.OnTouchListener {
	final InputFieldsManager inputs;

	ClanSearchInputTouchListener(InputFieldsManager inputs) {
		this.inputs = inputs;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return inputs.activity.adsLoaded ? false : true;
	}
}
