/*
 * Robolectric tests of the splash activity LoginActivity. They check that the launcher intent
 * resolves to it, that it shows the splash description and ignores back, and that once the splash
 * is over it starts AppActivity and finishes, with or without an ad.
 */
package com.jalnedex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Captured when JUnit creates the instance for each test, before any test changes
     * Common.SPLASH_ID, and put back after it.
     */
    private final String splashId = Common.SPLASH_ID;

    @After
    public void restoreSplashId() {
        Common.SPLASH_ID = splashId;
    }

    /**
     * Shared with PlatformLoginUtilTest. Five seconds of looper time covers the stub splash, which
     * dismisses at 3000 ms. If nothing started, next is null and the component lookup fails.
     */
    static void assertOpensGame(LoginActivity login) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void launcherSplashShowsDescriptionThenOpensGame() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();

        assertEquals(Common.SPLASH_AD_DESC, ((TextView) login.findViewById(R.id.text_desc)).getText().toString());
        // While a splash ad is in place the background view stays hidden; the no-ad test expects
        // it visible.
        assertEquals(View.INVISIBLE, login.findViewById(R.id.splashBg).getVisibility());
        assertFalse(login.isFinishing());
        assertOpensGame(login);
    }

    @Test
    public void noSplashAdOpensGame() {
        // An empty id makes the stub SplashAD post onNoAD instead of a countdown.
        Common.SPLASH_ID = "";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.splashBg).getVisibility());
        assertOpensGame(login);
    }

    @Test
    public void backKeyIsSwallowedOnSplash() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both halves of the press are sent so handling on either event is exercised.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(login.isFinishing());
    }
}
