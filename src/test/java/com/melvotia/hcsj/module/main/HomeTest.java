/*
 * Runs MainActivity's home page, a WebView that loads a bundled page and talks to it through a
 * JavaScript interface named jsi. The tests check the app's answers to that bridge: the token and
 * network state, server calls forwarded back as javascript: URLs, banner, interstitial and reward
 * ads, and forced updates. js() finds a bridge method by name through reflection and idles the
 * main looper so that posted UI work finishes. Ad views are added on top of
 * HomeFragment.contentLayout, which is why top() and banner() read its last child. The update
 * record lives on the shared server, so @After puts it back.
 */
package com.melvotia.hcsj.module.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.RewardVideoActivity;
import com.melvotia.hcsj.AppTest;
import com.melvotia.hcsj.R;
import com.melvotia.hcsj.module.main.fragments.HomeFragment;
import com.melvotia.hcsj.module.main.fragments.MineFragment;
import com.melvotia.hcsj.module.start.activies.LauncherActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    /**
     * Captured once when the class loads, from the server's initial update record.
     */
    private static final String SEEDED = server.update().apkCode;

    @After
    public void restoreUpdate() {
        server.update().apkCode = SEEDED;
        // Resets the record so that later tests do not see a forced update.
        server.update().updateType = 0;
    }

    private static ActivityController<MainActivity> main() {
        // Signs in first so that MainActivity starts with a token; setup() then runs create, start
        // and resume.
        signIn("13800000001");
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static String lastUrl() {
        // The app answers the page by loading javascript: URLs, so the last loaded URL is the
        // latest callback.
        return shadowOf((android.webkit.WebView) HomeFragment.webView.getView()).getLastLoadedUrl();
    }

    /** Calls the page's `jsi` bridge as its script does. */
    private static Object js(String name, Object... args) throws Exception {
        Object jsi = shadowOf((android.webkit.WebView) HomeFragment.webView.getView()).getJavascriptInterface("jsi");
        // Matches by name only and takes the first public method with that name, so args must fit
        // that method's parameters.
        for (Method m : jsi.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                Object result = m.invoke(jsi, args);
                // Runs whatever the bridge method posted to the main thread before the caller
                // checks the results.
                shadowOf(Looper.getMainLooper()).idle();
                return result;
            }
        }
        // Reached only when no public method of jsi has that name.
        throw new NoSuchMethodException(name);
    }

    /** The top layer of the home page. */
    private static View top() {
        // The last child is the topmost layer, since later children are drawn over earlier ones.
        return HomeFragment.contentLayout.getChildAt(HomeFragment.contentLayout.getChildCount() - 1);
    }

    /** The label of the banner ad shown on the home page, or null. */
    private static String banner() {
        // A banner is a view from the ad SDK's package whose first child is its TextView label;
        // any other top view means no banner is shown.
        return top().getClass().getName().startsWith("com.bytedance") ? ((TextView) ((ViewGroup) top()).getChildAt(0)).getText().toString() : null;
    }

    @Test
    public void loadsThePageAndTheUserAndAnswersTheBridge() throws Exception {
        MineFragment.userInfo = null;
        main();
        assertEquals("file:///android_asset/web-mobile/index.html", lastUrl());
        assertFalse(((android.webkit.WebView) HomeFragment.webView.getView()).getSettings().getAllowUniversalAccessFromFileURLs());
        assertEquals(Hawk.get("token"), js("getToken"));
        assertEquals(true, js("networkIsAvailable"));
        waitUntil(() -> MineFragment.userInfo != null);
        assertEquals(server.user("13800000001").nickName, MineFragment.userInfo.nickName);
        // transponder sends the path and JSON body to the server and calls the named page function
        // with the response.
        js("transponder", "user/getUserData", "{}", "onUserData");
        waitUntil(() -> lastUrl().startsWith("javascript:onUserData("));
        // The response is passed as a single quoted string argument, so the quotes inside it are
        // escaped with backslashes.
        assertTrue(lastUrl(), lastUrl().startsWith("javascript:onUserData(\"{\\\"code\\\":0,") && lastUrl().endsWith("}\")"));
        assertTrue(lastUrl(), lastUrl().contains("\\\"phone\\\":\\\"13800000001\\\""));
    }

    @Test
    public void aForcedNewerVersionRestartsFromTheLauncher() {
        ActivityController<MainActivity> main = main();
        server.update().apkCode = "2";
        server.update().updateType = 1;
        // The version check runs on resume, so pausing and resuming makes it read the newer
        // apkCode together with updateType 1.
        main.pause().resume();
        waitUntil(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent restart = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), restart.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK makes the launcher replace the whole task, and the
        // main page also finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void bannersSitAtTheBottomAndClose() throws Exception {
        Activity main = main().get();
        js("showBannerAdFor1501", "", true);
        assertEquals("广告 942651516", banner());
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) top().getLayoutParams();
        assertEquals(RelativeLayout.TRUE, at.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // The margin is 70 dp converted to pixels; at density 1.5, for example, that is 105.
        assertEquals(Math.round(70 * main.getResources().getDisplayMetrics().density), at.bottomMargin);
        assertEquals("javascript:showBanerCallback()", lastUrl());
        int layers = HomeFragment.contentLayout.getChildCount();
        js("showBannerAdFor2601", "");
        assertEquals("广告 940735098", banner());
        // A second banner replaces the first instead of stacking on it, and this one has no bottom
        // margin.
        assertEquals(layers, HomeFragment.contentLayout.getChildCount());
        assertEquals(0, ((RelativeLayout.LayoutParams) top().getLayoutParams()).bottomMargin);
        js("closeAd");
        assertNull(banner());
    }

    @Test
    public void rewardVideoPlaysTheGivenOrDefaultAdAndTellsThePage() throws Exception {
        MainActivity main = main().get();
        // Each pair holds the argument string and the ad id expected on the video screen. A fourth
        // comma-separated field overrides the id; without it a default id is used.
        for (String[] call : new String[][] { { "1001,100,home", "942651515" }, { "1001,100,home,945000001", "945000001" } }) {
            js("loadRewardVideoAd1", call[0]);
            Intent play = shadowOf(main).getNextStartedActivity();
            // Replays the started intent by building the video activity from it.
            Activity video = Robolectric.buildActivity(RewardVideoActivity.class, play).setup().get();
            assertTrue(screen(video).contains("激励视频 " + call[1]));
            // Idling delivers the video's close event, which the app reports to the page as
            // onAdClose.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("javascript:window.app.ll_log(\"onAdClose\")", lastUrl());
        }
    }

    @Test
    public void interstitialShowsAndClosesAndDislikeRemovesTheBanner() throws Exception {
        main();
        js("showInterstitialAd1", "");
        Dialog interstitial = ShadowDialog.getLatestDialog();
        // In the interstitial's content, the first child is its label and the second child closes
        // it.
        ViewGroup ad = (ViewGroup) ((ViewGroup) interstitial.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("广告 942651514", ((TextView) ad.getChildAt(0)).getText().toString());
        ad.getChildAt(1).performClick();
        assertFalse(interstitial.isShowing());

        js("showBannerAdFor2601", "");
        ((ViewGroup) top()).getChildAt(1).performClick();
        ShadowAlertDialog reasons = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("不感兴趣", reasons.getItems()[0].toString());
        reasons.clickOnItem(0);
        assertNull(banner());
    }

    @Test
    public void adsWaitWhileHomeIsHiddenAlsoAcrossANewMainPage() throws Exception {
        ((ViewGroup) main().get().findViewById(R.id.ll_tab_bar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        js("showBannerAdFor1501", "", false);
        assertNull(banner());
        // On a fresh main page home is visible again, so the same call now shows the banner.
        main();
        js("showBannerAdFor1501", "", false);
        assertEquals("广告 942651516", banner());
    }
}
