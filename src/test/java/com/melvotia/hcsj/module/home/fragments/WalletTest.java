/*
 * Drives the wallet page, opened from the mine page, against the test ApiServer. The tests pick an
 * amount, confirm it, watch the reward ad, and then check both the server-side balance and the
 * text on screen. They also cover binding a phone by SMS code when the user has none, the money
 * log and its withdrawal detail, and paging that log with pull gestures. Server state and sign-in
 * come from AppTest, and waitFor polls until the asynchronous UI has caught up.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.melvotia.hcsj.AppTest;
import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.CommonActivity;
import com.melvotia.hcsj.module.main.fragments.MineFragment;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

import static com.melvotia.hcsj.module.home.HomePagesTest.pull;
import static com.melvotia.hcsj.module.home.HomePagesTest.pullAndWait;
import static com.melvotia.hcsj.module.main.fragments.MineTest.click;
import static com.melvotia.hcsj.module.main.fragments.MineTest.openFromMine;
import static com.melvotia.hcsj.module.main.fragments.MineTest.waitFor;
import static com.melvotia.hcsj.module.main.fragments.MineTest.watchAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {
    @Test
    public void withdrawsTheChosenAmountAfterConfirmAndTheRewardAd() {
        ApiServer.User user = server.user("13800000001");
        double before = user.money;
        signIn(user.phone);
        ActivityController<CommonActivity> c = openFromMine(R.id.rl_wallet);
        CommonActivity wallet = c.get();
        // The balance is followed by the six grid amounts in order, so grid index 0 is 0.3 and
        // index 5 is 200.
        waitFor(() -> screen(wallet).contains("¥ " + before + "\n0.3元\n10元\n30元\n50元\n100元\n200元"));
        click(wallet.findViewById(R.id.confirm));
        // Confirming with nothing chosen only shows a toast; no dialog is opened.
        assertEquals("请选择提现金额", lastToast());
        // Index 5 runs first so that the refused attempt happens while the balance is still
        // unchanged; only the later 0.3 pick moves money.
        for (int pick : new int[]{5, 0}) { // 200元 is more than the balance, 0.3元 is not
            ((GridView) wallet.findViewById(R.id.gv)).getChildAt(pick).findViewById(R.id.tv).performClick();
            click(wallet.findViewById(R.id.confirm));
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("确定需要提现吗", ((TextView) confirm.findViewById(android.support.v4.R.id.text)).getText());
            click(confirm.findViewById(R.id.sure));
            watchAd(c);
            // For index 5 this waits for the insufficient-balance toast. For index 0 it waits
            // until the shown balance no longer equals the old one, which means the withdrawal
            // reached the server and the page reloaded.
            waitFor(() -> pick == 5 ? "余额不足".equals(lastToast()) : !screen(wallet).contains("¥ " + before + "\n"));
        }
        // Only the 0.3 withdrawal changed money, so the tolerance just absorbs double rounding, as
        // in 1.0 - 0.3 giving 0.7 within floating error.
        assertEquals(before - 0.3, user.money, 0.001);
        // user is the server's live record, so the page must show the updated balance in Java's
        // default double formatting.
        assertTrue(screen(wallet).contains("¥ " + user.money + "\n"));
        click(wallet.findViewById(R.id.confirm)); // the refilled grid has nothing chosen
        assertEquals("请选择提现金额", lastToast());
    }

    @Test
    public void withoutAPhoneTheSmsPageBindsOneFirst() {
        // The token is stored directly instead of calling signIn, which selects that user without
        // going through a phone sign-in.
        Hawk.put("token", "token-1003"); // the seeded user without a phone
        CommonActivity page = openFromMine(R.id.rl_wallet).get();
        click(page.findViewById(R.id.confirm)); // phone "0": the SMS page comes first
        EditText phone = page.findViewById(R.id.et_phone), code = page.findViewById(R.id.et_code);
        TextView getCode = page.findViewById(R.id.get_code);
        // A number starting with 2 fails the client's format check, so no request is sent.
        phone.setText("23900000311");
        click(getCode);
        assertEquals("请输入正确的手机号码", lastToast());
        phone.setText("13900000311");
        // An empty code is rejected locally before any verification call.
        click(page.findViewById(R.id.confirm));
        assertEquals("验证码不能为空", lastToast());
        click(getCode);
        // After sending, the button turns into a 60-second countdown and stays disabled while it
        // runs.
        waitFor(() -> "60秒".equals(getCode.getText().toString()));
        assertEquals("发送成功", lastToast());
        assertFalse(getCode.isEnabled());
        // Picks a code that is guaranteed to differ from the one the server sent, so the
        // wrong-code path is exercised.
        code.setText("000000".equals(server.lastSms("13900000311")) ? "111111" : "000000");
        click(page.findViewById(R.id.confirm));
        waitFor(() -> "验证码错误".equals(lastToast()));
        // A failed verification leaves the cached user's phone at "0".
        assertEquals("0", MineFragment.userInfo.phone);
        code.setText(server.lastSms("13900000311"));
        click(page.findViewById(R.id.confirm));
        waitFor(() -> page.findViewById(R.id.gv) != null); // back on the wallet
        assertEquals("13900000311", MineFragment.userInfo.phone);
        // Server state is shared across tests, so this user's phone is reset to null.
        server.user("13900000311").phone = null; // the seeded user stays without a phone
    }

    @Test
    public void listsTheLogAndOpensAWithdrawalsDetail() {
        signIn("13800000001");
        CommonActivity page = openFromMine(R.id.rl_wallet).get();
        click(page.findViewById(R.id.tv_right)); // 零钱记录
        RecyclerView rv = page.findViewById(R.id.rv);
        // The log loads asynchronously, so the adapter stays empty until the response arrives.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        int rows = rv.getAdapter().getItemCount();
        // There is one row per history entry held by the server.
        assertEquals(server.user("13800000001").history.size(), rows);
        // The last two rows are the sign-in reward and then the withdrawal, which is why the
        // positions rows-2 and rows-1 are clicked below.
        assertTrue(screen(page).contains("每日签到红包\n2024-01-03 09:00:00\n+0.30\n提现\n2024-01-02 11:00:00\n-0.30\n"));
        click(rv.findViewHolderForAdapterPosition(rows - 2).itemView); // no withdrawal: stays
        assertTrue(screen(page).contains("零钱记录\n"));
        click(rv.findViewHolderForAdapterPosition(rows - 1).itemView);
        // The detail page lists the withdrawal's amount, status, fee, times and order number.
        assertTrue(screen(page).contains("零钱明细\n提现金额\n0.30\n状态\n已到账\n到账金额\n0.3元\n手续费\n0.00\n"
                + "申请时间\n2024-01-02 11:00:00\n到账时间\n2024-01-02 12:00:00\n单号\nW170400000001\n"));
    }

    @Test
    public void loadMoreAppendsAPageUntilNoneIsLeftRefreshAndComingBackStartOver() {
        // Pads the history to 11 entries and then appends a withdrawal as the 12th. With 10 rows
        // per page, the second page holds 2 rows and includes that withdrawal.
        List<Map<String, Object>> history = server.user("13800000002").history;
        while (history.size() < 11) history.add(Collections.singletonMap("description", (Object) "签到红包"));
        history.add(Collections.singletonMap("operate", (Object) 2)); // a withdrawal, on page 2
        signIn("13800000002");
        CommonActivity page = open(MoneyLogFragment.newInstance());
        RecyclerView rv = page.findViewById(R.id.rv);
        // The first load shows only the first page of 10 rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // While server.down is non-null, the pull below is expected to fail; clearing it lets the
        // next pull fetch the same page again.
        server.down = "";
        pullAndWait(page, -400); // a page that fails to come is asked for again
        server.down = null;
        pull(page, -400);
        waitFor(() -> rv.getAdapter().getItemCount() == history.size());
        pull(page, -400);
        // A third upward pull finds nothing beyond 12 rows, shows the no-more toast and leaves the
        // count unchanged.
        waitFor(() -> "没有更多了".equals(lastToast()));
        assertEquals(history.size(), rv.getAdapter().getItemCount());
        // A downward pull refreshes from page 1, dropping the appended rows back to 10.
        pull(page, 400);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        pull(page, -400);
        waitFor(() -> rv.getAdapter().getItemCount() == history.size());
        rv.scrollToPosition(history.size() - 1);
        // Scrolling only requests a position; idling lets the layout run so the last row's view
        // holder exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(rv.findViewHolderForAdapterPosition(history.size() - 1).itemView); // the withdrawal's detail
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle(); // the back stack pops: the list's view is built again
        RecyclerView rebuilt = page.findViewById(R.id.rv);
        // After the back press the list is built anew and starts again from the first page.
        waitFor(() -> rebuilt.getAdapter().getItemCount() == 10); // from page 1 again
    }
}
