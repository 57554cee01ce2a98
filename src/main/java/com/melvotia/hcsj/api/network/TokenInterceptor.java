/*
 * Puts the stored bearer token on each outgoing request, and when the server answers with code
 * 71002 it fetches a new token pair and replays the request once. isTokenExpired reads the reply
 * body and saves its text in lastResponse, and refreshToken may overwrite that field. Because a
 * body can be read only once, intercept then rebuilds the reply from that saved text. intercept is
 * synchronized, so calls through one interceptor run one after another and share lastResponse in
 * turn.
 */
package com.melvotia.hcsj.api.network;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.melvotia.hcsj.App;
import com.melvotia.hcsj.api.network.subscriber.BaseString;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.util.EmptyUtils;
import com.melvotia.hcsj.util.JsonUtils;
import com.melvotia.hcsj.util.LogUtils;
import com.melvotia.hcsj.util.network.NetworkUtil;
import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;

public class TokenInterceptor implements Interceptor {
    private String lastResponse;

    @Override
    public synchronized Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl originalHttpUrl = request.url();
        Activity activity = App.getInstance().getCurrentActivity();
        // With no network only a toast is shown, and the request still goes ahead.
        if (!NetworkUtil.isNetworkConnected(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showCenterToast("当前无网络!");
                }
            });
        }
        String authorization = "Authorization";
        HttpUrl httpUrl = originalHttpUrl.newBuilder().build();
        Request.Builder builder = request.newBuilder();
        builder.url(httpUrl);
        // When the stored token is empty, the value goes under the header name "null" instead of
        // Authorization.
        builder.header(EmptyUtils.isEmpty(Hawk.get("token")) ? "null" : authorization, "Bearer " + Hawk.get("token"));
        builder.method(request.method(), request.body());
        request= builder.build();
        LogUtils.logErrorWithTag(" -->", request.url().toString());
        LogUtils.logErrorWithTag(" " + authorization, "Bearer ***");
        Response response = chain.proceed(request);
        // Taken before isTokenExpired consumes the body, so the rebuilt body keeps the server's
        // content type.
        MediaType mediaType = response.body().contentType();
        // Order matters: isTokenExpired must run first to read the body, and a refresh is tried
        // only for code 71002. The retry also needs the new token to be non-empty.
        if (isTokenExpired(response) && refreshToken() && Hawk.get("token") != null
                && ((String) Hawk.get("token")).length() > 0) {
            // Built from the original chain request with only the header replaced. The retried
            // reply is returned as it is, without another expiry check.
            Request.Builder newBuilder = chain.request().newBuilder();
            newBuilder.header(authorization, "Bearer " + Hawk.get("token"));
            request = newBuilder.build();
            //再次请求
            return chain.proceed(request.newBuilder().build());
        } else {
            // The body was already read, so the response is rebuilt from the saved text; after a
            // refused refresh that text is the refresh reply, after one with no readable reply the
            // original one.
            Response.Builder responseBuilder = response.newBuilder();
            responseBuilder.body(ResponseBody.create(mediaType, lastResponse));
            return responseBuilder.build();
        }
    }

    /**
     * 根据Response判断Token是否失效
     */
    private boolean isTokenExpired(Response response) {
        // Reads the whole body and keeps it in lastResponse, and only code 71002 means expired. A
        // body that cannot be read or parsed counts as not expired and shows a toast with the HTTP
        // status on the main thread; an empty body, for example, gives a null envelope, so getCode
        // throws.
        try {
            ResponseBody body = response.body();
            String bodyText = body.string();
            lastResponse = bodyText;
            BaseResponse baseResponse = new Gson().fromJson(bodyText, BaseResponse.class);
            if (baseResponse.getCode() == 71002) {
                LogUtils.logErrorWithTag("-->",baseResponse.getCode() + ":" + baseResponse.getMessage());
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).postDelayed(() -> AppUtils.showCenterToast(response.code() + "：服务器升级中."),0);
        }
        return false;
    }

    /**
     * 刷新换取Token
     */
    private boolean refreshToken() {
        try {
            // A plain new client has no TokenInterceptor, so the refresh call is not itself
            // intercepted or retried.
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.url(ApiManager.BASE_URL + "auth/refreshToken");
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            HashMap<String, Object> params = new HashMap<String, Object>() {
                {
                    put("refreshToken", Hawk.get("refreshToken"));
                }
            };
            // Runs on the map before it is serialized, so the body carries whatever the map holds
            // afterwards.
            AppUtils.signParams(params);
            builder.post(RequestBody.create(mediaType, JsonUtils.toJsonString(params)));
            Request request = builder.build();

            String replyText = client.newCall(request).execute().body().string();
            BaseResponse baseResponse = new Gson().fromJson(replyText, BaseResponse.class);
            // data is turned back into JSON and read again as BaseString, whose string field is
            // stored below as the new token.
            BaseString tokenData = new Gson().fromJson(new Gson().toJson(baseResponse.data), BaseString.class);
            // Both tokens must be non-empty to count as refreshed. Otherwise the reply text
            // replaces lastResponse, so intercept passes it on.
            if (tokenData == null || TextUtils.isEmpty(tokenData.string) || TextUtils.isEmpty(tokenData.refreshToken)) {
                lastResponse = replyText;
                return false;
            } else {
                Hawk.put("token",
                    tokenData.string);
                Hawk.put("refreshToken",
                    tokenData.refreshToken);
                return true;
            }

        } catch (Exception e) { // a failed call or a reply that is not the expected JSON: no refresh
            e.printStackTrace();
        }
        return false;
    }
}
