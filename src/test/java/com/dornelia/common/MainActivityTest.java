/*
 * Robolectric tests of BaseApp and MainActivity that start the activity through Host.start and
 * then check what reached the SDK and game classes by reading their log lines with Host.logs. Each
 * test builds a new activity, but statics and the SDK singletons carry over between tests, so
 * freshProcess resets the flags that tests change. The assertions compare exact log texts and
 * counts, so any extra or reordered call into these classes fails a test.
 */
package com.dornelia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.common.decrypt_string;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.ydtx.rhsdk.YDSDK;
import com.ydtx.rhsdk.utils.SimplePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The tag and several expected messages come from decrypt_string, so each assertion matches
     * whatever that decoder returns for the same array rather than a literal.
     */
    private static final String TAG = decrypt_string.decrypt(new int[]{40147, 134, 157, 154, 146, 151, 128, 151, 152});
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Statics survive from one test to the next. bgMusicOn is a static of MainActivity, and
     * blackListUser lives in the YDUniAdSDK singleton, which blacklistedUserGetsNoShield sets to
     * true.
     */
    @Before
    public void freshProcess() {
        MainActivity.bgMusicOn = false;
        YDUniAdSDK.getInstance().blackListUser = false;
    }

    /**
     * Helper.init must have logged exactly once, with the application's class name.
     */
    @Test
    public void androidCreatesBaseAppAndHandsItOn() {
        assertTrue(app instanceof BaseApp);
        assertSame(app, YDSDK.getInstance().getApplication());
        assertEquals(List.of("init " + BaseApp.class.getName()), Host.logs("Helper", "init"));
    }

    @Test
    public void freshStartShieldsRequestsAdsAndInitsTheSdksOnceReady() throws Exception {
        // Host.start has already waited up to 2 s for the start-up thread to hand the activity to
        // YDSDK.init.
        MainActivity activity = Host.start(null).get();

        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(List.of("onShield"), Host.logs("Helper", "onShield"));
        // Only the number of ad requests made by a fresh start is checked, not their scenes.
        assertEquals(3, Host.logs("YDUniAdSDK", "showAdByScene").size());
        assertTrue(Host.logs(TAG, "").contains(decrypt_string.decrypt(new int[]{44895, 61452, 64786, 51568, 20549, 50236, 61799, 49694, 54612, 8324, 65082, 29, 30, 60, 43, 54, 41, 54, 43, 38})));
        // Host.start clears the ad SDK's context before building the activity, so this passes only
        // if start-up set the activity as the context.
        assertSame(activity, YDUniAdSDK.getInstance().getContext());
        assertEquals(List.of("showFloatingView"), Host.logs("YDUniAdSDK", "showFloatingView"));
        // An empty prefix matches every AdUtils line, so a normal start must send no report at
        // all, unlike the readiness timeout case.
        assertEquals(List.of(), Host.logs("AdUtils", ""));
        // Login results 4 and 5 go to AdManager's report, which sends nothing.
        YDSDK.getInstance().listener.onResult(4, "");
        // Nothing is asserted after these calls, so the test only proves that onResult accepts
        // both codes without throwing.
        YDSDK.getInstance().listener.onResult(5, "msg");
    }

    @Test
    public void blacklistedUserGetsNoShield() throws Exception {
        // Set before start, because the shield decision is made during start-up.
        YDUniAdSDK.getInstance().blackListUser = true;
        Host.start(null);
        assertEquals(List.of(), Host.logs("Helper", "onShield"));
    }

    @Test
    public void startFromSavedStateReInitsTheAdSdk() throws Exception {
        // Any Bundle, even an empty one, makes setup take the saved-state path. In the YDUniAdSDK
        // shown here, reInit also stores 1 under Consts.KEY_IS_OK.
        Host.start(new Bundle());
        assertTrue(Host.logs(TAG, "").contains(decrypt_string.decrypt(new int[]{51591, 38612, 39882, 44968, 13981, 46460, 46936, 40329, 39543, 40793, 44209, 40329, 22602, 40360, 18012, 39138, 197, 198, 228, 243, 238, 241, 238, 243, 254})));
        assertEquals(List.of("reInit"), Host.logs("YDUniAdSDK", "reInit"));
    }

    @Test
    public void readinessPollGivesUpAfterTwelveSecondsAndReports() throws Exception {
        // A readiness value of 0 is stored before start, so init has to wait. Start already waits
        // 2 s and the first await waits 9 s more, so init must not happen within about 11 s. The
        // second await must then succeed within the next 3 s, which brackets the twelve-second
        // give-up.
        SimplePreference.putInt(decrypt_string.decrypt(new int[]{44023, 130, 153, 158, 150, 147, 168, 158, 132, 168, 152, 156}), 0, app);
        MainActivity activity = Host.start(null).get();
        assertFalse(Host.awaitInit(activity, 9));
        assertTrue(Host.awaitInit(activity, 3));
        assertEquals(1, Host.logs("AdUtils", "doTDCommonReport").size());
        assertEquals(List.of("showFloatingView"), Host.logs("YDUniAdSDK", "showFloatingView"));
    }

    @Test
    public void lifecycleReachesTheSdks() throws Exception {
        ActivityController<MainActivity> controller = Host.start(null);
        controller.newIntent(new Intent());
        controller.get().onActivityResult(1, 2, null);
        controller.get().onRequestPermissionsResult(3, new String[]{"p"}, new int[]{0});
        // Each lifecycle step must be forwarded in order. Forwarding happens once per step, and
        // restart is then followed by start and resume again.
        controller.pause().stop().restart().resume().pause().stop().destroy();

        // The empty prefix takes every YDSDK line. init comes after onResume, because the start-up
        // thread calls it only after setup has finished.
        assertEquals(List.of("onCreate", "onStart", "onResume", "init", "onNewIntent Intent {  }",
                "onActivityResult 1 2", "onRequestPermissionResult 3 [p]", "onPause", "onStop", "onRestart",
                "onStart", "onResume", "onPause", "onStop", "onDestroy"), Host.logs("YDSDK", ""));
        // The "on" prefix leaves out ad requests. The ad SDK gets no onRestart, new intent, result
        // or permission calls, and its destroy callback is spelled onDestory.
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onStart", "onResume",
                "onPause", "onStop", "onDestory"), Host.logs("YDUniAdSDK", "on"));
    }

    @Test
    public void musicFollowsTheStoredPreference() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Each data source reports a 100 ms duration and no preparation delay, so a track that
        // does not loop completes after 100 ms of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<MainActivity> controller = Host.start(null);
        // With the preference unset, starting creates no player.
        assertEquals(0, players.size());

        app.getSharedPreferences(app.getPackageName() + decrypt_string.decrypt(new int[]{42041, 23, 79, 11, 23, 73, 85, 88, 64, 92, 75, 73, 75, 92, 95, 74}), 0)
                .edit().putBoolean(decrypt_string.decrypt(new int[]{2800, 146, 151, 157, 133, 131, 153, 147}), true).commit();
        // The preference is written before a new start, so start-up reads it.
        controller = Host.start(null);
        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying());
        assertFalse(player.isLooping());
        // The track is only 100 ms long, yet it is still playing after 150 ms. Looping is off
        // right after start and is on by then.
        Host.idle(150);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());

        // Pausing releases the player, and resuming creates a second one.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        controller.resume();
        assertEquals(2, players.size());
        MainActivity.stopMusic(app);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());

        controller.get().prepareMusic();
        Host.idle(150);
        // The third player, created by prepareMusic, plays its 100 ms once and completes within
        // the 150 ms idle.
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(players.get(2)).getState());
    }

    @Test
    public void touchesReachTheAdSdkAndTheGame() throws Exception {
        MainActivity activity = Host.start(null).get();
        List<Integer> game = new ArrayList<>();
        View view = new View(activity);
        view.setOnTouchListener((v, event) -> game.add(event.getAction()));
        activity.setContentView(view);
        // Runs pending main-looper work so that the new content view is in place before the
        // touches are sent.
        Host.idle(0);
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 30, 40, 0));

        // Order matters here. A DOWN event logs the XY call before the plain call, and a MOVE
        // event logs the plain call first.
        assertEquals(List.of("onScreenTouchEventXY 10.0 20.0", "onScreenTouchEvent", "onScreenTouchEvent",
                "onScreenTouchEventXY 30.0 40.0"), Host.logs("YDUniAdSDK", "onScreenTouch"));
        assertEquals(List.of(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE), game);
    }

    @Test
    public void backAsksTheSignInSdkToExit() throws Exception {
        MainActivity activity = Host.start(null).get();
        // Key down is not consumed and does not finish the activity.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // finish happens only once the main looper runs posted work, so isFinishing is checked
        // after idling.
        Host.idle(0);
        assertTrue(activity.isFinishing());
    }
}
