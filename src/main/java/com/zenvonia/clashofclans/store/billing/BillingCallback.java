package com.zenvonia.clashofclans.store.billing;

/**
 * Told when a consume request has finished.
 */
public interface BillingCallback {
    void onConsumeFinished(PurchaseInfo info, BillingResult result);
}
