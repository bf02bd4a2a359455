// Stand-in for the SponsorPay offer-wall SDK: starts no session, shows and sends nothing.
package com.sponsorpay;

import android.app.Activity;

public class SponsorPay {
    public static void start(String appId, String userId, String securityToken, Activity activity) {
    }
}
