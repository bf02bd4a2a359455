/*
 * Handles the inventory query that IabSetupListener starts. It clears pendingPurchase, stops on a
 * null or failed result, and otherwise scans productIds in order. It stores the first owned
 * purchase it finds as pending and sends that purchase to the server, so each query resumes at
 * most one purchase.
 */
package com.zenvonia.clashofclans;

import android.util.Log;

import com.zenvonia.clashofclans.store.billing.BillingResult;
import com.zenvonia.clashofclans.store.billing.Inventory;
import com.zenvonia.clashofclans.store.billing.InventoryCallback;
import com.zenvonia.clashofclans.store.billing.PurchaseInfo;

class InventoryQueryListener implements InventoryCallback {
	final ClashOfClansActivity activity;

	InventoryQueryListener(ClashOfClansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryFinished(BillingResult result, Inventory inventory) {
		Log.v("woem", "query inventory finished!");
		// Cleared before the result check, so a failed query also drops any earlier pending
		// purchase.
		activity.pendingPurchase = null;
		if (result == null || result.isFailure()) {
			return;
		}
		// Resume the first owned product that has not been delivered yet
		for (int i = 0; i < ClashOfClansActivity.productIds.length; i++) {
			if (inventory.hasPurchase(ClashOfClansActivity.productIds[i])) {
				PurchaseInfo info = inventory.getPurchase(ClashOfClansActivity.productIds[i]);
				activity.pendingPurchase = info;
				activity.sendPurchaseToServer(info);
				break;
			}
		}
	}
}
