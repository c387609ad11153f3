/*
 * Stand-in for the ad SDK's loaded-ad data: no member is used.
 */
package com.uniadsdk.bx;

public class LoadAdData {
}
