/*
 * Screen tests of the home and profile pages. Each page opens inside CommonActivity against the
 * stub server, as a signed-in user with a cached profile. The tests drive pages with clicks,
 * synthetic pull gestures and steps of the looper. They then compare what screen() prints, the
 * toasts, the dialogs and the started intents, as well as the server's stored data. The helpers at
 * the end read texts, advance the main looper's clock and simulate the pull-to-refresh drag.
 */
package com.melvotia.hcsj.module.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.melvotia.hcsj.AppTest;
import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.BaseFragment;
import com.melvotia.hcsj.base.CommonActivity;
import com.melvotia.hcsj.common.PageType;
import com.melvotia.hcsj.model.entity.InfoS;
import com.melvotia.hcsj.module.general.EmptyFragment;
import com.melvotia.hcsj.module.general.activities.LoginActivity;
import com.melvotia.hcsj.module.home.fragments.*;
import com.melvotia.hcsj.module.main.MainActivity;
import com.melvotia.hcsj.module.main.fragments.*;
import com.melvotia.hcsj.module.web.WebActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import apiserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 to 21 of the plan. */
public class HomePagesTest extends AppTest {
    /**
     * Runs before each test. The cached profile fields are what the pages read without a request,
     * such as the invite code shown on the posters.
     */
    @Before
    public void signedIn() {
        MainActivity.mainActivityResume = false; // pages open inside CommonActivity, as when MainActivity is paused
        HomeFragment.shareSucceeded = MineFragment.showReceive = WfglFragment.shareSucceeded = false; // no share pending
        signIn("13800000001");
        InfoS me = MineFragment.userInfo = new InfoS(); // as the Mine tab loads it
        me.id = "1001";
        me.nickName = "小明";
        me.invCode = "HC1001";
        me.avatar = "";
    }

    @Test
    public void inviteFriendsShowsCountsCopiesLinkShowsMaster() {
        // This test switches to another seeded user, whose invite data the server holds.
        signIn("13800000002");
        MineFragment.userInfo = null;
        server.down = "user/getUserData"; // no profile yet: the link button copies nothing
        CommonActivity early = open(InvFriendFragment.newInstance());
        // The toast waited for is the answer a down endpoint gives. The click that follows must
        // copy nothing and throw nothing.
        waitUntil(() -> "503：服务器升级中.".equals(lastToast()));
        early.findViewById(R.id.btn1).performClick();
        server.down = null;
        CommonActivity page = open(InvFriendFragment.newInstance());
        // Checks the whole block in screen order: the invite code, the total earned, and the count
        // and amount for each of the two levels.
        waitUntil(() -> screen(page).contains("HC1002\n累积共 30 元宝\n徒弟\n1\n30\n徒孙\n0\n0\n"));
        page.findViewById(R.id.btn1).performClick();
        ClipData clip = ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // The copied link ends with this user's invite code.
        assertTrue(clip.getItemAt(0).getText().toString().endsWith("&invCode=HC1002"));
        assertEquals("邀请链接已复制", lastToast());
        page.findViewById(R.id.tv_right).performClick();
        // Waits for the dialog showing the inviter's profile, which loads from the server.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_nickname) != null);
        assertEquals("小明", dialogText(R.id.tv_nickname));
        page.findViewById(R.id.btn2).performClick();
        // btn2 swaps in ShareFragment inside the same activity.
        waitUntil(() -> page.getSupportFragmentManager().findFragmentById(R.id.activity_common) instanceof ShareFragment);
    }

