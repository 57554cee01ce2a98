/*
 * Supplies one shared ApiService that calls the server at BASE_URL through Retrofit. getInstance
 * hands out a single ApiManager, and getApi builds the service on its first call through
 * createService. createService joins an OkHttpClient from buildClient (with a TokenInterceptor
 * when a token is needed), the project's Gson converter and the RxJava call adapter.
 */
package com.melvotia.hcsj.api.network;

import com.melvotia.hcsj.api.network.converter.GsonConverterFactory;
import com.melvotia.hcsj.api.service.ApiService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import java.util.concurrent.TimeUnit;

public class ApiManager {
    /**
     * Read once at class load, and the hcsj.baseUrl system property overrides the default.
     * Retrofit needs it to end in a slash, and TokenInterceptor appends auth/refreshToken to it.
     */
    public static final String BASE_URL = System.getProperty("hcsj.baseUrl", "https://api.example/api/");
    private static ApiManager instance;
    private ApiService apiService;

    private ApiManager() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BASE_URL);
        builder.client(buildClient(true));
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        builder.build();
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                instance = new ApiManager();
            }
        }
        return instance;
    }

    public ApiService getApi() {
        // Built on the first call and kept, so every later call returns the same service.
        if (apiService == null) {
            apiService = createService(ApiService.class, true);
        }
        return apiService;
    }

    private OkHttpClient buildClient(boolean needToken) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (needToken) {
            builder.addInterceptor(new TokenInterceptor());
        }
        // Connection setup may wait up to 100 seconds, and each read or write up to 20.
        builder.connectTimeout(100, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

    private <T> T createService(Class<T> service, boolean needToken) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BASE_URL);
        builder.client(buildClient(needToken));
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        return builder.build().create(service);
    }
}
