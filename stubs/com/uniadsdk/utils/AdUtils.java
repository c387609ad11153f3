/*
 * Stand-in for the ad SDK's report helper: no report is sent, the call is logged.
 */
package com.uniadsdk.utils;

import android.util.Log;

public class AdUtils {
    private static final String TAG = "AdUtils";

    public static void doTDCommonReport(String event, String key, String value) {
        Log.i(TAG, "doTDCommonReport " + event + " " + key + " " + value);
    }
}
