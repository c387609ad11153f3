/*
 * Application subclass that, on first class load, loads a native library whose name is decoded at
 * runtime, then hands the application to Helper and Docking, each after the matching superclass
 * call.
 */
package com.dornelia.common;

import android.content.Context;

import com.common.decrypt_string;
import com.google.android.gms.Docking;
import com.unigame.android.Helper;
import com.ydtx.rhsdk.YDApplication;

public class BaseApp extends YDApplication {

    static {
        System.loadLibrary(decrypt_string.decrypt(new int[]{4731, 21, 26, 15, 18, 13, 30, 86, 23, 18, 25}));
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);

        Helper.init(this);
        Docking.fromApplicationAttachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Docking.fromApplicationOnCreate(this);
    }


}
