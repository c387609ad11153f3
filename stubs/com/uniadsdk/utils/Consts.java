/*
 * Stand-in for the ad SDK's constants: the preference key of its readiness value.
 */
package com.uniadsdk.utils;

public class Consts {
    public static final String KEY_IS_OK = "is_ok";
}
