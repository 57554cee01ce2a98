/*
 * Runs LauncherActivity through its permission prompts and update check against the test server,
 * and checks which page it goes to next: the splash page, an install of a downloaded update, or
 * the app's system settings after repeated denials. launch grants permissions ahead of time and
 * lets the launcher's one-second wait pass. answer feeds a permission result back the way the
 * system delivers it. started skips past the permission requests to the next page opened. The
 * update record is shared server state, so each test's changes are undone after it.
 */
package com.melvotia.hcsj.module.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melvotia.hcsj.AppTest;
import com.melvotia.hcsj.module.start.activies.LauncherActivity;
import com.melvotia.hcsj.module.start.activies.SplashActivity;
import com.melvotia.hcsj.module.start.fragments.LauncherFragment1;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {
    /**
     * Asked for in turn, storage first and then phone, which is the order the forced-update test
     * answers them in.
     */
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE", PHONE = "android.permission.READ_PHONE_STATE";
    /**
     * Read once when the class loads, so restoreUpdate can put back the seeded version.
     */
    private static final String SEEDED = server.update().apkCode;

    @After
    public void restoreUpdate() {
        // Puts back the seeded version and update type, so a newer version or a forced update set
        // by one test does not reach the next.
        server.update().apkCode = SEEDED;
        server.update().updateType = 0;
    }

    /** The launcher as Android starts it, past its 1 s wait. */
    private static Activity launch(String... granted) {
        // Granted before the activity is built, so its first permission check already sees them.
        // With none granted, it prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return launcher;
    }

    /** Answers the last permission prompt as the system does. */
    private static void answer(Activity launcher, String permission, boolean granted) {
        // The permission is granted to the app first, so a later check agrees with the result
        // delivered below.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // The result goes through the activity's result dispatch under the permission-request key.
        // onRequestPermissionsResult therefore gets the request code it asked with, and 0 for
        // granted or -1 for denied.
        shadowOf(launcher).internalCallDispatchActivityResult("@android:requestPermissions:",
                shadowOf(launcher).getLastRequestedPermission().requestCode, Activity.RESULT_OK, new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] { permission })
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] { granted ? 0 : -1 }));
    }

    /** The next page opened, past the permission prompts. */
    private static Intent started(Activity launcher) {
        // Polls until an intent with no package is queued, dropping on the way the intents that
        // have a package set, as the permission prompts' intents do here.
        waitUntil(() -> {
            Intent next;
            while ((next = shadowOf(launcher).peekNextStartedActivity()) != null && next.getPackage() != null) shadowOf(launcher).getNextStartedActivity();
            return next != null;
        });
        return shadowOf(launcher).getNextStartedActivity();
    }

    private static AlertDialog updateDialog() {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void permissionsThenAForcedUpdateDownloadsAndAsksToInstall() {
        // apkCode 2 makes the update dialog appear, and updateType 1 makes the update forced,
        // which hides the cancel button.
        server.update().apkCode = "2";
        server.update().updateType = 1;
        Activity launcher = launch();
        answer(launcher, STORAGE, true);
        answer(launcher, PHONE, true);
        AlertDialog dialog = updateDialog();
        assertEquals("是否升级到2版本？", shadowOf(dialog).getTitle().toString());
        assertEquals(View.GONE, dialog.getButton(BUTTON_NEGATIVE).getVisibility());
        // The download path starts with files/, so while down is set to it the stub answers 503
        // and the download fails.
        server.down = "files/"; // a download that fails can be asked for again
        dialog.getButton(BUTTON_POSITIVE).performClick();
        // The button is enabled again once the failed download ends, so the same dialog can retry.
        waitUntil(() -> dialog.getButton(BUTTON_POSITIVE).isEnabled());
        server.down = null;
        dialog.getButton(BUTTON_POSITIVE).performClick();
        Intent install = started(launcher);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A forced update keeps the dialog up while the installer opens.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void noNewerVersionOrAPostponedOneGoesToSplash() {
        // BROUGHT_TO_FRONT marks an intent that reopens a running task. The launcher must then
        // finish at once instead of starting over.
        Intent front = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        assertTrue(Robolectric.buildActivity(LauncherActivity.class, front).setup().get().isFinishing()); // the task was running
        // With both permissions granted and the seeded version current, the launcher goes straight
        // to SplashActivity.
        assertEquals(SplashActivity.class.getName(), started(launch(STORAGE, PHONE)).getComponent().getClassName());
        server.update().apkCode = "2";
        Activity launcher = launch();
        // The cancel button postpones the update, and the launch goes on.
        updateDialog().getButton(BUTTON_NEGATIVE).performClick();
        assertEquals(SplashActivity.class.getName(), started(launcher).getComponent().getClassName());
        // recreate rebuilds the activity from its saved state, as a rotation does. The restored
        // fragment must not be joined by a second LauncherFragment1.
        LauncherActivity turned = Robolectric.buildActivity(LauncherActivity.class).setup().recreate().get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LauncherFragment1).count());
    }

    @Test
    public void aSecondQuickDenialOpensTheSettingsDialog() {
        Activity launcher = launch();
        answer(launcher, STORAGE, false);
        assertEquals("请给予权限，否则无法正常运行", lastToast());
        // The first request is kept so the test can show that the toast and a 1 s wait are
        // followed by a new one.
        Object asked = shadowOf(launcher).getLastRequestedPermission();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotSame(asked, shadowOf(launcher).getLastRequestedPermission());
        // Denying a second time in quick succession opens the settings dialog instead of asking
        // again.
        answer(launcher, STORAGE, false);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("读取存储和手机信息权限"));
        // button1 is the positive button of a framework alert dialog.
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started(launcher).getAction());
        // The launcher finishes as it sends the user to the settings page.
        assertTrue(launcher.isFinishing());
    }
}
