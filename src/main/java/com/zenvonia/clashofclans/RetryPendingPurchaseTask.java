/*
 * Runnable with the same steps as ConsumePendingPurchaseTask: it consumes the activity's
 * pendingPurchase if one is set, then clears it.
 */
package com.zenvonia.clashofclans;

class RetryPendingPurchaseTask implements Runnable {
	final ClashOfClansActivity activity;

	RetryPendingPurchaseTask(ClashOfClansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.pendingPurchase != null) {
				activity.iabHelper.consume(activity.pendingPurchase, activity.billingCallback);
				// Cleared only after consume returns, so a throwing consume leaves the purchase
				// pending.
				activity.pendingPurchase = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
