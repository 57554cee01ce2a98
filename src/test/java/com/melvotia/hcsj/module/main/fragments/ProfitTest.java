/*
 * Checks MainActivity's profit tab against the seeded red-bag wallets of two users. For the first
 * user it checks the stage, progress bar, yesterday panel, pull-to-refresh and links. For the
 * second it checks the full-progress claim prompt. MineTest's click and waitFor idle the main
 * looper after each step. The second test changes the shared server's user record and restores it,
 * so later tests see the seeded values.
 */
package com.melvotia.hcsj.module.main.fragments;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvotia.hcsj.AppTest;
import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.CommonActivity;
import com.melvotia.hcsj.module.home.fragments.RedbagRecordFragment;
import com.melvotia.hcsj.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import apiserver.ApiServer;

import static com.melvotia.hcsj.module.main.fragments.MineTest.click;
import static com.melvotia.hcsj.module.main.fragments.MineTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfitTest extends AppTest {
    @Test
    public void showsTheRedBagWalletExpandsYesterdayRefreshesAndLinks() throws Exception {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second tab is the profit tab.
        click(((ViewGroup) main.findViewById(R.id.ll_tab_bar)).getChildAt(1));
        TextView level = main.findViewById(R.id.tv_level);
        // The level text is filled only once the wallet load has answered, so it serves as the
        // ready signal.
        waitFor(() -> level.length() > 0);
        assertTrue(screen(main).contains("第一阶段\n20.0\n1.0\n2.0\n已解锁11.9元，进度59.50%\n我的红粉佳人：25.00%\n2.1\n1.70\n0.40\n展开\n红包"));
        // The bar's width is the rate's share of the track, cut to an int. At 59.50% a 1000 px
        // track gives 595 px.
        assertEquals((int) (main.findViewById(R.id.ll_total_progress).getWidth() * 0.595), main.findViewById(R.id.progress).getWidth());
        click(main.findViewById(R.id.ll_open_yesterday_info));
        assertTrue(screen(main).contains("收起\n3.8\n3.00\n0.80\n红包"));
        click(main.findViewById(R.id.ll_open_yesterday_info));
        assertTrue(screen(main).contains("展开\n红包"));
        // Cleared so that the wait below can only pass once the refresh has filled it again.
        level.setText("");
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener"); // a pull calls it once the spinner settles
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(main.findViewById(R.id.srl))).onRefresh();
        waitFor(() -> level.length() > 0);
        SwipeRefreshLayout swipe = main.findViewById(R.id.srl);
        // While down is set, the test server answers 503 to the paths it starts, so this refresh
        // fails.
        server.down = "";
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(swipe)).onRefresh(); // one that fails stops the spinner too
        waitUntil(() -> !swipe.isRefreshing());
        // Cleared so that the clicks below, and later tests, reach the server again.
        server.down = null;
        click(main.findViewById(R.id.ll_wo_de_shou_yi));
        // The earnings row opens CommonActivity hosting RedbagRecordFragment, which is read back
        // through the static baseFragment.
        assertEquals(RedbagRecordFragment.class, CommonActivity.baseFragment.getClass());
        click(main.findViewById(R.id.tv_usage));
        assertEquals("http://h5.portal.example/kingBeauty/proto/usage.html", shadowOf(main).getNextStartedActivity().getStringExtra("extra_web_url"));
    }

    @Test
    public void fullProgressPromptsOnEveryLoadUntilClaimed() {
        signIn("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.ll_tab_bar);
        click(tabs.getChildAt(1));
        // This user starts with full progress, so the prompt opens on the first load.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog(); // the next stage: advertiser 3, 50 needed, rate 0.12
        assertEquals("3.0 50.0 0.12", ((TextView) prompt.findViewById(R.id.tv_money)).getText() + " "
                + ((TextView) prompt.findViewById(R.id.tv_tl_num)).getText() + " " + ((TextView) prompt.findViewById(R.id.tv_proportion_num)).getText());
        // Closing without claiming must leave bagLevel unchanged, as the check after the reload
        // shows.
        click(prompt.findViewById(R.id.btn_back));
        click(tabs.getChildAt(0));
        click(tabs.getChildAt(1)); // shown again: reloads, prompts again
        waitFor(() -> ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog().isShowing());
        // Still 1, because neither prompt was claimed.
        assertEquals(1, server.user("13800000002").bagLevel);
        // Confirming claims the stage. The server raises bagLevel to 2, and the page reloads into
        // the second stage.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        // 1.0 unlocked out of the 50.0 needed is 0.02, shown as 2.00%.
        waitFor(() -> screen(main).contains("第二阶段\n50.0\n4.0\n5.0\n已解锁1.0元，进度2.00%"));
        ApiServer.User me = server.user("13800000002");
        assertEquals(2, me.bagLevel);
        me.bagLevel = 9; // full on the last stage: there is no next one to claim
        // Lowering bagClaimed raises the total the server reports, because it subtracts bagClaimed
        // from the records' sum.
        me.bagClaimed -= 6400;
        // Kept to prove that no new prompt appears, since on the last stage there is no next stage
        // to claim.
        Dialog claimed = ShadowDialog.getLatestDialog();
        click(tabs.getChildAt(0));
        click(tabs.getChildAt(1));
        waitFor(() -> screen(main).contains("第九阶段"));
        assertSame(claimed, ShadowDialog.getLatestDialog());
        // Restores the seeded values, because the server and its users outlive this test.
        me.bagLevel = 2;
        me.bagClaimed += 6400;
    }
}
