/*
 * Base class for the Robolectric tests here. It starts one stub API server for the test JVM, and
 * the app reads that server's address from a system property. It cleans up after each test and
 * offers helpers that sign in, wait for async answers, open pages and read back what the screen
 * and toasts show. Tests share the server's data, so tests that change it restore it in finally
 * blocks.
 */
package com.melvotia.hcsj;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.melvotia.hcsj.base.BaseFragment;
import com.melvotia.hcsj.base.CommonActivity;
import com.melvotia.hcsj.module.main.MainActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the stub API server of stubs/, started once for all tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so it starts when the first subclass loads, and its port and seeded users carry over
     * from test to test.
     */
    public static final ApiServer server = startServer();

    private static ApiServer startServer() {
        try {
            // Port 0 lets the system pick a free port, and the property points the app's base URL
            // at it.
            ApiServer started = ApiServer.start(0);
            System.setProperty("hcsj.baseUrl", "http://localhost:" + started.port() + "/api/");
            return started;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    @After
    public void closeActivities() {
        shadowOf(Looper.getMainLooper()).idle(); // runs what the last clicks posted, so the view binder takes clicks again
        // The static flags of MainActivity and the server's down setting would otherwise carry
        // into the next test.
        App.getInstance().finishAllActivity();
        MainActivity.mainActivityResume = MainActivity.life = false; // Robolectric destroys no activity at the end
        server.down = null;
        // FileProvider keeps the folders of the first test that used it; Robolectric gives each test its own
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Signs in as the seeded user with this phone, the way SetPwdFragment stores the token. */
    protected static void signIn(String phone) {
        // Stores the server's current token for that user under the key the app reads, so later
        // requests are authenticated. The phone must belong to a seeded user.
        Hawk.put("token", server.user(phone).token);
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    protected static void waitUntil(Callable<Boolean> condition) {
        // Conditions get ten seconds in all.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Idling first runs callbacks posted from network threads, so the condition sees
                // their results. A condition that is already true returns without sleeping.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
                // A short sleep gives background threads time to progress between idles.
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Opens a page the way addFragment/AdNavigator does: inside CommonActivity. */
    protected static CommonActivity open(BaseFragment fragment) {
        // setup runs create, start and resume, so the fragment is attached and its first request
        // has started when this returns.
        return Robolectric.buildActivity(CommonActivity.class, CommonActivity.newIntent(fragment)).setup().get();
    }

    /** Every text the screen shows, one per line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Walks the views depth-first in child order, and an invisible view hides its whole subtree. A
     * TextView adds its text, or its hint in brackets when the text is empty: an empty EditText
     * with hint "名字" adds "[名字]". Groups add nothing of their own.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            out.append('[').append(((TextView) view).getHint()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The text of the last toast that AppUtils showed, or null. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Assumes the toast uses the app's layout with toast_text_view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text_view)).getText().toString();
    }
}
