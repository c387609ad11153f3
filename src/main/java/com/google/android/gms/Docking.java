/*
 * Static bridge between game screens and AdManager: each game-event method writes a log message,
 * and many of them also request an ad for a scene name. fromActivityOnCreate stores the activity
 * that showToast later needs, calls toShield, then calls startGo, which requests three scenes.
 * IntroSkip_EnterMenu and ShowMainPage work as a watchdog: entering the menu starts a 5-second
 * timer, and a toast appears unless ShowMainPage has set isIntoMainPage by then. All toasts go
 * through showToast, which posts to the UI thread and does nothing until an activity has been
 * stored.
 */
package com.google.android.gms;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.common.decrypt_string;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.unigame.android.Helper;

import java.util.Timer;
import java.util.TimerTask;

public class Docking {

    // Desc:
    //		Support for monetization

    private static final String TAG = "BigAndroid";
    /**
     * Fixed at false, so log never writes to Logcat, though the decoded message strings are still
     * computed at every call site.
     */
    private static final boolean DEBUG = false;

    /**
     * Application context, set only by fromApplicationOnCreate.
     */
    private static Context mContext;
    /**
     * Set only by fromActivityOnCreate. Until then, showToast shows nothing.
     */
    private static Activity mActivity;

    /***********************************************************************************************
     *
     * Public ~ Docking point
     *
     **********************************************************************************************/

    public static void fromActivityOnCreate(Activity activity) {
        // Stored before startGo runs, so toasts triggered by the first ad requests can find the
        // activity.
        mActivity = activity;
        toShield();
        startGo();
    }

    public static void toShield()
    {
        // Helper.onShield is called only for users whom the ad SDK does not report as blacklisted.
        if (!isBlackListUser()) {
            Helper.onShield();
        }
    }

    /**
     * Returns true when the current wall-clock milliseconds exceed the fixed constant. The catch
     * also returns true, so an exception counts as ready.
     */
    static boolean isTimeReady() {
        try {
            long now = System.currentTimeMillis();
            if (now > 164489045500L) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return true;
        }
    }

