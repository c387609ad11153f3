/*
 * Stand-in for the sign-in SDK's preference helper, on real SharedPreferences.
 */
package com.ydtx.rhsdk.utils;

import android.content.Context;

/**
 * Keeps ints in one private preferences file; writes commit synchronously.
 */
public class SimplePreference {
    private static final String NAME = "SimplePreference";

    public static void putInt(String key, int value, Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defValue, Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
