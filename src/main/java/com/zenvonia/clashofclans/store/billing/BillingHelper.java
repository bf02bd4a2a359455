/*
 * Wraps an in-app billing service for one activity. startSetup binds it on the main thread, after
 * which launchPurchaseFlow, queryInventoryAsync and consume may run; each throws while the service
 * is unset. A purchase flow stores one pending request code and callback, and handleActivityResult
 * resolves that pending flow once. Purchases from a flow or an inventory query are passed on only
 * after their JSON verifies against the given public key and parses.
 */
package com.zenvonia.clashofclans.store.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Talks to Play's billing service for the activity: setup, purchases, inventory and consumes. A
 * purchase counts only when Play reports it paid and its signature verifies against the app's
 * public key.
 */
public class BillingHelper {
    private static final String TAG = "BillingHelper";

    private final Context context;
    private final String publicKey;
    private InAppBillingService service;
    private boolean debugLogging = true;
    /**
     * Request code of the latest purchase flow; results with any other code are ignored.
     */
    private int requestCode;
    /**
     * Callback of the pending purchase; null when none is pending, and then handleActivityResult
     * refuses every result.
     */
    private PurchaseCallback purchaseCallback;

    public BillingHelper(Context context, String base64PublicKey) {
        // Keeps the application context when there is one, so an activity passed in is not held.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.publicKey = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    /**
     * Binding to the service completes later on the main thread, as Play's own connection does.
     */
    public void startSetup(final SetupCallback callback) {
        // Setup can be repeated after a failed setup or after dispose, since both leave the
        // service null.
        if (service != null) {
            throw new IllegalStateException("Billing helper is already set up.");
        }
        // The service stays unset until this runnable runs, so calls made right after startSetup
        // throw from checkSetup.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InAppBillingService connected = new InAppBillingService();
                int response = connected.isBillingSupported(context.getPackageName());
                // On any other response the service stays null, but the callback still hears the
                // code.
                if (response == BillingResult.OK) {
                    service = connected;
                }
                logDebug("setup finished: " + response);
                if (callback != null) {
                    callback.onSetupFinished(new BillingResult(response,
                            response == BillingResult.OK ? "Setup successful." : "Billing unavailable."));
                }
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, final int requestCode, PurchaseCallback callback,
            String extraData) {
        checkSetup("launchPurchaseFlow");
        // Only one flow can be pending: a new launch replaces the previous request code and
        // callback, and the old callback is never called.
        this.requestCode = requestCode;
        this.purchaseCallback = callback;
        final Intent answer = service.buy(context.getPackageName(), sku, extraData);
        final int response = answer.getIntExtra("RESPONSE_CODE", BillingResult.ERROR);
        // Play's purchase screen shows its answer; the result comes back once it is closed.
        service.showPurchaseScreen(activity, sku, answer, new Runnable() {
            @Override
            public void run() {
                handleActivityResult(requestCode,
                        response == BillingResult.OK ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
            }
        });
    }

    /**
     * Returns false for a result that is not the answer to the pending purchase.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Answers for other request codes, or a second answer after the callback was used, return
        // false without effect.
        if (requestCode != this.requestCode || purchaseCallback == null) {
            return false;
        }
        PurchaseCallback callback = purchaseCallback;
        // The callback is cleared before it runs, so the same result cannot be handled twice and
        // the callback may start a new flow.
        purchaseCallback = null;
        // Here a missing RESPONSE_CODE counts as OK, while a null intent counts as ERROR.
        int response = data == null ? BillingResult.ERROR : data.getIntExtra("RESPONSE_CODE", BillingResult.OK);
        String json = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data == null ? null : data.getStringExtra("INAPP_DATA_SIGNATURE");
        BillingResult result;
        PurchaseInfo purchase = null;
        if (resultCode != Activity.RESULT_OK || response != BillingResult.OK) {
            // A cancel whose response is OK becomes USER_CANCELED: RESULT_CANCELED with response 0
            // gives 1, while response 6 stays 6.
            result = new BillingResult(response == BillingResult.OK ? BillingResult.USER_CANCELED : response,
                    "Purchase not paid.");
        } else if (json == null || !verify(json, signature)) {
            result = new BillingResult(BillingResult.VERIFICATION_FAILED, "Signature verification failed.");
        } else {
            // JSON that verifies can still fail to parse; purchase then stays null and the result
            // is ERROR.
            purchase = parse(json, signature);
            result = purchase == null ? new BillingResult(BillingResult.ERROR, "Bad purchase data.")
                    : new BillingResult(BillingResult.OK, "Purchase successful.");
        }
        logDebug("purchase finished: " + result);
        if (callback != null) {
            callback.onPurchaseFinished(result, purchase);
        }
        return true;
    }

    /**
     * Runs on the caller's thread and calls back before returning; queryInventory is the same
     * call.
     */
    public void queryInventoryAsync(InventoryCallback callback) {
        checkSetup("queryInventory");
        Bundle owned = service.getPurchases(context.getPackageName());
        int response = owned.getInt("RESPONSE_CODE", BillingResult.ERROR);
        Inventory inventory = new Inventory();
        if (response == BillingResult.OK) {
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // Signatures pair with the data entries by index, and a missing one is passed to
            // verify as null.
            for (int i = 0; data != null && i < data.size(); i++) {
                String signature = signatures != null && i < signatures.size() ? signatures.get(i) : null;
                // Purchases that fail to verify or parse are left out without changing the
                // response code.
                PurchaseInfo purchase = verify(data.get(i), signature) ? parse(data.get(i), signature) : null;
                if (purchase != null) {
                    inventory.addPurchase(purchase);
                }
            }
        }
        // On a failed query the callback still gets an empty inventory, with the service's
        // response code.
        if (callback != null) {
            callback.onQueryFinished(new BillingResult(response,
                    response == BillingResult.OK ? "Inventory refreshed." : "Inventory query failed."), inventory);
        }
    }

    public void queryInventory(InventoryCallback callback) {
        queryInventoryAsync(callback);
    }

    public void consume(PurchaseInfo purchase, BillingCallback callback) {
        checkSetup("consume");
        // Needs a non-null purchase; its token names what to consume, and the service's response
        // code is passed on unchanged.
        int response = service.consumePurchase(context.getPackageName(), purchase.getPurchaseToken());
        if (callback != null) {
            callback.onConsumeFinished(purchase, new BillingResult(response,
                    response == BillingResult.OK ? "Consumed " + purchase.getSku() : "Consume failed."));
        }
    }

    public void dispose() {
        // Afterwards every operation throws until startSetup succeeds again, and a pending
        // purchase callback is dropped.
        service = null;
        purchaseCallback = null;
    }

    private void checkSetup(String operation) {
        if (service == null) {
            throw new IllegalStateException("Billing helper is not set up. Can't perform " + operation);
        }
    }

    private PurchaseInfo parse(String json, String signature) {
        try {
            // A JSONException or any other failure in the constructor yields null, with a warning
            // logged.
            return new PurchaseInfo(json, signature);
        } catch (Exception e) {
            Log.w(TAG, "bad purchase data: " + json);
            return null;
        }
    }

    private boolean verify(String json, String signature) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(json.getBytes("UTF-8"));
            // Any exception, from decoding the key to checking the signature, is caught and counts
            // as unverified.
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            Log.w(TAG, "purchase signature not verified");
            return false;
        }
    }

    private void logDebug(String msg) {
        if (debugLogging) {
            Log.d(TAG, msg);
        }
    }
}
