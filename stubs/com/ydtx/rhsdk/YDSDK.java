/*
 * Stand-in for the sign-in SDK: it keeps what it is handed, runs tasks on the main thread and
 * logs every other call, as no sign-in service is rebuilt here.
 */
package com.ydtx.rhsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;

/**
 * Singleton that keeps the application, activity and listener it is handed in plain fields, logs
 * each lifecycle call, and has runOnMainThread queue its task on the main looper rather than run
 * it at once.
 */
public class YDSDK {
    private static final String TAG = "YDSDK";
    private static final YDSDK instance = new YDSDK();

    Application application;
    public Activity activity;
    public IYDActivitySDKListener listener;

    public static YDSDK getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setSDKListener(IYDActivitySDKListener listener) {
        this.listener = listener;
    }

    public void init(Activity activity) {
        this.activity = activity;
        Log.i(TAG, "init");
    }

    public void onCreate() {
        Log.i(TAG, "onCreate");
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult " + requestCode + " " + Arrays.toString(permissions));
    }
}
