/*
 * Checks that the three ThreadUtils thread checks return on a plain JUnit thread without blocking;
 * the 1000 ms timeout fails the test if any of them hangs.
 */
package com.google.android.gms;

import com.telbelix.photon.audioinaec.ThreadUtils;

import org.junit.Test;

public class ThreadUtilsTest {
    @Test(timeout = 1000)
    public void checksReturnAtOnce() {
        ThreadUtils.checkIsOnMainThread();
        ThreadUtils.ThreadChecker checker = new ThreadUtils.ThreadChecker();
        checker.checkIsOnValidThread();
        checker.detachThread();
    }
}
