/*
 * Stand-in for the game side's helper: each call only logs what it was asked.
 */
package com.unigame.android;

import android.app.Application;
import android.util.Log;

public class Helper {
    private static final String TAG = "Helper";

    public static void init(Application application) {
        Log.i(TAG, "init " + application.getClass().getName());
    }

    public static void onShield() {
        Log.i(TAG, "onShield");
    }
}
