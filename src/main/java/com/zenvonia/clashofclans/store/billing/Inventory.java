/*
 * Keeps one purchase per sku, looked up by the sku string.
 */
package com.zenvonia.clashofclans.store.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases Play holds for this app, by sku.
 */
public class Inventory {
    private final Map<String, PurchaseInfo> purchases = new HashMap<String, PurchaseInfo>();

    /**
     * A later purchase of the same sku replaces the earlier one; package-private, so only billing
     * code adds.
     */
    void addPurchase(PurchaseInfo purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public PurchaseInfo getPurchase(String sku) {
        return purchases.get(sku);
    }
}
