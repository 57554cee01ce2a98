/*
 * Checks the app's RxJava subscribers and its centred toasts. It covers the loading dialog that
 * pages show while they load, which errors ErrorToastSubscriber toasts, and how DialogSubscriber
 * shows and dismisses its dialog and unsubscribes when the dialog is cancelled.
 */
package com.melvotia.hcsj;

import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.melvotia.hcsj.api.network.exception.ApiException;
import com.melvotia.hcsj.api.network.subscriber.DialogSubscriber;
import com.melvotia.hcsj.api.network.subscriber.ErrorToastSubscriber;
import com.melvotia.hcsj.base.CommonActivity;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.module.general.EmptyFragment;
import com.melvotia.hcsj.module.home.fragments.NoticeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import rx.Observable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SubscribersTest extends AppTest {
    @Test
    public void loadingDialogShowsWhileAPageLoads() {
        signIn("13800000001");
        CommonActivity page = open(NoticeFragment.newInstance());
        // The page's first request has already started, so the newest dialog is its loading
        // dialog, showing the layout's default text.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("加载中…", ((TextView) loading.findViewById(R.id.text)).getText().toString());
        // The wait ends only when the dialog has closed and the notice is on screen.
        waitUntil(() -> !loading.isShowing() && screen(page).contains("欢迎使用"));
    }

    /**
     * The anonymous subclasses supply only onSuccess, so the error handling under test is the base
     * classes'.
     */
    private static ErrorToastSubscriber<String> toasting() {
        return new ErrorToastSubscriber<String>() {
            @Override protected void onSuccess(String s) {}
        };
    }

    private static DialogSubscriber<String> dialog(CommonActivity page) {
        return new DialogSubscriber<String>(page) {
            @Override protected void onSuccess(String s) {}
        };
    }

    @Test
    public void errorsAndToasts() {
        CommonActivity page = open(EmptyFragment.newInstance());
        // An empty message shows no toast at all.
        AppUtils.showCenterToast("");
        assertEquals(0, ShadowToast.shownToastCount());
        AppUtils.showCenterToast("已复制");
        assertEquals("已复制", lastToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        // ErrorToastSubscriber: the message; nothing for 71002 or a network failure
        Observable.<String>error(new ApiException(40030, "余额不足")).subscribe(toasting());
        assertEquals("余额不足", lastToast());
        Observable.<String>error(new ApiException(71002, "登录已过期")).subscribe(toasting());
        Observable.<String>error(new IOException("timeout")).subscribe(toasting());
        // Two toasts in all, "已复制" and the 40030 message; the 71002 and IOException errors add
        // none.
        assertEquals(2, ShadowToast.shownToastCount());
        // DialogSubscriber: dialog shown on start, dismissed on the error, which is toasted as the network text
        Observable.<String>error(new ApiException(40041, "任务未完成")).subscribe(dialog(page));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.error_network), lastToast());
        // cancelling the dialog unsubscribes
        DialogSubscriber<String> waiting = dialog(page);
        // never emits, so the dialog stays open until it is cancelled.
        Observable.<String>never().subscribe(waiting);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().cancel();
        // The cancel is handled through the looper, and that handling unsubscribes the subscriber.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waiting.isUnsubscribed());
    }
}
