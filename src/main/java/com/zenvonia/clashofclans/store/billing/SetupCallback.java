/*
 * Hears once, on the main thread, whether billing setup succeeded.
 */
package com.zenvonia.clashofclans.store.billing;

public interface SetupCallback {
    void onSetupFinished(BillingResult result);
}
