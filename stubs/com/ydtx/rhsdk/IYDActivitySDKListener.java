/*
 * Stand-in for the sign-in SDK's listener type: the callbacks MainActivity implements.
 */
package com.ydtx.rhsdk;

import com.ydtx.rhsdk.verify.URealNameInfo;
import com.ydtx.rhsdk.verify.UToken;

public interface IYDActivitySDKListener {
    void onSwitchAccount(String account);

    void onRealNameResult(URealNameInfo info);

    void onResult(int code, String msg);

    void onLoginResult(String result);

    void onLogout();

    void onAuthResult(UToken token);

    void onCancelQuitResult();

    void onSureQuitResult();

    void onSwitchAccount();
}
