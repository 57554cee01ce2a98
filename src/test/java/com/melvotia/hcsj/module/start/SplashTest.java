/*
 * Checks SplashActivity's ad timer and which page it opens next. After the 3 s ad it opens
 * LoginActivity when Hawk holds no token. With a token, it opens MainActivity at once when the ad
 * is skipped or the page returns from the background. splash() clears MainActivity.life first, so
 * the page acts as on a fresh launch.
 */
package com.melvotia.hcsj.module.start;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.melvotia.hcsj.AppTest;
import com.melvotia.hcsj.R;
import com.melvotia.hcsj.module.general.activities.LoginActivity;
import com.melvotia.hcsj.module.main.MainActivity;
import com.melvotia.hcsj.module.start.activies.SplashActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTest {
    /** The splash screen as the launcher opens it, no main page alive. */
    private static ActivityController<SplashActivity> splash() {
        MainActivity.life = false;
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheAdFor3sThenOpensLoginWithoutAToken() {
        // Without a stored token, the splash sends the user to sign in.
        Hawk.delete("token");
        Activity splash = splash().get();
        assertTrue(screen(splash).contains("广告 YOUR_SPLASH_CODE_ID"));
        // At 2900 ms the timer has not fired yet, so no page has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The last 100 ms reach 3000 ms, and the timer opens LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipOrComingBackGoesOnAtOnceToMainWithAToken() {
        signIn("13800000001");
        Activity skipped = splash().get();
        // The second child of the ad view inside the container is tapped as the skip control.
        ViewGroup container = skipped.findViewById(R.id.splash_container);
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(MainActivity.class.getName(), next(skipped));
        // The ad view is removed from the container on leaving.
        assertEquals(0, container.getChildCount());

        // Stopped before the ad ends, the page must not move on; it waits until it is shown again.
        ActivityController<SplashActivity> left = splash().pause().stop();
        assertNull(shadowOf(left.get()).getNextStartedActivity());
        // Coming back opens MainActivity at once.
        left.restart().start().resume();
        assertEquals(MainActivity.class.getName(), next(left.get()));
    }
}
