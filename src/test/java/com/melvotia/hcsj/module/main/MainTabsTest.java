/*
 * Exercises MainActivity's bottom tab bar. Each tab shows its fragment, tagged with its index
 * followed by "homepage", and hides the others; it also recolours its label and swaps its top
 * icon. The back key needs two presses to exit. start() must run first, because the helpers read
 * main.
 */
package com.melvotia.hcsj.module.main;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvotia.hcsj.AppTest;
import com.melvotia.hcsj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainTabsTest extends AppTest {
    /**
     * The label colours for the selected tab and for the other tabs.
     */
    private static final int BLUE = 0xff0072b7, GREY = 0xff3c3e48;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private TextView tab(int index) {
        return (TextView) ((ViewGroup) main.findViewById(R.id.ll_tab_bar)).getChildAt(index);
    }

    private Fragment page(int index) {
        return main.getSupportFragmentManager().findFragmentByTag(index + "homepage");
    }

    private void click(int tab) {
        tab(tab).performClick();
        // Idling lets the fragment transaction started by the click commit before any checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back() {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private void start() {
        signIn("13800000001");
        main = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        start();
        Fragment home = page(0);
        click(1);
        assertTrue(home.isHidden() && page(1).isVisible());
        assertEquals(BLUE, tab(1).getCurrentTextColor());
        assertEquals(GREY, tab(0).getCurrentTextColor());
        assertEquals(R.drawable.bottom_tab_service_hover, shadowOf(tab(1).getCompoundDrawables()[1]).getCreatedFromResId());
        assertEquals(R.drawable.bottom_tab_home_normal, shadowOf(tab(0).getCompoundDrawables()[1]).getCreatedFromResId());
        click(2);
        click(0);
        // Returning to home shows the same fragment instance; it is not recreated.
        assertSame(home, page(0));
        assertTrue(home.isVisible() && page(1).isHidden());

        back();
        // The first back press only shows a toast and leaves the activity running.
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        System.setSecurityManager(new SecurityManager() { // System.exit would end the test JVM
            // Every other permission check passes, so only the exit is intercepted.
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            back();
            fail("no exit");
        } catch (SecurityException exit) {
            // The second back press calls System.exit(0); the throw stops it and the message
            // carries the status.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restores the default so that other tests run without this manager.
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy(); // before the spinner resets that the profit and mine tabs posted
        // Runs the delayed work that is still queued after destroy, so nothing is left for the
        // next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void mineTabOpensMineAndItsFirstFinishedJob() {
        start();
        // The static call switches the live activity to the mine tab at index 2.
        MainActivity.mineTab();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The mine page's view is filled in asynchronously, so this polls until it is shown.
        waitUntil(() -> page(2).getView().findViewById(R.id.llRB).isShown());
        assertTrue(page(0).isHidden());
        assertEquals(BLUE, tab(2).getCurrentTextColor());
    }
}
