package com.melvotia.hcsj.api.network;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import b.e.a.g_2;

import com.melvotia.hcsj.App;
import com.melvotia.hcsj.api.network.subscriber.BaseString;
import com.melvotia.hcsj.common.L;
import com.melvotia.hcsj.util.EmptyUtils;
import com.melvotia.hcsj.util.JsonUtils;
import com.melvotia.hcsj.util.LogUtils;
import com.melvotia.hcsj.util.network.NetworkUtil;
import com.google.gson.Gson;

import e.a0;
import e.b0;
import e.c0;
import e.d0;
import e.t;
import e.u;
import e.v;
import e.x;

import java.io.IOException;
import java.util.HashMap;

/**
 * Adds the bearer token to each request and, when the reply reports an expired token, refreshes it
 * and repeats the request once.
 */
public class TokenInterceptor implements u {
    private String lastResponse;

    /**
     * Synchronized so that calls through one instance do not interleave their refresh or their
     * writes to lastResponse.
     */
    @Override
    public synchronized c0 a(u.a_2 chain) throws IOException {
        a0 request = chain.d();
        t originalHttpUrl = request.g();
        Activity activity = App.getInstance().getCurrentActivity();
        // Only a toast; the request still goes ahead without a network.
        if (!NetworkUtil.isNetworkConnected(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    L.showCenterToast("当前无网络!");
                }
            });
        }
        String authorization = "Authorization";
        t httpUrl = originalHttpUrl.i().a();
        a0.a_2 builder = request.f();
        builder.a(httpUrl);
        // With an empty token the value is sent under a header named "null", so no Authorization
        // header is present.
        builder.a(EmptyUtils.isEmpty2(g_2.b("token")) ? "null" : authorization, "Bearer " + g_2.b("token"));
        builder.a(request.e(), request.a());
        request= builder.a();
        LogUtils.logErrorWithTag(" -->", request.g().p());
        // The token is masked so it never appears in the log.
        LogUtils.logErrorWithTag(" " + authorization, "Bearer ***");
        c0 response = chain.a(request);
        v mediaType = response.a().c();
        // Order matters: isTokenExpired reads the body into lastResponse before refreshToken runs,
        // and the retry needs a successful refresh and a non-empty token.
        if (isTokenExpired(response) && refreshToken() && g_2.b("token") != null
                && ((String) g_2.b("token")).length() > 0) {
            // Starts again from the request as it entered the chain and sets only the new header.
            a0.a_2 newBuilder = chain.d().f();
            newBuilder.a(authorization, "Bearer " + g_2.b("token"));
            request = newBuilder.a();
            //再次请求
            c0 effectProducts = chain.a(request.f().a());
            return effectProducts;
        } else {
            // The body was already read, so the response is rebuilt from the saved text; after a
            // failed refresh that text is the refresh reply.
            c0.a_2 mBuilder = response.q();
            mBuilder.a(d0.a(mediaType, lastResponse));
            return mBuilder.a();
        }
    }

    /**
     * 根据Response判断Token是否失效
     */
    private boolean isTokenExpired(c0 response) {
        try {
            d0 body = response.a();
            String responseBody = body.e();
            lastResponse = responseBody;
            BaseResponse baseEntity = new Gson().fromJson(responseBody, BaseResponse.class);
            if (baseEntity.getCode() == 71002) {
                LogUtils.logErrorWithTag("-->",baseEntity.getCode() + ":" + baseEntity.getMessage());
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).postDelayed(() -> L.showCenterToast(response.c() + "：服务器升级中."),0);
        }
        return false;
    }

    /**
     * 刷新换取Token
     */
    private boolean refreshToken() {
        try {
            x client = new x();
            a0.a_2 builder = new a0.a_2();
            builder.b("https://api.example/api/auth/refreshToken");
            v mediaType = v.b("application/json; charset=utf-8");
            HashMap<String, Object> map2 = new HashMap<String, Object>() {
                {
                    put("refreshToken", g_2.b("refreshToken"));
                }
            };
            L.signParams(map2);
            b0 param1 = b0.a(mediaType, JsonUtils.toJsonString(map2));
            builder.a(param1);
            a0 request = builder.a();

            String strs = client.a(request).a().a().e();
            BaseResponse baseResponse = new Gson().fromJson(strs, BaseResponse.class);
            // Round-trips data through JSON so that it can be read as BaseString.
            BaseString baseEntity = new Gson().fromJson(new Gson().toJson(baseResponse.data), BaseString.class);
            if (baseEntity == null || TextUtils.isEmpty(baseEntity.string) || TextUtils.isEmpty(baseEntity.refreshToken)) {
                lastResponse = strs;
                return false;
            } else {
                g_2.a("token",
                    baseEntity.string);
                g_2.a("refreshToken",
                    baseEntity.refreshToken);
                return true;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
