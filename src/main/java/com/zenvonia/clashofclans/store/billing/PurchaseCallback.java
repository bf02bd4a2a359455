/*
 * Given a purchase's outcome; info is null unless the result is OK.
 */
package com.zenvonia.clashofclans.store.billing;

public interface PurchaseCallback {
    void onPurchaseFinished(BillingResult result, PurchaseInfo info);
}
