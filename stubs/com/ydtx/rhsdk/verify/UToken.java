/*
 * Stand-in for the sign-in SDK's token: no member is used.
 */
package com.ydtx.rhsdk.verify;

public class UToken {
}
