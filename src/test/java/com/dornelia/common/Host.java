/*
 * Test host: starts the game screen as Android does and lets real time pass together with the
 * main looper's clock, for the app's own threads and timers.
 */
package com.dornelia.common;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.uniadsdk.plugin.YDUniAdSDK;
import com.ydtx.rhsdk.YDSDK;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class Host {
    /**
     * Starts MainActivity as in a new process, from saved state when one is given, and awaits its
     * start-up thread. Robolectric keeps the stand-ins' static state from one test to the next.
     */
    public static ActivityController<MainActivity> start(Bundle savedState) throws InterruptedException {
        YDUniAdSDK.getInstance().setContext(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        if (savedState == null) {
            controller.setup();
        } else {
            controller.setup(savedState);
        }
        awaitInit(controller.get(), 2);
        return controller;
    }

    /** Whether the start-up thread handed the activity to the sign-in SDK within the given seconds. */
    public static boolean awaitInit(MainActivity activity, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20 && YDSDK.getInstance().activity != activity; i++) {
            idle(50);
        }
        return YDSDK.getInstance().activity == activity;
    }

    /** Lets the given real time pass with the main looper's clock in 10 ms steps, running what falls due. */
    public static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (long done = 0; done < millis; done += 10) {
            long step = Math.min(10, millis - done);
            Thread.sleep(step);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
    }

    /** The messages the given tag logged, those that start with the prefix. */
    public static List<String> logs(String tag, String prefix) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg);
            }
        }
        return messages;
    }
}
