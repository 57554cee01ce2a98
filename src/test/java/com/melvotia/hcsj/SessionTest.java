/*
 * Checks how the app's networking handles answers. It covers the branches of the Gson response
 * converter, RxTransformers.unwrapResponse, refreshing an expired token, and the codes that sign
 * the user out. convert calls the app's converter directly on a JSON string, and unwrap pushes a
 * parsed response through the transformer, so neither helper needs the server.
 */
package com.melvotia.hcsj;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvotia.hcsj.api.network.ApiManager;
import com.melvotia.hcsj.api.network.BaseResponse;
import com.melvotia.hcsj.api.network.RxTransformers;
import com.melvotia.hcsj.api.network.converter.GsonConverterFactory;
import com.melvotia.hcsj.api.network.exception.ApiException;
import com.melvotia.hcsj.base.CommonActivity;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.model.entity.BaseEntity;
import com.melvotia.hcsj.model.entity.Notice;
import com.melvotia.hcsj.module.general.EmptyFragment;
import com.melvotia.hcsj.module.general.activities.LoginActivity;
import com.melvotia.hcsj.module.home.fragments.NoticeFragment;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;
import rx.Observable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SessionTest extends AppTest {
    /**
     * The response type the notice answer is parsed as, reused in converterBranches.
     */
    private static final Type NOTICE = new TypeToken<BaseResponse<Notice>>() {}.getType();

    /**
     * Passes no annotations and no Retrofit instance, and the body has no media type.
     */
    private static Object convert(Type type, String json) throws IOException {
        return GsonConverterFactory.create().responseBodyConverter(type, new Annotation[0], null)
                .convert(ResponseBody.create(null, json));
    }

    @Test
    public void expiredTokenIsRefreshedAndRepeated() {
        // Kept so the test can show that the stored token changes.
        String first = server.user("13800000002").token;
        signIn("13800000002");
        Hawk.put("refreshToken", server.user("13800000002").refreshToken); // as LoginFragment keeps it
        server.expireToken(first);
        server.down = "auth/refreshToken"; // a refresh that fails leaves the expired answer
        open(EmptyFragment.newInstance()); // the interceptor reads the current page
        List<Object> got = new ArrayList<>();
        // The same consumer takes items and errors, so got receives either the notice or the
        // exception.
        ApiManager.getInstance().getApi().getNotice(AppUtils.signParams(new HashMap<>())).compose(RxTransformers.unwrapResponse())
                .subscribe(got::add, got::add);
        waitUntil(() -> !got.isEmpty());
        // With the refresh endpoint down, the caller gets the expired code 71002 as an
        // ApiException rather than a repeated result.
        assertEquals(71002, ((ApiException) got.get(0)).getErrorCode());
        server.down = null;
        // With the refresh endpoint back, the request refreshes the tokens and repeats itself, so
        // the page shows the notice text.
        CommonActivity page = open(NoticeFragment.newInstance());
        waitUntil(() -> screen(page).contains("欢迎使用"));
        // Both new tokens must be stored, not just the access token.
        assertNotEquals(first, Hawk.get("token"));
        assertEquals(server.user("13800000002").token, Hawk.get("token"));
        assertEquals(server.user("13800000002").refreshToken, Hawk.get("refreshToken"));
    }

    @Test
    public void signOutCodesClearTheTokenAndOpenLogin() throws Exception {
        Hawk.put("token", "unknown"); // the server answers 71001
        CommonActivity page = open(NoticeFragment.newInstance());
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null); // the token is dropped just before
        assertNull(Hawk.get("token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // the other codes, for a text result (the transponder's), which also toasts
        for (int code : new int[]{71003, 73001, 73100}) {
            // Each round sets a token, so there is one to clear, and opens a page to start
            // LoginActivity from.
            Hawk.put("token", "t");
            CommonActivity other = open(EmptyFragment.newInstance());
            // For a String result, the converter acts on these codes by itself, with no request
            // made.
            convert(String.class, "{\"code\":" + code + "}");
            assertNull(Hawk.get("token"));
            assertEquals(LoginActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        }
        // The sign-out toast is posted, so the looper must run before it can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.logout_tips), lastToast());
    }

    @Test
    public void converterBranches() throws IOException {
        // A non-zero code with a BaseEntity data type. The asserts expect the response's code and
        // message to be copied into the data object instead of what the JSON data held.
        BaseResponse<?> entity = (BaseResponse<?>) convert(new TypeToken<BaseResponse<BaseEntity>>() {}.getType(),
                "{\"code\":40030,\"message\":\"余额不足\",\"data\":{\"x\":1}}");
        assertEquals(40030, ((BaseEntity) entity.data).code);
        assertEquals("余额不足", ((BaseEntity) entity.data).msg);
        // An empty array parses to an empty list.
        assertEquals(Collections.emptyList(), ((BaseResponse<?>) convert(NOTICE, "{\"code\":0,\"data\":[]}")).data);
        // When data does not fit the declared type, the asserts expect a BaseEntity carrying the
        // message instead of a parse error.
        BaseResponse<?> misfit = (BaseResponse<?>) convert(NOTICE, "{\"code\":0,\"message\":\"ok\",\"data\":\"x\"}");
        assertEquals("ok", ((BaseEntity) misfit.data).msg);
        // A String result is the raw body, unchanged.
        assertEquals("{\"code\":0}", convert(String.class, "{\"code\":0}"));
        try {
            // A type that is not a BaseResponse is refused with code -1 and a fixed message.
            convert(new TypeToken<List<String>>() {}.getType(), "[]");
            fail();
        } catch (ApiException e) {
            assertEquals(-1, e.getErrorCode());
            assertEquals("错误的返回数据", e.getMessage());
        }
    }

    /**
     * Parses with a plain Gson, then runs the single response through unwrapResponse. It returns
     * whatever comes out first, either the item or the error.
     */
    private static Object unwrap(String json) {
        BaseResponse<String> response = new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() {}.getType());
        List<Object> got = new ArrayList<>();
        Observable.just(response).compose(RxTransformers.<String>unwrapResponse()).subscribe(got::add, got::add);
        waitUntil(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void unwrapResponseCodes() {
        open(EmptyFragment.newInstance()); // code 1 toasts on the current activity
        // Code 0 returns the data silently. Code 1 returns the data and toasts the message. Any
        // other code becomes an ApiException carrying the server's code and message.
        assertEquals("a", unwrap("{\"code\":0,\"data\":\"a\"}"));
        assertNull(lastToast());
        assertEquals("b", unwrap("{\"code\":1,\"message\":\"已领取\",\"data\":\"b\"}"));
        assertEquals("已领取", lastToast());
        ApiException error = (ApiException) unwrap("{\"code\":40030,\"message\":\"余额不足\"}");
        assertEquals(40030, error.getErrorCode());
        assertEquals("余额不足", error.getMessage());
    }
}