    static boolean isFirst = true;
    private static void CheckIntoMainPage() {
        // isFirst is cleared on the first call but does not control the timer, so every call
        // schedules a new one.
        if (isFirst) {
            isFirst = false;
        }
        // Each call creates its own Timer, which runs the task on the Timer's thread after 5000
        // ms and then ends that thread; showToast posts the toast to the UI thread. Example:
        // IntroSkip_EnterMenu at 0 s and ShowMainPage at 3 s sets the flag, so the check at 5 s
        // finds it true and shows nothing.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (!isIntoMainPage) {
                    showToast(decrypt_string.decrypt(new int[]{2418, 24136, 28445, 39322, 30208, 18271, 94, 22708, 20597, 34473, 22551, 26442, 27517, 92, 92, 92}));
                }
                timer.cancel();
            }
        }, 5000);
    }

    /**
     * Set only by ShowMainPage and never cleared here, so once a main page has been shown, every
     * later timer skips its toast.
     */
    static boolean isIntoMainPage = false;

    /**
     * Shows a toast straight away, then starts the 5-second main-page check.
     */
    public static void IntroSkip_EnterMenu() {
        log(decrypt_string.decrypt(new int[]{40344, 63227, 51888, 53042, 52995, 53048, 4837, 54197, 180, 5743, 7560, 49755, 59089, 49693, 182, 182, 182}));
        showToast(decrypt_string.decrypt(new int[]{64707, 44643, 29630, 44025, 39596, 45806, 237, 237, 237}));
        CheckIntoMainPage();
    }

    public static void ShowMainPage() {
        log(decrypt_string.decrypt(new int[]{25759, 60228, 13818, 10916, 64746, 62461}));
        isIntoMainPage = true;
    }

    public static void ShowMapPage() {
        log(decrypt_string.decrypt(new int[]{54226, 23561, 33463, 34018, 34092, 17371, 45371, 42654, 17584}));
        // Each page hook pairs a log line with an ad request whose scene name is decoded at the
        // call. AdManager then runs the request on the main thread and reports rewards to Unity.
        showAdByScene(decrypt_string.decrypt(new int[]{26841, 138, 177, 182, 174, 148, 184, 169, 140, 144}));
    }

    public static void ShowSettingPage() {
        log(decrypt_string.decrypt(new int[]{5096, 39987, 17037, 38998, 27782, 26276, 33930}));
        showAdByScene(decrypt_string.decrypt(new int[]{65439, 204, 247, 240, 232, 204, 250, 235, 235, 246, 241, 248, 202, 214}));
    }

    public static void ShowAddonsPage() {
        log(decrypt_string.decrypt(new int[]{43987, 9224, 64182, 51201, 58661, 51456, 63366, 56991, 15537}));
        showAdByScene(decrypt_string.decrypt(new int[]{41021, 110, 85, 82, 74, 123, 92, 75, 82, 79, 84, 73, 88, 104, 116}));
    }

    public static void ShowCharacterPage() {
        log(decrypt_string.decrypt(new int[]{49434, 20161, 36991, 36768, 45939, 19108, 48756, 46166, 22136}));
        showAdByScene(decrypt_string.decrypt(new int[]{5867, 184, 131, 132, 156, 184, 142, 159, 159, 130, 133, 140, 190, 162}));
    }

    public static void GoreBoxMenu_PlayMap() {
        log(decrypt_string.decrypt(new int[]{52515, 48538, 40152, 37411, 38120, 41755, 44844}));
        showAdByScene(decrypt_string.decrypt(new int[]{58131, 84, 114, 126, 118, 64, 103, 114, 97, 103}));
    }

    public static void ProjectMaster_LoadHub() {
        log(decrypt_string.decrypt(new int[]{47964, 59719, 58790, 59065, 49495, 52752, 11326, 13448, 60802, 62823, 9001}));
        showAdByScene(decrypt_string.decrypt(new int[]{65011, 188, 157, 176, 159, 154, 144, 152, 177, 146, 144, 152, 187, 156, 158, 150, 177, 135, 157}));
    }

    /**
     * The create, save, load, export, exit-play-mode, sleep, wake, spawn and weapon hooks only
     * log, so with DEBUG false they have no visible effect.
     */
    public static void ProjectMaster_CreateProject() {
        log(decrypt_string.decrypt(new int[]{22915, 2968, 1913, 1126, 9096, 11471, 52961, 2968, 1913, 1126, 9096}));
    }

    public static void ProjectMaster_SaveProject() {
        log(decrypt_string.decrypt(new int[]{18975, 6148, 5349, 6138, 12308, 16211, 56701, 1474, 4423, 6138, 12308}));
    }

    public static void ProjectMaster_LoadProject() {
        log(decrypt_string.decrypt(new int[]{62556, 42567, 43686, 43449, 36439, 33040, 25406, 42748, 31521, 43449, 36439}));
    }

    public static void ProjectMaster_ExportProject() {
        log(decrypt_string.decrypt(new int[]{41268, 52431, 62356, 62980, 63434, 62212, 62980, 63434, 54392, 13910}));
    }


    public static void ProjectMaster_EnterPlayMode() {
        log(decrypt_string.decrypt(new int[]{32666, 10410, 10596, 11649, 8544, 61505, 12031, 62543, 3123, 5563, 8341}));
        showAdByScene(decrypt_string.decrypt(new int[]{37395, 84, 114, 126, 118, 64, 103, 114, 97, 103}));
    }

    public static void ProjectMaster_ExitPlayMode() {
        log(decrypt_string.decrypt(new int[]{12830, 25902, 25824, 24581, 27876, 41502, 25572, 47563, 16823, 22591, 27921}));
    }

    public static void PlayerMaster_Sleep() {

        log(decrypt_string.decrypt(new int[]{34890, 58994, 59973, 50791, 63731, 55729, 65323, 387}));
    }

    public static void PlayerMaster_WakeUp() {
        log(decrypt_string.decrypt(new int[]{44180, 49836, 52891, 58041, 56365, 64879, 56309, 15622}));
    }


    public static void InvButton_SelectThis() {
        log(decrypt_string.decrypt(new int[]{8514, 20346, 17229, 28527, 20987, 28857, 31908, 28488, 17659, 16971, 46572}));
        showAdByScene(decrypt_string.decrypt(new int[]{57844, 187, 154, 183, 152, 157, 151, 159, 164, 134, 155, 132, 182, 128, 154}));
    }

    public static void LevelManager_LoadMenu() {
        log(decrypt_string.decrypt(new int[]{20412, 49256, 6498, 391, 55241}));
        showAdByScene(decrypt_string.decrypt(new int[]{7200, 111, 78, 99, 76, 73, 67, 75, 98, 65, 67, 75, 104, 79, 77,
                69, 98, 84, 78}));
    }

    public static void LevelManager_ReloadLevel() {
        log(decrypt_string.decrypt(new int[]{59995, 31638, 36843, 47355, 25894, 47912, 47418}));
        showAdByScene(decrypt_string.decrypt(new int[]{9305, 22, 55, 26, 53, 48, 58, 50, 11, 60, 42, 45, 56, 43, 45, 27, 45, 55}));
    }

    public static void GameMaster_SetSpawnAble() {
        log(decrypt_string.decrypt(new int[]{32705, 61384, 7464, 12737, 12779, 61330, 11958}));
    }

    public static void GameMaster_GiveWeapon() {
        log(decrypt_string.decrypt(new int[]{43310, 14631, 52167, 59182, 59140, 49736, 65350}));
    }

    public static void TextCat_Select() {
        log(decrypt_string.decrypt(new int[]{59309, 35221, 34210, 43392, 30718, 46810, 37601, 28879, 38676, 46678, 46506,
                33999, 37601, 28879}));
        showAdByScene(decrypt_string.decrypt(new int[]{33429, 218, 251, 214, 249, 252, 246, 254, 216, 240, 251, 224, 193, 244, 247, 215, 225, 251}));
    }

    // Desc: Support for immediately
    static void showAdByScene(String scene) {
        // Fetches the singleton on every call. AdManager hands the work to the main thread, so
        // this returns before any ad appears.
        AdManager.getInstance().showAdByScene(scene);
    }

    // Desc: Support for delay
    static void delayShowAdByScene(String scene, long delayTime) {
        // Delegates on the caller's thread. That path's listener ignores all callbacks, so nothing
        // is reported back.
        AdManager.getInstance().delayShowAdByScene(scene, delayTime);
    }


    static void ShowRewardVideo() {
    }

    /**
     * Posts through mActivity to the UI thread, so ad callbacks and the Timer thread can call it.
     * It returns before the toast shows, does nothing when no activity has been stored, and
     * swallows any exception from posting. The returned string is a fixed decoded value that does
     * not depend on msg.
     */
    static String showToast(String msg) {
        try {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // msg is captured by the Runnable as an effectively final parameter.
                        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
        }
        return decrypt_string.decrypt(new int[]{12797});
    }

    static void startGo() {
        // Three requests are made one after another. Each just hands its scene to AdManager and
        // does not wait for an earlier ad to close.
        showAdByScene(decrypt_string.decrypt(new int[]{5883, 175, 178, 182, 178, 181, 188, 164, 180, 174, 175}));
        showAdByScene(decrypt_string.decrypt(new int[]{43232, 166, 172, 175, 161, 180, 169, 174, 167, 191, 169, 163,
                175, 174}));
        showAdByScene(decrypt_string.decrypt(new int[]{55932, 62, 61, 50, 50, 57, 46}));
    }

    public static boolean isBlackListUser(){
        // Asks the ad SDK on every call instead of caching the answer, so toShield and AdManager
        // see the SDK's current state.
        return YDUniAdSDK.getInstance().isBlackListUser();
    }

    public static void fromApplicationOnCreate(Application application) {
        mContext = application;
    }

    public static void fromApplicationAttachBaseContext(Context context) {
    }

    public static void log(String msg) {
        if (DEBUG) {
            // The "" + msg concatenation turns a null msg into the text "null" instead of passing
            // null to Log.i.
            Log.i(TAG, "" + msg);
        }
    }

}
