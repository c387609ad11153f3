/*
 * Stand-in for the messages to the game's scripts: each call only logs what it was asked.
 */
package com.unigame.android;

import android.util.Log;

public class JavaUnity {
    private static final String TAG = "JavaUnity";

    public static void RewardCallBackSeccess() {
        Log.i(TAG, "RewardCallBackSeccess");
    }

    public static void RewardCallBackFail() {
        Log.i(TAG, "RewardCallBackFail");
    }
}
