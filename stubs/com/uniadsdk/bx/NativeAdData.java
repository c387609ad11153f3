/*
 * Stand-in for the ad SDK's native-ad data: no member is used.
 */
package com.uniadsdk.bx;

public class NativeAdData {
}
