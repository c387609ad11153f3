/*
 * The start: boots the app under Robolectric, the Android host here, and plays the game's calls
 * from standard input, one command a line (see README). Not a test: main runs it and ends the JVM.
 */
package com.dornelia.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.google.android.gms.Docking;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Play {
    /**
     * Runs play as a one-test JUnit class, so that Robolectric's runner builds the Android
     * environment.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Play.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exit code 0 if play passed and 1 if it threw. Any exception from a command ends the
        // session, and its trace is printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        // Every Log call from the app and the SDK classes is printed to standard output as it
        // happens, interleaved with this loop's reports.
        ShadowLog.stream = System.out;
        // Every media source lasts 60000 ms, so background music runs a minute before completing
        // unless it loops.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<MainActivity> controller = Host.start(null);
        int toasts = 0;
        int dialogs = 0;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Ends at end of input or at a line that reads quit once trimmed. A blank line splits to
        // one empty word, finds no hook and prints unknown.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] words = line.trim().split("\\s+");
            // Fetched again for each line, because recreate replaces the activity held by the
            // controller.
            MainActivity activity = controller.get();
            long now = SystemClock.uptimeMillis();
            switch (words[0]) {
                case "back":
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                case "touch":
                    // touch needs two numbers. If either is missing or not a number, the resulting
                    // exception ends the session.
                    float x = Float.parseFloat(words[1]);
                    float y = Float.parseFloat(words[2]);
                    activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                    activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
                    break;
                case "pause":
                    controller.pause();
                    break;
                case "resume":
                    controller.resume();
                    break;
                case "stop":
                    controller.stop();
                    break;
                case "restart":
                    controller.restart();
                    break;
                case "destroy":
                    controller.destroy();
                    break;
                case "recreate":
                    controller.recreate();
                    break;
                case "wait":
                    // Seconds may be fractional, for example "wait 1.5" gives 1500 ms, passed in
                    // 10 ms steps of real sleep plus looper time.
                    Host.idle((long) (Double.parseDouble(words[1]) * 1000));
                    break;
                default:
                    Method hook = hook(words[0]);
                    if (hook == null) {
                        System.out.println("unknown: " + line);
                        // An unknown command skips the idle and the reports below.
                        continue;
                    }
                    // A null receiver is enough because hook returns only static methods. An
                    // exception thrown by the hook arrives wrapped in InvocationTargetException
                    // and ends the session.
                    hook.invoke(null);
            }
            // Runs whatever is due on the main looper now, so the reports below see the effects of
            // the command.
            Host.idle(0);
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            // The counter persists across lines, so each toast is printed once, in order. Its text
            // is read by reflection from the shadow's text field.
            for (; toasts < shown.size(); toasts++) {
                System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
            }
            List<Dialog> opened = ShadowDialog.getShownDialogs();
            // Dialogs are likewise printed once, when first seen. The showing state printed is the
            // state at that moment, and a later dismissal is not reported.
            for (; dialogs < opened.size(); dialogs++) {
                Dialog dialog = opened.get(dialogs);
                Object message = dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getMessage() : "";
                System.out.println("dialog: " + dialog.getClass().getSimpleName() + " \"" + message + "\" showing: " + dialog.isShowing());
            }
            // Printed after every known command, so a back that finishes the activity shows up at
            // once.
            System.out.println("finishing: " + controller.get().isFinishing());
        }
    }

    /** A public static no-argument method of Docking, as the game's scripts call them, or null. */
    private static Method hook(String name) {
        // getMethods includes inherited public methods. The first static, parameterless one with
        // the name wins, and overloads that take arguments are skipped.
        for (Method method : Docking.class.getMethods()) {
            if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 0) {
                return method;
            }
        }
        return null;
    }
}
