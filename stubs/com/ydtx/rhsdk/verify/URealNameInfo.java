/*
 * Stand-in for the sign-in SDK's real-name result: no member is used.
 */
package com.ydtx.rhsdk.verify;

public class URealNameInfo {
}