    @Test
    public void inviteListsOpenOnChosenTabAndTitleRowsByTab() {
        CommonActivity page = open(InvFriendFragment.newInstance());
        // Tapping the second-level count opens the list on that tab.
        page.findViewById(R.id.ll_ts_num).performClick();
        waitUntil(() -> screen(page).contains("2024-01-06 20:00:00\n1级\n未实名\n"));
        RecyclerView list = page.findViewById(R.id.rv);
        // A row opens a detail dialog titled after the current tab.
        list.getChildAt(0).performClick();
        assertEquals("我的徒孙", dialogText(R.id.tvTitle));
        assertEquals("微信用户", dialogText(R.id.tvPhone));
        ((TabLayout) page.findViewById(R.id.tl)).getTabAt(0).select();
        // Switching tabs loads the first-level rows.
        waitUntil(() -> screen(page).contains("13800000002\n2024-01-05 08:30:00\n2级\n未实名\n13800000004\n"));
        list.getChildAt(1).performClick();
        assertEquals("我的徒弟", dialogText(R.id.tvTitle));
        server.down = "";
        pullAndWait(page, -200); // a load-more that fails, then a refresh: its rows replace the list
        server.down = null;
        pullAndWait(page, 200);
        // The failed load-more adds nothing, and the refresh's rows replace the list rather than
        // being appended.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void sharePosterSharesOrSavesTheShownPageAsPng() throws Exception {
        CommonActivity page = open(ShareFragment.newInstance(2));
        ViewPager pager = page.findViewById(R.id.vp);
        // Each of the three posters prints the invite code once, so splitting on it gives one more
        // part than there are codes.
        assertEquals(3, screen(page).split("HC1001").length - 1);
        // The QR code is drawn later than the rest; its drawable appearing means the posters are
        // complete.
        waitUntil(() -> ((ImageView) pager.getChildAt(2).findViewById(R.id.iv)).getDrawable() != null); // the QR code
        page.findViewById(R.id.fx).performClick();
        // Gives the capture and the file writing 300 ms of looper time.
        idle(300);
        // The started activity is the chooser, and the actual send intent sits in its
        // EXTRA_INTENT.
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri poster = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", poster.getScheme()); // a file: URI would be refused from Android 7 on
        // Reading the image back through the URI and comparing one pixel with the poster image
        // shows that the shot is of the page currently shown.
        Bitmap shot = BitmapFactory.decodeStream(page.getContentResolver().openInputStream(poster));
        Bitmap shown = BitmapFactory.decodeResource(page.getResources(), R.mipmap.share_poster2); // the middle one shows
        assertEquals(shown.getPixel(5, 5) & 0xF8FCF8, shot.getPixel(5, 5) & 0xF8FCF8);
        page.findViewById(R.id.bc).performClick();
        idle(300);
        assertEquals("已保存到相册", lastToast());
        String[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list();
        // Exactly one file is saved, named sj followed by digits and ending in .png.
        assertTrue(saved.length == 1 && saved[0].matches("sj\\d+\\.png"));
    }

    @Test
    public void moneyGuidePosterReportsAShareOnReturnFromTheChooser() {
        // The controllers are kept so the test can move each activity through its lifecycle by
        // hand.
        ActivityController<CommonActivity> guide = Robolectric.buildActivity(CommonActivity.class,
                CommonActivity.newIntent(WfglFragment.newInstance())).setup();
        guide.get().findViewById(R.id.llInv).performClick();
        // The click starts QrCodeActivity, and its intent is reused below to build fresh copies.
        Intent poster = shadowOf(guide.get()).getNextStartedActivity();
        ActivityController<QrCodeActivity> qr = Robolectric.buildActivity(QrCodeActivity.class, poster).setup();
        // The guide page goes to the background, as it does when the poster page covers it.
        guide.pause().stop();
        // Returning to the poster page without having shared leaves it open.
        qr.pause().stop().restart().resume();
        assertFalse(qr.get().isFinishing());
        qr.get().findViewById(R.id.llInv).performClick();
        idle(300);
        // Sharing goes through a chooser, and coming back from the chooser is what reports the
        // share.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(qr.get()).getNextStartedActivity().getAction());
        qr.pause().stop().restart().resume();
        assertEquals("分享成功", lastToast());
        assertTrue(qr.get().isFinishing());
        guide.restart().resume();
        // A new poster page has no share pending, so it stays open until llClose finishes it.
        QrCodeActivity again = Robolectric.buildActivity(QrCodeActivity.class, poster).setup().get();
        assertFalse(again.isFinishing());
        again.findViewById(R.id.llClose).performClick();
        assertTrue(again.isFinishing());
        // After recreate, the restored activity holds exactly one ShareFragment, so restoring does
        // not add a second copy.
        QrCodeActivity turned = Robolectric.buildActivity(QrCodeActivity.class, poster).setup().recreate().get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShareFragment).count());
        idle(0); // ButterKnife takes clicks again once the looper runs
    }

    @Test
    public void noticesPageOnPullUpAndRefreshOnPullDown() {
        // The first page holds ten notices. A pull up loads one more, and the next pull up finds
        // none, toasts and leaves the list at eleven. A pull down reloads just the first ten.
        CommonActivity page = open(NoticeFragment.newInstance());
        RecyclerView list = page.findViewById(R.id.rv);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(screen(page).contains("活动\n欢迎使用\n新手必读\n2024-01-01 09:00:00\n"));
        pull(page, -200);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        pull(page, -200);
        waitUntil(() -> "没有更多了".equals(lastToast()));
        assertEquals(11, list.getAdapter().getItemCount());
        pull(page, 200);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void platformProfitShowsExplainsAndRefreshesFigures() throws Exception {
        CommonActivity page = open(PlatformProfitFragment.newInstance());
        waitUntil(() -> screen(page).contains("昨日分红\n0.35\n累计分红\n12.60\n单份分红\n0.012\n"));
        // One second lets the number animations finish, so the two figures hold their final
        // values, which must add up to the server's total.
        idle(1000);
        assertEquals(51234.5, number(page, R.id.used_num) + number(page, R.id.left_num), 0.001);
        page.findViewById(R.id.info2).performClick();
        assertEquals(page.getString(R.string.platform_profit_info2), dialogText(R.id.text));
        ((TextView) page.findViewById(R.id.totoal_pro)).setText("");
        SwipeRefreshLayout swipe = page.findViewById(R.id.srl);
        swipe.setRefreshing(true);
        // A swipe ends in a spinner animation that Robolectric doesn't run; that animation calls the page's listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refresh must both stop the spinner and show the server's total again.
        waitUntil(() -> !swipe.isRefreshing() && text(page.findViewById(R.id.totoal_pro)).equals("12.60"));
        server.down = "";
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh(); // one that fails stops the spinner too
        waitUntil(() -> !swipe.isRefreshing());
        server.down = null;
        Robolectric.buildActivity(CommonActivity.class, CommonActivity.newIntent(PlatformProfitFragment.newInstance()))
                .setup().pause().stop().destroy(); // left at once: its spinner reset runs after the view is unbound
        // Three seconds of looper time let the late reset run; the test passes if nothing throws.
        idle(3000);
    }

    @Test
    public void redbagRecordShowsDailyProfitsInYuanAndAsksForAFailedPageAgain() {
        // The user's record list on the shared server is changed here directly and restored in
        // finally.
        List<ApiServer.Rec> records = server.user("13800000001").records;
        // Remembers the seeded count, so the added copies can be removed afterwards.
        int seeded = records.size();
        while (records.size() < 12) records.add(records.get(0));
        try {
            CommonActivity page = open(RedbagRecordFragment.newInstance());
            // Rows show amounts in yuan with two decimals, and the second assert checks a later
            // row.
            waitUntil(() -> screen(page).contains("\n0.60元\n1.50元\n2.10元\n"));
            assertTrue(screen(page).contains("\n1.20元\n2.60元\n3.80元\n"));
            server.down = "";
            pullAndWait(page, -200);
            server.down = null;
            // The next pull asks again for the page that failed, ending with all twelve rows and
            // none duplicated.
            pullAndWait(page, -200);
            assertEquals(12, ((RecyclerView) page.findViewById(R.id.rv)).getAdapter().getItemCount());
        } finally {
            // Drops only the added copies, so other tests see the seeded records.
            records.subList(seeded, records.size()).clear();
        }
    }

    @Test
    public void settingsShowVersionAndSignOutToLogin() {
        CommonActivity page = open(SettingFragment.newInstance());
        // The shown version is the app's versionName.
        assertEquals("1.0", text(page.findViewById(R.id.tv_version)));
        page.findViewById(R.id.check).performClick();
        assertEquals("当前是最新版本哦", lastToast());
        idle(0); // ButterKnife takes clicks again once the looper runs
        page.findViewById(R.id.exit).performClick();
        // Signing out removes the token and starts LoginActivity.
        assertNull(Hawk.get("token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        idle(0);
    }

    @Test
    public void profileUploadsAPickedPhotoAndRenames() throws Exception {
        CommonActivity page = open(InfoFragment.newInstance());
        assertTrue(screen(page).contains("昵称\n小明\nID\n1001\n"));
        page.findViewById(R.id.rl_head).performClick();
        // The dialog's ok button leads to the image picker, which is started for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(page.getCacheDir(), "photo.png");
        // A file holding the bytes of the word photo is returned as the picked image, so the
        // server's copy can be compared with it.
        Files.write(photo.toPath(), "photo".getBytes());
        ArrayList<ImageItem> picked = new ArrayList<>(Collections.singletonList(new ImageItem(photo.getPath())));
        // Delivers the picker's result with request code 1004 and the picked items under
        // extra_result_items.
        shadowOf(page).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", picked));
        try {
            // The cached profile's avatar becomes the URL of the uploaded file once the upload
            // answers.
            waitUntil(() -> MineFragment.userInfo.avatar.endsWith(".png"));
            // Reading that URL from the server returns the same bytes that were uploaded.
            assertEquals("photo", new Scanner(new URL(server.user("13800000001").avatar).openStream()).next());
            // Lets click handling resume before the next click.
            idle(0);
            page.findViewById(R.id.rl_name).performClick();
            // The rename field appears on the next page.
            waitUntil(() -> page.findViewById(R.id.etName) != null);
            EditText name = page.findViewById(R.id.etName);
            name.setText("");
            page.findViewById(R.id.tv_right).performClick();
            // An empty name is refused with a toast.
            assertEquals("不能为空", lastToast());
            name.setText("明明");
            page.findViewById(R.id.tv_right).performClick();
            waitUntil(() -> screen(page).contains("昵称\n明明\n"));
            assertEquals("明明", server.user("13800000001").nickName);
        } finally {
            // Restores the shared user for later tests.
            server.user("13800000001").avatar = "";
            server.user("13800000001").nickName = "小明";
        }
    }

    @Test
    public void titlePagesShowTheirTitlesAndAuthNeedsBothFields() {
        BaseFragment[] pages = {FeedBackFragment.newInstance(), SecurityFragment.newInstance(), YinsiFragment.newInstance(),
                new BalanceFragment(), new LocationFragment()};
        String[] titles = {"帮助与反馈", "账户与安全", "隐私", "钱包余额", "定位"};
        // Each of these pages shows only the back mark and its title, and one of them toasts that
        // the feature is not ready.
        for (int i = 0; i < pages.length; i++) assertEquals("<\n" + titles[i] + "\n", screen(open(pages[i])));
        assertEquals("开发待续,敬请期待!", lastToast());
        // QrCodeFragment on its own shows no text.
        assertEquals("", screen(open(new QrCodeFragment())));
        CommonActivity empty = Robolectric.buildActivity(CommonActivity.class,
                CommonActivity.newIntent(RuntimeEnvironment.getApplication(), PageType.WEB)).setup().get();
        // Opening CommonActivity with PageType.WEB falls back to EmptyFragment.
        assertTrue(empty.getSupportFragmentManager().findFragmentById(R.id.activity_common) instanceof EmptyFragment);
        assertFalse(Robolectric.buildActivity(TestActivity.class).setup().get().isFinishing());
        CommonActivity auth = open(AuthFragment.newInstance());
        ((EditText) auth.findViewById(R.id.et_name)).setText("  ");
        ((EditText) auth.findViewById(R.id.et_no)).setText("110101199001011234");
        auth.findViewById(R.id.tv_right).performClick();
        // A name made only of spaces counts as missing.
        assertEquals("请填写信息", lastToast());
        ((EditText) auth.findViewById(R.id.et_name)).setText("张三");
        auth.findViewById(R.id.tv_right).performClick();
        assertEquals("填写成功！", lastToast());
        // With both fields filled, the page toasts and closes.
        assertTrue(auth.isFinishing());
    }

    @Test
    public void webPageLoadsUrlOrHtmlShowsTitleAndGoesBack() {
        Activity web = Robolectric.buildActivity(WebActivity.class,
                WebActivity.newIntent(RuntimeEnvironment.getApplication(), "帮助", "example.com/a")).setup().get();
        WebView view = web.findViewById(R.id.webView);
        ShadowWebView engine = shadowOf(view);
        assertEquals("http://example.com/a", engine.getLastLoadedUrl());
        assertTrue(screen(web).contains("帮助"));
        engine.pushEntryToHistory("http://example.com/a");
        // A followed link loads in the same WebView.
        engine.getWebViewClient().shouldOverrideUrlLoading(view, "http://example.com/b");
        assertEquals("http://example.com/b", engine.getLastLoadedUrl());
        engine.pushEntryToHistory("http://example.com/b");
        engine.getWebChromeClient().onReceivedTitle(view, "下一页");
        // A received title replaces the title bar's text.
        assertTrue(screen(web).contains("下一页"));
        web.findViewById(R.id.fl_back).performClick();
        // Back first goes back in history and keeps the page open; at the start of history it
        // finishes the activity.
        assertEquals("http://example.com/a", view.getOriginalUrl());
        assertFalse(web.isFinishing());
        web.findViewById(R.id.fl_back).performClick();
        assertTrue(web.isFinishing());
        Activity html = Robolectric.buildActivity(WebActivity.class, WebActivity.newIntent(web, null, "<p>你好</p>")).setup().get();
        // With a null title and HTML as the content, the page loads the HTML as data with a base
        // URL.
        assertEquals("<p>你好</p>", shadowOf((WebView) html.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String dialogText(int id) {
        return text(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /**
     * Advances the main looper's clock by ms and runs whatever falls due; 0 runs only what is due
     * now.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static double number(Activity page, int id) {
        // Parses the view's text, which throws if the text is not a number.
        return Double.parseDouble(text(page.findViewById(id)));
    }

    /** Pulls, then waits until the request that the pull made has answered and closed its loading dialog. */
    public static void pullAndWait(Activity page, float dy) {
        // Remembers the newest dialog, so the wait can tell the pull's own loading dialog from an
        // older one. This relies on each request showing a new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        pull(page, dy);
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Drags the list's pull-to-refresh view by dy pixels at its top or end: down refreshes, up loads more. */
    public static void pull(Activity page, float dy) {
        RecyclerView list = page.findViewById(R.id.rv);
        // Scrolls to the last item for a pull up or the first for a pull down, since the spring
        // view pulls only at an edge.
        list.scrollToPosition(dy < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        // Lets the scroll and the layout settle.
        idle(100);
        View spring = page.findViewById(R.id.spring_view);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // All three events share one timestamp and x = 100. DOWN is at y = 300 and MOVE and UP
            // are at 300 + dy, so dy = -200 drags up to y = 100 and loads more, and dy = 200 drags
            // down to 500 and refreshes.
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, action == MotionEvent.ACTION_DOWN ? 300 : 300 + dy, 0));
        }
    }
}
