/*
 * Given the query result and an inventory, which is empty when the query failed.
 */
package com.zenvonia.clashofclans.store.billing;

public interface InventoryCallback {
    void onQueryFinished(BillingResult result, Inventory inventory);
}
