/*
 * Sends ad requests, identified by scene name, to the YDUniAdSDK ad SDK and turns its callbacks
 * into reward success or failure calls to Unity through JavaUnity. showAdByScene switches to the
 * main thread and may first show a warning dialog to blacklisted users. It then registers a
 * listener whose callbacks share the isReward flag and the main-thread MAIN_HANDLER. For one
 * checked scene, a failed show posts delayFailRunnable to run after 800 ms, and a later onShow
 * cancels it, so a success that arrives late suppresses the failure notice. onClosed reports
 * success if any reward callback set the flag, and otherwise reports failure for the scene held in
 * rewardScene.
 */
package com.google.android.gms;

import android.os.Handler;
import android.os.Looper;

import com.common.decrypt_string;
import com.uniadsdk.bx.IAdListener;
import com.uniadsdk.bx.LoadAdData;
import com.uniadsdk.bx.NativeAdData;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.unigame.android.JavaUnity;
import com.ydtx.rhsdk.YDSDK;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
    private static final String TAG = "AdManager";

    // 基础组件
    private static volatile AdManager instance;
    // 逻辑控制
    private boolean isReward = false; // 控制用户是否有看过广告
    /**
     * Runs on MAIN_HANDLER after a failed show. It clears isReward, shows a toast and reports
     * failure to Unity, then shows a SafeCount3Dialog if the SDK has a context or a second toast
     * if not. Because a single instance is kept, removeCallbacks can find and cancel a pending
     * post.
     */
    private Runnable delayFailRunnable = new Runnable() {
        @Override
        public void run() {
            isReward = false;
            Docking.showToast(decrypt_string.decrypt(new int[]{10237, 32427, 30028, 42058, 29739, 32460, 43736, 55537, 44042, 24048, 29683, 30320, 44072}));
            JavaUnity.RewardCallBackFail();
            if(YDUniAdSDK.getInstance().getContext()!=null){
                SafeCount3Dialog safeCount3Dialog = new SafeCount3Dialog(YDUniAdSDK.getInstance().getContext());
                safeCount3Dialog.show();
            }else{
                Docking.showToast(decrypt_string.decrypt(new int[]{4134, 18800, 17047, 37777, 17392, 20260, 19998, 61226, 39889, 27179, 17448, 16811, 39923}));
            }
        }
    };

    /* 单例模式 */
    public static AdManager getInstance() {
        // Double-checked locking: the unlocked test skips the lock once the instance exists, and
        // the second test inside the lock stops two threads that both saw null from each creating
        // one. The volatile field makes the finished object visible to other threads.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /* 根据场景展示广告 */
    public void showAdByScene(final String scene) {

        // Runs on the caller's thread before the switch to the main thread, so this toast for one
        // scene name appears whatever the blacklist state or the ad outcome.
        if(decrypt_string.decrypt(new int[]{9128, 235, 228, 233, 225, 229, 247, 250, 237, 255, 233, 250, 236}).equals(scene)){
            Docking.showToast(decrypt_string.decrypt(new int[]{54477, 36251, 34428, 35506, 32903, 34750, 35019, 35789, 36102, 227, 227, 227}));
        }

        // Everything below, including registering the listener, is handed to YDSDK to run on the
        // main thread.
        YDSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                /* 风险用户提示只广告的框框 */
                if (YDUniAdSDK.getInstance().isBlackListUser()) {
                    // 可以针对风险用户的行为进行一些限制
                    if (decrypt_string.decrypt(new int[]{42107, 56, 55, 58, 50, 54, 36, 41, 62, 44, 58, 41, 63}).equals(scene)
                            && YDUniAdSDK.getInstance().getContext()!=null) {
                        // The dialog is shown before the ad request, and the request still goes
                        // ahead for blacklisted users.
                        SafeCount3Dialog safeCount3Dialog = new SafeCount3Dialog(
                                YDUniAdSDK.getInstance().getContext(),
                                decrypt_string.decrypt(new int[]{54200, 35566, 33033, 36295, 34802, 32971, 36798, 36024, 35443, 150, 150, 150}),
                                false
                        );
                        safeCount3Dialog.show();
                    }
                }
                // Each call creates a new anonymous listener that captures scene. Callbacks act
                // only when scene matches a specific decoded name.
                YDUniAdSDK.getInstance().showAdByScene(YDUniAdSDK.getInstance().getContext(), scene, new IAdListener() {
                    @Override
                    public void onLoaded(LoadAdData data) {
                    }

                    @Override
                    public void onLoaded() {
                    }

                    @Override
                    public void onShow() {
                        if (scene.equals(decrypt_string.decrypt(new int[]{46093, 78, 65, 76, 68, 64, 82, 95, 72, 90, 76, 95, 73}))) {
                            // Cancelling matters when onFailed has already fired: a show that
                            // arrives within the 800 ms window stops the failure toast, the dialog
                            // and the Unity failure call.
                            MAIN_HANDLER.removeCallbacks(delayFailRunnable); // 关键！展示成功就取消
                        }
                    }

                    @Override
                    public void onClicked() {
                        // 广告点击回调
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        if (scene.equals(decrypt_string.decrypt(new int[]{58766, 205, 194, 207, 199, 195, 209, 220, 203, 217, 207, 220, 202}))) {
                            // Removing any pending post first means at most one failure notice
                            // waits at a time, so a repeated failure restarts the 800 ms wait
                            // instead of stacking notices.
                            MAIN_HANDLER.removeCallbacks(delayFailRunnable);
                            MAIN_HANDLER.postDelayed(delayFailRunnable, 800); // 延迟800ms提示失败
                        }
                    }

                    @Override
                    public void onClosed() {
                        String rewardScene = decrypt_string.decrypt(new int[]{41312, 35, 44, 33, 41, 45, 63, 50, 37, 55, 33, 50, 36});
                        // The flag is checked before the scene, so a reward callback since the
                        // last close leads to a success report, whatever scene is closing.
                        if (isReward) {
                            JavaUnity.RewardCallBackSeccess();
                        } else {
                            if (scene.equals(rewardScene)) { //当用户没有看完广告，提示他
                                JavaUnity.RewardCallBackFail();
                                if(YDUniAdSDK.getInstance().getContext()!=null){
                                    SafeCount3Dialog safeCount3Dialog = new SafeCount3Dialog(
                                            YDUniAdSDK.getInstance().getContext(),
                                            decrypt_string.decrypt(new int[]{13286, 28057, 26540, 21708, 22347, 26730})
                                    );
                                    safeCount3Dialog.show();
                                }
                            }
                        }
                        // Every close resets the flag, so a reward for one ad is never counted
                        // again at the close of a later one.
                        isReward = false; //关闭后复原奖励标记
                    }

                    @Override
                    public void onSkip() {
                        // 广告跳过回调
                    }

                    @Override
                    public void onAdStyleReward() {
                        // Both reward callbacks only raise the flag. The Unity success call waits
                        // until onClosed.
                        isReward = true;
                    }

                    @Override
                    public void onReward(String rewardName, int rewardAmount) {
                        isReward = true;
                    }

                    @Override
                    public void onNativeAdLoaded(NativeAdData data) {
                        // 原生广告加载回调
                    }

                    @Override
                    public void onNativeReward(String rewardName, int rewardAmount) {
                        // 原生广告奖励回调
                    }
                });
            }
        });
    }


    /* 延时展示广告 */
    public void delayShowAdByScene(String scene, long delayMillis) {
        // Passes the delay to the SDK on the caller's thread. Every callback of this listener has
        // an empty body, so this path never reports reward, failure or state to Unity and never
        // touches isReward.
        YDUniAdSDK.getInstance().delayShowAdByScene(YDUniAdSDK.getInstance().getContext(), scene, delayMillis, new IAdListener() {
            @Override
            public void onLoaded(LoadAdData data) {
                // 广告加载完成
            }

            @Override
            public void onLoaded() {

            }

            @Override
            public void onShow() {
                // 广告展示回调
            }

            @Override
            public void onClicked() {
                // 广告点击回调
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // 广告加载失败
            }

            @Override
            public void onClosed() {
                // 广告关闭回调
            }

            @Override
            public void onSkip() {
                // 广告跳过回调
            }

            @Override
            public void onAdStyleReward() {
            }

            @Override
            public void onReward(String rewardName, int rewardAmount) {
                // 广告奖励回调
            }

            @Override
            public void onNativeAdLoaded(NativeAdData data) {
                // 原生广告加载回调
            }

            @Override
            public void onNativeReward(String rewardName, int rewardAmount) {
                // 原生广告奖励回调
            }
        });
    }

    // 只组装上报参数，并不发送
    public void doLoginReport(String reportType, int status, String msg) {
        // Keys are decoded at each call, and status is boxed to Integer to fit the Object-valued
        // map.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(decrypt_string.decrypt(new int[]{45501, 216, 203, 216, 211, 201, 243, 220, 208, 216}), reportType);
        hashMap.put(decrypt_string.decrypt(new int[]{30225, 99, 116, 98, 100, 125, 101, 82, 126, 117, 116}), status);
        hashMap.put(decrypt_string.decrypt(new int[]{8352, 210, 197, 211, 213, 204, 212, 237, 211, 199}), msg);
    }

    /**
     * Bound to the main looper, so delayFailRunnable always runs on the UI thread. It is only used
     * inside callbacks, which run after class initialisation has finished.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
}
