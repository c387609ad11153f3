/*
 * Game activity that starts the host SDKs, waits on a background thread for a stored readiness
 * flag, and then initialises the SDK and floating view on the UI thread. Every lifecycle,
 * permission, result and touch callback is forwarded to the YDSDK and YDUniAdSDK singletons after
 * the superclass call. Background music lives in one static MediaPlayer shared by all instances:
 * checkBgMusic sets the static bgMusicOn flag from preferences, onResume starts playback only when
 * that flag is set, and onPause and onStop release the player so the next start builds a new one.
 */
package com.dornelia.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.common.decrypt_string;
import com.google.android.gms.AdManager;
import com.google.android.gms.Docking;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.uniadsdk.report.td.TDEventContans;
import com.uniadsdk.utils.AdUtils;
import com.uniadsdk.utils.Consts;
import com.unity3d.player.UnityPlayerActivity;
import com.ydtx.rhsdk.IYDActivitySDKListener;
import com.ydtx.rhsdk.YDSDK;
import com.ydtx.rhsdk.plugin.YDUser;
import com.ydtx.rhsdk.utils.SimplePreference;
import com.ydtx.rhsdk.verify.URealNameInfo;
import com.ydtx.rhsdk.verify.UToken;

import java.io.IOException;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Static, so the player and asset manager outlive any single activity instance; startMusic and
     * stopMusic act on whichever player was last created.
     */
    private static AssetManager assetManager;
    private static MediaPlayer player;
    /**
     * Set only by checkBgMusic and never cleared here, so once a stored preference enables music
     * every later onResume starts it.
     */
    static boolean bgMusicOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to be called before any content is set on the window, so it
        // comes ahead of the superclass onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        Docking.fromActivityOnCreate(this);
        // Reads the music preference now, so the first onResume, which follows onCreate, already
        // sees the right value of bgMusicOn.
        MainActivity.checkBgMusic(this);

        // The listener is registered before YDSDK.onCreate and init, so callbacks raised by those
        // calls can reach it.
        setYDRHSDKListener();
        YDSDK.getInstance().onCreate();
        YDUniAdSDK.getInstance().onCreate();

        String tag = decrypt_string.decrypt(new int[]{40147, 134, 157, 154, 146, 151, 128, 151, 152});
        // A non-null bundle means the activity is being recreated after the system destroyed it;
        // the value under Consts.KEY_IS_OK is reset to -1 and the ad SDK is re-initialised for
        // this new instance.
        if (savedInstanceState != null) {
            Log.e(tag, decrypt_string.decrypt(new int[]{51591, 38612, 39882, 44968, 13981, 46460, 46936, 40329, 39543, 40793, 44209, 40329, 22602, 40360, 18012, 39138, 197, 198, 228, 243, 238, 241, 238, 243, 254}));
            SimplePreference.putInt(Consts.KEY_IS_OK, -1, YDSDK.getInstance().getApplication());
            YDUniAdSDK.getInstance().reInit(this);

        } else {
            Log.e(tag, decrypt_string.decrypt(new int[]{44895, 61452, 64786, 51568, 20549, 50236, 61799, 49694, 54612, 8324, 65082, 29, 30, 60, 43, 54, 41, 54, 43, 38}));
        }

        // Polls off the main thread so onCreate returns at once and the UI thread is never put to
        // sleep.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Checks a preference every 500 ms for up to 12 000 ms, at most 24 checks; the
                // default 1 is returned when the key is absent, so a missing key counts as ready
                // on the first pass.
                int timeout = 12 * 1000;
                int interval = 500;

                boolean isOk = false;
                for (int i = 0; i < timeout; i += interval) {
                    if (SimplePreference.getInt(decrypt_string.decrypt(new int[]{44023, 130, 153, 158, 150, 147, 168, 158, 132, 168, 152, 156}), 1, YDSDK.getInstance().getApplication()) == 1) {
                        isOk = true;
                        break;
                    } else {
                        try {
                            Thread.sleep(interval);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }

                //启动游戏并且显示悬浮球
                final boolean finalIsOk = isOk;
                // The SDK calls touch views, so they are posted back to the main thread; isOk is
                // copied to a final local because the anonymous class can only capture final
                // values.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Whether or not the flag was seen, the SDK and floating view are set up;
                        // a timeout also sends a TD_EVENT_REQUEST_AD_CONFIG report.
                        if (finalIsOk) {
                            YDSDK.getInstance().init(MainActivity.this);
                            YDUniAdSDK.getInstance().setContext(MainActivity.this);
                            YDUniAdSDK.getInstance().showFloatingView(MainActivity.this);
                        } else {
                            YDSDK.getInstance().init(MainActivity.this);
                            YDUniAdSDK.getInstance().setContext(MainActivity.this);
                            YDUniAdSDK.getInstance().showFloatingView(MainActivity.this);
                            AdUtils.doTDCommonReport(TDEventContans.TD_EVENT_REQUEST_AD_CONFIG, decrypt_string.decrypt(new int[]{27099, 168, 191, 176, 16133, 58840, 58462, 3117}), decrypt_string.decrypt(new int[]{8180}));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Only onResult does any work; every other callback is left empty.
     */
    private void setYDRHSDKListener() {
        YDSDK.getInstance().setSDKListener(new IYDActivitySDKListener() {

            @Override
            public void onSwitchAccount(String account) {
            }

            @Override
            public void onRealNameResult(URealNameInfo info) {
            }

            @Override
            public void onResult(int code, String msg) {
                String reportType = decrypt_string.decrypt(new int[]{57328, 156, 159, 151, 153, 158, 175, 130, 149, 131, 133, 156, 132});
                try {
                    // Code 4 reports a login with status 1 and a fixed message, code 5 reports
                    // status 0 with the SDK's own msg, and other codes are ignored; exceptions are
                    // caught so a failing report cannot escape the SDK callback.
                    switch (code) {
                        case 4:
                            AdManager.getInstance().doLoginReport(reportType, 1, decrypt_string.decrypt(new int[]{48717, 51254, 57624, 56413, 60626}));
                            break;
                        case 5:
                            AdManager.getInstance().doLoginReport(reportType, 0, msg);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoginResult(String result) {
            }

            @Override
            public void onLogout() {
            }

            @Override
            public void onAuthResult(UToken token) {
            }

            @Override
            public void onCancelQuitResult() {
            }

            @Override
            public void onSureQuitResult() {
            }

            @Override
            public void onSwitchAccount() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        YDSDK.getInstance().onResume();
        YDUniAdSDK.getInstance().onResume();

        // Music resumes only when the stored preference turned bgMusicOn on; otherwise the game
        // runs silent.
        if (bgMusicOn) {
            startMusic(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        YDSDK.getInstance().onPause();
        YDUniAdSDK.getInstance().onPause();

        // The player is released and set to null so startMusic builds a fresh one on the next
        // resume; exceptions are swallowed so teardown never stops the lifecycle call.
        try {
            if (player != null) {
                player.reset();
                player.release();
                player = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        YDSDK.getInstance().onStop();
        YDUniAdSDK.getInstance().onStop();

        // Same release as in onPause; if onPause already ran, player is null and this does
        // nothing.
        try {
            if (player != null) {
                player.reset();
                player.release();
                player = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        YDSDK.getInstance().onStart();
        YDUniAdSDK.getInstance().onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YDSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YDSDK.getInstance().onDestroy();
        YDUniAdSDK.getInstance().onDestory();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YDSDK.getInstance().onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YDSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YDSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        YDUniAdSDK.getInstance().onScreenTouchEvent();
    }

    /**
     * Every event goes to onScreenTouchEventXY, while only ACTION_MOVE also triggers
     * onScreenTouchEvent; the event is still passed to the superclass so the game receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            YDUniAdSDK.getInstance().onScreenTouchEvent();
        }
        YDUniAdSDK.getInstance().onScreenTouchEventXY(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back queues exit through runOnMainThread; returning false reports every key, Back
        // included, as not consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                YDSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        exit();
                    }
                });
                break;
            }

            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up is reported as consumed, so none reaches the default handling.
        return true;
    }

    //调用退出接口
    public void exit() {
        // exit is called only when YDUser reports support for the named feature.
        if (YDUser.getInstance().isSupport(decrypt_string.decrypt(new int[]{56882, 87, 74, 91, 70}))) {
            YDUser.getInstance().exit();
        }
    }

    /**
     * Unlike startMusic, this always creates a new player and sets no completion listener, so
     * playback stops when the file ends.
     */
    public void prepareMusic() {
        player = new MediaPlayer();
        assetManager = getAssets();
        try {
            // openFd works only on assets stored uncompressed in the package; an IOException is
            // printed and playback does not start.
            AssetFileDescriptor fileDescriptor = assetManager.openFd(decrypt_string.decrypt(new int[]{41930, 171, 171, 228, 167, 186, 249}));
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases and clears the shared player; with no player held it does nothing.
     */
    public static void stopMusic(Context context) {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
    }

    public static void startMusic(final Context context) {
        // An existing player is simply restarted from where it paused; a new one is created only
        // when none is held.
        if (player != null) {
            player.start();
            return;
        }
        player = new MediaPlayer();
        assetManager = context.getAssets();
        try {
            AssetFileDescriptor fileDescriptor = assetManager.openFd(decrypt_string.decrypt(new int[]{62351, 238, 238, 161, 226, 255, 188}));
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            player.prepare();
            player.start();
            // On completion the player is restarted and looping is turned on, so from the second
            // play-through on the track repeats without further callbacks.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    player.start();
                    player.setLooping(true);
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void checkBgMusic(Context context) {

        // The preferences file name is the package name plus a suffix, opened private to the
        // app; the boolean defaults to false, and a false value leaves bgMusicOn unchanged rather
        // than clearing it.
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName() + decrypt_string.decrypt(new int[]{42041, 23, 79, 11, 23, 73, 85, 88, 64, 92, 75, 73, 75, 92, 95, 74}), Context.MODE_PRIVATE);
        if (pref.getBoolean(decrypt_string.decrypt(new int[]{2800, 146, 151, 157, 133, 131, 153, 147}), false)) {
            bgMusicOn = true;
        }

    }
}
