/*
 * Consumes touches on the hero name field while activity.sponsorPayStarted is false; when it is
 * true, returning false lets the EditText handle them.
 */
package com.zenvonia.clashofclans;

import android.view.MotionEvent;
import android.view.View;

class HeroNameInputTouchListener implements View.OnTouchListener {
	final InputFieldsManager inputs;

	HeroNameInputTouchListener(InputFieldsManager inputs) {
		this.inputs = inputs;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return inputs.activity.sponsorPayStarted ? false : true;
	}
}
