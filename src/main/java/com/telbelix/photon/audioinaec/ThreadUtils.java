/*
 * Thread-check hooks: ThreadChecker records the thread that created it in a field, and every check
 * method returns immediately.
 */
package com.telbelix.photon.audioinaec;

public class ThreadUtils {
    public static void checkIsOnMainThread() {
    }

    public static class ThreadChecker {
        private Thread thread = Thread.currentThread();

        public void checkIsOnValidThread() {
        }

        public void detachThread() {
        }
    }
}
