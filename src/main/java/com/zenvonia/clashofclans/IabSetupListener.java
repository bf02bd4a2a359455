/*
 * Runs after billing setup. A null result or a successful one starts an inventory query that
 * reports to the activity's inventoryCallback; a failed result ends the chain here.
 */
package com.zenvonia.clashofclans;

import android.util.Log;

import com.zenvonia.clashofclans.store.billing.BillingResult;
import com.zenvonia.clashofclans.store.billing.SetupCallback;

class IabSetupListener implements SetupCallback {
	final ClashOfClansActivity activity;

	IabSetupListener(ClashOfClansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSetupFinished(BillingResult result) {
		Log.v("woem", "iabsetup finished!");
		if (result == null || result.isSuccess()) {
			activity.iabHelper.queryInventory(activity.inventoryCallback);
		}
	}
}
