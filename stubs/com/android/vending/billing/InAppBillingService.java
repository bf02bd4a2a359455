// Stand-in for Google Play's in-app billing service: it answers unpaid, always; only a test's own
// call to setPurchase may set a purchase. Its purchase screen is a dialog telling the answer.
package com.android.vending.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class InAppBillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    private static final Map<String, String[]> purchases = new LinkedHashMap<String, String[]>();

    /** For tests only: the purchase data and signature Play would hold for the sku. */
    public static synchronized void setPurchase(String sku, String purchaseData, String signature) {
        purchases.put(sku, new String[] {purchaseData, signature});
    }

    /**
     * In this stub this is always RESULT_OK for any package, whereas Play's service can also
     * answer that billing is unavailable.
     */
    public int isBillingSupported(String packageName) {
        return RESULT_OK;
    }

    /** The answer Play's purchase screen gives for a buy request. */
    public Intent buy(String packageName, String sku, String developerPayload) {
        Intent answer = new Intent();
        String[] purchase;
        synchronized (InAppBillingService.class) {
            purchase = purchases.get(sku);
        }
        if (purchase == null) {
            return answer.putExtra("RESPONSE_CODE", RESULT_USER_CANCELED);
        }
        return answer.putExtra("RESPONSE_CODE", RESULT_OK)
                .putExtra("INAPP_PURCHASE_DATA", purchase[0])
                .putExtra("INAPP_DATA_SIGNATURE", purchase[1]);
    }

    /** Play's purchase screen: a dialog telling the buyer the answer; closed is run once it is dismissed. */
    public void showPurchaseScreen(Activity activity, String sku, Intent answer, final Runnable closed) {
        boolean paid = answer.getIntExtra("RESPONSE_CODE", RESULT_USER_CANCELED) == RESULT_OK;
        new AlertDialog.Builder(activity).setTitle("Purchase")
                .setMessage(paid ? "Purchase of " + sku + " complete." : "Purchase of " + sku + " not completed: the payment was declined.")
                .setPositiveButton("OK", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        closed.run();
                    }
                }).show();
    }

    public Bundle getPurchases(String packageName) {
        ArrayList<String> skus = new ArrayList<String>();
        ArrayList<String> data = new ArrayList<String>();
        ArrayList<String> signatures = new ArrayList<String>();
        synchronized (InAppBillingService.class) {
            for (Map.Entry<String, String[]> e : purchases.entrySet()) {
                skus.add(e.getKey());
                data.add(e.getValue()[0]);
                signatures.add(e.getValue()[1]);
            }
        }
        Bundle owned = new Bundle();
        owned.putInt("RESPONSE_CODE", RESULT_OK);
        owned.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return owned;
    }

    public int consumePurchase(String packageName, String purchaseToken) {
        synchronized (InAppBillingService.class) {
            for (Map.Entry<String, String[]> e : purchases.entrySet()) {
                try {
                    if (new JSONObject(e.getValue()[0]).optString("purchaseToken").equals(purchaseToken)) {
                        purchases.remove(e.getKey());
                        return RESULT_OK;
                    }
                } catch (JSONException ignored) {
                }
            }
        }
        return RESULT_ITEM_NOT_OWNED;
    }
}
