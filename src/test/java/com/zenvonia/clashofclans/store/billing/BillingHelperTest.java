/*
 * Robolectric tests of BillingHelper against a billing service whose purchase screen is an
 * AlertDialog: each test launches a purchase, closes the dialog with its positive button, runs the
 * main looper's queued work, then checks what the callback received.
 */
package com.zenvonia.clashofclans.store.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {
    private final List<BillingResult> results = new ArrayList<BillingResult>();
    private final List<PurchaseInfo> purchases = new ArrayList<PurchaseInfo>();
    /**
     * Each call appends to both lists, so results and purchases stay aligned by index.
     */
    private final PurchaseCallback callback = (result, info) -> {
        results.add(result);
        purchases.add(info);
    };
    private Activity activity;
    private BillingHelper helper;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper = new BillingHelper(activity, "YOUR_BASE64_PUBLIC_KEY");
        helper.startSetup(results::add);
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the setup result leaves the lists holding only each test's own results.
        assertTrue(results.remove(0).isSuccess());
    }

    @Test
    public void aPurchaseComesBackUnpaid() {
        // gems_500 has no registered purchase, so the service answers user-cancelled, which must
        // give a failure with no purchase.
        helper.launchPurchaseFlow(activity, "gems_500", 10001, callback, null);
        closePurchaseScreen();
        assertEquals(1, results.size());
        assertTrue(results.get(0).isFailure());
        assertNull(purchases.get(0));
    }

    @Test
    public void aPurchaseWhoseSignatureDoesNotVerifyIsNotGranted() {
        // The purchase is registered with a signature that does not verify, so the helper must
        // report VERIFICATION_FAILED and keep it out of the inventory.
        InAppBillingService.setPurchase("gems_forged",
                "{\"productId\":\"gems_forged\",\"orderId\":\"1\",\"purchaseToken\":\"t\"}", "c2lnbmVk");
        helper.launchPurchaseFlow(activity, "gems_forged", 10001, callback, null);
        closePurchaseScreen();
        assertEquals(BillingResult.VERIFICATION_FAILED, results.get(0).getResponse());
        assertNull(purchases.get(0));
        helper.queryInventory((result, inventory) -> assertFalse(inventory.hasPurchase("gems_forged")));
    }

    /** Play's purchase screen closed: its answer comes back. */
    private void closePurchaseScreen() {
        // Dismissing the dialog runs the service's closed runnable, and idle() then runs any work
        // left queued on the main looper.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
