/*
 * Tests Docking's static hooks, which the game's scripts call: which of them request an ad, the
 * menu watchdog's toasts, and the hand-off of a delayed ad. Docking.isIntoMainPage is static and
 * is reset before each start, so one test's main-page state cannot leak into the next.
 */
package com.google.android.gms;

import static com.dornelia.common.Host.logs;
import static org.junit.Assert.assertEquals;

import com.common.decrypt_string;
import com.dornelia.common.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DockingTest {
    @Before
    public void startGame() throws Exception {
        Docking.isIntoMainPage = false;
        Host.start(null);
    }

    @Test
    public void pageHooksRequestTheirSceneAndTheOthersOnlyLog() throws Exception {
        // Start-up makes its own ad requests, so only the requests made after this count are
        // compared.
        int before = logs("YDUniAdSDK", "showAdByScene").size();
        Docking.ShowMapPage();
        Docking.ProjectMaster_SaveProject();
        Host.idle(0);

        List<String> requests = logs("YDUniAdSDK", "showAdByScene");
        assertEquals(List.of("showAdByScene " + decrypt_string.decrypt(new int[]{26841, 138, 177, 182, 174, 148, 184, 169, 140, 144})),
                requests.subList(before, requests.size()));
        // Neither hook logs anything under this tag.
        assertEquals(List.of(), logs("BigAndroid", ""));
    }

    @Test
    public void menuWatchdogToastsAgainUnlessTheMainPageShowed() throws Exception {
        // Entering the menu shows a toast at once.
        Docking.IntroSkip_EnterMenu();
        assertEquals(decrypt_string.decrypt(new int[]{64707, 44643, 29630, 44025, 39596, 45806, 237, 237, 237}), ShadowToast.getTextOfLatestToast());
        // There is no repeat within 4 s, but by 6 s a second toast with a different text has
        // appeared.
        Host.idle(4000);
        assertEquals(1, ShadowToast.shownToastCount());
        Host.idle(2000);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(decrypt_string.decrypt(new int[]{2418, 24136, 28445, 39322, 30208, 18271, 94, 22708, 20597, 34473, 22551, 26442, 27517, 92, 92, 92}), ShadowToast.getTextOfLatestToast());

        // After the main page has been shown, entering the menu gives one more toast and no repeat
        // within 6 s, so the total is 3.
        Docking.ShowMainPage();
        Docking.IntroSkip_EnterMenu();
        Host.idle(6000);
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void delayedAdHandsSceneAndDelayToTheSdk() {
        Docking.delayShowAdByScene("scene", 300);
        // The test never idles, so only the logged hand-off of scene and delay is checked, not the
        // delayed show.
        assertEquals(List.of("delayShowAdByScene scene 300"), logs("YDUniAdSDK", "delayShowAdByScene"));
    }
}
