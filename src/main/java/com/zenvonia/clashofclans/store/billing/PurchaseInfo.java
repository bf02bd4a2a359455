/*
 * Parses a purchase's JSON once in the constructor and keeps the raw text and signature beside the
 * fields read from it.
 */
package com.zenvonia.clashofclans.store.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as Play reports it: its JSON and the signature over that JSON.
 */
public class PurchaseInfo {
    private final String originalJson;
    private final String signature;
    private final String orderId;
    private final String sku;
    private final String purchaseToken;

    /**
     * Malformed JSON throws JSONException; absent fields become empty strings, since optString
     * returns "" for missing keys.
     */
    public PurchaseInfo(String json, String signature) throws JSONException {
        JSONObject o = new JSONObject(json);
        this.originalJson = json;
        this.signature = signature;
        this.orderId = o.optString("orderId");
        this.sku = o.optString("productId");
        // Falls back to a token field when purchaseToken is absent, and to an empty string when
        // both are absent.
        this.purchaseToken = o.optString("purchaseToken", o.optString("token"));
    }

    public String getSku() {
        return sku;
    }

    /**
     * The same value as getSku, which is read from productId.
     */
    public String getProductId() {
        return getSku();
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
