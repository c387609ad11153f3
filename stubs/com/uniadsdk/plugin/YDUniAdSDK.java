/*
 * Stand-in for the ad SDK: no ad service is rebuilt. It keeps its context, logs each call, and
 * plays an ad as a run of listener callbacks: a failure without a context, else loaded, shown,
 * rewarded (or skipped) and closed.
 */
package com.uniadsdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import com.uniadsdk.bx.IAdListener;
import com.uniadsdk.utils.Consts;
import com.ydtx.rhsdk.utils.SimplePreference;

public class YDUniAdSDK {
    private static final String TAG = "YDUniAdSDK";
    private static final YDUniAdSDK instance = new YDUniAdSDK();

    private Context context;
    /** Whether the SDK counts this user as a risk; false unless a test sets it. */
    public boolean blackListUser;
    /** Whether the player skips the ads that follow; false unless a test sets it. */
    public boolean skip;

    public static YDUniAdSDK getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public boolean isBlackListUser() {
        return blackListUser;
    }

    public void reInit(Activity activity) {
        Log.i(TAG, "reInit");
        SimplePreference.putInt(Consts.KEY_IS_OK, 1, activity);
    }

    public void showFloatingView(Activity activity) {
        Log.i(TAG, "showFloatingView");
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

    public void onDestory() {
        Log.i(TAG, "onDestory");
    }

    public void onScreenTouchEvent() {
        Log.i(TAG, "onScreenTouchEvent");
    }

    public void onScreenTouchEventXY(MotionEvent ev) {
        Log.i(TAG, "onScreenTouchEventXY " + ev.getX() + " " + ev.getY());
    }

    public void showAdByScene(Context context, String scene, IAdListener listener) {
        Log.i(TAG, "showAdByScene " + scene);
        if (context == null) {
            listener.onFailed(-1, "no context");
            return;
        }
        listener.onLoaded();
        listener.onShow();
        if (skip) {
            listener.onSkip();
        } else {
            listener.onReward(scene, 1);
        }
        listener.onClosed();
    }

    public void delayShowAdByScene(final Context context, final String scene, long delayMillis, final IAdListener listener) {
        Log.i(TAG, "delayShowAdByScene " + scene + " " + delayMillis);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showAdByScene(context, scene, listener);
            }
        }, delayMillis);
    }
}
