/*
 * Tests AdManager.showAdByScene against the YDUniAdSDK shown here, which plays an ad as an
 * immediate run of listener callbacks, or fails when it has no context. Reports to the game appear
 * as JavaUnity log lines, and the waits appear as SafeCount3Dialog instances. Tests drive the
 * outcome through the SDK's skip and blackListUser fields and its context.
 */
package com.google.android.gms;

import static com.dornelia.common.Host.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.common.decrypt_string;
import com.dornelia.common.Host;
import com.uniadsdk.plugin.YDUniAdSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * A process-wide singleton, so startGame resets its flags before each start.
     */
    private final YDUniAdSDK sdk = YDUniAdSDK.getInstance();
    private Activity activity;

    @Before
    public void startGame() throws Exception {
        sdk.blackListUser = false;
        sdk.skip = false;
        activity = Host.start(null).get();
    }

    /**
     * Idles after the request so that work posted by AdManager runs before the assertions.
     */
    private static void show(int[] scene) throws InterruptedException {
        AdManager.getInstance().showAdByScene(decrypt_string.decrypt(scene));
        Host.idle(0);
    }

    /**
     * Fails unless the newest dialog is a SafeCount3Dialog that is still showing.
     */
    private static SafeCount3Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SafeCount3Dialog && dialog.isShowing());
        return (SafeCount3Dialog) dialog;
    }

    @Test
    public void rewardSceneReportsRewardOnCloseAndAnUnfinishedAdWithADialog() throws Exception {
        int[] rewardScene = {41312, 35, 44, 33, 41, 45, 63, 50, 37, 55, 33, 50, 36};
        show(rewardScene);
        assertEquals(List.of("RewardCallBackSeccess"), logs("JavaUnity", ""));
        assertNull(ShadowDialog.getLatestDialog());

        show(new int[]{26841, 138, 177, 182, 174, 148, 184, 169, 140, 144});
        // With skip set, the SDK calls onSkip instead of onReward before onClosed.
        sdk.skip = true;
        show(rewardScene);
        assertEquals(List.of("RewardCallBackSeccess", "RewardCallBackSeccess", "RewardCallBackFail"), logs("JavaUnity", ""));
        SafeCount3Dialog dialog = latestDialog();
        assertEquals(decrypt_string.decrypt(new int[]{13286, 28057, 26540, 21708, 22347, 26730}), shadowOf(dialog).getMessage());
        // onStart sets the count to 3 and ticks at once, so the title shows 3. It shows 2 after
        // 1000 ms and 1 after 2000 ms, and at 3000 ms the count is 0 and the dialog dismisses
        // itself.
        for (String count : new String[]{"3", "2", "1"}) {
            assertEquals(count, shadowOf(dialog).getTitle());
            Host.idle(1000);
        }
        assertFalse(dialog.isShowing());

        show(rewardScene);
        // The dialog is cancelable here, so back closes it before the count ends.
        latestDialog().onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        show(new int[]{9128, 235, 228, 233, 225, 229, 247, 250, 237, 255, 233, 250, 236});
        assertEquals(decrypt_string.decrypt(new int[]{54477, 36251, 34428, 35506, 32903, 34750, 35019, 35789, 36102, 227, 227, 227}), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRewardAdReportsFailureAfter800msUnlessAShowCancelsIt() throws Exception {
        int[] failScene = {58766, 205, 194, 207, 199, 195, 209, 220, 203, 217, 207, 220, 202};
        // Without a context the SDK calls onFailed at once, and AdManager delays the report.
        sdk.setContext(null);
        show(failScene);
        // At 799 ms nothing is reported. The remaining 1 ms reaches 800, and the failure message
        // arrives then.
        Host.idle(799);
        assertEquals(List.of(), logs("JavaUnity", ""));
        Host.idle(1);
        assertEquals(List.of("RewardCallBackFail"), logs("JavaUnity", ""));
        assertTrue(ShadowToast.showedToast(decrypt_string.decrypt(new int[]{10237, 32427, 30028, 42058, 29739, 32460, 43736, 55537, 44042, 24048, 29683, 30320, 44072})));
        assertEquals(decrypt_string.decrypt(new int[]{4134, 18800, 17047, 37777, 17392, 20260, 19998, 61226, 39889, 27179, 17448, 16811, 39923}), ShadowToast.getTextOfLatestToast());

        show(failScene);
        // Setting a context after the failed request does not cancel its report: at 800 ms a
        // second message arrives and a dialog is showing.
        sdk.setContext(activity);
        Host.idle(800);
        assertEquals(2, logs("JavaUnity", "").size());
        latestDialog();

        sdk.setContext(null);
        show(failScene);
        sdk.setContext(activity);
        sdk.skip = true;
        // This time a successful show follows within the 800 ms window, and the log count stays at
        // 2, so the pending failure report was dropped.
        show(new int[]{46093, 78, 65, 76, 68, 64, 82, 95, 72, 90, 76, 95, 73});
        Host.idle(800);
        assertEquals(2, logs("JavaUnity", "").size());
    }

    @Test
    public void blacklistedUserSeesAnUncancellableDialogBeforeTheRewardAd() throws Exception {
        sdk.blackListUser = true;
        int[] scene = {42107, 56, 55, 58, 50, 54, 36, 41, 62, 44, 58, 41, 63};
        show(scene);
        SafeCount3Dialog dialog = latestDialog();
        assertEquals(decrypt_string.decrypt(new int[]{54200, 35566, 33033, 36295, 34802, 32971, 36798, 36024, 35443, 150, 150, 150}), shadowOf(dialog).getMessage());
        assertTrue(logs("YDUniAdSDK", "showAdByScene").contains("showAdByScene " + decrypt_string.decrypt(scene)));
        // For a blacklisted user the dialog ignores back and closes only when its 3000 ms count
        // ends, while the ad request still goes out.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        Host.idle(3000);
        assertFalse(dialog.isShowing());
    }
}
