/*
 * Handles the end of a purchase flow. A non-null failed result is logged and dropped. Any other
 * result, null included, stores info as the activity's pendingPurchase and sends it to the server.
 */
package com.zenvonia.clashofclans;

import android.util.Log;

import com.zenvonia.clashofclans.store.billing.BillingResult;
import com.zenvonia.clashofclans.store.billing.PurchaseCallback;
import com.zenvonia.clashofclans.store.billing.PurchaseInfo;

class PurchaseFinishedListener implements PurchaseCallback {
	final ClashOfClansActivity activity;

	PurchaseFinishedListener(ClashOfClansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPurchaseFinished(BillingResult result, PurchaseInfo info) {
		Log.v("woem", "purchase finished!");
		if (result != null && result.isFailure()) {
			Log.v("woem", "purchase failed!");
			return;
		} else {
			Log.v("woem", "purchase success!");
			activity.pendingPurchase = info;
		}
		// Reached only from the else branch, because the failure branch returns first.
		activity.sendPurchaseToServer(info);
	}
}
