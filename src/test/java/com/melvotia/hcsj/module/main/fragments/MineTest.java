/*
 * Drives MainActivity's mine tab against the test API server: a finished task's red packet, which
 * is claimed through a reward video and then held to a ten-second gap, and the share row's poster,
 * claim and account copy. The static helpers are also used by other tests, such as ProfitTest,
 * which imports click and waitFor. Each helper idles the main looper after acting, because the
 * pages post their work and delayed loads to it. A check made without idling would still see the
 * old screen.
 */
package com.melvotia.hcsj.module.main.fragments;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.RewardVideoActivity;
import com.melvotia.hcsj.AppTest;
import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.CommonActivity;
import com.melvotia.hcsj.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTest {
    @Test
    public void finishedJobOpensTheRedPacketThenAdThenGrabWithATenSecondGap() {
        ApiServer.User user = server.user("13800000002");
        // Kept so the amount shown after the grab can be checked against what the server added to
        // the balance.
        double before = user.money;
        signIn(user.phone);
        ActivityController<MainActivity> c = mineTab();
        MainActivity main = c.get();
        assertTrue(screen(main).contains(String.format("小红\nLV2\n二星\nHC1002\n微信公众号号:红包小助手\n%s抢到了", user.nickName)));
        assertTrue(screen(main).contains(String.format("余额 %.2f 元\n%d \n每日签到", before, user.ingotes)));
        ViewGroup jobs = main.findViewById(R.id.ll_job);
        View rb = main.findViewById(R.id.llRB), open = main.findViewById(R.id.openRB);
        click(jobs.getChildAt(1).findViewById(R.id.btn_menu)); // 观看视频: not finished
        assertEquals(View.GONE, rb.getVisibility());
        click(jobs.getChildAt(0).findViewById(R.id.btn_menu)); // 每日签到: finished twice
        click(rb); // no closing while open
        click(open);
        // The open button started the reward video, and the amount only shows after watchAd has
        // played it and MainActivity has resumed.
        watchAd(c);
        waitFor(() -> ((TextView) open).getText().toString().endsWith("元"));
        // The label must equal the balance increase on the server in %.2f form. For example, a
        // rise of 1.5 shows as 1.50 followed by the currency sign.
        assertEquals(String.format("%.2f元", user.money - before), ((TextView) open).getText());
        // The task had two finished counts, and one grab uses one up, leaving 1.
        assertEquals(1, (int) user.jobs.get("sign"));
        click(rb);
        assertEquals(View.GONE, rb.getVisibility());
        // A second grab right away must be refused by the gap check, so no activity is started.
        click(jobs.getChildAt(0).findViewById(R.id.btn_menu));
        click(open);
        assertEquals("领红包有10秒间隔哦~", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        ((MineFragment) main.getSupportFragmentManager().findFragmentByTag("2homepage")).lastGrabTime -= 10000;
        // lastGrabTime was moved back 10000 ms just above, so the last grab now counts as ten
        // seconds old. This tap passes the gap and starts the reward video again.
        click(open);
        assertEquals(RewardVideoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareRowClaimsOnceSharedAndCopiesTheAccount() {
        ApiServer.User user = server.user("13800000001");
        // Ingot count before the claim. The server adds the share reward to it.
        long ingots = user.ingotes;
        signIn(user.phone);
        ActivityController<MainActivity> c = mineTab();
        MainActivity main = c.get();
        TextView share = ((ViewGroup) main.findViewById(R.id.ll_job)).getChildAt(0).findViewById(R.id.btn_menu);
        assertTrue(screen(main).contains("分享给好友即可领取100元宝\n每日20点重置\n分享"));
        click(share);
        Intent poster = shadowOf(main).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals(3, poster.getIntExtra("type", 0));
        MineFragment.showReceive = true; // as the poster page does once shared
        // Pausing and resuming makes the fragment read showReceive again, which turns the button
        // into the claim label.
        c.pause().resume();
        assertEquals("领取", share.getText());
        click(share);
        // Both conditions are needed: the success toast, and the share row gone from the list
        // after the claim.
        waitFor(() -> "成功领取元宝".equals(lastToast()) && !screen(main).contains("分享给好友"));
        // The reward is 100, the same number shown in the row text checked above.
        assertEquals(ingots + 100, user.ingotes);
        click(main.findViewById(R.id.rl_public_account));
        assertEquals("红包小助手", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("微信号已复制，请搜索添加微信联系客服", lastToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // WeChat is not installed
    }

    /** MainActivity on the mine tab once all its loads have answered. */
    public static ActivityController<MainActivity> mineTab() {
        // setup() takes the activity through create, start, resume and first layout, so the tab
        // bar can be clicked at once.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // The third tab is the mine tab.
        click(((ViewGroup) c.get().findViewById(R.id.ll_tab_bar)).getChildAt(2));
        // Ready means the profile header and balance texts are on screen, and neither the marquee
        // text nor the task list is empty. The product is positive only when both are non-zero.
        waitFor(() -> screen(c.get()).matches("(?s).*微信公众号号.*余额.*") && ((TextView) c.get().findViewById(R.id.marqueeView)).length()
                * ((ViewGroup) c.get().findViewById(R.id.ll_job)).getChildCount() > 0);
        return c;
    }

    /** The page that a row of the mine tab opens, MainActivity paused below it. */
    public static ActivityController<CommonActivity> openFromMine(int row) {
        ActivityController<MainActivity> main = mineTab();
        click(main.get().findViewById(row));
        // Paused first, as Android does to a page that another page covers.
        main.pause();
        // The new page is built from the Intent that MainActivity started, so it gets the extras
        // that the row put in.
        return Robolectric.buildActivity(CommonActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
    }

    /** Plays the reward video that the ad stand-in started; then the page below comes back. */
    public static void watchAd(ActivityController<?> below) {
        below.pause();
        // Running the started RewardVideoActivity through setup, then idling, lets everything it
        // posts run before the page below resumes.
        Robolectric.buildActivity(RewardVideoActivity.class, shadowOf(below.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        below.resume();
    }

    /** Clicks, then idles so that the view binder's debouncer takes clicks again. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** waitUntil, with the main looper's clock moving on for the pages' delayed loads. */
    public static void waitFor(Callable<Boolean> condition) {
        waitUntil(() -> {
            // Each poll moves the looper clock 200 ms, so a load posted with a 1 s delay runs by
            // the fifth poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.call();
        });
    }
}
