/*
 * Stand-in for the sign-in SDK's user plug-in: the stand-in channel supports every function, and
 * exit finishes the activity YDSDK was inited with.
 */
package com.ydtx.rhsdk.plugin;

import android.util.Log;

import com.ydtx.rhsdk.YDSDK;

public class YDUser {
    private static final String TAG = "YDUser";
    private static final YDUser instance = new YDUser();

    public static YDUser getInstance() {
        return instance;
    }

    public boolean isSupport(String name) {
        Log.i(TAG, "isSupport " + name);
        return true;
    }

    public void exit() {
        Log.i(TAG, "exit");
        if (YDSDK.getInstance().activity != null) {
            YDSDK.getInstance().activity.finish();
        }
    }
}
