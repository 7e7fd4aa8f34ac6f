/*
 * Checks, under Robolectric, that the application's AppOpenManager loads an ad on first start and
 * shows it as a dialog when the launcher comes back from the background. It also checks that the
 * next ad is loaded once that dialog is gone, and that nothing is shown while
 * EditorSettings.hideAds is set. sendToBackAndReturn takes the launcher through stop and restart,
 * so the process lifecycle sees the app leave and return. hideAds is a shared static, so a finally
 * block clears it whatever the asserts do.
 */
package com.welsato.boy_photoeditornew;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.welsato.boy_photoeditornew.boy_photoeditornew.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import base.EditorSettings;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /**
     * Pause and stop come first, then a second of main-looper time, so work posted after the stop
     * runs before the activity restarts.
     */
    private static void sendToBackAndReturn(ActivityController<EditorActivity> launcher) {
        launcher.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        launcher.restart().start().resume();
    }

    /** One run through the process lifecycle, which is global: the manager observes it for good. */
    @Test
    public void showsAnAdEachTimeTheAppReturnsUnlessAdsAreHidden() {
        // Android installs the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AppOpenManager manager = ((EditorApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        ActivityController<EditorActivity> launcher = Robolectric.buildActivity(EditorActivity.class).setup();
        // Runs posted main-looper work so the first load has finished before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the first start loads an ad", manager.isAdAvailable());

        sendToBackAndReturn(launcher);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Running queued work again leaves the dialog no longer showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isShowing());
        assertTrue("the next ad is loaded after dismissal", manager.isAdAvailable());

        EditorSettings.hideAds = true;
        try {
            sendToBackAndReturn(launcher);
            shadowOf(Looper.getMainLooper()).idle();
            // The latest dialog is still the one shown earlier, so no new one was created.
            assertSame("no ad is shown", ad, ShadowDialog.getLatestDialog());
            assertTrue("the loaded ad is kept", manager.isAdAvailable());
        } finally {
            EditorSettings.hideAds = false;
        }
    }
}
