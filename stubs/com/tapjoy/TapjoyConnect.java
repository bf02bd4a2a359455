// Stand-in for the Tapjoy offer-wall SDK: connects to nothing, shows and sends nothing.
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect {
    public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
    }
}
