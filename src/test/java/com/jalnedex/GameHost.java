/*
 * launch resolves an activity class from an intent's component name, so one helper starts both the
 * launcher's activity and the one the splash asks for. run waits in real time and looper time
 * until that second intent appears, then swaps activities and makes each ad call.
 */
package com.jalnedex;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start, not a test: it plays the hosts' part and no more. As the launcher and the system do, it
 * launches the app and lets the splash run its course into the next screen in real time; then it makes
 * the calls that the game engine's scripts make. The app's log goes to the console. It signs in at the
 * studio's test server, which plain HTTP and the proxy settings can point at this machine.
 * Run: mvn -q test -Dtest=GameHost
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        // Mode 0 is the one the sign-in tests pair with a local proxy; their reset value 1 gives
        // https addresses.
        Common.RUN_MODE = 0;
        ActivityController<Activity> login = launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Intent next;
        // The real sleep lets work off the main thread progress while idleFor advances the looper
        // clock so delayed splash tasks run. If nothing is ever started, this loops forever.
        while ((next = shadowOf(login.get()).getNextStartedActivity()) == null) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Pausing the splash before the next activity starts, then stopping and destroying it,
        // follows the order Android uses when one activity launches another.
        login.pause();
        launch(next);
        login.stop().destroy();

        AdManager.showBannerStatic();
        AdManager.closeBannerStatic();
        AdManager.showInsertStatic();
        AdManager.showNativeStatic();
        AdManager.showNativeStaticHall();
        AdManager.showVideoStatic();
        // Flushes callbacks the ad calls posted so their log lines print before the run ends.
        shadowOf(getMainLooper()).idle();
    }
}
