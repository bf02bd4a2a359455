/*
 * Billing callback for the end of a consume request: it logs the product SKU in every case, and
 * shows a long toast to the user only when the result reports success. A failed consume is logged
 * the same way but shows nothing.
 */
package com.zenvonia.clashofclans;

import android.util.Log;
import android.widget.Toast;

import com.zenvonia.clashofclans.store.billing.BillingCallback;
import com.zenvonia.clashofclans.store.billing.BillingResult;
import com.zenvonia.clashofclans.store.billing.PurchaseInfo;

class ConsumeFinishedListener implements BillingCallback {
	final ClashOfClansActivity activity;

	ConsumeFinishedListener(ClashOfClansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConsumeFinished(PurchaseInfo info, BillingResult result) {
		Log.v("woem", "consume finished! + " + info.getSku());
		if (result.isSuccess()) {
			Toast.makeText(activity, "Purchase successful. Good Luck!", Toast.LENGTH_LONG).show();
		}
	}
}
