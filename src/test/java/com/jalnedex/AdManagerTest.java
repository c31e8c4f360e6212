/*
 * Robolectric tests of the static ad calls the game makes on AdManager, run against the stub ad
 * classes and judged by the lines AdManager logs. Each test starts a fresh AppActivity so its
 * onCreate sets the ads up. Afterwards each test puts Common.AD_FLAG back to -1, the value the
 * sign-in tests treat as unset, so a flag one test sets does not leak into the next.
 */
package com.jalnedex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private ActivityController<AppActivity> game;

    @Before
    public void openGame() {
        game = Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void resetAdFlag() {
        Common.AD_FLAG = -1;
    }

    private static long logged(String msg) {
        // Runs pending main-looper tasks first so posted callbacks have logged; it counts exact
        // matches logged since the test began.
        shadowOf(getMainLooper()).idle();
        return ShadowLog.getLogsForTag(AdManager.TAG).stream().filter(log -> log.msg.equals(msg)).count();
    }

    @Test
    public void bannerShowsAtTheBottomAndCloses() {
        // The banner container is taken to be the first child of the activity's content view.
        View bannerContainer = ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
        AdManager.closeBannerStatic();
        assertEquals(1, logged("on close banner"));
        assertEquals(View.INVISIBLE, bannerContainer.getVisibility());

        AdManager.showBannerStatic();
        assertEquals(1, logged("BannerAD onADReceive"));
        assertEquals(View.VISIBLE, bannerContainer.getVisibility());
    }

    @Test
    public void insertAndNativeCallsLoadAndShowTheInterstitial() {
        AdManager.showInsertStatic();
        AdManager.showNativeStatic();
        AdManager.showNativeStaticHall();
        assertEquals(3, logged("InsertAd onADOpened"));
    }

    @Test
    public void adFlagOffStopsBannerAndInsertButNotVideo() {
        // With this flag value, banner and insert calls are expected to log nothing while video
        // still opens an interstitial.
        Common.AD_FLAG = 2;
        AdManager.showBannerStatic();
        AdManager.closeBannerStatic();
        AdManager.showInsertStatic();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag(AdManager.TAG).isEmpty());

        AdManager.showVideoStatic();
        assertEquals(1, logged("InsertAd onADOpened"));
    }

    @Test
    public void closingTheGameReleasesTheAds() {
        game.destroy();
        AdManager.showInsertStatic();
        assertEquals(0, logged("InsertAd onADReceive"));
    }
}
