// Stand-in for the analytics SDK's agent: records and sends nothing.
package com.analytics.agent;

import android.content.Context;

import java.util.Map;

public class AnalyticsAgent {
    public static void startSession(Context context, String apiKey) {
    }

    public static void endSession(Context context) {
    }

    public static void logEvent(String event, Map<String, String> params) {
    }
}
