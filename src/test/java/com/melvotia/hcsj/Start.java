/*
 * A runnable walkthrough rather than a check. It launches the app, follows each activity that the
 * previous one starts, and prints the texts on each screen. It asserts nothing and stops the
 * shared server at the end.
 */
package com.melvotia.hcsj;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.melvotia.hcsj.module.start.activies.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: opens the app the way Android does (the manifest's launcher intent, with MyApp) under Robolectric,
 * against the stub API server, and prints what each screen shows. -Dphone=13800000001 starts signed in as that user.
 */
public class Start extends AppTest {
    @Test
    public void start() throws Exception {
        if (System.getProperty("phone") != null) signIn(System.getProperty("phone"));
        // This is the intent Android would send for the launcher icon, and the activity built from
        // it is LauncherActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The person has granted the storage and phone permissions the launcher checks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Activity activity = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        show(activity);
        // Makes at most three hops, and goes on only while the screen just shown is
        // SplashActivity. Launcher, then Splash, then Main prints three screens and stops at Main.
        for (int screens = 0; screens < 3; screens++) {
            Activity from = activity;
            waitUntil(() -> {
                // Advancing the clock 200 ms per check lets delayed starts, such as a timed
                // splash, fire.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return shadowOf(from).peekNextStartedActivity() != null;
            });
            Intent next = shadowOf(from).getNextStartedActivity();
            // The next activity is built from the class named in the intent, as the system would
            // start it.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // A condition that is already true just idles the looper once, running what the new
            // activity posted.
            waitUntil(() -> true);
            show(activity);
            if (!activity.getClass().getSimpleName().equals("SplashActivity")) break;
        }
        // Stops the shared server, so no later request in this JVM reaches it.
        server.stop();
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        System.out.print(screen(activity));
    }
}
