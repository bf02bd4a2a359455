/*
 * Consumes touches on the clan name field while activity.networkWarningShown is false; when it is
 * true, returning false lets the EditText handle them.
 */
package com.zenvonia.clashofclans;

import android.view.MotionEvent;
import android.view.View;

class ClanNameInputTouchListener implements View.OnTouchListener {
	final InputFieldsManager inputs;

	ClanNameInputTouchListener(InputFieldsManager inputs) {
		this.inputs = inputs;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return inputs.activity.networkWarningShown ? false : true;
	}
}
